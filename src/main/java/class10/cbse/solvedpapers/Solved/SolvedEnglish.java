/*
 * Passes this node, the English title and TenSolved as the Back target to the shared subject list,
 * which does the rest.
 */
package class10.cbse.solvedpapers.Solved;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenSolved;

/**
 * English solved papers, read from SolvedPaper/SolEnglish.
 */
public class SolvedEnglish extends PDF_SubjectActivity {
    public SolvedEnglish() {
        super("SolvedPaper", "SolEnglish", "English", TenSolved.class);
    }
}
