/*
 * Drives a native video reversal job from Java. The constructor creates the native object and
 * hands it to the BMGNativeObjectRef base. start() flattens a PrepareOption tree into one of four
 * native start calls, and cancel() and release() forward to native code. Progress, frame, finish,
 * cancel and error events, and requests for a clip render model, go to the private on* methods,
 * which pass them to the VideoReverseCallback given at construction. Callers must call release()
 * before dropping an instance: the mReleased flag makes extra calls harmless, and finalize()
 * throws if it never ran.
 */
package com.melsatra.arvbmg.exporter;

import android.util.Log;

import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.util.RenderModelUtil;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

public class VideoReverse extends BMGNativeObjectRef {

    private static final String TAG = "VideoReverse";

    /**
     * Set once in the constructor and dereferenced by every forwarding method without a null
     * check, so it must not be null.
     */
    private VideoReverseCallback mVideoReverseCallback;
    /**
     * Starts false and is read by finalize(); release() sets it only after both nativeRelease()
     * and free() have returned.
     */
    protected boolean mReleased;

    public VideoReverse(VideoReverseCallback callback) {
        // The native handle is created first because it is an argument to the base constructor;
        // the class's simple name is the second argument.
        super(createNativeWrap(), VideoReverse.class.getSimpleName());
        mVideoReverseCallback = callback;
        // Paired with release(), which calls free() itself; finalize() checks that release()
        // happened.
        setRequireFreeManually();
    }

    /**
     * Returns the new native handle as a long; called once per instance, from the constructor.
     */
    private static native long createNativeWrap();

    @Override
    public void finalize() throws Throwable {
        // An instance that reaches finalization without release() throws here, so super.finalize()
        // is not reached for it.
        if (!mReleased) {
            throw new IllegalStateException(getName() + " not release before finalize ");
        }
        super.finalize();
    }

    /**
     * Implemented by the caller; each method receives, unchanged, the values given to the matching
     * private forwarding method below.
     */
    public interface VideoReverseCallback {
        void onProgress(double t);

        void onFrameRender(double t);

        void onFinish();

        void onCancel();

        void onError(int code, String tag, String msg);

        /**
         * Must not return null, because onGetClipRenderModel reads the result's multiview info
         * straight away.
         */
        ClipRenderInfo onGetClipRenderInfo();
    }

    /**
     * Parameter bag read only by start(); audioEncodeOption may be null to select an audio-free
     * native call, but videoEncodeOption must be set because every branch of start() reads it.
     */
    public static final class PrepareOption {
        public AudioEncodeOption audioEncodeOption;
        public VideoEncodeOption videoEncodeOption;

        public String[] inputUrls;
        public String outputUrl;
        public double startSrcTimeMs = 0;// 反转裁切时用,表示原clip的精确到ms的start和end时间
        /**
         * No initializer, so it stays 0 unless the caller sets it.
         */
        public double endSrcTimeMs;

        public static final class VideoEncodeOption {
            /**
             * Sent to native code as the int value of one of the VideoFormat constants.
             */
            public int videoFormat = VideoFormat.YUV_I420;
            /**
             * Sent to native code as one of the FileType strings.
             */
            public String fileType = FileType.MP4;
            public long mediaFileSize;
            public int mjpegDownloadSampling = 4;
            /**
             * width, height, bitrate and fps all default to 0 and are passed to native code
             * unchanged.
             */
            public int width = 0;
            public int height = 0;
            public int bitrate = 0;
            public double fps = 0;
            public boolean isSpherical = false;
            public boolean support709 = false;
            public String metadataMake;
            public String metadataModel;
            public String metadataComment;

            public static final class FileType {
                public static final String MP4 = "mp4";
                public static final String MJPEG = "mjpeg";

            }

            public static final class VideoFormat {
                public static final int YUV_I420 = 0;
                public static final int YUV_J420 = 12;
                public static final int YUV_NV12 = 23;

            }

            /**
             * Optional: when null, start() picks nativeStart2 or nativeStart4, neither of which
             * takes the x264 strings.
             */
            public X264EncodeOption mX264EncodeOption;

            public static final class X264EncodeOption {
                /**
                 * The defaults are standard x264 preset, profile and tune names.
                 */
                public String x264Preset = "veryfast";
                public String videoEncoderProfile = "baseline";
                public String videoEncodeTune = "zerolatency";
            }
        }

