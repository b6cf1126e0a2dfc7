/*
 * Wraps a native single-target tracker driven through a HybridRender, which each native call
 * receives. init takes every setting as a separate argument and uses the rectangle setup when a
 * SingleTargetRect is given, otherwise the track-point setup. initTrack and track forward to
 * native code and return its int status. release deinitializes against the given HybridRender,
 * stores the native skeleton count in a field and frees the native object. finalize throws if
 * release was skipped.
 */
package com.melsatra.algorithm;

import android.util.Log;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.HybridRender;

public class SingleTargetTrack extends BMGNativeObjectRef {

    private static final String TAG = "SingleTargetTrack";
    protected boolean mReleased;
    /**
     * Skeleton count captured during release; it stays -1 until release stores the native value.
     */
    private int mSkeletCount = -1;

    /**
     * Creates the native object and requires it to be freed manually, as release does.
     */
    public SingleTargetTrack() {
        this(createNativeWrap());
        setRequireFreeManually();
    }

    public SingleTargetTrack(long nativePtr) {
        super(nativePtr, TAG);
    }

    private static native long createNativeWrap();

    private native void nativeEnableDebug();

    private native int nativeInit(HybridRender hybridRender, String detectorPath, String ballDetectorPath, String detectName, float detectThreshold, String skeletonDetectPath, String skeletonFeatureMapName, int offscreenWidth, int offscreenHeight, float minFov, float maxFov, float currentFov, boolean updateFov, int smoothType, float trackPointX, float trackPointY, boolean newPersonRecovery, int detectType, int detectWidth, int detectHeight);

    private native int nativeInit2(HybridRender hybridRender, String detectorPath, String ballDetectorPath, String detectName, float detectThreshold, String skeletonDetectPath, String skeletonFeatureMapName, int offscreenWidth, int offscreenHeight, float minFov, float maxFov, float currentFov, boolean updateFov, int smoothType, double x, double y, double width, double height, double conincideRate, boolean newPersonRecovery, int detectType, int detectWidth, int detectHeight);

    private native void nativeDeinit(HybridRender hybridRender);

    private native int nativeInitTrack(HybridRender hybridRender, String clipId, String resultBinPath, int skyMirrorCoordsType, SingleTargetTrackInfo.TrackResult trackResult);

    private native int nativeGetSkeletonCount();

    private native int nativeTrack(HybridRender hybridRender, SingleTargetTrackInfo.TrackResult trackResult);

    public void finalize() throws Throwable {
        if (!mReleased) {
            throw new IllegalStateException(getName() + " not release before finalize ");
        }
        super.finalize();
    }

    /**
     * Returns the stored value only and never queries native code, so it reads -1 before release.
     */
    public int getSkeletonCount(){
        return mSkeletCount;
    }

    /**
     * A non-null singleTargetRect selects nativeInit2 and leaves trackPointX and trackPointY
     * unused; otherwise the point pair is sent. skeletonModelPath goes into the
     * skeletonFeatureMapName parameter of both native calls.
     */
    public int init(HybridRender hybridRender, String detectorPath, String ballDetectorPath, String detectName, float detectThreshold, String skeletonDetectorPath, String skeletonModelPath, int offscreenWidth, int offscreenHeight, float minFov, float maxFov, float currentFov, boolean updateFov, int smoothType, float trackPointX, float trackPointY, SingleTargetTrackInfo.TrackInfo.SingleTargetRect singleTargetRect, boolean newPersonRecovery, int detectType, int detectWidth, int detectHeight) {
        if (singleTargetRect != null) {
            return this.nativeInit2(hybridRender, detectorPath, ballDetectorPath, detectName, detectThreshold, skeletonDetectorPath, skeletonModelPath, offscreenWidth, offscreenHeight, minFov, maxFov, currentFov, updateFov, smoothType, singleTargetRect.x, singleTargetRect.y
                    , singleTargetRect.width, singleTargetRect.height, singleTargetRect.conincideRate, newPersonRecovery, detectType, detectWidth, detectHeight);
        } else {
            return this.nativeInit(hybridRender, detectorPath, ballDetectorPath, detectName, detectThreshold, skeletonDetectorPath, skeletonModelPath, offscreenWidth, offscreenHeight, minFov, maxFov, currentFov, updateFov, smoothType, trackPointX, trackPointY, newPersonRecovery, detectType, detectWidth, detectHeight);
        }
    }

    public int initTrack(HybridRender hybridRender, String clipId, String resultBinPath, int skyMirrorCoordsType, SingleTargetTrackInfo.TrackResult trackResult) {
        return nativeInitTrack(hybridRender, clipId, resultBinPath, skyMirrorCoordsType, trackResult);
    }

    public int track(HybridRender hybridRender, SingleTargetTrackInfo.TrackResult trackResult) {
        return this.nativeTrack(hybridRender, trackResult);
    }

    /**
     * After the first call, this only logs and returns. The skeleton count is read after native
     * deinit and before free, and the released flag is set last.
     */
    public void release(HybridRender hybridRender) {
        Log.i(TAG, getName() + " release");
        if (mReleased) {
            return;
        }
        nativeDeinit(hybridRender);
        mSkeletCount = nativeGetSkeletonCount();
        free();
        mReleased = true;
    }
}
