/*
 * Runs as a plain program: main hands the class to JUnitCore so its one test gets the Robolectric
 * runner, then prints each failure's trace and exits with 0 on success or 1 otherwise. Native
 * graphics mode makes drawing the decor view fill the bitmap with real pixels. The 360dp by 640dp
 * xhdpi configuration, at 2 pixels per dp, gives a 720 by 1280 pixel screen. The output path comes
 * from the screenshot system property, defaulting to target/screenshot.png.
 */
package class10.cbse.solvedpapers;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches SideBar under Robolectric, with the database file that -Dfirebase.database
 * names, saves a PNG of its window and prints the texts it shows. Not picked up by surefire (name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(Start.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        SideBar activity = Robolectric.buildActivity(SideBar.class).setup().get();
        // Runs the queued main-looper work so what the activity has loaded is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; ARGB_8888 keeps 4 bytes per pixel.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screenshot", "target/screenshot.png"));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        printTexts(decor);
        System.out.println("screenshot: " + out.getAbsolutePath() + " " + bmp.getWidth() + "x" + bmp.getHeight());
    }

    /**
     * Walks the tree depth first in child order; a view that is not VISIBLE is skipped together
     * with its whole subtree, and empty texts print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
