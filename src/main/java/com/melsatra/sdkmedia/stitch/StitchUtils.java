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
        // A running mean, row by row: the k-th file moves each channel 1/k of the way to its own
        // value, so no whole-image sums are held and at most two images are decoded at once.
        Bitmap merged = first.copy(Bitmap.Config.ARGB_8888, true);
        first = null;
        int[] row = new int[w], mean = new int[w];
        for (int k = 2; k <= paths.length; k++) {
            Bitmap bitmap = WorkWrapper.decodeFile(paths[k - 1]);
            if (bitmap == null) return false;
            if (bitmap.getWidth() != w || bitmap.getHeight() != h) {
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
            for (int y = 0; y < h; y++) {
                bitmap.getPixels(row, 0, w, 0, y, w, 1);
                merged.getPixels(mean, 0, w, 0, y, w, 1);
                for (int x = 0; x < w; x++) {
                    mean[x] = 0xff000000 | mix(mean[x], row[x], k, 16) | mix(mean[x], row[x], k, 8) | mix(mean[x], row[x], k, 0);
                }
                merged.setPixels(mean, 0, w, 0, y, w, 1);
            }
        }
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            return merged.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            return false;
        }
    }

    /** The channel at shift of the mean of k values, from the mean of the first k - 1 and the k-th. */
    private static int mix(int mean, int value, int k, int shift) {
        return Math.round((((mean >> shift) & 0xff) * (k - 1) + ((value >> shift) & 0xff)) / (float) k) << shift;
    }
}
