/*
 * Drives the PDF list screens through Robolectric against database content set per test. It checks
 * the rows shown, the intent a tapped row sends to the viewer, the download icon with and without
 * storage permission, live updates, and empty or unreadable data. TenSyllabus is the screen most
 * tests use, while one test loops over eight list screens and the database path each reads. Rows
 * are read and tapped by their position among the RecyclerView's children, so each test lets the
 * list load before touching it.
 */
package class10.cbse.solvedpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import class10.cbse.solvedpapers.OldSolved.OldSScience;
import class10.cbse.solvedpapers.OldSolved.OldSSocial;
import class10.cbse.solvedpapers.PDFView.PDF_ListActivity;
import class10.cbse.solvedpapers.PDFView.View_pdf_fullview;
import class10.cbse.solvedpapers.Solved.SolvedMath;
import class10.cbse.solvedpapers.Solved.SolvedSanskrit;
import class10.cbse.solvedpapers.Solved.SolvedScience;
import class10.cbse.solvedpapers.Solved.SolvedSocial;
import class10.cbse.solvedpapers.TenClass.TenSyllabus;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A PDF list of the first commit, TenSyllabus, as every PDF list works. */
public class PdfListTest extends AppRun {
    /**
     * The keys are picked so Firebase's key order shows: numeric keys sort by value, so "2" comes
     * before "10" unlike in string order, and the non-numeric "a" sorts after both, giving the
     * rows Two, Ten, Letter.
     */
    private static final String SYLLABUS = "{'Syllabus':{'SyllabusPDF':{"
            + "'10':{'pdftitle':'Ten','pdfurl':'https://example.com/10.pdf'},"
            + "'2':{'pdftitle':'Two','pdfurl':'https://example.com/2.pdf'},"
            + "'a':{'pdftitle':'Letter','pdfurl':'https://example.com/a.pdf'}}}}";

    /**
     * Idling after setup runs the queued main-looper work, so the rows are bound before a test
     * reads or taps them.
     */
    private TenSyllabus open() {
        TenSyllabus activity = Robolectric.buildActivity(TenSyllabus.class).setup().get();
        idle();
        return activity;
    }

