/*
 * Downloads an Anexos attachment into the app's external "Cockpit" folder while driving a circular
 * progress bar, then makes the attachment's image open the saved file. Callers set the five public
 * fields before calling execute. onPreExecute shows the bar, doInBackground copies the stream in
 * 4096-byte chunks and returns a status string, and onPostExecute either installs a click handler
 * or shows download_attach. doInBackground and the click handler derive the file name by the same
 * rule, so the two must change together.
 */
package br.com.brabeza.cockpit.crm.tools.utils.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Anexos;
import br.com.brabeza.cockpit.crm.tools.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class saveImageLocallyAsyncTask extends AsyncTask<Void, Void, String> {

    public Context context;
    public Anexos image;
    public ImageView cell_attach_image;
    public ProgressBar circularProgressBar;
    public TextView download_attach;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        circularProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public String doInBackground(Void... voids) {
        long total = 0;
        OutputStream output = null;
        InputStream input = null;
        HttpURLConnection connection = null;

        try {
            // Creates the folder up front; baseFolder below names the same directory.
            File tempFolder = new File(context.getExternalFilesDir("Cockpit").getAbsolutePath());

            if (!tempFolder.exists()) {
                tempFolder.mkdirs();
            }

            URL url = new URL(image.getArquivo().replace("http://", "https://"));

            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            int lengthOfFile = connection.getContentLength();

            input = connection.getInputStream();

            String fileName;

            // Without a title, the name is the last URL segment with every dot removed, so
            // .../docs/foto.final.jpg is saved as fotofinaljpg.
            if (image.getTitulo() == null || image.getTitulo().isEmpty()) {
                fileName = image.getArquivo().substring(image.getArquivo().lastIndexOf('/') + 1).replace(".", "");
            }else{
                fileName = image.getTitulo();
            }

            File baseFolder = context.getExternalFilesDir("Cockpit");
            File outputFile = new File(baseFolder, fileName);
            // Rejects any name that resolves outside the folder, such as a title of ../x, or an
            // empty name from a URL ending in '/', which resolves to the folder itself; the
            // IOException turns into "erro".
            if (!outputFile.getCanonicalPath().startsWith(baseFolder.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            output = new FileOutputStream(outputFile);

            byte[] data = new byte[4096];

            // Becomes "sucesso" only after at least one chunk is written, so an empty body returns
            // "result", which onPostExecute handles as a failure.
            String status = "result";
            int read;

            while ((read = input.read(data)) != -1) {
                // AsyncTask passes this null to onCancelled, not onPostExecute, so the
                // result.equals call below never sees it.
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                total += read;
                // Progress is set only when the length is known; with 8192 bytes, the first
                // 4096-byte chunk gives 50.
                if (lengthOfFile > 0) {
                    circularProgressBar.setProgress((int) (total * 100 / lengthOfFile));
                }
                circularProgressBar.setSecondaryProgress(100);
                circularProgressBar.setMax(100);
                output.write(data, 0, read);
                status = "sucesso";

            }
            return status;
        } catch (Exception e) {
            Log.e("Error: ", String.valueOf(e.getMessage()), e);
            return "erro";
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    public void onPostExecute(String result) {

        // Any status other than "sucesso", including "erro" and "result", shows download_attach.
        if (result.equals("sucesso")) {
            circularProgressBar.setVisibility(View.GONE);
            cell_attach_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String fileName;

                    // Must match the naming rule in doInBackground, or a tap would open a
                    // different file from the one saved.
                    if (image.getTitulo() == null || image.getTitulo().isEmpty()) {
                        fileName = image.getArquivo().substring(image.getArquivo().lastIndexOf('/') + 1).replace(".", "");
                    } else {
                        fileName = image.getTitulo();
                    }
                    Utils.openFile(context, fileName);
                }
            });
        } else {
            download_attach.setVisibility(View.VISIBLE);
            circularProgressBar.setVisibility(View.GONE);
        }
    }


}
