/*
 * Passes this node, the English title and TenSample as the Back target to the shared subject list,
 * which does the rest.
 */
package class10.cbse.solvedpapers.SamplePapers;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenSample;

/**
 * English sample papers, read from SamplePaper/SampleEnglish.
 */
public class SampleEnglish extends PDF_SubjectActivity {
    public SampleEnglish() {
        super("SamplePaper", "SampleEnglish", "English", TenSample.class);
    }
}
