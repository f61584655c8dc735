/*
 * Shows the status entries stored under the Firebase node Notitext in a RecyclerView, below a
 * com.facebook.ads banner. onCreate shows a progress dialog and calls getdata, which registers a
 * live value listener that rebuilds the list and dismisses the dialog. A swipe-to-refresh calls
 * getdatarefresh, which removes that listener and registers a new one that also shuffles the
 * order. databaseReferencestatus and statuslistener always hold the currently registered pair, and
 * onDestroy removes that pair.
 */
package class10.cbse.solvedpapers.Notifiction;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import class10.cbse.solvedpapers.MyAds.FullScreenAds.Adpter_slider;
import class10.cbse.solvedpapers.MyAds.FullScreenAds.List_Image2;
import class10.cbse.solvedpapers.OnlineText.Adpter_status;
import class10.cbse.solvedpapers.OnlineText.List_status;
import class10.cbse.solvedpapers.R;
import class10.cbse.solvedpapers.SideBar;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Notifiction extends AppCompatActivity {


    ProgressDialog progressDialog;
    DatabaseReference databaseReference,databaseReferencestatus;
    ValueEventListener statuslistener;
    RecyclerView recylerviewstatus;
    List<List_status> list_statuses;
    List<List_Image2> list_image2s;
    Adpter_status adpter;
    Adpter_slider adpterslider;
    SliderView sliderView;
    SwipeRefreshLayout swipeRefreshLayout;
    private AdView adView;


    @Override
    public void onBackPressed() {
        // SideBar is started first, then the default back handling finishes this activity.
        startActivity(new Intent(Notifiction.this,SideBar.class));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The latest listener is removed so Firebase stops calling into this activity once it is
        // gone.
        databaseReferencestatus.removeEventListener(statuslistener);
        // destroy releases the banner's resources along with the activity.
        adView.destroy();
        super.onDestroy();
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifiction);
        getSupportActionBar().hide();
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The device id held in the testid string resource is registered so that the banner serves
        // test ads on that device.
        AdSettings.addTestDevice(getResources().getString(R.string.testid));
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // loadAd requests the banner asynchronously, after the banner has been added to
        // banner_container.
        adView.loadAd();



        swipeRefreshLayout=findViewById(R.id.swipe_refresh);

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        // Shown before getdata starts; onDataChange or onCancelled dismisses it.
        progressDialog.show();

        recylerviewstatus=findViewById(R.id.recyclerview_status);
        // setHasFixedSize tells RecyclerView that adapter content changes do not alter its own
        // size, so it can skip a full layout pass.
        recylerviewstatus.setHasFixedSize(true);
        recylerviewstatus.setLayoutManager(new LinearLayoutManager(this));
        getdata();


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdatarefresh();
                // The refresh spinner is hidden at once, and the new data arrives later through
                // the listener that getdatarefresh registers.
                swipeRefreshLayout.setRefreshing(false);
            }
        });



    }

    public void getdata(){
        list_statuses=new ArrayList<>();
        databaseReferencestatus= FirebaseDatabase.getInstance().getReference("Notitext");
        // addValueEventListener stays registered until a refresh or onDestroy removes it. It fires
        // once with the current data and again, with the whole node, on every later change under
        // Notitext.
        statuslistener=databaseReferencestatus.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each callback carries the whole node, so clearing first keeps earlier rows from
                // being added twice.
                list_statuses.clear();

                for (DataSnapshot postsnapshot:snapshot.getChildren()){
                    // Firebase maps each child onto List_status, which needs a no-argument
                    // constructor for that mapping.
                    List_status list_status=postsnapshot.getValue(List_status.class);
                    list_statuses.add(list_status);

                    adpter=new Adpter_status(list_statuses,getApplicationContext());
                    recylerviewstatus.setAdapter(adpter);


                }
                // Dismissal comes after the loop, so it also happens when Notitext has no
                // children.
                progressDialog.dismiss();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getdatarefresh(){
        list_statuses.clear();
        // The new listener fills this fresh list.
        list_statuses=new ArrayList<>();
        // Each refresh replaces the listener before it with a new one, which loads Notitext again.
        databaseReferencestatus.removeEventListener(statuslistener);
        databaseReferencestatus= FirebaseDatabase.getInstance().getReference("Notitext");
        statuslistener=databaseReferencestatus.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                list_statuses.clear();

                for (DataSnapshot postsnapshot:snapshot.getChildren()){
                    List_status list_status=postsnapshot.getValue(List_status.class);
                    list_statuses.add(list_status);

                    adpter=new Adpter_status(list_statuses,getApplicationContext());
                    Collections.reverse(list_statuses);
                    // Reversing and then shuffling with a new Random puts the rows in random order
                    // after a refresh.
                    Collections.shuffle(list_statuses,new Random());
                    adpter.notifyDataSetChanged();
                    recylerviewstatus.setAdapter(adpter);
                }
                progressDialog.dismiss();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The public (View) signature is the form that a layout's android:onClick can call. Unlike
     * onBackPressed, it leaves this activity on the back stack.
     */
    public void Backnot(View view) {
        startActivity(new Intent(Notifiction.this,SideBar.class));
    }
}
