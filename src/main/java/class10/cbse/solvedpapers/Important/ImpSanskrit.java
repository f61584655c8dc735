/*
 * Passes this node, the Sanskrit title and TenImportant as the Back target to the shared subject
 * list, which does all the work.
 */
package class10.cbse.solvedpapers.Important;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenImportant;

/**
 * Sanskrit important questions, read from ImportantQuestion/ImpSanskrit.
 */
public class ImpSanskrit extends PDF_SubjectActivity {
    public ImpSanskrit() {
        super("ImportantQuestion", "ImpSanskrit", "Sanskrit", TenImportant.class);
    }
}
