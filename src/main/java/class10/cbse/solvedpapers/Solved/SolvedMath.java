/*
 * Passes this node, the Math title and TenSolved as the Back target to the shared subject list,
 * which does the rest.
 */
package class10.cbse.solvedpapers.Solved;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenSolved;

/**
 * Math solved papers, read from SolvedPaper/SolMath.
 */
public class SolvedMath extends PDF_SubjectActivity {
    public SolvedMath() {
        super("SolvedPaper", "SolMath", "Math", TenSolved.class);
    }
}
