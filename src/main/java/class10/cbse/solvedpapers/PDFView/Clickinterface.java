/*
 * Callback contract for an item tap that carries a scroll offset, and for a long press whose
 * boolean result reports whether it was handled.
 */
package class10.cbse.solvedpapers.PDFView;

public interface Clickinterface {
    void onItemclcick(int position, float scrollY);
    boolean onLongItemclcik(int position);
}
