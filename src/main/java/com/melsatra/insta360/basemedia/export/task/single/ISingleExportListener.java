package com.melsatra.insta360.basemedia.export.task.single;

/**
 * Hears how one export task goes, by its id.
 */
public interface ISingleExportListener {
    void onProgress(int id, float progress);

    void onComplete(int id);

    void onCancel(int id);

    void onError(int id, int errorCode, String message);

    void onFileSizeChanged(int id, String path, long size);
}
