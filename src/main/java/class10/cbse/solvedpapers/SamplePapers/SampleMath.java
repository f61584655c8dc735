/*
 * Passes this node, the Math title and TenSample as the Back target to the shared subject list,
 * which does the rest.
 */
package class10.cbse.solvedpapers.SamplePapers;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenSample;

/**
 * Math sample papers, read from SamplePaper/SampleMath.
 */
public class SampleMath extends PDF_SubjectActivity {
    public SampleMath() {
        super("SamplePaper", "SampleMath", "Math", TenSample.class);
    }
}