        public static final class AudioEncodeOption {
            public int audioBitrate = 128000;
            public int sampleRate = 48000;
            public int nbSample = 1024;
            /**
             * The default 1 equals ChannelLayout.MONO.
             */
            public int channelLayout = 1;

            public static final class ChannelLayout {
                public static final int MONO = 1;
                public static final int STEREO = 2;

            }
        }
    }

    /**
     * Picks one of four native entry points by which optional parts are set: with both
     * audioEncodeOption and mX264EncodeOption it calls nativeStart, with audio only nativeStart2,
     * with x264 only nativeStart3, and with neither nativeStart4. For example, audio settings plus
     * a null mX264EncodeOption call nativeStart2, so the x264 defaults are never sent.
     * videoEncodeOption is read in every branch, so a null one throws NullPointerException before
     * any native call.
     */
    public void start(PrepareOption option) {
        if (option.audioEncodeOption != null) {
            if (null != option.videoEncodeOption.mX264EncodeOption) {
                nativeStart(option.inputUrls, option.outputUrl, option.startSrcTimeMs, option.endSrcTimeMs,
                        option.videoEncodeOption.videoFormat, option.videoEncodeOption.fileType,
                        option.videoEncodeOption.mediaFileSize, option.videoEncodeOption.mjpegDownloadSampling,
                        option.videoEncodeOption.width, option.videoEncodeOption.height, option.videoEncodeOption.bitrate,
                        option.videoEncodeOption.fps, option.videoEncodeOption.isSpherical,
                        option.videoEncodeOption.support709, option.videoEncodeOption.metadataMake,
                        option.videoEncodeOption.metadataModel, option.videoEncodeOption.metadataComment,
                        option.videoEncodeOption.mX264EncodeOption.x264Preset,
                        option.videoEncodeOption.mX264EncodeOption.videoEncoderProfile,
                        option.videoEncodeOption.mX264EncodeOption.videoEncodeTune, option.audioEncodeOption.audioBitrate,
                        option.audioEncodeOption.sampleRate, option.audioEncodeOption.nbSample,
                        option.audioEncodeOption.channelLayout);
            } else {
                nativeStart2(option.inputUrls, option.outputUrl, option.startSrcTimeMs, option.endSrcTimeMs,
                        option.videoEncodeOption.videoFormat, option.videoEncodeOption.fileType,
                        option.videoEncodeOption.mediaFileSize, option.videoEncodeOption.mjpegDownloadSampling,
                        option.videoEncodeOption.width, option.videoEncodeOption.height, option.videoEncodeOption.bitrate,
                        option.videoEncodeOption.fps, option.videoEncodeOption.isSpherical,
                        option.videoEncodeOption.support709, option.videoEncodeOption.metadataMake,
                        option.videoEncodeOption.metadataModel, option.videoEncodeOption.metadataComment,
                        option.audioEncodeOption.audioBitrate, option.audioEncodeOption.sampleRate,
                        option.audioEncodeOption.nbSample, option.audioEncodeOption.channelLayout);
            }
        } else {
            if (null != option.videoEncodeOption.mX264EncodeOption) {
                nativeStart3(option.inputUrls, option.outputUrl, option.startSrcTimeMs, option.endSrcTimeMs,
                        option.videoEncodeOption.videoFormat, option.videoEncodeOption.fileType,
                        option.videoEncodeOption.mediaFileSize, option.videoEncodeOption.mjpegDownloadSampling,
                        option.videoEncodeOption.width, option.videoEncodeOption.height, option.videoEncodeOption.bitrate,
                        option.videoEncodeOption.fps, option.videoEncodeOption.isSpherical,
                        option.videoEncodeOption.support709, option.videoEncodeOption.metadataMake,
                        option.videoEncodeOption.metadataModel, option.videoEncodeOption.metadataComment,
                        option.videoEncodeOption.mX264EncodeOption.x264Preset,
                        option.videoEncodeOption.mX264EncodeOption.videoEncoderProfile,
                        option.videoEncodeOption.mX264EncodeOption.videoEncodeTune
                );
            } else {
                nativeStart4(option.inputUrls, option.outputUrl, option.startSrcTimeMs, option.endSrcTimeMs,
                        option.videoEncodeOption.videoFormat, option.videoEncodeOption.fileType,
                        option.videoEncodeOption.mediaFileSize, option.videoEncodeOption.mjpegDownloadSampling,
                        option.videoEncodeOption.width, option.videoEncodeOption.height, option.videoEncodeOption.bitrate,
                        option.videoEncodeOption.fps, option.videoEncodeOption.isSpherical,
                        option.videoEncodeOption.support709, option.videoEncodeOption.metadataMake,
                        option.videoEncodeOption.metadataModel, option.videoEncodeOption.metadataComment
                );
            }
        }
    }

