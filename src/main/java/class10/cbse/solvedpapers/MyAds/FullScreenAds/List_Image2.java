/*
 * Carries one slide for Adpter_slider: the image address Picasso loads, the address opened on tap,
 * and the caption text. It offers an empty constructor with setters as well as an all-field
 * constructor.
 */
package class10.cbse.solvedpapers.MyAds.FullScreenAds;

public class List_Image2 {
    String ImageUrl,Url,Fullads;

    public List_Image2() {
    }

    public List_Image2(String imageUrl, String url, String fullads) {
        ImageUrl = imageUrl;
        Url = url;
        Fullads = fullads;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getFullads() {
        return Fullads;
    }

    public void setFullads(String fullads) {
        Fullads = fullads;
    }
}
