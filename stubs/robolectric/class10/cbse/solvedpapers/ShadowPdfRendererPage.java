/*
 * Stand-in for a page of the device's PDF renderer (see ShadowPdfRenderer): a blank US Letter page.
 */
package class10.cbse.solvedpapers;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {
    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
    }

    @Implementation
    protected int getWidth() {
        // Every page gets this size, whatever size the file gives it.
        return 612;
    }

    @Implementation
    protected int getHeight() {
        return 792;
    }

    /**
     * Draws nothing, so the bitmap keeps its pixels.
     */
    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void finalize() {
    }
}
