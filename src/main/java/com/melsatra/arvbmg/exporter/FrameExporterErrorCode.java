/*
 * Integer result codes for frame export. Zero means success, and each failure has its own negative
 * value from -4001 to -4007.
 */
package com.melsatra.arvbmg.exporter;

@SuppressWarnings("unused")
public class FrameExporterErrorCode {

    public static final int EXPORT_OK = 0;

    public static final int ERROR_SEND_EOF_NO_FRAME = -4001;
    public static final int ERROR_EOF_NO_KEY_PACKET = -4002;
    public static final int ERROR_ENCODE_JPEG = -4003;
    public static final int ERROR_SAVE_JPEG_FILE = -4004;
    public static final int ERROR_NO_VIDEO_TRACK = -4005;
    public static final int ERROR_RENDER_SAMPLE = -4006;
    public static final int ERROR_ACCURATE_SEEK = -4007;


}
