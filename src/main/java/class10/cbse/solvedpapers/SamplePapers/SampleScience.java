/*
 * Passes this node, the Science title and TenSample as the Back target to the shared subject list,
 * which does the rest.
 */
package class10.cbse.solvedpapers.SamplePapers;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenSample;

/**
 * Science sample papers, read from SamplePaper/SampleScience.
 */
public class SampleScience extends PDF_SubjectActivity {
    public SampleScience() {
        super("SamplePaper", "SampleScience", "Science", TenSample.class);
    }
}
