/*
 * Passes this node, the English title and TenImportant as the Back target to the shared subject
 * list, which does all the work.
 */
package class10.cbse.solvedpapers.Important;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenImportant;

/**
 * English important questions, read from ImportantQuestion/ImpEnglish.
 */
public class ImpEnglish extends PDF_SubjectActivity {
    public ImpEnglish() {
        super("ImportantQuestion", "ImpEnglish", "English", TenImportant.class);
    }
}
