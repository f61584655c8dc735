/*
 * Robolectric tests of the notification screen; each gives the screen a database file through
 * AppRun, then reads its rows, dialog, toasts and started intents. They cover the Notitext list,
 * pull-to-refresh, live changes and how they stop on destroy, and the copy, share and WhatsApp
 * buttons. They also cover Back, an unreadable database, and the image drawn from a status text.
 */
package class10.cbse.solvedpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import class10.cbse.solvedpapers.Notifiction.Notifiction;
import class10.cbse.solvedpapers.OnlineText.Adpter_status;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public class NotifictionTest extends AppRun {
    /**
     * Two entries under Notitext, keys 1 and 2; database() turns each single quote into a double
     * quote before writing the file.
     */
    private static final String TWO = "{'Notitext':{'1':{'status':'Exams on Monday'},'2':{'status':'Results out'}}}";

    private Notifiction open() {
        // setup runs the screen through create, start and resume; idle then drains the main looper
        // so posted database callbacks arrive.
        Notifiction activity = Robolectric.buildActivity(Notifiction.class).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(Notifiction activity) {
        return activity.findViewById(R.id.recyclerview_status);
    }

    @Test
    public void listsNotitextAndPullToRefreshLoadsItAgain() throws Exception {
        database(TWO);
        Notifiction activity = open();
        assertEquals(Arrays.asList("Exams on Monday", "Results out"), rows(list(activity), R.id.item_text_status));
        // The loading dialog is closed once data arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The file is swapped before the refresh, so the reload must read it again; the rows are
        // compared as a set, which leaves their order open.
        database("{'Notitext':{'1':{'status':'Holiday'},'2':{'status':'New notes'},'3':{'status':'Fees'}}}");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener, which is read here
        // by reflection to start a refresh as a pull would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertFalse(swipe.isRefreshing());
        assertEquals(new HashSet<>(Arrays.asList("Holiday", "New notes", "Fees")),
                new HashSet<>(rows(list(activity), R.id.item_text_status)));
    }

    @Test
    public void aLaterChangeListsNotitextOnceAlsoAfterARefreshAndAClosedScreenNoLongerListens() throws Exception {
        database(TWO);
        ActivityController<Notifiction> controller = Robolectric.buildActivity(Notifiction.class).setup();
        Notifiction activity = controller.get();
        idle();
        DatabaseReference notitext = FirebaseDatabase.getInstance().getReference("Notitext");
        // A write through the same database after loading adds key 3, and the live listener lists
        // it after the first two, so 2 rows become 3.
        notitext.child("3").setValue(Collections.singletonMap("status", "Fees"));
        assertEquals(Arrays.asList("Exams on Monday", "Results out", "Fees"), rows(list(activity), R.id.item_text_status));

        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.findViewById(R.id.swipe_refresh), "mListener").onRefresh();
        notitext.child("4").setValue(Collections.singletonMap("status", "Holiday"));
        idle();
        // Four rows, one per key from 1 to 4, so the refresh did not leave any entry counted
        // twice.
        assertEquals(4, list(activity).getAdapter().getItemCount());

        // After destroy, adding key 5 must leave the count at 4, which shows the screen stopped
        // listening.
        controller.pause().stop().destroy();
        notitext.child("5").setValue(Collections.singletonMap("status", "Trip"));
        idle();
        assertEquals(4, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void eachRowCopiesSharesAndSendsToWhatsapp() throws Exception {
        database(TWO);
        Notifiction activity = open();
        idle();
        // Row 1 holds the second entry, so its copy button puts Results out on the clipboard.
        list(activity).getChildAt(1).findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Results out", clipboard.getText().toString());
        assertEquals("Copy", ShadowToast.getTextOfLatestToast());

        list(activity).getChildAt(0).findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser whose wrapped ACTION_SEND carries row 0's text.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send Status to", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Exams on Monday", send.getStringExtra(Intent.EXTRA_TEXT));

        // With checkActivities on, Robolectric throws when no activity resolves an intent, as when
        // WhatsApp is absent, so the screen's toast path runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list(activity).getChildAt(0).findViewById(R.id.btn_whatsapp).performClick();
        assertEquals("Whatsapp is not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backnotAndBackGoToSideBar() throws Exception {
        database(TWO);
        Notifiction activity = open();
        // The view is found inside the window by its text, Back.
        withText(activity.getWindow().getDecorView(), "Back").performClick();
        assertEquals(SideBar.class.getName(), nextStarted().getComponent().getClassName());
        activity.onBackPressed();
        assertEquals(SideBar.class.getName(), nextStarted().getComponent().getClassName());
        // Both paths start SideBar, and back also finishes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnreadableDatabaseClosesTheDialogAndShowsTheError() {
        // The database points at a file that was never created, and the error toast must contain
        // that file's name.
        noDatabase();
        Notifiction activity = open();
        assertEquals(Collections.emptyList(), rows(list(activity), R.id.item_text_status));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.json"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textToImageDrawsTheTextOverColorPrimaryDark() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = new Adpter_status(Collections.emptyList(), context).TextToImageConverter("Results out");
        int background = context.getResources().getColor(R.color.colorPrimaryDark);
        assertTrue(bitmap.getWidth() > 50 && bitmap.getHeight() > 10);
        // The bottom-right corner is expected to be plain background, clear of the text.
        assertEquals(background, bitmap.getPixel(bitmap.getWidth() - 1, bitmap.getHeight() - 1));
        int drawn = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Counts each pixel that differs from the background; more than 20 such pixels
                // means the text was drawn.
                drawn += bitmap.getPixel(x, y) == background ? 0 : 1;
            }
        }
        assertTrue(drawn > 20);
    }
}
