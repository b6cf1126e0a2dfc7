/*
 * Wraps a native car-orientation filter. The public constructor flattens a CarOrientConfig into
 * createNativeWrap and keeps the callback, then init and filterCarPose forward straight to native
 * methods. The private onProgress, onError and onComplete methods relay to the stored callback,
 * and the last two also call free after relaying.
 */
package com.melsatra.arvbmg.bigboom.passby;

import com.melsatra.arvbmg.bigboom.TrackerData;
import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class PassbyCarOrientationFilter extends BMGNativeObjectRef {

    /**
     * Negative constants a callback can compare against the errorCode passed to onError.
     */
    public static final class PassbyCarOrientationFilterErrorCode {
        public static final int ERROR_VIDEO_URL_EMPTY = -1;
        public static final int ERROR_CLASSIFIER_OPEN_FAILED = -2;
        public static final int ERROR_RENDER_EXTRACTOR_FAILED = -3;
    }

    public interface PassbyCarOrientationFilterCallback {
        void onProgress(double progress);

        void onError(int errorCode);

        void onComplete(TrackerData[] trackDatas);
    }

    private PassbyCarOrientationFilterCallback mPassbyCarOrientationFilterCallback;

    /**
     * The native handle is handed to the base class together with the tag PassBy.
     */
    private PassbyCarOrientationFilter(long nativeRef) {
        super(nativeRef, "PassBy");
    }

    /**
     * Every config field is read here in the argument order createNativeWrap declares, so a null
     * config throws before any native object exists.
     */
    public PassbyCarOrientationFilter(CarOrientConfig config,
                                      PassbyCarOrientationFilterCallback passbyCarOrientationFilterCallback) {
        this(createNativeWrap(config.inputUrls, config.renderWidth, config.renderHeight, config.offset, config.stabilizer,
                config.yFovRadian, config.distance, config.beginFrameRatio, config.endFrameRatio,
                config.modelPath, config.enable_debug, config.cache_path));
        // The relays below call this field without a null check, so a null callback makes them
        // throw NullPointerException.
        mPassbyCarOrientationFilterCallback = passbyCarOrientationFilterCallback;
    }

    public void filterCarPose(TrackerData[] trackDatas) {
        nativeFilterCarPose(trackDatas);
    }

    public int init() {
        return nativeInit();
    }

    private void onProgress(final double progress) {
        mPassbyCarOrientationFilterCallback.onProgress(progress);
    }

    /**
     * The callback runs before free, so it still sees this object before it is freed.
     */
    private void onError(final int error_code) {
        mPassbyCarOrientationFilterCallback.onError(error_code);
        free();
    }

    /**
     * Same order as onError: callback first, then free.
     */
    private void onComplete(TrackerData[] trackDatas) {
        mPassbyCarOrientationFilterCallback.onComplete(trackDatas);
        free();
    }

    /**
     * Returns the new native object's handle as a long, which the private constructor passes on.
     */
    private static native long createNativeWrap(String[] urls, int renderWidth, int renderHeight, String offset, BMGSequenceStabilizer stabilizer,
                                                float yFovRadian, float distance, float beginFrameRatio, float endFrameRatio,
                                                String modelPath,  boolean enableDebug, String cachePath);

    private native int nativeInit();

    private native void nativeFilterCarPose(TrackerData[] trackDatas);

    /**
     * Input for the public constructor; defaults give a 416 by 416 render size, zero distance, and
     * begin and end frame ratios that bound a span inside 0 to 1.
     */
    public static final class CarOrientConfig {

        //including xxx.insv
        public String[] inputUrls;

        public int renderWidth = 416;

        public int renderHeight = 416;

        public BMGSequenceStabilizer stabilizer;

        //yaw,pitch,roll,. Unity alignment(Left-hand system)
        public String offset;

        public String modelPath;

        // 85 degrees in radians
        public float yFovRadian = 1.4835298F;

        public float distance = 0.F;

        public float beginFrameRatio = 0.11904763F;
        public float endFrameRatio = 0.8809524F;

        public boolean enable_debug = false;

        public String cache_path;
    }

}
