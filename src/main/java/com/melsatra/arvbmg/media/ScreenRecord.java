/*
 * Bridges a native screen recorder to Java. The constructors create or wrap a native object and
 * register this instance, and start, fps and error events are forwarded to a ScreenRecordCallback.
 * start unpacks a ScreenRecordOption into one of four native start calls, chosen by whether audio
 * and x264 options are present. startFilter and stopFilter attach a ScreenRecordFilter to the
 * native recorder, keep the filter's started flag in step, and cache the last started format and
 * size for the getters. release frees the native side once, and finalize throws if that never
 * happened.
 */
package com.melsatra.arvbmg.media;

import android.util.Log;

import com.melsatra.arvbmg.render.filter.ScreenRecordFilter;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.insmedia.common.MediaSampleMeta;
import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

public class ScreenRecord extends BMGNativeObjectRef {

    private static final String TAG = "ScreenRecord";

    /**
     * Receives every event forwarded by the private on* methods. It is set once in the constructor
     * and never checked for null, so a null callback fails with NullPointerException at the first
     * forwarded event.
     */
    private ScreenRecordCallback mCallback;

    /**
     * Hold the format and size from the most recent startFilter call. They start at 0 and
     * stopFilter does not reset them, so after a stop the getters still return the last started
     * values.
     */
    private int mRecordFormat;
    private int mRecordWidth;
    private int mRecordHeight;
    /**
     * Set once release has run nativeRelease and free. It makes later release calls return early
     * and is the only thing finalize checks; subclasses can read it because it is protected.
     */
    protected boolean mReleased;

    /**
     * Creates a fresh native object and, unlike the pointer constructor, calls
     * setRequireFreeManually on it, so the owner is expected to call release.
     */
    public ScreenRecord(ScreenRecordCallback callback) {
        this(createNativeWrap(), callback);
        // Runs after the delegated constructor has already assigned the callback and called
        // setupCallback.
        this.setRequireFreeManually();
    }

    /**
     * Wraps an existing native pointer. mCallback is assigned before setupCallback, so the
     * forwarding methods already have a target once the native side is hooked up.
     */
    public ScreenRecord(long ptr, ScreenRecordCallback callback) {
        super(ptr, "ScreenRecord");
        mCallback = callback;
        setupCallback();
    }

    private static native long createNativeWrap();

    /**
     * Registers this instance with the native object; both public constructors reach it through
     * the pointer constructor.
     */
    private native void setupCallback();

    public native void nativeSetDebug();


    private void onStart() {
        mCallback.onScreenRecordStart();
    }

    private void onFpsNotify(double fps) {
        mCallback.onScreenRecordFpsNotify(fps);
    }

    private void onError(int errorCode, String errorMsg, String extraJson) {
        mCallback.onScreenRecordError(errorCode, errorMsg, extraJson);
    }

    public interface ScreenRecordCallback {
        void onScreenRecordStart();

        void onScreenRecordFpsNotify(double fps);

        void onScreenRecordError(int errorCode, String errorMsg, String extraJson);
    }

    /**
     * Holds two groups of codes: small negatives for filter start and stop problems, and values
     * below ERROR_BASE. For example, ERROR_NO_AUDIO_INPUT is -1000 - 1 = -1001.
     */
    public final class ErrorCode {
        public static final int ERROR_BASE = -1000;
        public static final int ERROR_START_NO_SCREEN_RECORD_FILTER = -1;
        public static final int ERROR_STOP_NO_SCREEN_RECORD_FILTER  = -2;
        public static final int ERROR_NO_AUDIO_INPUT                = ERROR_BASE - 1;
    }

    /**
     * Plain holder that start reads field by field. videoEncodeOption must be set, because every
     * branch of start dereferences it; audioEncodeOption and the x264 block are optional, and
     * whether they are present decides the native entry point.
     */
    public final static class ScreenRecordOption {
        public String outputUrl;
        public boolean loopRecord;
        public VideoEncodeOption videoEncodeOption;
        public AudioEncodeOption audioEncodeOption;

        public final static class VideoEncodeOption {
            public static final class FileType {
                public static final String MJPEG = "mjpeg";
                public static final String MP4 = "mp4";
            }

            /**
             * Defaults are an MP4 file type, 30 fps in and out, and zero width, height and
             * bitrate. If the caller does not set them, they go to native unchanged.
             */
            public int videoFormat = 0;
            public String fileType = FileType.MP4;
            public long mediaFileSize;
            public int mjpegDownloadSampling = 4;
            public int width = 0;
            public int height = 0;
            public int bitrate = 0;

            public double inputVideoFps = 30;
            public double outputVideoFps = 30;

            public boolean isSpherical = false;
            public boolean support709 = false;

            public String metadataMake;
            public String metadataModel;
            public String metadataComment;

            /**
             * When null, start uses a native entry point that takes no x264 strings, instead of
             * sending the defaults below.
             */
            public X264EncodeOption mX264EncodeOption;

