/*
 * Receives a screen capture's integer error code together with the file path.
 */
package com.melsatra.onestream.pipeline;

public interface ICameraPreviewScreenCaptureCallback {

    void onCameraPreviewScreenCaptureNotify(int errorcode,String filePath);
}
