/*
 * Covers the four subject menus, whose six subject buttons must each start a class whose name is
 * built from the menu's package and prefix plus the subject. It then follows one subject screen
 * from its menu to the viewer and back. The intents the menus start are caught with nextStarted.
 * In the second test that intent is reused to build the screen it names, so the screen receives
 * whatever extras the menu added.
 */
package class10.cbse.solvedpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import class10.cbse.solvedpapers.PDFView.View_pdf_fullview;
import class10.cbse.solvedpapers.SamplePapers.SampleHindi;
import class10.cbse.solvedpapers.TenClass.TenImportant;
import class10.cbse.solvedpapers.TenClass.TenOldSolved;
import class10.cbse.solvedpapers.TenClass.TenSample;
import class10.cbse.solvedpapers.TenClass.TenSolved;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The subject menus and the subject screens that they open. */
public class SubjectTest extends AppRun {

    @Test
    public void eachSubjectButtonOfEachMenuOpensItsSubject() throws Exception {
        database("{}");
        // words are the button texts and subjects the class-name endings; they differ only where
        // "Social Studies" maps to "Social".
        String[] words = {"Hindi", "English", "Math", "Science", "Social Studies", "Sanskrit"};
        String[] subjects = {"Hindi", "English", "Math", "Science", "Social", "Sanskrit"};
        // Each menu pairs with its package and class prefix, e.g. TenOldSolved and "Social
        // Studies" must start class10.cbse.solvedpapers.OldSolved.OldSSocial.
        Object[][] menus = {{TenSolved.class, "Solved.Solved"}, {TenOldSolved.class, "OldSolved.OldS"},
                {TenSample.class, "SamplePapers.Sample"}, {TenImportant.class, "Important.Imp"}};
        for (Object[] menu : menus) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) menu[0]).setup().get();
            for (int i = 0; i < words.length; i++) {
                withText(activity.getWindow().getDecorView(), words[i]).performClick();
                assertEquals("class10.cbse.solvedpapers." + menu[1] + subjects[i],
                        nextStarted().getComponent().getClassName());
            }
        }
    }

    @Test
    public void aNewSubjectScreenListsItsNodeOpensTheViewerAndGoesBackToItsMenu() throws Exception {
        // SampleMath is filled too, so a Hindi screen showing only Hindi A and Hindi B proves it
        // reads its own node.
        database("{'SamplePaper':{"
                + "'SampleHindi':{'1':{'pdftitle':'Hindi A','pdfurl':'https://example.com/ha.pdf'},"
                + "'2':{'pdftitle':'Hindi B','pdfurl':'https://example.com/hb.pdf'}},"
                + "'SampleMath':{'1':{'pdftitle':'Math A','pdfurl':'https://example.com/ma.pdf'}}}}");
        TenSample menu = Robolectric.buildActivity(TenSample.class).setup().get();
        withText(menu.getWindow().getDecorView(), "Hindi").performClick();
        Intent opened = nextStarted();
        assertEquals(SampleHindi.class.getName(), opened.getComponent().getClassName());

        // Built from the menu's intent so the screen sees exactly what the menu sent.
        SampleHindi subject = Robolectric.buildActivity(SampleHindi.class, opened).setup().get();
        assertEquals("Hindi", subject.getSupportActionBar().getTitle());
        RecyclerView list = subject.findViewById(R.id.pdf_recyclear_view);
        assertEquals(Arrays.asList("Hindi A", "Hindi B"), rows(list, R.id.pdf_item_title));

        // Row 1 is Hindi B; the viewer intent must carry its url, Position 1 and the
        // SamplePaper/SampleHindi path.
        list.getChildAt(1).findViewById(R.id.pdf_item_layout).performClick();
        Intent viewer = nextStarted();
        assertEquals(View_pdf_fullview.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://example.com/hb.pdf", viewer.getStringExtra("pdfurl"));
        assertEquals(1, viewer.getIntExtra("Position", -1));
        assertEquals("SamplePaper", viewer.getStringExtra("Path"));
        assertEquals("SampleHindi", viewer.getStringExtra("Child"));

        // Back must start TenSample explicitly and finish this screen.
        subject.onBackPressed();
        assertEquals(TenSample.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(subject.isFinishing());
    }
}
