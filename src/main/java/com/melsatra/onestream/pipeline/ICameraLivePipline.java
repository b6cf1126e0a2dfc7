/*
 * Receives live pipeline statistics and error text, plus a stop notice.
 */
package com.melsatra.onestream.pipeline;

public interface ICameraLivePipline {

    void onCameraLiveNotify(int bytesCount, int fps, int extraCount, String extraData, final String errDesc);

    void onCameraLiveStop();
}
