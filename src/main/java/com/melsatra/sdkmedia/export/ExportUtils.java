package com.melsatra.sdkmedia.export;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.melsatra.sdkmedia.work.WorkWrapper;

import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Exports a work to an image file on a worker thread; the callback runs on the main thread.
 */
public class ExportUtils {

    public enum ExportMode {PANORAMA, SPHERE}

    public static final int ERROR_DECODE = -1;
    public static final int ERROR_WRITE = -2;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /**
     * Decodes the source (params.urlForExport, else the work's first file), scales it to the
     * params' size when one is set, and writes it as JPEG to the target path.
     *
     * @return the export id
     */
    public static int exportImage(final WorkWrapper work, final ExportImageParamsBuilder params,
                                  final IExportCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String[] urls = params.urlForExport != null ? new String[]{params.urlForExport} : work.getUrls(false);
            if (urls.length == 0) {
                main.post(() -> callback.onFail(ERROR_DECODE, "no file to export"));
                return;
            }
            String source = urls[0];
            Bitmap bitmap = WorkWrapper.decodeFile(source);
            if (bitmap == null) {
                main.post(() -> callback.onFail(ERROR_DECODE, "cannot decode " + source));
                return;
            }
            main.post(() -> callback.onProgress(0.5f));
            if (params.width > 0 && params.height > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, params.width, params.height, true);
            }
            try (FileOutputStream out = new FileOutputStream(params.targetPath)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    main.post(() -> callback.onFail(ERROR_WRITE, "cannot encode " + params.targetPath));
                    return;
                }
            } catch (Exception e) {
                main.post(() -> callback.onFail(ERROR_WRITE, String.valueOf(e.getMessage())));
                return;
            }
            main.post(() -> {
                callback.onProgress(1f);
                callback.onSuccess();
            });
        }, "export-image").start();
        return NEXT_ID.getAndIncrement();
    }
}
