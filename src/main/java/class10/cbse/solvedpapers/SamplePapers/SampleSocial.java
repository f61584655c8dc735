/*
 * Passes this node, the Social Studies title and TenSample as the Back target to the shared
 * subject list, which does the rest.
 */
package class10.cbse.solvedpapers.SamplePapers;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenSample;

/**
 * Social Studies sample papers, read from SamplePaper/SampleSocial.
 */
public class SampleSocial extends PDF_SubjectActivity {
    public SampleSocial() {
        super("SamplePaper", "SampleSocial", "Social Studies", TenSample.class);
    }
}
