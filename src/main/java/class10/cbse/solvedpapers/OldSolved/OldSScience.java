/*
 * Lists the solved science papers stored under the OldSolvedPaper/OldSScience database node and,
 * on a tap, either opens one in the PDF viewer or downloads it to the public Downloads folder.
 * onCreate sets up a banner ad, preloads an interstitial ad and registers a value listener whose
 * callback refills pdfItemsList and wires the adapter's click handler. A tap saves its row and
 * action in Position and TYPE. If an interstitial is ready, it is shown and the dismiss callback
 * finishes the action from those saved fields; otherwise the action runs at once. onDestroy
 * detaches the database listener and releases both ads.
 */
package class10.cbse.solvedpapers.OldSolved;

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
import class10.cbse.solvedpapers.TenClass.TenOldSolved;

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

public class OldSScience extends AppCompatActivity {
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    List<PDF_Items> pdfItemsList;
    Adpter_pdfList adapter;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
     * so both must use this same value.
     */
    int STORAGE_CODE_PERMISSION=10;






    private InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;

    private AdView adView;
    /**
     * These carry the tapped row and its action across the interstitial: type 1 means download and
     * type 0 means open in the viewer, in both the click handler and onInterstitialDismissed.
     */
    int Position,TYPE;
    @Override
    public void onBackPressed() {
        // TenOldSolved is started explicitly before this activity finishes, so Back and the Up
        // arrow both lead to that screen.
        startActivity(new Intent(OldSScience.this, TenOldSolved.class));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_s_science);
        getSupportActionBar().setTitle("Science");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The banner is built from the shared banner id in resources and added to the layout's
        // banner_container before loading.
        adView = new AdView(this, getResources().getString(R.string.allbanner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        AudienceNetworkAds.initialize(this);

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.allinstital));

        // Registers the test device id from resources with the ad settings.
        AdSettings.addTestDevice(getResources().getString(R.string.testid));
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            // The dismiss callback loads a fresh ad first so the next tap has one to show, then
            // completes whatever the last tap asked for.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                if (TYPE==1){
                    fun_downloadpdf(Position);
                }
                // The extras give the viewer the file's URL, title and row, plus the same Path and
                // Child node names this screen reads from.
                if (TYPE==0){
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    Intent intent = new Intent(getApplicationContext(), View_pdf_fullview.class);
                    intent.putExtra("pdfurl", pdfItemsList.get(Position).getPdfurl());
                    intent.putExtra("pdftitle", pdfItemsList.get(Position).getPdftitle());
                    intent.putExtra("Position",Position);
                    intent.putExtra("Path", "OldSolvedPaper");
                    intent.putExtra("Child", "OldSScience");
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
        // The listener is attached only through a load config, so every load passes it.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener).build());
        recyclerView=findViewById(R.id.pdf_recyclear_view);
        // Row changes never resize the RecyclerView itself, so layout can skip re-measuring it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("PDF File's are Loading...");
        // The dialog stays up until the first data callback or onCancelled dismisses it.
        progressDialog.show();

        pdfItemsList=new ArrayList<>();



        // Reads the OldSolvedPaper/OldSScience node, the same names later passed to the viewer as
        // Path and Child.
        databaseReference=FirebaseDatabase.getInstance().getReference("OldSolvedPaper").child("OldSScience");

        // Registered until onDestroy removes it.
        valueEventListener=databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // the listener delivers the full list on every change
                pdfItemsList.clear();

                for(DataSnapshot snapshot:dataSnapshot.getChildren()){
                    // Each child is mapped onto PDF_Items by field name, so the stored keys must
                    // match that class's properties.
                    PDF_Items items = snapshot.getValue(PDF_Items.class);
                    pdfItemsList.add(items);

                    // A new adapter over the shared list is built and attached for each child, so
                    // after the loop the adapter on screen covers every child.
                    adapter=new Adpter_pdfList(pdfItemsList,getApplicationContext());

                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new Adpter_pdfList.OnItemClickListner() {
                        @Override
                        public void onItemClick(int position,int type) {
                            Position=position;
                            TYPE=type;

                            // With a loaded ad, only the ad is shown here and the action waits for
                            // onInterstitialDismissed, which reads Position and TYPE.
                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {

                                if (type==1){
                                    fun_downloadpdf(position);
                                }

                                if (type==0){
                                    // No ad was ready, so a new load starts for a later tap while
                                    // the viewer opens right away.
                                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());



                                    Intent intent = new Intent(getApplicationContext(),View_pdf_fullview.class);
                                intent.putExtra("pdfurl",pdfItemsList.get(position).getPdfurl());
                                    intent.putExtra("pdftitle",pdfItemsList.get(position).getPdftitle());
                                    intent.putExtra("Position",position);
                                    intent.putExtra("Path", "OldSolvedPaper");
                                    intent.putExtra("Child", "OldSScience");
                                startActivity(intent);
                                }

                            }


                        }
                    });

                    // Runs once a child has arrived, so data replaces the loading message.
                    progressDialog.dismiss();
                }
                // An empty node skips the loop, so the dialog is still showing here and must be
                // dismissed before the toast.
                if (pdfItemsList.size()==0){
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"NO PDF Found",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressDialog.dismiss();
                // The toast shows the error's string form directly to the user.
                Toast.makeText(getApplicationContext(),String.valueOf(databaseError),Toast.LENGTH_SHORT).show();

            }
        });

    }
    @Override
    protected void onDestroy() {
        // Removing the listener stops later database changes from calling back into a destroyed
        // activity and its views.
        databaseReference.removeEventListener(valueEventListener);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
    /**
     * Downloads the row only if write permission is held; otherwise it requests permission and
     * returns, so the user must tap again after granting.
     */
    public void fun_downloadpdf(int position) {

        if (doesUserHavePermission()){
            // The size check keeps an empty list from being indexed.
            if (pdfItemsList.size()>0){
                String Urlpdf =pdfItemsList.get(position).getPdfurl();
                // A timestamp keeps names unique: a title "Set1" at millis 12345 gives
                // "Set112345.pdf".
                String filename = pdfItemsList.get(position).getPdftitle() + System.currentTimeMillis()+".pdf";

                DownloadBooks(Urlpdf,filename);

            }


        }else {
            requsetpermission();
        }




    }


    private boolean doesUserHavePermission() {
        // Checks this app's own grant of external storage write access.
        int result= checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public void DownloadBooks(String Url ,String filename){

        DownloadManager.Request request=new DownloadManager.Request(Uri.parse(Url));
        request.setTitle(filename);

        // Media scanning and a completion notification are set only from API level 11 up.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        // The file lands under the public Downloads directory with the generated name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,filename);

        DownloadManager manager=(DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
        request.setMimeType("application/pdf");
        request.allowScanningByMediaScanner();
        // Either mobile data or Wi-Fi may carry the download.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE|DownloadManager.Request.NETWORK_WIFI);
        Toast.makeText(this, "Download Started ...", Toast.LENGTH_SHORT).show();
        // The system DownloadManager runs the transfer in the background; the returned id is not
        // kept.
        manager.enqueue(request);
    }
    private void requsetpermission(){
        // Write and read access are asked for together under one request code.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode==STORAGE_CODE_PERMISSION){
            // Only the first result, the write permission, is checked; a grant starts nothing, so
            // the download waits for a new tap.
            if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                //read allow
                //write allow permission granted


            }else{
                Toast.makeText(this,"Permission not granted",Toast.LENGTH_SHORT).show();
            }
        }


    }
    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow reuses the back logic, so it also opens TenOldSolved.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
