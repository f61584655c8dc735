/*
 * Callback contract that receives the position of a tapped item.
 */
package class10.cbse.solvedpapers.MyAds.FullScreenAds;

public interface Clickinterface {
    public  void onItemclcick(int position);
}
