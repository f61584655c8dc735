/*
 * Holds one PDF entry's title and URL; the no-argument constructor and getter/setter pairs let
 * snapshot.getValue(PDF_Items.class) fill it from a database child.
 */
package class10.cbse.solvedpapers.PDFView;

public class PDF_Items {


    String Pdftitle, Pdfurl;

    public PDF_Items() {
    }

    public PDF_Items(String pdftitle, String pdfurl) {
        Pdftitle = pdftitle;
        Pdfurl = pdfurl;
    }

    public String getPdftitle() {
        return Pdftitle;
    }

    public void setPdftitle(String pdftitle) {
        Pdftitle = pdftitle;
    }

    public String getPdfurl() {
        return Pdfurl;
    }

    public void setPdfurl(String pdfurl) {
        Pdfurl = pdfurl;
    }
}
