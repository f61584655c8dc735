/*
 * Passes this node, the Hindi title and TenOldSolved as the Back target to the shared subject
 * list, which does the rest.
 */
package class10.cbse.solvedpapers.OldSolved;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenOldSolved;

/**
 * Hindi old solved papers, read from OldSolvedPaper/OldSHindi.
 */
public class OldSHindi extends PDF_SubjectActivity {
    public OldSHindi() {
        super("OldSolvedPaper", "OldSHindi", "Hindi", TenOldSolved.class);
    }
}
