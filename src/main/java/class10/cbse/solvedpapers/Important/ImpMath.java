/*
 * Passes this node, the Math title and TenImportant as the Back target to the shared subject list,
 * which does the rest.
 */
package class10.cbse.solvedpapers.Important;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenImportant;

/**
 * Math important questions, read from ImportantQuestion/ImpMath.
 */
public class ImpMath extends PDF_SubjectActivity {
    public ImpMath() {
        super("ImportantQuestion", "ImpMath", "Math", TenImportant.class);
    }
}
