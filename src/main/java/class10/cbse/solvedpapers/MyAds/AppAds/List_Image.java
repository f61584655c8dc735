/*
 * Plain holder for the six strings that describe one app ad row. It can be filled through the
 * all-field constructor, or through the empty constructor and the setters.
 */
package class10.cbse.solvedpapers.MyAds.AppAds;

public class List_Image {
    /**
     * Adpter_Image shows ImageUrl as the image, Url as the link text, Text, Textt and Texttt on
     * three labels, and Adtype on the fourth.
     */
    String ImageUrl,Url,Text,Textt,Texttt,Adtype;

    public List_Image() {
    }

    public List_Image(String imageUrl, String url,String text,String textt,String texttt,String adtype) {
        ImageUrl = imageUrl;
        Url = url;
        Text = text;
        Textt = textt;
        Texttt = texttt;
        Adtype = adtype;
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

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getTextt() {
        return Textt;
    }

    public void setTextt(String textt) {
        Textt = textt;
    }

    public String getTexttt() {
        return Texttt;
    }

    public void setTexttt(String texttt) {
        Texttt = texttt;
    }

    public String getAdtype() {
        return Adtype;
    }

    public void setAdtype(String adtype) {
        Adtype = adtype;
    }
}
