/*
 * Resolves an algorithm file to a device path, copying it from app assets into the cache's algo
 * folder when the given folder is not on device storage. The path is logged with an existence flag
 * and returned even when the file is missing.
 */
package app.template.blender.io;

import android.content.Context;

import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.log.MediaLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AlgoFileResolver {

    public static final MediaLogger logger = MediaLogger.getLogger(AlgoFileResolver.class);

    public static final String STORAGE_PREFIX = File.separator + "storage" + File.separator + "emulated" + File.separator;
    public static final String DATA_DIR_PREFIX = File.separator + "data" + File.separator + "user" + File.separator;

    public static String resolvePath(String algoFilePath, String fileName) {
        String path;
        // Paths under /data/user/ or /storage/emulated/ are used in place, e.g.
        // "/storage/emulated/0/algo" with "m.bin" gives "/storage/emulated/0/algo/m.bin"; anything
        // else is treated as an asset folder.
        if (algoFilePath.startsWith(DATA_DIR_PREFIX) || algoFilePath.startsWith(STORAGE_PREFIX)) {
            path = algoFilePath + File.separator + fileName;
        } else {
            // Copy the file from the assets into the algo cache folder
            int bufSize = fileName.endsWith("n") ? 200 : 4096;
            Context context = MediaModule.getApplicationContext();
            String path0 = new File(MediaModule.getCacheFolder(), "algo").getAbsolutePath();
            File root = new File(path0);
            if (!root.exists()) {
                root.mkdirs();
            }
            File file = new File(path0, fileName);
            // Any earlier copy is removed, so each call rewrites the file.
            file.delete();

            try (InputStream inputStream = context.getAssets().open(algoFilePath + "/" + fileName);
                    OutputStream outputStream = new FileOutputStream(file)) {
                byte[] buf = new byte[bufSize];
                int bytesRead;
                while ((bytesRead = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, bytesRead);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy deletes the partial file, but its path is still returned and
                // logged with exists false.
                file.delete();
            }

            path = file.getAbsolutePath();
        }

        boolean exists = new File(path).exists();
        String message = MessageBuilderHelper.buildMessage("getAlgoFilePath ",
                fileName,
                ", path is ",
                path,
                ", exist? ")
                .append(exists)
                .toString();
        logger.i(message);

        return path;
    }
}
