/*
 * Passes this node, the Hindi title and TenImportant as the Back target to the shared subject
 * list, which does the rest.
 */
package class10.cbse.solvedpapers.Important;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenImportant;

/**
 * Hindi important questions, read from ImportantQuestion/ImpHindi.
 */
public class ImpHindi extends PDF_SubjectActivity {
    public ImpHindi() {
        super("ImportantQuestion", "ImpHindi", "Hindi", TenImportant.class);
    }
}
