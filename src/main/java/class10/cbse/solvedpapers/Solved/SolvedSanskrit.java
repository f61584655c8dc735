/*
 * Lists the Sanskrit solved-paper PDFs stored under the SolvedPaper/SolSanskrit node of Firebase
 * Realtime Database, and lets the user open or download each one, with Audience Network banner and
 * interstitial ads around it. onCreate sets up the ads, the list and a database listener that
 * rebuilds pdfItemsList and the adapter on each data change. A tap saves its row and action in
 * shared fields. If an interstitial is ready, the ad is shown first and onInterstitialDismissed
 * later finishes the same action from those fields; otherwise the action runs at once. Downloads
 * go through the system DownloadManager after a storage permission check, and onDestroy detaches
 * the listener and frees both ads.
 */
package class10.cbse.solvedpapers.Solved;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import class10.cbse.solvedpapers.PDFView.Adpter_pdfList;
import class10.cbse.solvedpapers.PDFView.PDF_Items;
import class10.cbse.solvedpapers.PDFView.View_pdf_fullview;
import class10.cbse.solvedpapers.R;
import class10.cbse.solvedpapers.TenClass.TenSolved;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class SolvedSanskrit extends AppCompatActivity {
    RecyclerView recyclerView;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;
    /**
     * Request code sent with the storage permission prompt; onRequestPermissionsResult acts only
     * on results that carry this same value.
     */
    int STORAGE_CODE_PERMISSION = 10;
    Adpter_pdfList adapter;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    ProgressDialog progressDialog;
    List<PDF_Items> pdfItemsList;
    /**
     * Index of the last tapped row, saved so onInterstitialDismissed can act on it after the ad
     * closes; it indexes pdfItemsList as the list stands at that later moment.
     */
    int Position;
    /**
     * Action of the last tap as passed by the adapter: 1 leads to fun_downloadpdf, 0 opens
     * View_pdf_fullview, and any other value does nothing in either handler.
     */
    int TYPE;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_solved_sanskrit);
        getSupportActionBar().setTitle("Sanskrit");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.adView = new AdView(this, getResources().getString(R.string.allbanner), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);
        this.adView.loadAd();
        AudienceNetworkAds.initialize(this);
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.allinstital));
        AdSettings.addTestDevice(getResources().getString(R.string.testid));
        this.interstitialAdListener = new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
            }

            // Runs after a shown interstitial closes: it queues the next ad load so a later tap
            // can show one again, then completes the held-back tap using the Position and TYPE
            // saved by onItemClick.
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                if (TYPE == 1) {
                    fun_downloadpdf(Position);
                }
                if (TYPE == 0) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    Intent intent = new Intent(getApplicationContext(), View_pdf_fullview.class);
                    // The row is read now, not at tap time, so the extras come from whatever the
                    // list holds at that index when the ad closes.
                    intent.putExtra("pdfurl", pdfItemsList.get(Position).getPdfurl());
                    intent.putExtra("pdftitle", pdfItemsList.get(Position).getPdftitle());
                    intent.putExtra("Position", Position);
                    // Path and Child name the same database node this screen reads.
                    intent.putExtra("Path", "SolvedPaper");
                    intent.putExtra("Child", "SolSanskrit");
                    startActivity(intent);
                }
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                // The ad stays loaded until a tap shows it.
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        };
        // First interstitial load; until it completes, isAdLoaded stays false and taps run their
        // action directly.
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(this.interstitialAdListener).build());
        this.recyclerView = findViewById(R.id.pdf_recyclear_view);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("PDF File's are Loading...");
        // The dialog stays up until the first onDataChange or onCancelled dismisses it.
        this.progressDialog.show();
        this.pdfItemsList = new ArrayList<>();
        this.databaseReference = FirebaseDatabase.getInstance().getReference("SolvedPaper").child("SolSanskrit");
        // A value listener fires again, with the whole node, on every change under the node, not
        // just once, until onDestroy removes it.
        this.valueEventListener = this.databaseReference.addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first makes each callback replace the list with the node's current
                // children rather than append to the earlier ones.
                pdfItemsList.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    // Each child is mapped into PDF_Items by its property names, in the order the
                    // snapshot returns the children.
                    pdfItemsList.add(child.getValue(PDF_Items.class));
                    // The adapter and its click listener are rebuilt for every child, so the
                    // adapter installed after the last child holds the complete list.
                    adapter = new Adpter_pdfList(pdfItemsList, getApplicationContext());
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new Adpter_pdfList.OnItemClickListner() {
                        public void onItemClick(int position, int TYPE) {
                            // Both fields are written first because onInterstitialDismissed
                            // receives no row or action of its own and reads them instead.
                            Position = position;
                            SolvedSanskrit.this.TYPE = TYPE;
                            // With an ad ready, the tap only shows it and returns. For example, a
                            // tap on row 2 with TYPE 0 stores Position 2, shows the ad, and on
                            // dismissal opens row 2's PDF.
                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                                return;
                            }
                            if (TYPE == 1) {
                                fun_downloadpdf(position);
                            }
                            if (TYPE == 0) {
                                // A new ad load is requested here so that a later tap may get an
                                // interstitial.
                                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                                Intent intent = new Intent(getApplicationContext(), View_pdf_fullview.class);
                                intent.putExtra("pdfurl", pdfItemsList.get(position).getPdfurl());
                                intent.putExtra("pdftitle", pdfItemsList.get(position).getPdftitle());
                                intent.putExtra("Position", position);
                                intent.putExtra("Path", "SolvedPaper");
                                intent.putExtra("Child", "SolSanskrit");
                                startActivity(intent);
                            }
                        }
                    });
                    progressDialog.dismiss();
                }
                // An empty or missing node has no children, so the loop never runs and this branch
                // both closes the dialog and reports that nothing was found.
                if (pdfItemsList.size() == 0) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "NO PDF Found", Toast.LENGTH_SHORT).show();
                }
            }

            // Fires when the read is refused or fails; the dialog is closed and the error's string
            // form is shown.
            public void onCancelled(DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), String.valueOf(databaseError), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removing the database listener stops later data changes from reaching this activity's views
     * after it is gone.
     */
    protected void onDestroy() {
        this.databaseReference.removeEventListener(this.valueEventListener);
        this.adView.destroy();
        this.interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Opens TenSolved explicitly, then lets the default back handling finish this activity.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, TenSolved.class));
        super.onBackPressed();
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked. Without it, the prompt is shown and nothing
     * downloads, so after a grant the user has to tap again. The size check stops an empty list,
     * but position must still be in range.
     */
    public void fun_downloadpdf(int position) {
        if (doesUserHavePermission()) {
            if (this.pdfItemsList.size() > 0) {
                // The file name is the title, then the current time in milliseconds, then .pdf.
                // For example, title Paper at 12345 ms gives Paper12345.pdf, so repeated downloads
                // of one paper get distinct names.
                DownloadBooks(this.pdfItemsList.get(position).getPdfurl(), this.pdfItemsList.get(position).getPdftitle() + System.currentTimeMillis() + ".pdf");
            }
        } else {
            requsetpermission();
        }
    }

    private boolean doesUserHavePermission() {
        return checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds a DownloadManager request for the URL and hands it to the system service, which
     * downloads in the background; Pdftitle is both the notification title and the file name in
     * the public Downloads folder.
     */
    public void DownloadBooks(String pdfurl, String Pdftitle) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfurl));
        request.setTitle(Pdftitle);
        // Applies only from API 11 up, where these Request methods exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            // The notification stays visible during the download and after it finishes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Pdftitle);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        request.setMimeType("application/pdf");
        request.allowScanningByMediaScanner();
        // Either Wi-Fi or mobile data may carry the download.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // The toast comes before enqueue, so it reports the request rather than a confirmed start.
        Toast.makeText(this, "Download Started ...", Toast.LENGTH_SHORT).show();
        downloadManager.enqueue(request);
    }

    private void requsetpermission() {
        // Both storage permissions are asked for in one prompt under STORAGE_CODE_PERMISSION.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, this.STORAGE_CODE_PERMISSION);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.STORAGE_CODE_PERMISSION) {
            // An empty result array, as when the prompt is interrupted, or a denial of the first
            // permission (WRITE) leads to the toast; a grant triggers nothing further.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission not granted", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Up navigation takes the same route as the back key, so both end at TenSolved.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
