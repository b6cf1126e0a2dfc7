/*
 * Downloads the file at the first string argument on a background thread into the app's external
 * pictures storage, copying 1024-byte chunks and publishing a percentage after each one. Whichever
 * way the copy ends, the AsynResponse callback runs on the main thread: onPostExecute calls
 * processFile after a normal finish, while an exception makes doInBackground cancel the task so
 * AsyncTask routes to onCancelled, which calls it too.
 */
package br.com.brabeza.cockpit.crm.tools.utils.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileAudioPlayer extends AsyncTask<String, Integer, String> {


    private final AsynResponse asynResponse;
    private final Context context;

    /**
     * Takes no arguments, so a listener cannot tell a saved file from a failed download.
     */
    public interface AsynResponse {
        void processFile();
    }

    public DownloadFileAudioPlayer(AsynResponse asyncResponse, Context context) {
        this.asynResponse = asyncResponse;
        this.context = context;
    }

    // The listener is notified on failure as well as on success.
    @Override
    public void onCancelled() {

        super.onCancelled();
        asynResponse.processFile();

    }


    @Override
    public String doInBackground(String... strings) {

        InputStream is = null;
        OutputStream output = null;
        try {
            String urlStr = strings[0];

            URL url = new URL(urlStr);


            URLConnection ucon = url.openConnection();
            ucon.connect();


            // Read from this first connection, while the bytes themselves come from the separate
            // stream that url.openStream opens below.
            int lenghtOfFile = ucon.getContentLength();


            is = new BufferedInputStream(url.openStream());

            File image = getFile(url);
            output = new FileOutputStream(image);

            byte data[] = new byte[1024];
            long total = 0;

            int count;
            while ((count = is.read(data)) != -1) {
                total += count;
                // total is a long, so total * 100 cannot overflow an int; for a 4096-byte file the
                // first 1024-byte chunk reports 1024 * 100 / 4096 = 25.
                int progress = (int) ((total * 100) / lenghtOfFile);
                publishProgress(progress);
                output.write(data, 0, count);

            }

            output.flush();

            output.close();


            is.close();


        } catch (Exception e) {
            Log.e("TAG", "doInBackground: ", e);
            cancel(true);
        } finally {
            // Runs on success and on failure; closing a stream the try block already closed has no
            // effect under the Closeable contract.
            closeQuietly(output);
            closeQuietly(is);
        }

        return null;
    }


    @Override
    public void onPostExecute(String result) {

        super.onPostExecute(result);
        asynResponse.processFile();

    }


    /**
     * Saves under a "RevendedorBrabeza" folder in the app's external pictures directory, named
     * after the last path segment of the URL, so two URLs ending in the same name overwrite each
     * other.
     */
    private File getFile(URL imageUrl) {

        File rootPath = new File(this.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/RevendedorBrabeza");

        if (!rootPath.exists()) {
            rootPath.mkdirs();
        }

        // URL.getFile keeps any query string, so for /media/a.mp3?x=1 the saved name becomes
        // a.mp3?x=1.
        String filePath = imageUrl.getFile();

        File urlFile = new File(filePath);

        String filename = urlFile.getName();

        return new File(rootPath, filename);
    }

    /**
     * Accepts null for a stream that was never opened, and ignores close errors so that one failed
     * close still lets the next one run.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }


}