            public final static class X264EncodeOption {
                public String x264Preset = "veryfast";
                public String videoEncoderProfile = "baseline";
                public String videoEncodeTune = "zerolatency";
            }


        }

        public final static class AudioEncodeOption {
            public static final class ChannelLayout {
                public static final int MONO = 1;
                public static final int STEREO = 2;
            }

            /**
             * These defaults are sent only when audioEncodeOption itself is non-null.
             * channelLayout takes one of the ChannelLayout constants and defaults to STEREO, which
             * is 2.
             */
            public int audioBitrate = 128000;
            public int sampleRate = 48000;
            public int nbSample = 1024;
            public int channelLayout = ChannelLayout.STEREO;
        }

    }

    public native void nativePutAudio(VideoSampleGroup videoSamples, MediaSampleMeta[] sampleMetas);

    private native void nativeStartFilter(ScreenRecordFilter renderFilter, int recordFormat, int recordWidth, int recordHeight);

    private native void nativeStopFilter(ScreenRecordFilter renderFilter);

    private native void nativeSetRenderFramePts(ScreenRecordFilter renderFilter, double ptsUs);

    private native void nativeRelease();

    private void setRecordFormat(int recordFormat) {
        mRecordFormat = recordFormat;
    }

    private void setRecordWidth(int recordWidth) {
        mRecordWidth = recordWidth;
    }

    private void setRecordHeight(int recordHeight) {
        mRecordHeight = recordHeight;
    }

    public int getRecordFormat() {
        return mRecordFormat;
    }

    public int getRecordWidth() {
        return mRecordWidth;
    }

    public int getRecordHeight() {
        return mRecordHeight;
    }

    private native void nativeSetLoopRecord(boolean loopRecord);

    /**
     * The four start variants share the same leading parameters. nativeStart also takes the x264
     * and audio values, nativeStart2 takes audio only, nativeStart3 takes x264 only, and
     * nativeStart4 takes neither.
     */
    private native void nativeStart(String outputPath, int videoFormat, String fileType, long mediaFileSize, int mjpegDownloadSampling,
                                    int width, int height, int bitrate,
                                    double inputVideoFps, double outputVideoFps,
                                    boolean isSpherical,
                                    boolean support709,
                                    String metadataMake, String metadataModel, String metadataComment,
                                    String x264Preset, String videoEncoderProfile, String videoEncodeTune,
                                    int audioBitrate, int sampleRate, int nbSample, int channelLayout);

    private native void nativeStart2(String outputPath, int videoFormat, String fileType, long mediaFileSize, int mjpegDownloadSampling,
                                     int width, int height, int bitrate,
                                     double inputVideoFps, double outputVideoFps,
                                     boolean isSpherical,
                                     boolean support709,
                                     String makeName, String modelName, String fileComment,
                                     int audioBitrate, int sampleRate, int nbSample, int channelLayout);

    private native void nativeStart3(String outputPath, int videoFormat, String fileType, long mediaFileSize, int mjpegDownloadSampling,
                                     int width, int height, int bitrate,
                                     double inputVideoFps, double outputVideoFps,
                                     boolean isSpherical,
                                     boolean support709,
                                     String makeName, String modelName, String fileComment,
                                     String x264Preset, String videoEncoderProfile, String videoEncodeTune);

    private native void nativeStart4(String outputPath, int videoFormat, String fileType, long mediaFileSize, int mjpegDownloadSampling,
                                     int width, int height, int bitrate,
                                     double inputVideoFps, double outputVideoFps,
                                     boolean isSpherical,
                                     boolean support709,
                                     String makeName, String modelName, String fileComment);

