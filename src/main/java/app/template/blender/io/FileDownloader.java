/*
 * Fetches a URL's body into a local file and tells remote URLs from local paths. downloadIfRemote
 * combines isHttpUrl and downloadToFile, giving a usable path for either kind of input.
 */
package app.template.blender.io;

import android.text.TextUtils;

import com.melsatra.insta360.basemedia.log.MediaLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public final class FileDownloader {

    public static final MediaLogger logger = MediaLogger.getLogger(FileDownloader.class);

    public static String downloadIfRemote(File root, String url) {
        String inputPath;
        if (isHttpUrl(url)) {
            logger.d(StringConcatHelper.concat("Download remote file, url = ", url));
            // Timestamp plus random UUID gives each download its own file name under root.
            File file = new File(root, System.currentTimeMillis() + "_" + UUID.randomUUID().toString());
            file.delete();
            downloadToFile(url, file.getAbsolutePath());
            // Since downloadToFile reports nothing, existence decides the result: null for a
            // failed download, the file path otherwise.
            if (file.exists()) {
                inputPath = file.getAbsolutePath();
            } else {
                inputPath = null;
            }
        } else {
            // Non-remote input, including null or empty, is returned as it is.
            inputPath = url;
        }

        return inputPath;
    }

    /**
     * Never throws. Every error is printed and a failed transfer removes any partial file, so
     * callers must check whether the file exists.
     */
    public static void downloadToFile(String urlString, String filePath) {
        try {
            // The outer catch covers a malformed URL string, which fails here before any file is
            // created.
            URL url = new URL(urlString);
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                conn.setDoOutput(false);
                conn.setDoInput(true);
                conn.setRequestProperty("Connection", "Keep-Alive"); // 维持长连接
                conn.connect();
                bis = new BufferedInputStream(conn.getInputStream());
                byte[] buff = new byte[1024];
                bos = new BufferedOutputStream(new FileOutputStream(filePath));
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while (true) {
                    int len = bis.read(buff);
                    if (len == -1) {
                        break;
                    }
                    bos.write(buff, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while connecting or copying deletes the target path, even if nothing
                // was written yet.
                new File(filePath).delete();
            } finally {
                try {
                    if (bis != null) {
                        bis.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.toLowerCase().matches("^((https|http|ftp)?://).*");
    }
}
