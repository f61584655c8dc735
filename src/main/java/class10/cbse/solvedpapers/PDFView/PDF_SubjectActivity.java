/*
 * Loads the children of one database node into a list and keeps it live until the screen is
 * destroyed. Each row tap is saved in Position and TYPE, so the same action runs either at once or
 * after the interstitial is dismissed. Opening hands the row's url, title and index, plus the
 * node, to View_pdf_fullview. Downloading goes through the storage permission check and then the
 * system DownloadManager.
 */
package class10.cbse.solvedpapers.PDFView;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import class10.cbse.solvedpapers.R;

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

/**
 * The subject list that each subject screen shares: lists the PDFs of the database node Path/Child,
 * opens a tapped one in the viewer (TYPE 0) or downloads it (TYPE 1), an interstitial first when
 * one is loaded. Back and Up go to BackPage, the subject's menu. A subclass gives all four.
 */
public abstract class PDF_SubjectActivity extends AppCompatActivity {

    /**
     * Set once by the constructor: Path and Child name the node that both this list and the viewer
     * read, Title labels the action bar, and BackPage is the screen started on Back or Up.
     */
    final String Path, Child, Title;
    final Class<?> BackPage;
    /**
     * The last tapped row and its action, kept so the ad-dismissed callback can finish that tap.
     */
    int Position, TYPE;
    Adpter_pdfList adapter;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    List<PDF_Items> pdfItemsList;
    private AdView adView;
    /**
     * Request code sent with the storage permission request; onRequestPermissionsResult only
     * reacts to results carrying this value.
     */
    int STORAGE_CODE_PERMISSION = 10;
    private InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;

    /**
     * Android creates activities through a no-argument constructor, so each subclass supplies one
     * that calls this with its four fixed values.
     */
    protected PDF_SubjectActivity(String path, String child, String title, Class<?> backPage) {
        Path = path;
        Child = child;
        Title = title;
        BackPage = backPage;
    }

    @Override
    public void onBackPressed() {
        // BackPage is started before the default back handling finishes this screen, so leaving
        // always lands on the subject's menu.
        startActivity(new Intent(this, BackPage));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_d_f__list);

        getSupportActionBar().setTitle(Title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The banner is placed in banner_container and starts loading at once; onDestroy releases
        // it.
        adView = new AdView(this, getResources().getString(R.string.allbanner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The Audience Network SDK is initialized before the interstitial is built and loaded.
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.allinstital));
        AdSettings.addTestDevice(getResources().getString(R.string.testid));
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loads the next ad first, then finishes the tap saved in Position and TYPE: 1
                // downloads, 0 opens, and any other value does nothing.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                if (TYPE == 1) {
                    fun_downloadpdf(Position);
                }
                if (TYPE == 0) {
                    openpdf(Position);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // First load; until it completes, isAdLoaded is false and taps act without an ad.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        recyclerView = findViewById(R.id.pdf_recyclear_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("PDF File's are Loading...");
        // Stays up until the first onDataChange or onCancelled dismisses it.
        progressDialog.show();

        pdfItemsList = new ArrayList<>();
        databaseReference = FirebaseDatabase.getInstance().getReference(Path).child(Child);
        // Fires once with the current data and again on every change under the node. Each time,
        // the list is refilled in the snapshot's child order and a new adapter replaces the old
        // one, so row positions always match pdfItemsList indices.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                pdfItemsList.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    pdfItemsList.add(dataSnapshot.getValue(PDF_Items.class));
                }
                adapter = new Adpter_pdfList(pdfItemsList, getApplicationContext());
                adapter.setOnItemClickListener(new Adpter_pdfList.OnItemClickListner() {
                    @Override
                    public void onItemClick(int position, int TYPE) {
                        Position = position;
                        // The parameter TYPE hides the field, hence the qualified assignment; both
                        // values are saved before a possible ad so the dismissal callback can
                        // finish this tap.
                        PDF_SubjectActivity.this.TYPE = TYPE;
                        if (interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            if (TYPE == 1) {
                                fun_downloadpdf(position);
                            }
                            if (TYPE == 0) {
                                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                                openpdf(position);
                            }
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
                progressDialog.dismiss();
                // An empty or missing node leaves the list empty, closes the dialog and shows this
                // notice.
                if (pdfItemsList.size() == 0) {
                    Toast.makeText(getApplicationContext(), "NO PDF Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressDialog.dismiss();
                // The error's string form is shown and the list stays as it was.
                Toast.makeText(getApplicationContext(), String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops database callbacks from reaching this finished screen; both
        // ads are released too.
        databaseReference.removeEventListener(valueEventListener);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    void openpdf(int position) {
        // Path, Child and position go along so the viewer can list the same node and scroll to
        // this row.
        Intent intent = new Intent(getApplicationContext(), View_pdf_fullview.class);
        intent.putExtra("pdfurl", pdfItemsList.get(position).getPdfurl());
        intent.putExtra("pdftitle", pdfItemsList.get(position).getPdftitle());
        intent.putExtra("Position", position);
        intent.putExtra("Path", Path);
        intent.putExtra("Child", Child);
        startActivity(intent);
    }

    /**
     * Downloads only when write permission is already held; without it, only asks for it.
     */
    public void fun_downloadpdf(int position) {
        if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (pdfItemsList.size() > 0) {
                // The name is the title plus the current time in milliseconds, so repeated
                // downloads of one PDF get distinct names: title Maths at time 1234 gives
                // Maths1234.pdf. The size check keeps an empty list from being indexed.
                DownloadBooks(pdfItemsList.get(position).getPdfurl(), pdfItemsList.get(position).getPdftitle() + System.currentTimeMillis() + ".pdf");
            }
        } else {
            // Nothing retries the download after a grant, so the user has to tap the row again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_CODE_PERMISSION);
        }
    }

    public void DownloadBooks(String PDFURL, String PDFNAME) {
        // The request saves the file under the public Downloads folder as PDFNAME, over Wi-Fi or
        // mobile data, with a notification that stays after completion. enqueue returns at once
        // and the system service does the transfer.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(PDFURL));
        request.setTitle(PDFNAME);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, PDFNAME);
        request.setMimeType("application/pdf");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Toast.makeText(this, "Download Started ...", Toast.LENGTH_SHORT).show();
        manager.enqueue(request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults[0] is the write permission, the first one requested; an empty array, as on
        // a cancelled request, counts as refused.
        if (requestCode == STORAGE_CODE_PERMISSION && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "Permission not granted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed, so it also starts BackPage and finishes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
