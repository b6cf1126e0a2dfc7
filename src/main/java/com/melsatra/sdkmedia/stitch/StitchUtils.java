package com.melsatra.sdkmedia.stitch;

import android.graphics.Bitmap;

import com.melsatra.sdkmedia.work.WorkWrapper;

import java.io.FileOutputStream;

/**
 * Merges the exposure-bracketed files of an HDR work into one image.
 */
public class StitchUtils {

    /**
     * Averages the pixels of the work's local files (all of the first one's size) and writes the
     * result as JPEG to outputPath. False when a file can't be read or written.
     */
    public static boolean generateHDR(WorkWrapper work, String outputPath) {
        String[] paths = work.getUrls(false);
        Bitmap first = WorkWrapper.decodeFile(paths[0]);
        if (first == null) return false;
        int w = first.getWidth(), h = first.getHeight();
        long[] sum = new long[w * h * 3];
        int[] row = new int[w * h];
        for (String path : paths) {
            Bitmap bitmap = WorkWrapper.decodeFile(path);
            if (bitmap == null) return false;
            if (bitmap.getWidth() != w || bitmap.getHeight() != h) {
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
            bitmap.getPixels(row, 0, w, 0, 0, w, h);
            for (int i = 0; i < row.length; i++) {
                sum[3 * i] += (row[i] >> 16) & 0xff;
                sum[3 * i + 1] += (row[i] >> 8) & 0xff;
                sum[3 * i + 2] += row[i] & 0xff;
            }
        }
        int n = paths.length;
        for (int i = 0; i < row.length; i++) {
            row[i] = 0xff000000 | (int) (sum[3 * i] / n) << 16 | (int) (sum[3 * i + 1] / n) << 8 | (int) (sum[3 * i + 2] / n);
        }
        Bitmap merged = Bitmap.createBitmap(row, w, h, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            return merged.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            return false;
        }
    }
}
