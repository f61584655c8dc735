package class10.cbse.solvedpapers.PDFView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {
    private static final int  MEGABYTE = 1024 * 1024;

    /**
     * Streams fileUrl into the file given by directory, which is opened with FileOutputStream and
     * so must name a file. Exceptions are printed and not rethrown. The result is the number of
     * bytes written to the file, or 0 if any step failed, a cut-off download too.
     */
    public static int downloadFile(String fileUrl, File directory){
        int downloadbytetotal=0;
        try {

            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(directory);
            int totalSize = urlConnection.getContentLength();

            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // bytes actually read.
            while((bufferLength = inputStream.read(buffer))>0 ){
                fileOutputStream.write(buffer, 0, bufferLength);
                downloadbytetotal+=bufferLength;
            }
            fileOutputStream.close();

        } catch (final MalformedURLException e) {
            e.printStackTrace();
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
            downloadbytetotal=0;
        }

        return downloadbytetotal;
    }
}