    /**
     * Sets loop mode first, then picks a start variant from two null checks, audio first and x264
     * second. Example: with audioEncodeOption null and mX264EncodeOption set, control goes to
     * nativeStart3, so no audio values are sent; with both set it goes to nativeStart. A null
     * option throws NullPointerException before any native call. A null videoEncodeOption also
     * throws, but only after nativeSetLoopRecord has already run.
     */
    public void start(ScreenRecordOption option) {
        nativeSetLoopRecord(option.loopRecord);
        if (option.audioEncodeOption != null) {
            if (option.videoEncodeOption.mX264EncodeOption != null) {
                nativeStart(option.outputUrl, option.videoEncodeOption.videoFormat, option.videoEncodeOption.fileType, option.videoEncodeOption.mediaFileSize, option.videoEncodeOption.mjpegDownloadSampling,
                        option.videoEncodeOption.width, option.videoEncodeOption.height, option.videoEncodeOption.bitrate,
                        option.videoEncodeOption.inputVideoFps, option.videoEncodeOption.outputVideoFps,
                        option.videoEncodeOption.isSpherical,
                        option.videoEncodeOption.support709,
                        option.videoEncodeOption.metadataMake, option.videoEncodeOption.metadataModel, option.videoEncodeOption.metadataComment,
                        option.videoEncodeOption.mX264EncodeOption.x264Preset, option.videoEncodeOption.mX264EncodeOption.videoEncoderProfile, option.videoEncodeOption.mX264EncodeOption.videoEncodeTune,
                        option.audioEncodeOption.audioBitrate, option.audioEncodeOption.sampleRate, option.audioEncodeOption.nbSample, option.audioEncodeOption.channelLayout);
            } else {
                nativeStart2(option.outputUrl, option.videoEncodeOption.videoFormat, option.videoEncodeOption.fileType, option.videoEncodeOption.mediaFileSize,
                        option.videoEncodeOption.mjpegDownloadSampling,
                        option.videoEncodeOption.width, option.videoEncodeOption.height, option.videoEncodeOption.bitrate,
                        option.videoEncodeOption.inputVideoFps, option.videoEncodeOption.outputVideoFps,
                        option.videoEncodeOption.isSpherical,
                        option.videoEncodeOption.support709,
                        option.videoEncodeOption.metadataMake, option.videoEncodeOption.metadataModel, option.videoEncodeOption.metadataComment,
                        option.audioEncodeOption.audioBitrate, option.audioEncodeOption.sampleRate, option.audioEncodeOption.nbSample, option.audioEncodeOption.channelLayout);
            }
        } else {
            if (option.videoEncodeOption.mX264EncodeOption != null) {
                nativeStart3(option.outputUrl, option.videoEncodeOption.videoFormat, option.videoEncodeOption.fileType, option.videoEncodeOption.mediaFileSize,
                        option.videoEncodeOption.mjpegDownloadSampling,
                        option.videoEncodeOption.width, option.videoEncodeOption.height, option.videoEncodeOption.bitrate,
                        option.videoEncodeOption.inputVideoFps, option.videoEncodeOption.outputVideoFps,
                        option.videoEncodeOption.isSpherical,
                        option.videoEncodeOption.support709,
                        option.videoEncodeOption.metadataMake, option.videoEncodeOption.metadataModel, option.videoEncodeOption.metadataComment,
                        option.videoEncodeOption.mX264EncodeOption.x264Preset, option.videoEncodeOption.mX264EncodeOption.videoEncoderProfile, option.videoEncodeOption.mX264EncodeOption.videoEncodeTune);
            } else {
                nativeStart4(option.outputUrl, option.videoEncodeOption.videoFormat, option.videoEncodeOption.fileType, option.videoEncodeOption.mediaFileSize,
                        option.videoEncodeOption.mjpegDownloadSampling,
                        option.videoEncodeOption.width, option.videoEncodeOption.height, option.videoEncodeOption.bitrate,
                        option.videoEncodeOption.inputVideoFps, option.videoEncodeOption.outputVideoFps,
                        option.videoEncodeOption.isSpherical,
                        option.videoEncodeOption.support709,
                        option.videoEncodeOption.metadataMake, option.videoEncodeOption.metadataModel, option.videoEncodeOption.metadataComment);
            }
        }
    }

    /**
     * A second start on a filter already flagged as started is only logged. The native start still
     * runs and overwrites the cached format and size. The cache is updated after
     * nativeStartFilter, so if that call throws, the getters keep the previous values and the flag
     * is not set.
     */
    public void startFilter(ScreenRecordFilter renderFilter, int recordFormat, int recordWidth, int recordHeight) {
        if (renderFilter.isRecordStart()) {
            Log.e(TAG, " start record filter twice?");
        }
        nativeStartFilter(renderFilter, recordFormat, recordWidth, recordHeight);
        setRecordFormat(recordFormat);
        setRecordWidth(recordWidth);
        setRecordHeight(recordHeight);
        // The started flag is set on the filter only here; stopFilter clears it, so a
        // restart after a stop does not log the twice warning.
        renderFilter.setRecordStart(true);
    }

    /**
     * Passes the frame timestamp straight to native with no conversion or range check here.
     */
    public void setRenderFramePts(ScreenRecordFilter renderFilter, double ptsUs) {
        nativeSetRenderFramePts(renderFilter, ptsUs);
    }

    /**
     * The flag is cleared only after nativeStopFilter returns, so if it throws, the filter stays
     * flagged as started. The cached format and size are left unchanged.
     */
    public void stopFilter(ScreenRecordFilter renderFilter) {
        nativeStopFilter(renderFilter);
        renderFilter.setRecordStart(false);
    }

    /**
     * The log line is written on every call, including repeats. nativeRelease runs before free,
     * and mReleased is set only after both return. If either throws, the object stays unreleased
     * and a later call tries both again.
     */
    public void release() {
        Log.i(TAG, getName() + " release");
        if (mReleased) {
            return;
        }
        nativeRelease();
        free();
        mReleased = true;
    }

    @Override
    public void finalize() throws Throwable {
        // Under the Java language rules, an exception thrown from finalize is ignored and ends
        // finalization of that object. This throw therefore reaches no caller, and super.finalize
        // is skipped for an unreleased object.
        if (!mReleased) {
            throw new IllegalStateException(getName() + " not release before finalize ");
        }
        super.finalize();
    }

}
