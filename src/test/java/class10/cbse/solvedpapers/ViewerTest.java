/*
 * Tests the PDF viewer and FileDownloader against an HttpServer on a loopback port chosen by the
 * system, which @Before starts and @After stops for each test. The server answers /two.pdf and
 * /three.pdf with small PDFs of 2 and 3 pages, /notes.txt with plain text and /cut.pdf with a
 * transfer broken off midway. Any other path gets a 404. The database lists four SolMath rows
 * pointing at these URLs. Downloads run on another thread, so the pages and toast helpers poll
 * with sleeps and main-looper idles until the expected result appears or the wait runs out.
 */
package class10.cbse.solvedpapers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import class10.cbse.solvedpapers.PDFView.FileDownloader;
import class10.cbse.solvedpapers.PDFView.View_pdf_fullview;

import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

/** The viewer, with PDFs served by an HTTP server on loopback. */
@Config(qualifiers = "w360dp-h1200dp")
public class ViewerTest extends AppRun {
    private HttpServer server;
    private String base;

    /**
     * Builds a minimal PDF: object 1 is the Pages node carrying Count, followed by one Page object
     * per page numbered from 2, so pdf(2) holds objects 1 to 3; ISO-8859-1 maps each character to
     * one byte.
     */
    private static byte[] pdf(int pages) {
        StringBuilder text = new StringBuilder("%PDF-1.4\n1 0 obj <</Type /Pages /Count " + pages + ">> endobj\n");
        for (int i = 0; i < pages; i++) {
            text.append(i + 2).append(" 0 obj <</Type /Page /Parent 1 0 R>> endobj\n");
        }
        return text.append("%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port and backlog 0 asks for the default; base later
        // reads the port actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/cut.pdf")) {
                // A length of 0 selects chunked transfer; throwing before the body is closed
                // leaves the final chunk unsent, so the client sees a cut transfer although every
                // PDF byte arrived.
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(pdf(2));
                exchange.getResponseBody().flush();
                throw new IOException("connection lost");
            }
            byte[] body = path.equals("/two.pdf") ? pdf(2) : path.equals("/three.pdf") ? pdf(3)
                    : path.equals("/notes.txt") ? "not a pdf".getBytes(StandardCharsets.UTF_8) : null;
            // A length of -1 means no body, used for the 404 case.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        // Every URL in the database is built from base, so all four rows point at this server.
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        database("{'SolvedPaper':{'SolMath':{"
                + "'1':{'pdftitle':'Math 2019','pdfurl':'" + base + "/two.pdf'},"
                + "'2':{'pdftitle':'Math 2020','pdfurl':'" + base + "/three.pdf'},"
                + "'3':{'pdftitle':'Math 2021','pdfurl':'" + base + "/missing.pdf'},"
                + "'4':{'pdftitle':'Math notes','pdfurl':'" + base + "/notes.txt'}}}}");
    }

    @After
    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    /**
     * Mirrors what a list row sends: file is appended to base and position is the row index, with
     * the SolvedPaper/SolMath node as Path and Child.
     */
    private ActivityController<View_pdf_fullview> build(String title, String file, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_pdf_fullview.class)
                .putExtra("pdfurl", base + file).putExtra("pdftitle", title).putExtra("Position", position)
                .putExtra("Path", "SolvedPaper").putExtra("Child", "SolMath");
        return Robolectric.buildActivity(View_pdf_fullview.class, intent).setup();
    }

    private View_pdf_fullview open(String title, String file, int position) {
        return build(title, file, position).get();
    }

    /** Waits for the download thread, then gives how many pages the viewer shows. */
    private static int pages(View_pdf_fullview viewer, int expected) throws InterruptedException {
        // Polls at most 250 times at 20 ms, about 5 seconds, idling each round so work posted from
        // the download thread reaches the layout; the count is returned even if expected never
        // came, so the assertion shows what was seen.
        LinearLayout pages = viewer.findViewById(R.id.pdf_pages);
        for (int i = 0; i < 250 && pages.getChildCount() != expected; i++) {
            Thread.sleep(20);
            idle();
        }
        return pages.getChildCount();
    }

    @Test
    public void showsTheTitleThePagesAndTheNodeAndShowsATappedRowInPlace() throws Exception {
        View_pdf_fullview viewer = open("Math 2019", "/two.pdf", 0);
        assertEquals("Math 2019", viewer.getSupportActionBar().getTitle());
        assertEquals(2, pages(viewer, 2));
        RecyclerView list = viewer.findViewById(R.id.pdf_recyclear_view);
        assertEquals(Arrays.asList("Math 2019", "Math 2020", "Math 2021", "Math notes"), rows(list, R.id.pdf_item_title));

        // Tapping row 1 must switch this same viewer to Math 2020, with its title and 3 pages,
        // rather than start another activity.
        list.getChildAt(1).findViewById(R.id.pdf_item_layout).performClick();
        assertEquals("Math 2020", viewer.getSupportActionBar().getTitle());
        assertEquals(3, pages(viewer, 3));
    }

    @Test
    public void aLaterChangeListsTheNodeOnceAndAClosedViewerNoLongerListens() throws Exception {
        ActivityController<View_pdf_fullview> controller = build("Math 2019", "/two.pdf", 0);
        RecyclerView list = controller.get().findViewById(R.id.pdf_recyclear_view);
        // Four rows load first; a fifth written later must raise the count to exactly 5, once.
        idle();
        FirebaseDatabase.getInstance().getReference("SolvedPaper/SolMath/5")
                .setValue(Collections.singletonMap("pdftitle", "Math 2022"));
        idle();
        assertEquals(5, list.getAdapter().getItemCount());

        // After destroy a sixth row must not reach the adapter, so the count stays at 5.
        controller.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("SolvedPaper/SolMath/6")
                .setValue(Collections.singletonMap("pdftitle", "Math 2023"));
        idle();
        assertEquals(5, list.getAdapter().getItemCount());
    }

    /** Waits for the download thread's toast. */
    private static String toast() throws InterruptedException {
        // Same 5-second polling as pages; the reset clears the toast so the next call waits for a
        // new one instead of returning this text again.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    @Test
    public void aFailedDownloadOrAFileThatIsNoPdfSaysSo() throws Exception {
        // missing.pdf gets a 404, so the download fails and says so.
        View_pdf_fullview viewer = open("Math 2021", "/missing.pdf", 2);
        assertEquals("PDF could not be downloaded", toast());
        RecyclerView list = viewer.findViewById(R.id.pdf_recyclear_view);
        // Idled so the rows are bound before row 3, the text file, is tapped; that file downloads
        // but cannot be read as a PDF, leaving no pages.
        idle();
        list.getChildAt(3).findViewById(R.id.pdf_item_layout).performClick();
        assertEquals("PDF could not be opened", toast());
        assertEquals(0, ((LinearLayout) viewer.findViewById(R.id.pdf_pages)).getChildCount());
    }

    @Test
    public void fileDownloaderWritesTheServedBytesAndReturnsTheirCount() throws Exception {
        File file = folder.newFile();
        byte[] expected = pdf(3);
        // The count returned must equal both the bytes served and the bytes written; a 404 and a
        // cut transfer both give 0.
        assertEquals(expected.length, FileDownloader.downloadFile(base + "/three.pdf", file));
        assertEquals(expected.length, file.length());
        assertEquals(0, FileDownloader.downloadFile(base + "/missing.pdf", folder.newFile()));
        assertEquals(0, FileDownloader.downloadFile(base + "/cut.pdf", folder.newFile()));
    }
}
