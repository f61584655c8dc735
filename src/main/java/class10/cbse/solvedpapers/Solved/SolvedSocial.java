/*
 * Lists the solved social-studies PDFs stored under one Firebase Realtime Database node, and lets
 * the user open one in a viewer or download it. An interstitial ad is shown first when one is
 * loaded. onCreate sets up a banner, loads the interstitial with a shared listener, and attaches a
 * value listener that rebuilds pdfItemsList and the adapter whenever the node changes. A tap
 * stores its position and TYPE in fields. If an ad is ready it is shown, and
 * onInterstitialDismissed reads those fields to finish the action; otherwise the action runs at
 * once. onDestroy detaches the database listener and releases both ads.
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

import androidx.annotation.NonNull;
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

public class SolvedSocial extends AppCompatActivity {

    /**
     * Position and TYPE carry the last tap across the ad display, because onInterstitialDismissed
     * has no other way to know which item and action were chosen; they must be set before show()
     * is called.
     */
    int Position , TYPE;
    Adpter_pdfList adapter;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    List<PDF_Items> pdfItemsList;
    private AdView adView;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    int STORAGE_CODE_PERMISSION = 10;
    private InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;

    @Override
    public void onBackPressed(){
        // Starting TenSolved before super finishes this activity means Back always lands on
        // TenSolved, whatever sits below in the back stack.
        startActivity(new Intent(SolvedSocial.this, TenSolved.class));
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solved_social);

        getSupportActionBar().setTitle("Social Studies");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //ads
        adView = new AdView(this, this.getResources().getString(R.string.allbanner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        //interstitial ads
        AudienceNetworkAds.initialize(this);

        interstitialAd = new InterstitialAd(this, this.getResources().getString(R.string.allinstital));
        // Registers the device id held in the string resource as a test device before any
        // interstitial load is requested.
        AdSettings.addTestDevice(this.getResources().getString(R.string.testid));
        // Set listeners for the Interstitial Ad
        interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Requesting a new ad right after dismissal lets a later tap show a fresh one; the
                // same listener is passed again so its dismissal is handled too.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                // TYPE 1 calls fun_downloadpdf, TYPE 0 opens the viewer, and any other value does
                // nothing after the ad closes.
                if (TYPE == 1) {
                    fun_downloadpdf(Position);
                }
                if (TYPE == 0) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    // The viewer gets the file url and title, plus the position and the same
                    // "SolvedPaper"/"SolSocial" path that this screen reads from.
                    Intent intent = new Intent(getApplicationContext(), View_pdf_fullview.class);
                    intent.putExtra("pdfurl", pdfItemsList.get(Position).getPdfurl());
                    intent.putExtra("pdftitle", pdfItemsList.get(Position).getPdftitle());
                    intent.putExtra("Position", Position);
                    intent.putExtra("Path", "SolvedPaper");
                    intent.putExtra("Child", "SolSocial");
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad stays loaded until a tap shows it.
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener is attached through the load config, so every load passes it.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());



        recyclerView = findViewById(R.id.pdf_recyclear_view);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("PDF File's are Loading...");
        // The dialog stays up until onDataChange or onCancelled dismisses it.
        progressDialog.show();

        pdfItemsList = new ArrayList<>();
        databaseReference = FirebaseDatabase.getInstance().getReference("SolvedPaper").child("SolSocial");

        // addValueEventListener keeps listening until onDestroy, so onDataChange runs on the first
        // read and again, with the whole node, on each later change under the node.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first makes each snapshot replace the list instead of appending to it;
                // without this, every change would duplicate all existing entries.
                pdfItemsList.clear();

                for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                    // getValue maps the child's fields onto a PDF_Items, and items are added in
                    // the order the snapshot yields its children.
                    PDF_Items pdfItems = dataSnapshot.getValue(PDF_Items.class);
                    pdfItemsList.add(pdfItems);
                    // The adapter is given pdfItemsList itself, so the list it holds is the same
                    // one the click handler indexes by position.
                    adapter =new Adpter_pdfList(pdfItemsList,getApplicationContext());
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new Adpter_pdfList.OnItemClickListner() {
                        @Override
                        public void onItemClick(int position, int TYPE) {
                            // The lambda's TYPE parameter shadows the field, hence the
                            // SolvedSocial.this qualifier on the next line.
                            Position = position;
                            SolvedSocial.this.TYPE = TYPE;
                            // With no ad ready, the action runs immediately; for TYPE 0 a new ad
                            // is also requested so a later tap can show one.
                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                if (TYPE == 1) {
                                    fun_downloadpdf(position);
                                }
                                if (TYPE == 0) {
                                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                                    Intent intent = new Intent(getApplicationContext(), View_pdf_fullview.class);
                                    intent.putExtra("pdfurl", pdfItemsList.get(position).getPdfurl());
                                    intent.putExtra("pdftitle", pdfItemsList.get(position).getPdftitle());
                                    intent.putExtra("Position", position);
                                    intent.putExtra("Path", "SolvedPaper");
                                    intent.putExtra("Child", "SolSocial");
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    // Dismissed inside the loop, so any non-empty snapshot closes the dialog.
                    progressDialog.dismiss();
                }
                // An empty node never enters the loop, so the dialog is still open here; it is
                // closed and the user is told nothing was found.
                if (pdfItemsList.size() == 0) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "NO PDF Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressDialog.dismiss();
                // Shows the DatabaseError's string form to the user and leaves the list as it was.
                Toast.makeText(getApplicationContext(), String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener stops onDataChange from running against this activity after it is
        // destroyed.
        databaseReference.removeEventListener(valueEventListener);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * position must index pdfItemsList. Without permission, the method asks for it and returns
     * without downloading; the size check skips the download when the list is empty.
     */
    public void fun_downloadpdf(int position){
        if (doesUserHavePermission()){
            if (pdfItemsList.size() > 0) {
                // The file name is the title, the current time in milliseconds and ".pdf"; for
                // example, title "Set A" at 123456 ms gives "Set A123456.pdf", so repeated
                // downloads get different names.
                DownloadBooks(pdfItemsList.get(position).getPdfurl(), pdfItemsList.get(position).getPdftitle() + System.currentTimeMillis() + ".pdf");
            }
        }else {
            requsetpermission();
        }
    }

    private boolean doesUserHavePermission() {
        // checkCallingOrSelfPermission also passes when this app's own process holds the
        // permission.
        return (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    public void DownloadBooks(String PDFURL, String PDFNAME) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(PDFURL));
        request.setTitle(PDFNAME);

        // The notification stays visible while the download runs and remains after it completes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        // The file is written to the public Downloads directory under PDFNAME.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, PDFNAME);

        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        request.setMimeType("application/pdf");
        request.allowScanningByMediaScanner();
        // Either Wi-Fi or mobile data may carry the download.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI  | DownloadManager.Request.NETWORK_MOBILE);

        Toast.makeText(this, "Download Started ...", Toast.LENGTH_SHORT).show();
        // enqueue hands the request to the system download service, so the download continues
        // after this activity is gone; the returned id is not kept.
        manager.enqueue(request);
    }

    private void requsetpermission() {
        // Both storage permissions are requested together, and the answer arrives in
        // onRequestPermissionsResult with STORAGE_CODE_PERMISSION.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result (write access) is checked, and an empty result array counts as
        // denied. A grant starts nothing here; the download runs on the next tap that finds the
        // permission held.
        if (requestCode == STORAGE_CODE_PERMISSION &&
                (grantResults.length <= 0 ||
                grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "Permission not granted", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onSupportNavigateUp(){
        // Up is routed through onBackPressed, so it also opens TenSolved before finishing.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
