/*
 * Passes this node, the Sanskrit title and TenSample as the Back target to the shared subject
 * list, which does all the work.
 */
package class10.cbse.solvedpapers.SamplePapers;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenSample;

/**
 * Sanskrit sample papers, read from SamplePaper/SampleSanskrit.
 */
public class SampleSanskrit extends PDF_SubjectActivity {
    public SampleSanskrit() {
        super("SamplePaper", "SampleSanskrit", "Sanskrit", TenSample.class);
    }
}
