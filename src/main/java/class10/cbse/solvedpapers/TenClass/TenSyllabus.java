/*
 * Lists syllabus PDFs read from the Firebase database node Syllabus/SyllabusPDF and lets the user
 * open one in a viewer or download it, possibly after an interstitial ad. A value listener
 * rebuilds the list and adapter each time the node changes. A row tap reports a position and a
 * type, which are saved in the Position and TYPE fields. If an ad is loaded it is shown, and its
 * dismissal callback acts on those fields; otherwise the action runs at once. Type 0 starts the
 * viewer with the PDF's url and title, and type 1 downloads the file through DownloadManager after
 * a storage permission check.
 */
package class10.cbse.solvedpapers.TenClass;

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
import class10.cbse.solvedpapers.SideBar;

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

public class TenSyllabus extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // Starts the side menu screen, then lets the default handling finish this activity.
        startActivity(new Intent(this, SideBar.class));
        super.onBackPressed();
    }
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    int STORAGE_CODE_PERMISSION=10;
    RecyclerView recyclerView;
    /**
     * Filled by onDataChange. Adapter positions index into it.
     */
    List<PDF_Items> pdfItemsList;
    ProgressDialog progressDialog;
    /**
     * Kept with the listener below so onDestroy can unregister it. Without that, the database
     * keeps delivering updates after the activity is gone.
     */
    DatabaseReference databaseReference;
    ValueEventListener valueEventListener;
    Adpter_pdfList adapter;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Position and TYPE carry the last tapped row and action from the click handler to the
     * dismissal callback. TYPE 0 opens the viewer, 1 downloads, and any other value does nothing.
     */
    int Position,TYPE;
    private InterstitialAdListener interstitialAdListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ten_syllabus);
        getSupportActionBar().setTitle("Syllabus");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adView = new AdView(this, getResources().getString(R.string.allbanner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.allinstital));
        // Registers the id in string resource testid as a test device with the ads SDK.
        AdSettings.addTestDevice(getResources().getString(R.string.testid));
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Requests the next ad before acting, so a later tap can show one.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                // Reads the saved fields because this runs after the click handler has returned.
                if(TYPE==1) {
                    fun_downloadpdf(Position);
                }
                if (TYPE==0) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    Intent intent = new Intent(getApplicationContext(), View_pdf_fullview.class);
                    // Extras for the viewer: url, title, row index, and the database path and
                    // child the list came from.
                    intent.putExtra("pdfurl",  pdfItemsList.get(Position).getPdfurl());
                    intent.putExtra("pdftitle", pdfItemsList.get(Position).getPdftitle());
                    intent.putExtra("Position", Position);
                    intent.putExtra("Path", "Syllabus");
                    intent.putExtra("Child", "SyllabusPDF");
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
        // The listener is attached only through a load config, so the dismiss handling depends on
        // every load passing it.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());

        recyclerView = findViewById(R.id.pdf_recyclear_view);
        // Tells RecyclerView that item changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Stays up until onDataChange or onCancelled dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("PDF File's are Loading...");
        progressDialog.show();
        pdfItemsList = new ArrayList<>();
        databaseReference = FirebaseDatabase.getInstance().getReference("Syllabus").child("SyllabusPDF");
        // A value listener fires once with the current data and again, with the whole node, on every
        // later change under the node, until onDestroy removes it.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clears first, because each callback carries the whole node; appending would
                // duplicate rows.
                pdfItemsList.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    // Each child is mapped onto PDF_Items by the database client's bean mapping.
                    PDF_Items pdf_Items = snapshot.getValue(PDF_Items.class);
                    pdfItemsList.add(pdf_Items);
                    // The adapter and click listener are replaced on every pass, so after the loop
                    // the attached adapter is the one built over the full list.
                    adapter = new Adpter_pdfList(pdfItemsList, getApplicationContext());
                    recyclerView.setAdapter(adapter);

                    adapter.setOnItemClickListener(new Adpter_pdfList.OnItemClickListner() {
                        @Override
                        public void onItemClick(int position, int type) {
                            // Saved for onInterstitialDismissed, which runs after this handler
                            // returns.
                            Position = position;
                            TYPE =  type;

                            if(interstitialAd.isAdLoaded()){
                                interstitialAd.show();
                            }
                            else{
                                // With no ad ready, the same type switch as in the dismissal
                                // callback runs immediately.
                                if(type==1) {
                                    fun_downloadpdf(position);
                                }
                                if (type==0) {
                                    // Asks for an ad so the next tap can show one.
                                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                                    Intent intent = new Intent(getApplicationContext(), View_pdf_fullview.class);
                                    intent.putExtra("pdfurl", pdfItemsList.get(position).getPdfurl());
                                    intent.putExtra("pdftitle", pdfItemsList.get(position).getPdftitle());
                                    intent.putExtra("Position", position);
                                    intent.putExtra("Path", "Syllabus");
                                    intent.putExtra("Child", "SyllabusPDF");
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    progressDialog.dismiss();
                }
                // Empty node: no row was added, so the dialog closes here and a toast reports it.
                if (pdfItemsList.size() == 0) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "NO PDF Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The read was denied or failed. The error's text is shown.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), String.valueOf(databaseError), Toast.LENGTH_SHORT).show();

            }
        });
    }
    @Override
    protected void onDestroy() {
        // Stops database callbacks before the ads are released.
        databaseReference.removeEventListener(valueEventListener);
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
    /**
     * Downloads the row at position if write storage permission is held, and asks for it
     * otherwise. Position must be below the list size; the size check only guards an empty list.
     */
    public void fun_downloadpdf(int position)
    {
        if(doesUserHavePermission()){
            if (pdfItemsList.size() > 0)
            {
                // The file name is title plus current millis plus ".pdf". For example, title Maths
                // at clock value 1234 gives Maths1234.pdf, so repeat downloads get distinct names.
                DownloadBooks(pdfItemsList.get(position).getPdfurl(), pdfItemsList.get(position).getPdftitle()+System.currentTimeMillis()+".pdf");

            }
        }
        else{
            // A grant does not resume this download. onRequestPermissionsResult only reports a
            // refusal, so the user must tap again.
            requsetpermission();
        }
    }
    private boolean doesUserHavePermission(){
        // Checks only write storage, though requsetpermission asks for read as well.
        int result=checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Queues a system download of urlsend saved as filen in the public Downloads folder. The
     * system runs the transfer, so this returns once the request is queued.
     */
    public void DownloadBooks(String urlsend,String filen)
    {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlsend));
        request.setTitle(filen);
        // HONEYCOMB is API 11, so this is true on every device AppCompat supports.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            // The system notification stays during the download and remains after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filen);
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        request.setMimeType("application/pdf");
        request.allowScanningByMediaScanner();
        // Allows both Wi-Fi and mobile data.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        Toast.makeText(this, "Download Started ...", Toast.LENGTH_SHORT).show();
        // The returned download id is not kept, so this activity does not track progress.
        manager.enqueue(request);
    }
    private void requsetpermission() {
        // Asks for write and read storage under request code 10. The answer arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(TenSyllabus.this,new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_CODE_PERMISSION);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode==STORAGE_CODE_PERMISSION){
            // grantResults is empty when the request is interrupted. Only the first entry, write
            // storage, is checked, and a grant takes no further action.
            if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){

            }
            else{
                Toast.makeText(TenSyllabus.this, "Permission not granted",Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed, which starts the side menu screen and finishes this
        // activity.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
