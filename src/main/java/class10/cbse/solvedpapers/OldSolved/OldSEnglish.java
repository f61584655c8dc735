/*
 * Passes this node, the English title and TenOldSolved as the Back target to the shared subject
 * list, which does the rest.
 */
package class10.cbse.solvedpapers.OldSolved;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenOldSolved;

/**
 * English old solved papers, read from OldSolvedPaper/OldSEnglish.
 */
public class OldSEnglish extends PDF_SubjectActivity {
    public OldSEnglish() {
        super("OldSolvedPaper", "OldSEnglish", "English", TenOldSolved.class);
    }
}