    /**
     * Full variant: all video, x264 and audio settings.
     */
    private native void nativeStart(String[] inputUrls, String outputUrl,
                                    double startSrcTimeMs, double endSrcTimeMs,
                                    int videoFormat, String fileType, long mediaFileSize, int mJpegDownloadSampling,
                                    int width, int height, int bitrate, double fps,
                                    boolean isSpherical, boolean support709,
                                    String metadataMake, String metadataModel, String metadataComment,
                                    String x264Preset, String videoEncoderProfile, String videoEncodeTune,
                                    int audioBitRate, int sampleRate, int nbSample, int channelLayout);

    /**
     * Same as nativeStart without the three x264 strings.
     */
    private native void nativeStart2(String[] inputUrls, String outputUrl,
                                     double startSrcTimeMs, double endSrcTimeMs,
                                     int videoFormat, String fileType, long mediaFileSize, int mJpegDownloadSampling,
                                     int width, int height, int bitrate, double fps,
                                     boolean isSpherical, boolean support709,
                                     String metadataMake, String metadataModel, String metadataComment,
                                     int audioBitRate, int sampleRate, int nbSample, int channelLayout);


    /**
     * Same as nativeStart without the four audio settings.
     */
    private native void nativeStart3(String[] inputUrls, String outputUrl,
                                     double startSrcTimeMs, double endSrcTimeMs,
                                     int videoFormat, String fileType, long mediaFileSize, int mJpegDownloadSampling,
                                     int width, int height, int bitrate, double fps,
                                     boolean isSpherical, boolean support709,
                                     String metadataMake, String metadataModel, String metadataComment,
                                     String x264Preset, String videoEncoderProfile, String videoEncodeTune);


    /**
     * Video settings only: no x264 strings and no audio settings.
     */
    private native void nativeStart4(String[] inputUrls, String outputUrl,
                                     double startSrcTimeMs, double endSrcTimeMs,
                                     int videoFormat, String fileType, long mediaFileSize, int mJpegDownloadSampling,
                                     int width, int height, int bitrate, double fps,
                                     boolean isSpherical, boolean support709,
                                     String metadataMake, String metadataModel, String metadataComment
    );

    /**
     * Forwards straight to native code and changes no Java state.
     */
    public void cancel() {
        nativeCancel();
    }

    private native void nativeCancel();

    /**
     * Idempotent: the first call releases the native object and frees the base, and later calls
     * only log and return.
     */
    public void release() {
        // Logged on every call, including repeated ones that return early.
        Log.i(TAG, getName() + " release");
        if (mReleased) {
            return;
        }
        // nativeRelease() runs before free(), so it runs before the base object is freed.
        nativeRelease();
        free();
        // Set last, so if nativeRelease() or free() throws, the flag stays false and a later
        // release() runs both again.
        mReleased = true;
    }

    private native void nativeRelease();

    /**
     * Relays t unchanged to the callback; the forwarders down to onError follow the same pattern,
     * with no added state or checks.
     */
    private void onProgress(double t) {
        mVideoReverseCallback.onProgress(t);
    }

    private void onFrameRender(double t) {
        mVideoReverseCallback.onFrameRender(t);
    }

    private void onFinish() {
        mVideoReverseCallback.onFinish();
    }

    private void onCancel() {
        mVideoReverseCallback.onCancel();
    }

    private void onError(int code, String tag, String msg) {
        mVideoReverseCallback.onError(code, tag, msg);
    }

    /**
     * Asks the callback for the clip's render info and wraps it in a root RenderModel.
     */
    private RenderModel onGetClipRenderModel() {
        ClipRenderInfo clipRenderInfo = mVideoReverseCallback.onGetClipRenderInfo();
        if (clipRenderInfo.getMultiViewInfo() != null) {
            // Multiview info is only logged as an error; the model is still built from the same
            // clip info.
            Log.e(TAG, " video reverse  multiview? ");
        }
        // Built with FilterMode.FILTER_MODE_SET_ALL and null for the second and fourth arguments.
        return RenderModelUtil.createRootRenderModel(
                clipRenderInfo,
                null,
                RenderModelUtil.FilterMode.FILTER_MODE_SET_ALL,
                null
        );
    }

}
