/*
 * Runs native processing over clips described by TimeStillRenderInfo and returns time ranges as
 * TimeStillRange values. Construction registers the native process callback. setTimeStillCallback
 * must supply the callback before init; after that, process runs and getTimeStillResult reads the
 * ranges. release ends the native side, and finalize calls it if the caller did not. Progress
 * reaches the callback through an optional Handler.
 */
package com.melsatra.algorithm;

import android.os.Handler;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.util.Stabilizer;

public class AlgoTimeStill extends BMGNativeObjectRef {

    private TimeStillCallback mTimeStillCallback;

    private Handler mHandler;

    /**
     * Only release sets this flag, and finalize reads it to avoid a second release.
     */
    private boolean mRelease = false;

    /**
     * Defaults are an 800 by 400 render size, threshold 0.7, interval 10, start at 0.0 ms and
     * keyFrame true; endTimeMs, urls, stabilizer and offset start unset.
     */
    public static class TimeStillRenderInfo {
        public String[] urls;
        public Stabilizer stabilizer;
        public int renderWidth = 800;
        public int renderHieght = 400;
        public float threshold = 0.7f;
        public double startTimeMs = 0.0;
        public double endTimeMs;
        public int interval = 10;
        public String offset;
        public boolean debug = false;
        public boolean isFlowState;
        public boolean keyFrame = true;
    }

    public static final class TimeStillRange {
        public double startTimeMs;
        public double endTimeMs;

        public double getEndTimeMs() {
            return endTimeMs;
        }

        public double getStartTimeMs() {
            return startTimeMs;
        }

        public void setEndTimeMs(double endTimeMs) {
            this.endTimeMs = endTimeMs;
        }

        public void setStartTimeMs(double startTimeMs) {
            this.startTimeMs = startTimeMs;
        }

        @Override
        public String toString() {
            return "TimeStillRange{" +
                    "startTimeMs=" + startTimeMs +
                    ", endTimeMs=" + endTimeMs +
                    '}';
        }
    }

    public interface TimeStillCallback {
        TimeStillRenderInfo getClipInfo();

        void onProgress(float progress, int errorCode);
    }

    /**
     * Delegates so that nativeSetProcessCallback runs on both construction paths.
     */
    public AlgoTimeStill() {
        this(nativeCreateObj());
    }

    public AlgoTimeStill(long nativeObj) {
        super(nativeObj, "AlgoTimeStill");
        nativeSetProcessCallback();
    }

    public void setTimeStillCallback(TimeStillCallback timeStillCallback, Handler handler) {
        mTimeStillCallback = timeStillCallback;
        mHandler = handler;
    }

    /**
     * Both checks throw RuntimeException, so init never reaches native code without a callback and
     * clip info.
     */
    private void checkTimeStillCallback() {
        if (mTimeStillCallback == null) {
            throw new RuntimeException("TimeStill Callback is null");
        }
        if (mTimeStillCallback.getClipInfo() == null) {
            throw new RuntimeException("Clip Info is null");
        }
    }

    /**
     * getClipInfo is called twice per init, once in the check and once here, and only the first
     * result is checked for null, so the callback should return the same non-null object each
     * time.
     */
    public int init() {
        checkTimeStillCallback();
        TimeStillRenderInfo renderInfo = mTimeStillCallback.getClipInfo();
        return nativeInit(renderInfo, renderInfo.urls, renderInfo.stabilizer);
    }

    private static native long nativeCreateObj();

    public void process() {
        nativeProcess();
    }

    public TimeStillRange[] getTimeStillResult() {
        return nativeGetTimeStillResult();
    }

    /**
     * No guard here, so each call reaches nativeRelease again.
     */
    public void release() {
        nativeRelease();
        mRelease = true;
    }

    private native void nativeSetProcessCallback();

    private native int nativeInit(TimeStillRenderInfo renderInfo, String[] urls, Stabilizer stabilizer);

    private native TimeStillRange[] nativeGetTimeStillResult();

    private native void nativeProcess();

    private native void nativeRelease();

    /**
     * With a Handler, the callback runs later on that Handler's thread; without one, it runs at
     * once on the calling thread. Both paths need a callback to be set.
     */
    private void onProgress(final float progress, final int errorCode) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mTimeStillCallback.onProgress(progress, errorCode);
                }
            });
        } else {
            mTimeStillCallback.onProgress(progress, errorCode);
        }
    }

    @Override
    public void finalize() throws Throwable {
        if (!mRelease) release();
        super.finalize();
    }
}
