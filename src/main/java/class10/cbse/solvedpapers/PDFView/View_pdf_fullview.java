/*
 * Each showpdf call clears the pages, takes the next value of Shown and downloads into its own
 * cache file on a worker thread. Back on the main thread, showpages renders that file only if no
 * later call has started. Meanwhile a live listener on the same node as the subject list rebuilds
 * the list after each change and scrolls it to Position. A tap on a row calls showpdf again.
 */
package class10.cbse.solvedpapers.PDFView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import class10.cbse.solvedpapers.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one PDF with pdftitle as its title: pdfurl is downloaded into the app's own storage off the
 * main thread, then each page is shown as an image. Below it, the PDFs of the node Path/Child are
 * listed from Position, the one shown; a tap on a row shows that one in its place.
 */
public class View_pdf_fullview extends AppCompatActivity {

    LinearLayout pdfPages;
    RecyclerView recyclerView;
    List<PDF_Items> pdfItemsList;
    Adpter_Pdf adapter;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    /**
     * Index of the PDF shown; it comes from the intent and from each tap, and the list scrolls to
     * it after every rebuild.
     */
    int Position;
    /**
     * Counts the PDFs asked for, so a download that ends after a later tap is not shown.
     */
    int Shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pdf_fullview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pdfPages = findViewById(R.id.pdf_pages);
        recyclerView = findViewById(R.id.pdf_recyclear_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Intent intent = getIntent();
        // A missing extra gives 0, the first row.
        Position = intent.getIntExtra("Position", 0);
        // Starts from the extras at once, without waiting for the list to load.
        showpdf(intent.getStringExtra("pdftitle"), intent.getStringExtra("pdfurl"));

        pdfItemsList = new ArrayList<>();
        // Reads the node the subject list read, so an index means the same PDF in both.
        databaseReference = FirebaseDatabase.getInstance().getReference(intent.getStringExtra("Path")).child(intent.getStringExtra("Child"));
        valueEventListener = databaseReference
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        pdfItemsList.clear();
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            pdfItemsList.add(dataSnapshot.getValue(PDF_Items.class));
                        }
                        adapter = new Adpter_Pdf(pdfItemsList, getApplicationContext());
                        adapter.setOnItemClickListener(new Adpter_Pdf.OnItemClickListner() {
                            @Override
                            public void onItemClick(int position) {
                                Position = position;
                                showpdf(pdfItemsList.get(position).getPdftitle(), pdfItemsList.get(position).getPdfurl());
                            }
                        });
                        recyclerView.setAdapter(adapter);
                        // Because Position follows taps, a later data change keeps the shown PDF
                        // in view.
                        recyclerView.scrollToPosition(Position);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(getApplicationContext(), String.valueOf(error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        databaseReference.removeEventListener(valueEventListener);
        super.onDestroy();
    }

    void showpdf(String pdftitle, final String pdfurl) {
        getSupportActionBar().setTitle(pdftitle);
        // Old pages are removed at once, so they are not seen while the new file downloads.
        pdfPages.removeAllViews();
        // Example: a tap on A sets Shown to 1 and uses pdf1.pdf. A tap on B before A finishes sets
        // Shown to 2 and uses pdf2.pdf. A's callback then sees 1 against 2 and skips, so only B
        // appears, and A's download cannot overwrite B's file.
        final int shown = ++Shown;
        final File file = new File(getCacheDir(), "pdf" + shown + ".pdf");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on this worker thread; showpages treats a result of zero or less as a
                // failed download.
                final int bytes = FileDownloader.downloadFile(pdfurl, file);
                // The check and all view changes happen on the main thread, where Shown is also
                // written.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (shown == Shown) {
                            showpages(file, bytes);
                        }
                    }
                });
            }
        }).start();
    }

    void showpages(File file, int bytes) {
        if (bytes <= 0) {
            Toast.makeText(this, "PDF could not be downloaded", Toast.LENGTH_SHORT).show();
            return;
        }
        // Try-with-resources closes the renderer and then the descriptor, also when opening or
        // rendering throws.
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next is opened.
                PdfRenderer.Page page = renderer.openPage(i);
                // Twice the page size in each dimension: a 612 by 792 page gives a 1224 by 1584
                // bitmap, about 7.7 MB at 4 bytes a pixel.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                // Rendering draws onto the bitmap as it is, so the white fill keeps unpainted
                // areas from showing as transparent; the null clip and transform fit the page to
                // the whole bitmap.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ImageView imageView = new ImageView(this);
                // Lets the view size itself to the bitmap's aspect ratio instead of keeping extra
                // space around the page.
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                pdfPages.addView(imageView);
            }
        } catch (IOException | SecurityException e) {
            Toast.makeText(this, "PDF could not be opened", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like Back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
