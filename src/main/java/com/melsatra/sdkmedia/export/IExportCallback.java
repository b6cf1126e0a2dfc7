/*
 * ExportUtils posts these on the main thread: onProgress 0.5 after decoding and 1 before
 * onSuccess, or onFail with a negative code.
 */
package com.melsatra.sdkmedia.export;

public interface IExportCallback {
    void onSuccess();

    void onFail(int errorCode, String errorMsg);

    void onCancel();

    void onProgress(float progress);
}
