/*
 * Passes this node, the Sanskrit title and TenOldSolved as the Back target to the shared subject
 * list, which does all the work.
 */
package class10.cbse.solvedpapers.OldSolved;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenOldSolved;

/**
 * Sanskrit old solved papers, read from OldSolvedPaper/OldSSanskrit.
 */
public class OldSSanskrit extends PDF_SubjectActivity {
    public OldSSanskrit() {
        super("OldSolvedPaper", "OldSSanskrit", "Sanskrit", TenOldSolved.class);
    }
}
