/*
 * Passes this node, the Math title and TenOldSolved as the Back target to the shared subject list,
 * which does the rest.
 */
package class10.cbse.solvedpapers.OldSolved;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenOldSolved;

/**
 * Math old solved papers, read from OldSolvedPaper/OldSMath.
 */
public class OldSMath extends PDF_SubjectActivity {
    public OldSMath() {
        super("OldSolvedPaper", "OldSMath", "Math", TenOldSolved.class);
    }
}
