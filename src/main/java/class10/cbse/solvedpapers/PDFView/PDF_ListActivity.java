/*
 * Lists the PDFs stored under the Realtime Database node NotesLinkB/HindinotesB and shows a banner
 * ad and an interstitial ad. A tap stores the position and the TYPE in fields. If an interstitial
 * is loaded it is shown and the action waits for onInterstitialDismissed; otherwise the action
 * runs at once. TYPE 1 downloads the file with DownloadManager after a storage permission check,
 * and TYPE 0 opens View_pdf_fullview with the entry and its node path. onDestroy removes the
 * database listener and destroys both ads.
 */
package class10.cbse.solvedpapers.PDFView;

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

public class PDF_ListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    Adpter_pdfList adapter;
    List<PDF_Items> pdfItemsList;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    ProgressDialog progressDialog;
    private AdView adView;

    private InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;
    /**
     * Request code that lets onRequestPermissionsResult recognise the answer to requsetpermission.
     */
    int STORAGE_CODE_PERMISSION=10;
    /**
     * Position and TYPE carry the tapped item across the interstitial, because the ad callbacks
     * get no item data; a newer tap overwrites them.
     */
    int Position;
    int TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_d_f__list);

        adView = new AdView(this, getResources().getString(R.string.bannner_quizfull), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstial_pdffull));

        AdSettings.addTestDevice(getResources().getString(R.string.testid));

        // Create listeners for the Interstitial Ad
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                if (TYPE==1){
                    fun_downloadpdf(Position);
                }
                if (TYPE==0){
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    Intent intent = new Intent(PDF_ListActivity.this.getApplicationContext(), View_pdf_fullview.class);
                    // The extras name the same node this list reads, plus the entry's index in it.
                    intent.putExtra("pdfurl", pdfItemsList.get(Position).getPdfurl());
                    intent.putExtra("pdftitle", pdfItemsList.get(Position).getPdftitle());
                    intent.putExtra("Position",Position);
                    intent.putExtra("Path","NotesLinkB");
                    intent.putExtra("Child","HindinotesB");
                    startActivity(intent);
                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad stays loaded until a tap shows it.
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


        recyclerView=findViewById(R.id.pdf_recyclear_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("PDF File's are Loading...");
        progressDialog.show();
        pdfItemsList=new ArrayList<>();


        // addValueEventListener keeps listening until onDestroy, so onDataChange runs again, with the
        // whole node, on every change under this node.
        databaseReference=FirebaseDatabase.getInstance().getReference("NotesLinkB").child("HindinotesB");
        valueEventListener=databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each callback carries the whole node, so the list is rebuilt from scratch;
                // without the clear, every change would append the entries again.
                pdfItemsList.clear();

                for (DataSnapshot snapshot:dataSnapshot.getChildren()) {

                    PDF_Items pdf_items = snapshot.getValue(PDF_Items.class);

                    pdfItemsList.add(pdf_items);

                    // Runs once per child, and every adapter built here wraps the same
                    // pdfItemsList. After the last child, the attached adapter covers the full
                    // list and has the click listener set.
                    adapter=new Adpter_pdfList(pdfItemsList,getApplicationContext());
                    recyclerView.setAdapter(adapter);

                    adapter.setOnItemClickListener(new Adpter_pdfList.OnItemClickListner() {
                        @Override
                        public void onItemClick(int position, int TYPE) {
                            Position = position;
                            PDF_ListActivity.this.TYPE=TYPE;
                            // A loaded ad is shown and the action runs later in
                            // onInterstitialDismissed using the saved fields; with no ad ready the
                            // action runs here straight away.
                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            }else {

                                if (TYPE==1){
                                    fun_downloadpdf(position);
                                }
                                if (TYPE==0){
                                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

                                    Intent intent = new Intent(getApplicationContext(), View_pdf_fullview.class);
                                    intent.putExtra("pdfurl", pdfItemsList.get(position).getPdfurl());
                                    intent.putExtra("pdftitle", pdfItemsList.get(position).getPdftitle());
                                    intent.putExtra("Position",position);
                                    intent.putExtra("Path","NotesLinkB");
                                    intent.putExtra("Child","HindinotesB");
                                    startActivity(intent);
                                }

                            }
                        }
                    });
                    // Inside the loop, so the dialog closes as soon as the first child is handled.
                    progressDialog.dismiss();

                }
                // An empty or missing node never enters the loop, so the dialog is closed and the
                // empty message shown here instead.
                if (pdfItemsList.size()==0){
                    progressDialog.dismiss();
                    Toast.makeText(PDF_ListActivity.this.getApplicationContext(),"NO PDF Found",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressDialog.dismiss();
                // Shows the error's string form, for example on a permission-denied read.
                Toast.makeText(PDF_ListActivity.this.getApplicationContext(),String.valueOf(databaseError),Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops database changes from rebuilding the list for an activity
        // that is gone.
        databaseReference.removeEventListener(valueEventListener);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    public void fun_downloadpdf(int position){

        // Without the permission this tap only triggers the request; the download is not retried
        // after a grant, so the user has to tap again.
        if (doesUserHavePermission()){

            if(pdfItemsList.size()>0){
                // The file name adds the current time in milliseconds so repeated downloads do not
                // clash, e.g. title "Notes" at 1234 ms gives "Notes1234.pdf".
                DownloadBooks(pdfItemsList.get(position).getPdfurl(),pdfItemsList.get(position).getPdftitle()+System.currentTimeMillis()+".pdf");
            }

        }else {
            requsetpermission();
        }


    }


    private boolean doesUserHavePermission()
    {
        // With no incoming IPC call in progress, this checks the app's own grant.
        int result = checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public void DownloadBooks(String pdfurl,String Pdftitle){
        DownloadManager.Request request=new DownloadManager.Request(Uri.parse(pdfurl));
        request.setTitle(Pdftitle);
        // The scanning and notification calls need API 11 or later; the notification shows while
        // the download runs and stays after it finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        // Saves into the public Downloads folder under the name built in fun_downloadpdf.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,Pdftitle);
        DownloadManager manager=(DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        request.setMimeType("application/pdf");
        request.allowScanningByMediaScanner();
        // Allows the download over Wi-Fi or mobile data, whichever is available.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI| DownloadManager.Request.NETWORK_MOBILE);
        Toast.makeText(this, "Download Started ...", Toast.LENGTH_SHORT).show();
        // The download then runs in the system DownloadManager, so it continues after this
        // activity closes; the returned id is not kept.
        manager.enqueue(request);

    }

    private void requsetpermission(){
        // Asks for both read and write access in one dialog, but only the first result, the write
        // grant, is checked in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == STORAGE_CODE_PERMISSION) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before reading index 0.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED))
            {
                Toast.makeText(this, "Permission not granted", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
