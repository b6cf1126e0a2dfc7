/*
 * Wraps a native single-target tracker that works on a clip's root RenderModel and a
 * FrameExporterSample. init builds the RenderModel from ClipRenderInfo and passes the TrackInfo
 * settings to one of two native setup calls: the rectangle form when a SingleTargetRect is
 * present, the point form otherwise. initTrack and track go straight to native code and return its
 * int status. release tears down the native side, reports the native skeleton count to an optional
 * ITrackCallback and frees the object. finalize throws if release was never called, so each
 * instance must be released explicitly.
 */
package com.melsatra.algorithm;

import android.util.Log;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.util.RenderModelUtil;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

public class SingleTargetOfflineTrack extends BMGNativeObjectRef {

    private static final String TAG = "SingleTargetTrack";
    /**
     * Optional listener; when it is null, neither release nor finishGetSkeletonCount reports a
     * count.
     */
    private ITrackCallback mITrackCallback;
    /**
     * Set only at the end of release; it blocks a second teardown and is checked by finalize.
     */
    protected boolean mReleased;


    /**
     * Creates a new native object and marks it as needing manual freeing, which release satisfies
     * through free().
     */
    public SingleTargetOfflineTrack() {
        this(createNativeWrap());
        setRequireFreeManually();
    }

    /**
     * Adopts an existing native pointer; unlike the no-argument constructor, it does not call
     * setRequireFreeManually.
     */
    public SingleTargetOfflineTrack(long nativePtr) {
        super(nativePtr, TAG);
    }

    private static native long createNativeWrap();

    private native void nativeEnableDebug();

    /**
     * Point form of setup: the target is given by trackPointX and trackPointY instead of a
     * rectangle.
     */
    private native int nativeInit(RenderModel renderModel, FrameExporterSample frameExporterSample, String detectorPath, String ballDetectorPath, String detectName, String skeletonDetectorPath, String skeletonCachePath, int offscreenWidth, int offscreenHeight, float minFov, float maxFov, float currentFov, boolean updateFov, int smoothType, float trackPointX, float trackPointY);

    /**
     * Rectangle form of setup: the target box and its conincideRate take the place of the track
     * point.
     */
    private native int nativeInit2(RenderModel renderModel, FrameExporterSample frameExporterSample, String detectorPath, String ballDetectorPath, String detectName, String skeletonDetectorPath, String skeletonCachePath, int offscreenWidth, int offscreenHeight, float minFov, float maxFov, float currentFov, boolean updateFov, int smoothType, double x, double y, double width, double height, double conincideRate);

    private native void nativeDeinit();


    private native int nativeInitTrack(FrameExporterSample frameExporterSample, String path, String resultBinPath, int skyMirrorCoordsType, SingleTargetTrackInfo.TrackResult trackResult);

    private native int nativeTrack(FrameExporterSample frameExporterSample, SingleTargetTrackInfo.TrackResult trackResult);

    private native int getSkeletonCount();

    /**
     * Throws IllegalStateException when the object is collected without release, so a missing
     * release call shows up as an error rather than passing silently.
     */
    public void finalize() throws Throwable {
        if (!mReleased) {
            throw new IllegalStateException(getName() + " not release before finalize ");
        }
        super.finalize();
    }

    public void enableDebug() {
        nativeEnableDebug();
    }

    /**
     * Returns the native status from whichever setup call runs; the RenderModel is built from
     * clipRenderInfo on every call.
     */
    public int init(ClipRenderInfo clipRenderInfo, SingleTargetTrackInfo.TrackInfo trackInfo, FrameExporterSample frameExporterSample) {
        RenderModel renderModel = RenderModelUtil.createRootRenderModel(clipRenderInfo, null);
        SingleTargetTrackInfo.TrackInfo.SingleTargetRect singleTargetRect = trackInfo.mSingleTargetRect;
        String detectorPath = trackInfo.detectorPath;
        String ballDetectorPath = trackInfo.ballDetectorPath;
        String detectorCategoryName = trackInfo.detectName;
        String skeletonDetectorPath = trackInfo.skeletonDetectorPath;
        String skeletonCachePath = trackInfo.skeletonCachePath;
        // Holds trackInfo.offscreenWidth and is passed in the offscreen-width position of both
        // native setup calls.
        int containSkeletonTrack = trackInfo.offscreenWidth;
        int offscreenHeight = trackInfo.offscreenHeight;
        float minFOV = trackInfo.minFov;
        float maxFov = trackInfo.maxFov;
        float clipFov = trackInfo.currentFov;
        boolean updateFov = trackInfo.updateFov;
        int smoothType = trackInfo.smoothType;
        float trackPointX = trackInfo.trackPointX;
        float trackPointY = trackInfo.trackPointY;
        // A non-null rectangle takes precedence, and trackPointX and trackPointY are then not
        // passed to native code.
        if (singleTargetRect != null) {
            return this.nativeInit2(renderModel, frameExporterSample, detectorPath, ballDetectorPath, detectorCategoryName, skeletonDetectorPath, skeletonCachePath, containSkeletonTrack, offscreenHeight, minFOV, maxFov, clipFov, updateFov, smoothType, singleTargetRect.x, singleTargetRect.y, singleTargetRect.width, singleTargetRect.height, singleTargetRect.conincideRate);
        } else {
            return this.nativeInit(renderModel, frameExporterSample, detectorPath, ballDetectorPath, detectorCategoryName, skeletonDetectorPath, skeletonCachePath, containSkeletonTrack, offscreenHeight, minFOV, maxFov, clipFov, updateFov, smoothType, trackPointX, trackPointY);
        }
    }

    public int initTrack(FrameExporterSample frameExporterSample, String clipId, String resultBinPath, int skyMirrorCoordsType, SingleTargetTrackInfo.TrackResult trackResult) {
        return nativeInitTrack(frameExporterSample, clipId, resultBinPath, skyMirrorCoordsType, trackResult);
    }

    public int track(FrameExporterSample frameExporterSample, SingleTargetTrackInfo.TrackResult trackResult) {
        return this.nativeTrack(frameExporterSample, trackResult);
    }

    public void setTrackCallback(ITrackCallback iTrackCallback) {
        this.mITrackCallback = iTrackCallback;
    }

    /**
     * Reports the current native skeleton count without releasing anything; does nothing when no
     * callback is set.
     */
    public void finishGetSkeletonCount() {
        if (mITrackCallback != null){
            mITrackCallback.onStopCallback(getSkeletonCount());
        }
    }

    /**
     * Teardown runs native deinit, then the callback with the skeleton count, then free, and sets
     * the released flag last. A repeated call only logs and returns.
     */
    public void release() {
        Log.i(TAG, getName() + " release");
        if (mReleased) {
            return;
        }
        nativeDeinit();
        if (mITrackCallback != null){
            mITrackCallback.onStopCallback(getSkeletonCount());
        }
        free();
        mReleased = true;
    }

    /**
     * Receives the skeleton count read from native code, widened from int to long.
     */
    public interface ITrackCallback {
        public void onStopCallback(long skeletonCount);
    }

}
