/*
 * Copies an asset from the model/ folder into the app cache directory, using the same file name,
 * and returns the cached file's absolute path.
 */
package com.melsatra.arvbmg.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GetAssetsUtil {
    public static String getAssetsCacheFile(Context context, String fileName,int bufferSize) {
        File cacheFile = new File(context.getCacheDir(), fileName);
        // Any existing file with that name is returned as is, without opening the asset again.
        if (cacheFile.exists()) {
            return cacheFile.getAbsolutePath();
        }
        try {
            InputStream inputStream = context.getAssets().open("model/" + fileName);
            try {
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                try {
                    // bufferSize must be above zero: with 0, read returns 0 and nothing is copied,
                    // and a negative size throws NegativeArraySizeException.
                    byte[] buf = new byte[bufferSize];
                    int len;
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                } finally {
                    // The nested finally blocks close the output and then the input, even when a
                    // read or write fails.
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            // The IOException is only printed; the path is still returned whether or not the copy
            // completed.
            e.printStackTrace();
        }
        return cacheFile.getAbsolutePath();
    }
}
