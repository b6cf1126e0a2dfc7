/*
 * Drives a native processing job over a OneTakeClip and reports back through AlgoOneTakeCallback.
 * The caller builds the object with a callback and a Handler, then calls prepare, start and
 * finally release. No Java code in this class calls the private on* methods. The progress, notify
 * and finish methods post to the Handler, while the two render-info methods run at once on the
 * calling thread and turn the returned ClipRenderInfo into a RenderModel. The mReleased flag makes
 * release run its native teardown only once.
 */
package com.melsatra.algorithm;

import android.os.Handler;
import android.util.Log;

import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.util.RenderModelUtil;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

public class AlgoOneTake extends BMGNativeObjectRef {

    private static final String TAG = "AlgoOneTake";

    /**
     * Set true at the start of release, so a second call, including the one from finalize, returns
     * early.
     */
    protected boolean mReleased;

    private AlgoOneTakeCallback mAlgoOneTakeCallback;
    private Handler mHandler;

    // 接产生结果回调
    public interface AlgoOneTakeCallback {
        void onNotify(AlgoOneTake obj, int notifyType, int subType, int extValue, String message, String data);
        void onProgress(AlgoOneTake obj, double ratio);
        void onFinishResult(AlgoOneTake obj, OneTakeResult[] result);
        ClipRenderInfo onGetFirstClipRenderInfo();
        ClipRenderInfo onGetSecClipRenderInfo();
    }

    public static final class OneTakeNotifyType{
        public static final int FAIL = -1;
        public static final int PROGRESS = 0;
    }

    public static final class OneTakeErrorCode{
        public static final int ERROR_GET_IMAGE_MOVE_ERROR = -1;
        public static final int ERROR_GET_IMAGE_MOVE_EXCEED_ERROR = -2;
        public static final int ERROR_GET_IMAGE_FEATURE_FOR_MOVE = -3;
        public static final int ERROR_GET_IMAGE_FEATURE_RUN = -4;
    }

    /**
     * One result entry; printInfo reads quatXYZW as four values in x, y, z, w order.
     */
    public static final class OneTakeResult{
        private double firstMs;
        private double secondMs;
        private double[] quatXYZW;

        public double getFirstMs() {
            return firstMs;
        }

        public void setFirstMs(double firstMs) {
            this.firstMs = firstMs;
        }

        public double getSecondMs() {
            return secondMs;
        }

        public void setSecondMs(double secondMs) {
            this.secondMs = secondMs;
        }

        public double[] getQuatXYZW() {
            return quatXYZW;
        }

        public void setQuatXYZW(double[] quatXYZW) {
            this.quatXYZW = quatXYZW;
        }

        /**
         * Indexes quatXYZW[0] to quatXYZW[3], so a null or shorter array throws.
         */
        public void printInfo() {
            Log.i(TAG, "firstMs "+ firstMs + " secondMs " + secondMs + " quatXYZW ("+
                    quatXYZW[0] + "," + quatXYZW[1] + "," +
                    quatXYZW[2] + "," + quatXYZW[3] + ") ");
        }
    }

    /**
     * Stores callback and handler as given; a null handler makes every posted callback throw
     * NullPointerException.
     */
    public AlgoOneTake(OneTakeClip oneTakeClip, AlgoOneTakeCallback callback, Handler handler) {
        super(createNativeWrap(oneTakeClip), "AlgoOneTake");
        setRequireFreeManually();
        mAlgoOneTakeCallback = callback;
        mHandler = handler;
    }

    /**
     * Wraps an existing native handle; it sets no callback or handler and does not call
     * setRequireFreeManually.
     */
    public AlgoOneTake(long nativeObj){
        super(nativeObj, "AlgoOneTake");
    }

    private static native long createNativeWrap(OneTakeClip oneTakeClip);

    /**
     * Throws IllegalStateException when release was never called, so no teardown happens here in
     * that case; otherwise release returns at once because mReleased is already set.
     */
    @Override
    public void finalize() throws Throwable {
        if(!mReleased) {
            throw new IllegalStateException(getName() + " not release before finalize ");
        }

        release();
        super.finalize();
    }


    public void prepare(boolean isfirstBySpeed, boolean isTempLut, int oneTakeFactor) {
        nativePrepare(isfirstBySpeed, isTempLut, oneTakeFactor);
    }

    public void start() {
        nativeStart();
    }

    /**
     * The flag is set before nativeRelease and free, so even if either of them throws, a later
     * call still returns early.
     */
    public void release() {
        Log.i(TAG, this.getName() + " release" );

        if(mReleased) {
            return;
        }

        mReleased = true;
        nativeRelease();
        free();
    }


    public void enableDebug(String enableDebug){
        nativeEnableDebug(enableDebug);
    }

    private native void nativeEnableDebug(String enableDebug);

    /**
     * The arguments are final copies captured by the Runnable, so the callback sees the values as
     * they were when posted.
     */
    private void onProgress(final double ratio) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAlgoOneTakeCallback.onProgress(AlgoOneTake.this, ratio);
            }
        });
    }

    /**
     * Returns a root RenderModel built from the callback's ClipRenderInfo, passing null as the
     * second argument.
     */
    private RenderModel onGetFirstClipRenderInfo() {
        ClipRenderInfo clipRenderInfo = mAlgoOneTakeCallback.onGetFirstClipRenderInfo();

        return RenderModelUtil.createRootRenderModel(clipRenderInfo, null);
    }

    private RenderModel onGetSecClipRenderInfo() {
        ClipRenderInfo clipRenderInfo = mAlgoOneTakeCallback.onGetSecClipRenderInfo();

        return RenderModelUtil.createRootRenderModel(clipRenderInfo, null);
    }

    private void onNotify(final int notifyType, final int subType, final int extValue, final String message, final String data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAlgoOneTakeCallback.onNotify(AlgoOneTake.this, notifyType, subType, extValue, message, data);
            }
        });
    }

    private void onFinishResult(final OneTakeResult[] result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAlgoOneTakeCallback.onFinishResult(AlgoOneTake.this, result);
            }
        });
    }

    private native void nativePrepare(boolean isfirstBySpeed, boolean isTempLut, int oneTakeFactor);

    private native void nativeStart();

    private native void nativeRelease();
}
