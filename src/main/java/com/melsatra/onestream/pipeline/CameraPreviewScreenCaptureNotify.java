/*
 * Groups the integer result codes for a preview screen capture; NO_ERROR is zero and every failure
 * code is negative.
 */
package com.melsatra.onestream.pipeline;

public class CameraPreviewScreenCaptureNotify {

    public static class ErrorCode {
        public static final int RENDER_ERROR = -2;
        public static final int FILTER_ERROR = -1;
        public static final int NO_ERROR = 0;
        public static final int NO_CAMERAPIPELINE_ERROR = -10;
    }
}
