/*
 * Passes this node, the Social Studies title and TenImportant as the Back target to the shared
 * subject list, which does the rest.
 */
package class10.cbse.solvedpapers.Important;

import class10.cbse.solvedpapers.PDFView.PDF_SubjectActivity;
import class10.cbse.solvedpapers.TenClass.TenImportant;

/**
 * Social Studies important questions, read from ImportantQuestion/ImpSocial.
 */
public class ImpSocial extends PDF_SubjectActivity {
    public ImpSocial() {
        super("ImportantQuestion", "ImpSocial", "Social Studies", TenImportant.class);
    }
}
