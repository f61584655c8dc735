/*
 * Passes this node, the Science title and TenImportant as the Back target to the shared subject
 * list, which does all the work.
 */
package class10.cbse.solvedpapers.Important;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenImportant;

/**
 * Science important questions, read from ImportantQuestion/ImpScience.
 */
public class ImpScience extends PDF_SubjectActivity {
    public ImpScience() {
        super("ImportantQuestion", "ImpScience", "Science", TenImportant.class);
    }
}
