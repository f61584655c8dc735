/*
 * Two live database listeners fill the top slider from FullScreenAds and the list below it from
 * AppAds. Each rebuilds its adapter on every change until onDestroy removes it. A tap on an AppAds
 * row opens that row's url, and each of the remaining public methods starts one screen.
 */
package class10.cbse.solvedpapers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import class10.cbse.solvedpapers.MyAds.AppAds.Adpter_Image;
import class10.cbse.solvedpapers.MyAds.AppAds.List_Image;
import class10.cbse.solvedpapers.MyAds.FullScreenAds.Adpter_slider;
import class10.cbse.solvedpapers.MyAds.FullScreenAds.List_Image2;
import class10.cbse.solvedpapers.Notifiction.Notifiction;
import class10.cbse.solvedpapers.PDFView.PDF_ListActivity;
import class10.cbse.solvedpapers.TenClass.TenImportant;
import class10.cbse.solvedpapers.TenClass.TenOldSolved;
import class10.cbse.solvedpapers.TenClass.TenSample;
import class10.cbse.solvedpapers.TenClass.TenSolved;
import class10.cbse.solvedpapers.TenClass.TenSyllabus;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: a side bar whose entries open each part of the app, beside the app's own ads, a
 * slider of FullScreenAds and a list of AppAds.
 */
public class SideBar extends AppCompatActivity {

    SliderView sliderView;
    RecyclerView recyclerViewImage;
    List<List_Image2> list_image2s;
    List<List_Image> list_images;
    Adpter_slider adpterslider;
    Adpter_Image adpterImage;
    /**
     * One reference and one listener per node, kept so onDestroy can remove exactly what onCreate
     * added.
     */
    DatabaseReference fullScreenAds, appAds;
    ValueEventListener fullScreenAdsListener, appAdsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_side_bar);

        sliderView = findViewById(R.id.imageSlider);
        recyclerViewImage = findViewById(R.id.recyclerview_image);
        recyclerViewImage.setLayoutManager(new LinearLayoutManager(this));

        list_image2s = new ArrayList<>();
        fullScreenAds = FirebaseDatabase.getInstance().getReference("FullScreenAds");
        // Runs with the current data and again after each change; the list is refilled in the
        // snapshot's child order and a new slider adapter replaces the old one.
        fullScreenAdsListener = fullScreenAds.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                list_image2s.clear();
                for (DataSnapshot postsnapshot : snapshot.getChildren()) {
                    list_image2s.add(postsnapshot.getValue(List_Image2.class));
                }
                adpterslider = new Adpter_slider(list_image2s, getApplicationContext(), sliderView);
                sliderView.setSliderAdapter(adpterslider);
                // Auto cycling is started again after each new adapter is set.
                sliderView.startAutoCycle();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Only a message is shown, and the slider keeps what it had.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        list_images = new ArrayList<>();
        appAds = FirebaseDatabase.getInstance().getReference("AppAds");
        appAdsListener = appAds.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Cleared first so a change does not append a second copy of the rows.
                list_images.clear();
                for (DataSnapshot postsnapshot : snapshot.getChildren()) {
                    list_images.add(postsnapshot.getValue(List_Image.class));
                }
                adpterImage = new Adpter_Image(list_images, getApplicationContext());
                // Set before setAdapter, so every holder gets it.
                adpterImage.setOnItemClickListener(new Adpter_Image.OnItemClickListner() {
                    @Override
                    public void onItemClick(int position) {
                        // Opens the row's url with ACTION_VIEW, letting whichever installed app
                        // handles that address show it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(list_images.get(position).getUrl())));
                    }
                });
                recyclerViewImage.setAdapter(adpterImage);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without these removals, both listeners would keep calling into this destroyed screen.
        fullScreenAds.removeEventListener(fullScreenAdsListener);
        appAds.removeEventListener(appAdsListener);
        super.onDestroy();
    }

    /**
     * The navigation methods take a View, the shape a layout onClick handler needs, and ignore it.
     */
    public void syllabuspage(View view) {
        startActivity(new Intent(SideBar.this, TenSyllabus.class));
    }

    public void samplepage(View view) {
        startActivity(new Intent(SideBar.this, TenSample.class));
    }

    public void solvedpage(View view) {
        startActivity(new Intent(SideBar.this, TenSolved.class));
    }

    public void oldsolvedpage(View view) {
        startActivity(new Intent(SideBar.this, TenOldSolved.class));
    }

    public void importantpage(View view) {
        startActivity(new Intent(SideBar.this, TenImportant.class));
    }

    /**
     * Notes go to PDF_ListActivity rather than to a subject menu.
     */
    public void notespage(View view) {
        startActivity(new Intent(SideBar.this, PDF_ListActivity.class));
    }

    public void notificationpage(View view) {
        startActivity(new Intent(SideBar.this, Notifiction.class));
    }
}