    /**
     * row is the child index inside the RecyclerView, which counts only rows that were laid out;
     * id picks the view inside that row to click.
     */
    private static void tap(TenSyllabus activity, int row, int id) {
        RecyclerView list = activity.findViewById(R.id.pdf_recyclear_view);
        list.getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void listsTheNodeInKeyOrderAndOpensTheTappedRowInTheViewer() throws Exception {
        database(SYLLABUS);
        TenSyllabus activity = open();
        assertEquals("Syllabus", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Two", "Ten", "Letter"), rows(activity.findViewById(R.id.pdf_recyclear_view), R.id.pdf_item_title));
        // The latest dialog must exist and be closed once loading has finished; a null dialog here
        // would end the test with an exception.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Row 1 is "Ten" in key order, so the intent must carry 10.pdf, the title Ten and Position
        // 1, plus the database path split into Path and Child.
        tap(activity, 1, R.id.pdf_item_layout);
        Intent viewer = nextStarted();
        assertEquals(View_pdf_fullview.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://example.com/10.pdf", viewer.getStringExtra("pdfurl"));
        assertEquals("Ten", viewer.getStringExtra("pdftitle"));
        assertEquals(1, viewer.getIntExtra("Position", -1));
        assertEquals("Syllabus", viewer.getStringExtra("Path"));
        assertEquals("SyllabusPDF", viewer.getStringExtra("Child"));

        // Up navigation must start SideBar explicitly and finish this screen.
        activity.onSupportNavigateUp();
        assertEquals(SideBar.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadIconEnqueuesTheFileWhenStorageMayBeWritten() throws Exception {
        database(SYLLABUS);
        // With the permission granted, the tap goes straight to DownloadManager instead of asking
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TenSyllabus activity = open();
        // Taken before the tap, this bounds the timestamp that the download title must contain.
        long before = System.currentTimeMillis();
        tap(activity, 0, R.id.download_pdfimage);

        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        String title = shadowOf(request).getTitle().toString();
        assertTrue(title, title.matches("Two\\d+\\.pdf"));
        // The title is "Two", then digits, then ".pdf"; cutting three characters off the front and
        // four off the end leaves the digits, e.g. "Two123.pdf" gives 123, which must lie between
        // before and now.
        long millis = Long.parseLong(title.substring(3, title.length() - 4));
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
        assertEquals("https://example.com/2.pdf", shadowOf(request).getUri().toString());
        // The destination must be a file named like the title inside a Download folder.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/" + title));
        assertEquals("Download Started ...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadIconWithoutPermissionAsksForIt() throws Exception {
        database(SYLLABUS);
        // With storage denied, the tap must request permissions and enqueue nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TenSyllabus activity = open();
        tap(activity, 0, R.id.download_pdfimage);

        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(manager).getRequestCount());
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // Feeds back a result with both requested permissions denied, which must end in the
        // refusal toast.
        activity.onRequestPermissionsResult(10, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
    }

    private static Map<String, Object> paper(String title) {
        Map<String, Object> paper = new HashMap<>();
        paper.put("pdftitle", title);
        paper.put("pdfurl", "https://example.com/" + title + ".pdf");
        return paper;
    }

    @Test
    public void aLaterChangeListsTheNodeOnceAndAClosedListNoLongerListens() throws Exception {
        // Each pair is a list screen and the database path it reads; the path doubles as the
        // assertion message, so a failure names the screen.
        Object[][] screens = {{TenSyllabus.class, "Syllabus/SyllabusPDF"}, {PDF_ListActivity.class, "NotesLinkB/HindinotesB"},
                {OldSScience.class, "OldSolvedPaper/OldSScience"}, {OldSSocial.class, "OldSolvedPaper/OldSSocial"},
                {SolvedSanskrit.class, "SolvedPaper/SolSanskrit"}, {SolvedScience.class, "SolvedPaper/SolScience"},
                {SolvedSocial.class, "SolvedPaper/SolSocial"}, {SolvedMath.class, "SolvedPaper/SolMath"}};
        for (Object[] screen : screens) {
            // Reset for every screen, so rows written for one screen never reach the next.
            database("{}");
            DatabaseReference node = FirebaseDatabase.getInstance().getReference((String) screen[1]);
            // Row 1 exists before the screen opens and row 2 is written after its first load;
            // seeing exactly One, Two shows the later change is neither missed nor added twice.
            node.child("1").setValue(paper("One"));
            @SuppressWarnings("unchecked")
            ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) screen[0]).setup();
            RecyclerView list = controller.get().findViewById(R.id.pdf_recyclear_view);
            idle();
            node.child("2").setValue(paper("Two"));
            assertEquals(screen[1].toString(), Arrays.asList("One", "Two"), rows(list, R.id.pdf_item_title));

            // The list reference outlives the activity; a count still at 2 after row 3 is written
            // shows the screen removed its database listener on destroy.
            controller.pause().stop().destroy();
            node.child("3").setValue(paper("Three"));
            idle();
            assertEquals(screen[1].toString(), 2, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void anEmptyNodeSaysSo() throws Exception {
        // Syllabus exists but has no SyllabusPDF child, so the list stays empty and the screen
        // must close its dialog and say so in a toast.
        database("{'Syllabus':{}}");
        TenSyllabus activity = open();
        assertEquals(Collections.emptyList(), rows(activity.findViewById(R.id.pdf_recyclear_view), R.id.pdf_item_title));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("NO PDF Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreadableDatabaseShowsTheError() {
        // With no readable database, the error text, which names missing.json, must reach the
        // toast, and the dialog must still be closed.
        noDatabase();
        open();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("missing.json"));
    }
}
