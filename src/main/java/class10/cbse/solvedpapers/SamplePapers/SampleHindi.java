/*
 * Passes this node, the Hindi title and TenSample as the Back target to the shared subject list,
 * which does the rest.
 */
package class10.cbse.solvedpapers.SamplePapers;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenSample;

/**
 * Hindi sample papers, read from SamplePaper/SampleHindi.
 */
public class SampleHindi extends PDF_SubjectActivity {
    public SampleHindi() {
        super("SamplePaper", "SampleHindi", "Hindi", TenSample.class);
    }
}
