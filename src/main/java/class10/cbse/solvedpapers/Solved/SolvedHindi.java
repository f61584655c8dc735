/*
 * Passes this node, the Hindi title and TenSolved as the Back target to the shared subject list,
 * which does the rest.
 */
package class10.cbse.solvedpapers.Solved;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenSolved;

/**
 * Hindi solved papers, read from SolvedPaper/SolHindi.
 */
public class SolvedHindi extends PDF_SubjectActivity {
    public SolvedHindi() {
        super("SolvedPaper", "SolHindi", "Hindi", TenSolved.class);
    }
}
