/*
 * Checks the SideBar home screen: each side entry starts its screen, the app ads list shows
 * database rows and opens the tapped URL, the full-screen slider cycles and stops once tapped, and
 * both ad lists update live but stop listening after destroy. The @Before method fills
 * FullScreenAds and AppAds with two rows each and opens the activity. The tests then find views by
 * id or by their shown text.
 */
package class10.cbse.solvedpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import class10.cbse.solvedpapers.Notifiction.Notifiction;
import class10.cbse.solvedpapers.PDFView.PDF_ListActivity;
import class10.cbse.solvedpapers.TenClass.TenImportant;
import class10.cbse.solvedpapers.TenClass.TenOldSolved;
import class10.cbse.solvedpapers.TenClass.TenSample;
import class10.cbse.solvedpapers.TenClass.TenSolved;
import class10.cbse.solvedpapers.TenClass.TenSyllabus;

import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A RecyclerView only creates views for rows that fit, so the tall window keeps every ad row
 * reachable through getChildAt.
 */
@Config(qualifiers = "w360dp-h1200dp")
public class SideBarTest extends AppRun {
    private SideBar activity;

    @Before
    public void open() throws Exception {
        // Registered before the activity opens, since Picasso takes its context from this provider
        // when images load.
        Robolectric.setupContentProvider(PicassoProvider.class);
        database("{'FullScreenAds':{"
                + "'1':{'imageUrl':'https://example.com/1.png','url':'https://example.com/quiz','fullads':'Quiz'},"
                + "'2':{'imageUrl':'https://example.com/2.png','url':'https://example.com/maps','fullads':'Maps'}},"
                + "'AppAds':{"
                + "'1':{'imageUrl':'https://example.com/a.png','url':'https://example.com/dictionary','text':'Get',"
                + "'textt':'Dictionary','texttt':'Offline','adtype':'App'},"
                + "'2':{'imageUrl':'https://example.com/b.png','url':'https://example.com/atlas','text':'Get',"
                + "'textt':'Atlas','texttt':'Maps','adtype':'Game'}}}");
        activity = Robolectric.buildActivity(SideBar.class).setup().get();
        idle();
    }

    /**
     * Reads the text of the slider's first child, which these tests treat as the slide on show.
     */
    private String slide() {
        ViewGroup slider = activity.findViewById(R.id.imageSlider);
        return ((TextView) slider.getChildAt(0).findViewById(R.id.tv_auto_image_slider)).getText().toString();
    }

    @Test
    public void eachSideBarEntryOpensItsScreen() {
        // entries and screens are parallel arrays: clicking entry i must start screens[i].
        String[] entries = {"Syllabus", "Sample Papers", "Solved Papers", "Old Solved Papers", "Important Questions",
                "Notes", "Notifications"};
        Class<?>[] screens = {TenSyllabus.class, TenSample.class, TenSolved.class, TenOldSolved.class, TenImportant.class,
                PDF_ListActivity.class, Notifiction.class};
        for (int i = 0; i < entries.length; i++) {
            withText(activity.getWindow().getDecorView(), entries[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void appAdsListAndOpenTheTappedUrl() {
        RecyclerView ads = activity.findViewById(R.id.recyclerview_image);
        // iten_btnt shows each ad's textt and iten_text3 its adtype, in key order 1 then 2.
        assertEquals(Arrays.asList("Dictionary", "Atlas"), rows(ads, R.id.iten_btnt));
        assertEquals(Arrays.asList("App", "Game"), rows(ads, R.id.iten_text3));
        // Tapping the image of row 1 (Atlas) must open its url with ACTION_VIEW.
        ads.getChildAt(1).findViewById(R.id.item_image).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/atlas", view.getDataString());
    }

    /**
     * Writes an ad with only imageUrl and url; the counts checked below depend only on a row being
     * added, not on its other fields.
     */
    private static void addAd(String node, String key) {
        Map<String, Object> ad = new HashMap<>();
        ad.put("imageUrl", "https://example.com/" + key + ".png");
        ad.put("url", "https://example.com/" + key);
        FirebaseDatabase.getInstance().getReference(node).child(key).setValue(ad);
    }

    @Test
    public void aLaterChangeListsTheAdsOnceAndAClosedSideBarNoLongerListens() {
        // A second SideBar, apart from the one @Before opened, so this controller can destroy it.
        ActivityController<SideBar> controller = Robolectric.buildActivity(SideBar.class).setup();
        SideBar sideBar = controller.get();
        idle();
        addAd("FullScreenAds", "3");
        addAd("AppAds", "3");
        idle();
        // Two rows from setup plus key 3 gives 3; a listener that appended every row again on each
        // change would give 5.
        assertEquals(3, sideBar.adpterslider.getCount());
        assertEquals(3, sideBar.adpterImage.getItemCount());

        // After destroy, key 4 must not reach either adapter, so both counts stay at 3.
        controller.pause().stop().destroy();
        addAd("FullScreenAds", "4");
        addAd("AppAds", "4");
        idle();
        assertEquals(3, sideBar.adpterslider.getCount());
        assertEquals(3, sideBar.adpterImage.getItemCount());
    }

    @Test
    public void slidesCycleUntilOneIsTappedWhichOpensItsUrl() {
        assertEquals("Quiz", slide());
        // After five seconds the slider must have moved from slide 1 (Quiz) to slide 2 (Maps).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Maps", slide());

        ViewGroup slider = activity.findViewById(R.id.imageSlider);
        // Tapping the slide on show must open its url and stop the cycling.
        slider.getChildAt(0).performClick();
        Intent view = nextStarted();
        assertNotNull(view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/maps", view.getDataString());
        // Ten more seconds with Maps still shown confirms the cycling stopped after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Maps", slide());
    }
}
