/*
 * Hosts a GraphicView inside a FrameLayout and drives a BMGPreviewerSessionRender to play a
 * sequence of clips, with play, pause and seek, per-clip setting queries and setters, camera
 * transform control and screen capture. Most public operations first check isPrepared(); calls
 * made while not prepared are ignored, or, on the main thread while a load is running, recorded in
 * autoPlayAfterPrepared. Per-clip settings live in the clipParams list of the source cast to
 * SequenceParamsImpl, and changes to a clip listed in clipIndexList are pushed to the renderer
 * through updateClipRenderInfoBySetting. Seeks are queued in pendingPositions while render info is
 * being updated.
 */
package com.melsatra.insta360.basemedia.ui.player.video;

import app.stabilizer.HeadTrackerController;
import app.touch.TouchEventDispatcher;
import app.player.video.SequenceParams;
import app.player.video.SequenceParamsImpl;
import com.melsatra.insta360.basemedia.ui.player.video.ClipRenderer;
import app.player.viewport.ClipSource;
import app.player.viewport.CropRectResolver;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleObserver;
import com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender;
import com.melsatra.arvbmg.render.gyro.SlideWindowFilter;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.graphicpath.ui.GraphicView;
import com.melsatra.insbase.joml.Vector2f;
import com.melsatra.insbase.joml.Vector3f;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.listener.IBasePlayerViewListener;
import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;
import com.melsatra.onestream.pipeline.ICameraPreviewScreenCaptureCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {
    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);

    /**
     * Seek id returned by previewerSession.seek; isSeeking() treats any value of 0 or more as a
     * seek in flight.
     */
    public int pendingSeekId;
    public SequenceParams source;
    public boolean isDetectPrepared;
    /**
     * Also read by isSeeking(), where any value of 0 or more counts as seeking.
     */
    public int currentClipIndex;
    public IPlayVideoParams playParams;
    public List<ClipSource> cameraControllers;
    public boolean isUpdatingRenderInfo;
    public boolean isPaused;
    public int currentIndex;
    public long lastPositionMs;
    public IBasePlayerViewListener listener;
    public boolean autoRestart;
    public Runnable clearRunnable;
    public TouchEventDispatcher gestureController;
    public GraphicView graphicView;
    public List<CropRectResolver> clipList;
    public boolean isCompleted;
    public boolean autoLoop;
    public boolean isRenderRunning;
    public boolean autoPlayAfterPrepared;
    public List<Integer> clipIndexList;
    public Double littleStarValue;
    public Double pendingPosition;
    public Transform cameraTransform;
    public boolean isPreviewing;
    public int deepTrackState;
    public boolean alive;
    public boolean hasViewFinderPitch;
    public float baseYaw;
    public volatile int prepareId;
    public SlideWindowFilter slideFilter;
    public boolean isStarted;
    public double frameTime;
    public HeadTrackerController headTracker;
    public List<ClipRenderer> cameraRenderers;
    public double playbackPosition;
    public Runnable detectLoopRunnable;
    /**
     * Seek positions held back by seekTo while clip render info is updating; seekTo synchronizes
     * on this queue itself.
     */
    public ConcurrentLinkedQueue<Double> pendingPositions;
    public boolean isRenderPaused;
    public float pitchDelta;
    public BMGPreviewerSessionRender previewerSession;
    public List<Double> clipDurations;
    public int renderState;
    public boolean renderReady;
    public boolean isRecordingPaused;
    /**
     * resume() and pause() treat a value above -1 as a load in progress when the player is not yet
     * prepared.
     */
    public volatile int currentPlayId;
    /**
     * Returned to -1 by resetSeekState().
     */
    public int lastRenderedClip = -1;
    /**
     * Guards replacement of the listeners reference and the snapshot read in
     * notifyProgressChanged.
     */
    public final Object syncLock;
    /**
     * Never changed in place by removeVideoPlayerViewListener; a new list is built and the
     * reference swapped.
     */
    public List<IVideoPlayerViewListener> listeners;
    public Runnable detectRunnable;

    public static class EmptyState {
    }

    public boolean isPlaying() {
        // Reports false rather than failing when no previewer session exists yet.
        return previewerSession != null && previewerSession.isPlaying();
    }

    public boolean isPrepared() {
        // Prepared means playbackPosition is exactly -1, isStarted is set and isRecordingPaused is
        // clear; nearly every control method below returns early unless this holds.
        return -1 == playbackPosition && isStarted && !isRecordingPaused;
    }

    /**
     * A non-null listener gets an anonymous Callback installed; passing null only clears the
     * field.
     */
    public void setBasePlayerViewListener(IBasePlayerViewListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.setCallback(new IBasePlayerViewListener.Callback() {
            });
        }
    }

    /**
     * Returns false for a null source, an index at or past the end of clipParams, or a null entry.
     */
    public boolean isNightMode(int index) {
        if (source != null && index < ((SequenceParamsImpl) source).clipParams.size()) {
            IVideoParams videoParams = ((SequenceParamsImpl) source).clipParams.get(index);
            if (videoParams != null) {
                return videoParams.isNightMode();
            }
        }
        return false;
    }

    public boolean isUseMainOrientation(int index) {
        if (source != null && index < ((SequenceParamsImpl) source).clipParams.size()) {
            IVideoParams videoParams = ((SequenceParamsImpl) source).clipParams.get(index);
            if (videoParams != null) {
                return videoParams.isUseMainOrientation();
            }
        }
        return false;
    }

    /**
     * Unlike isNightMode, the clip entry is used without a null check.
     */
    public boolean isRotateContentEnabled(int index) {
        if (source != null && index < ((SequenceParamsImpl) source).clipParams.size()) {
            return ((SequenceParamsImpl) source).clipParams.get(index).isRotateContentEnabled();
        }
        return false;
    }

    public boolean isRotateEnabled(int index) {
        if (source != null && index < ((SequenceParamsImpl) source).clipParams.size()) {
            return ((SequenceParamsImpl) source).clipParams.get(index).isRotateEnabled();
        }
        return false;
    }

    /**
     * Stabilization counts as on for any stab type other than -1.
     */
    public boolean isStabEnabled(int index) {
        return source != null && index < ((SequenceParamsImpl) source).clipParams.size()
                && ((SequenceParamsImpl) source).clipParams.get(index).getStabType() != -1;
    }

    public boolean isSeeking() {
        return pendingSeekId >= 0 || currentClipIndex >= 0;
    }

    /**
     * Only acts when prepared: drops the camera constraint, turns vertical gestures back on, makes
     * the head tracker follow the params' always-on setting, and zeroes the yaw and pitch offsets
     * along with the little-star state.
     */
    public void leaveViewFinder() {
        if (!isPrepared()) {
            return;
        }
        setApplyCameraConstraint(false);
        setGestureVerticalEnabled(true);
        setHeadTrackerEnabled(playParams.isHeadTrackerAlwaysOn());
        baseYaw = 0;
        pitchDelta = 0;
        isPreviewing = false;
        littleStarValue = null;
        hasViewFinderPitch = false;
    }

    /**
     * Lighter variant of leaveViewFinder that keeps constraint, gestures and angles, clearing only
     * the preview flag and little-star value.
     */
    public void leaveViewFinderLittleStarMode() {
        if (!isPrepared()) {
            return;
        }
        isPreviewing = false;
        littleStarValue = null;
    }

    public boolean isTiltShiftBlurFilterOn(int index) {
        if (source != null && index < ((SequenceParamsImpl) source).clipParams.size()) {
            return ((SequenceParamsImpl) source).clipParams.get(index).isTiltShiftBlurFilterOn();
        }
        return false;
    }

    /**
     * When prepared, a completed playback is restarted from the start, otherwise the session is
     * started and listeners told; both paths then reset seek state. When not prepared, a call on
     * the main thread during loading only sets autoPlayAfterPrepared.
     */
    public void resume() {
        logger.i("resume");
        if (isPrepared()) {
            if (isCompleted) {
                clearPreviewTrack();
                // seekTo clamps this to the minimum of the current play range, so playback
                // restarts at the range start rather than at media zero.
                seekTo(0);
                // seekTo sets pendingSeekId only on its previewerSession.seek path, so on the
                // sub-stream path this copies whatever id was left from before.
                currentIndex = pendingSeekId;
            } else {
                previewerSession.start();
                notifyPlayStateChanged();
            }
            resetSeekState();
        } else if (Thread.currentThread() == Looper.getMainLooper().getThread() && currentPlayId > -1) {
            logger.i("resume when is loading");
            autoPlayAfterPrepared = true;
        }
    }

    @Deprecated
    public void play() {
        // Does nothing while alive is true; otherwise replays the stored source with the stored
        // params.
        if (alive) {
            return;
        }
        play(source, playParams);
    }

    /**
     * When prepared, a pause during a seek clears autoLoop; the session is paused, listeners told
     * and detection prepared only if it was actually playing. During loading on the main thread it
     * clears autoPlayAfterPrepared, cancelling an earlier resume request.
     */
    public void pause() {
        logger.i("pause");
        if (isPrepared()) {
            if (isSeeking()) {
                logger.d("pause while seeking, disable resume() when seek complete");
                autoLoop = false;
            }
            if (previewerSession.isPlaying()) {
                previewerSession.pause();
                notifyPlayStateChanged();
                prepareDetect();
            }
        } else if (Thread.currentThread() == Looper.getMainLooper().getThread() && currentPlayId > -1) {
            logger.i("pause when is loading");
            autoPlayAfterPrepared = false;
        }
    }

    /**
     * Copy-on-write removal: a loop already iterating the old list is unaffected, and removing an
     * absent listener leaves the contents unchanged.
     */
    public void removeVideoPlayerViewListener(IVideoPlayerViewListener videoPlayerViewListener) {
        if (videoPlayerViewListener == null) {
            logger.w("removeVideoPlayerViewListener, but videoPlayerViewListener is null, ignored!");
            return;
        }
        // A null list means nothing was ever registered, so there is nothing to remove.
        if (this.listeners == null) return;
        synchronized (syncLock) {
            List<IVideoPlayerViewListener> newListeners = new ArrayList<>(listeners);
            newListeners.remove(videoPlayerViewListener);
            listeners = newListeners;
        }
    }

    public void resetViewAngle(int index) {
        resetViewAngle(index, false);
    }

    public final void notifyPlayStateChanged() {
        // Iterates the current listeners reference directly, without taking syncLock.
        for (IVideoPlayerViewListener l : listeners) {
            l.onPlayStateChanged();
        }
        // refresh the progress listeners once the play state has changed
        post(this::notifyProgressChanged);
    }

    /**
     * The same array is shared by every non-null renderer; renderers with a camera re-apply their
     * own current transform so it passes through setTransform with the new limit in place.
     */
    public void lockPitchRange(float[] pitchLimit) {
        if (cameraRenderers != null) {
            for (ClipRenderer cameraRenderer : cameraRenderers) {
                if (cameraRenderer != null) {
                    cameraRenderer.pitchRange = pitchLimit;
                    if (cameraRenderer.camera != null) {
                        cameraRenderer.setTransform(cameraRenderer.getTransform());
                    }
                }
            }
        }
    }

    /**
     * Same pattern as lockPitchRange, applied to the yaw limit.
     */
    public void lockYawRange(float[] yawLimit) {
        if (cameraRenderers != null) {
            for (ClipRenderer cameraRenderer : cameraRenderers) {
                if (cameraRenderer != null) {
                    cameraRenderer.yawRange = yawLimit;
                    if (cameraRenderer.camera != null) {
                        cameraRenderer.setTransform(cameraRenderer.getTransform());
                    }
                }
            }
        }
    }

    /**
     * The flag is stored in playParams first; enabling posts detectRunnable when detection is
     * already prepared and otherwise prepares it, while disabling resets seek state and removes
     * any posted detectRunnable.
     */
    public void setApplyDetect(boolean applyDetect) {
        if (playParams == null) {
            return;
        }
        playParams.setApplyDetect(applyDetect);
        if (applyDetect) {
            if (isDetectPrepared) {
                post(detectRunnable);
            } else {
                prepareDetect();
            }
        } else {
            resetSeekState();
            removeCallbacks(detectRunnable);
        }
    }

    /**
     * Stores the new range on the clip's params, has them recompute it, then refreshes auto FOV
     * for that index; a null entry is skipped.
     */
    public void setAutoFovRange(int index, double autoFovRange) {
        if (previewerSession == null) {
            return;
        }
        IVideoParams clipParams = ((SequenceParamsImpl) source).clipParams.get(index);
        if (clipParams != null) {
            clipParams.setAutoFovRange(autoFovRange);
            clipParams.updateAutoFovRange();
            refreshAutoFov(index);
        }
    }

    /**
     * Clears the restart flag, pending position and deepTrackState; clearRunnable is removed from
     * the queue before its reference is dropped so the posted instance can still be found.
     */
    public final void resetPendingRestart() {
        autoRestart = false;
        pendingPosition = null;
        deepTrackState = 0;
        removeCallbacks(clearRunnable);
        clearRunnable = null;
    }

    public final void resetSeekState() {
        lastRenderedClip = -1;
        detectLoopRunnable = null;
        isPaused = false;
    }

    /**
     * Refuses unless prepared; when lastPositionMs is 2 or less the callback gets error code
     * -10007 and an empty path. For example, right after updateClipRenderInfo sets lastPositionMs
     * to 0, a capture fails this way.
     */
    public void screenCapture(int width, int height, String toPath, ICameraPreviewScreenCaptureCallback callback) {
        if (!isPrepared()) return;
        if (lastPositionMs <= 2) {
            logger.e("screenCapture fail for mOnRenderBeforeCountAfterModelUpdate is " + lastPositionMs);
            if (callback != null) {
                int errorCode = -10007;
                callback.onCameraPreviewScreenCaptureNotify(errorCode, "");
            }
        } else {
            logger.d("screenCapture: " + width + " x " + height);
            // The wrapper logs any non-zero result through logger.t, then forwards the result and
            // path to the caller's callback unchanged.
            previewerSession.startScreenCapture(width, height, toPath, new ICameraPreviewScreenCaptureCallback() {
                @Override
                public void onCameraPreviewScreenCaptureNotify(int result, String filePath) {
                    if (result != 0) {
                        logger.t(new RuntimeException("screen capture fail, errorCode: " + result),
                                "VideoPlayerView.screenCapture", 60000L);
                    }
                    if (callback != null) {
                        callback.onCameraPreviewScreenCaptureNotify(result, filePath);
                    }
                }
            });
        }
    }

    /**
     * Writes the facing into the clip's params and always refreshes render info, whether or not
     * the clip is currently shown.
     */
    public void setCameraFacing(int index, int cameraFacing) {
        if (!isPrepared()) return;
        if (source != null) {
            ((SequenceParamsImpl) source).clipParams.get(index).setCameraFacing(cameraFacing);
            updateClipRenderInfoBySetting();
        }
    }

    /**
     * Converts the screen point to a sphere point with the renderer's camera and moves the look-at
     * there; the preview track is then cleared and cameraTransform records the renderer's
     * transform even when it has no camera.
     */
    public void moveScreenPointToCenter(int index, double[] pt) {
        if (!isPrepared()) return;
        if (index >= 0 && index < cameraRenderers.size()) {
            ClipRenderer clipRenderer = cameraRenderers.get(index);
            if (clipRenderer.camera != null) {
                Vector3f pt1 = new Vector3f();
                clipRenderer.camera.screenToSpherePoint(new Vector2f((float) pt[0], (float) pt[1]), pt1);
                clipRenderer.camera.moveLookAt(pt1);
            }
            clearPreviewTrack();
            cameraTransform = clipRenderer.getTransform();
        }
    }

    /**
     * Clears the preview track before applying the transform, and keeps a copy of it in
     * cameraTransform.
     */
    public void setCameraTransform(int index, Transform transform) {
        if (!isPrepared()) return;
        if (index >= 0 && index < cameraRenderers.size()) {
            clearPreviewTrack();
            ClipRenderer clipRenderer = cameraRenderers.get(index);
            clipRenderer.setTransform(transform);
            cameraTransform = transform;
        }
    }

    /**
     * Works only when exactly one clip is shown and its renderer has a camera; every other case,
     * including not prepared, returns the zero vector {0, 0, 0}.
     */
    public double[] screenPointToSpherePoint(double[] pt) {
        if (isPrepared()) {
            if (clipIndexList.size() == 1) {
                // clipIndexList holds clip indexes, so the renderer is looked up by that index,
                // not by position 0.
                ClipRenderer clipRenderer = cameraRenderers.get(clipIndexList.get(0));
                if (clipRenderer.camera != null) {
                    Vector3f pt1 = new Vector3f();
                    clipRenderer.camera.screenToSpherePoint(new Vector2f((float) pt[0], (float) pt[1]), pt1);
                    return new double[]{pt1.x, pt1.y, pt1.z};
                } else {
                    ClipRenderer.LOG.d("screenPointToSpherePoint, but camera is not supported");
                }
            } else {
                logger.d("screenPointToSpherePoint, but mClipIndexList.size() is not 1");
            }
        }
        return new double[]{0, 0, 0};
    }

    public void onFakeTouchEvent(MotionEvent motionEvent) {
        if (gestureController != null) {
            gestureController.onTouchEvent(motionEvent);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        logger.d("onSizeChanged, width: " + oldw + " to " + w + ", height: " + oldh + " to " + h);
        updateGraphicViewLayout();
        if (alive) {
            refreshGraphicLayout();
            measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            if (isPrepared() && hasCropViewRects() && clipIndexList.size() > 0) {
                int ci = clipIndexList.get(0);
                // clipList is indexed by the first shown clip index, and the crop rect is computed
                // for the current frame time and measured view size.
                previewerSession.updateViewRect(clipList.get(ci).computeCropRect(getCurrentFrameTime(),
                        new int[]{graphicView.getMeasuredWidth(), graphicView.getMeasuredHeight()}));
            }
        }
    }

    /**
     * The angle is stored even for a clip that is not shown; the renderer is refreshed only when
     * the index is in clipIndexList.
     */
    public void setBlendAngleRad(int index, float rad) {
        if (!isPrepared()) return;
        IVideoParams clipParam = ((SequenceParamsImpl) source).clipParams.get(index);
        if (clipParam != null) {
            clipParam.setBlendAngleRad(rad);
        }
        if (clipIndexList.contains(index)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setBlendAngleRad, but not current playing clip, so do not update Render");
        }
    }

    /**
     * Same store-then-refresh-if-shown pattern as setBlendAngleRad.
     */
    public void setBeautyFilterLevel(int index, int beautyFilterLevel) {
        if (!isPrepared()) return;
        IVideoParams clipParam = ((SequenceParamsImpl) source).clipParams.get(index);
        if (clipParam != null) {
            clipParam.setBeautyFilterLevel(beautyFilterLevel);
        }
        if (clipIndexList.contains(index)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setBeautyFilterLevel, but not current playing clip, so do not update Render");
        }
    }

    /**
     * Same store-then-refresh-if-shown pattern as setBlendAngleRad.
     */
    public void setCartoonFilterOn(int index, boolean cartoonFilterOn) {
        if (!isPrepared()) return;
        IVideoParams clipParam = ((SequenceParamsImpl) source).clipParams.get(index);
        if (clipParam != null) {
            clipParam.setCartoonFilterOn(cartoonFilterOn);
        }
        if (clipIndexList.contains(index)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setCartoonFilterOn, but not current playing clip, so do not update Render");
        }
    }

    public final void updateClipRenderInfo() {
        if (previewerSession == null) {
            return;
        }

        // Single-element arrays let the lambda hand values out; -1 marks "not read".
        int[] clipIndex = {-1};
        double[] clipDuration = {-1};

        runWithTryLock(() -> {
            // With no clip or several clips shown the lambda leaves both sentinels at -1, and the
            // method returns below.
            if (clipIndexList.size() != 1) {
                logger.w("only mClipIndexList.size() = 1 support updateClipRenderInfo()");
                return;
            }
            clipIndex[0] = clipIndexList.get(0);
            // Index 0 pairs the duration with the single shown clip.
            clipDuration[0] = clipDurations.get(0);
        });

        if (clipIndex[0] == -1 || clipDuration[0] == -1) {
            return;
        }

        // From here seekTo queues positions in pendingPositions instead of seeking.
        isUpdatingRenderInfo = true;

        // When stopRecordAt holds for the clip, the result of checkClipBoundary for its index and
        // duration is passed as the second argument; otherwise false is passed.
        if (stopRecordAt(clipIndex[0])) {
            previewerSession.updateRenderModelInRenderThread(buildRenderInfo(clipIndex[0], true, false, false),
                    checkClipBoundary(clipIndex[0], clipDuration[0]));

        } else {
            previewerSession.updateRenderModelInRenderThread(buildRenderInfo(clipIndex[0], true, false, false), false);
        }

        // Resetting to 0 makes screenCapture refuse until the value grows past 2 again.
        lastPositionMs = 0;
    }

    public final void notifyProgressChanged() {
        // Nothing is reported unless prepared; the list reference is read under syncLock so the
        // loop runs over one consistent snapshot.
        if (isPrepared()) {
            double progress = getVideoCurrentPosition();
            double progressMax = getVideoTotalDuration();
            List<IVideoPlayerViewListener> listenersCopy;
            synchronized (syncLock) {
                listenersCopy = listeners;
            }
            for (IVideoPlayerViewListener l : listenersCopy) {
                l.onProgressChanged(progress, progressMax);
            }
        }
    }

    public void seekTo(double position) {
        // Out-of-range positions are clamped with an error log; for a range of [0, 30], seekTo(45)
        // seeks to 30. Gestures are disabled before either seek path runs.
        if (isPrepared()) {
            double[] range = getCurrentPlayRangeMedia();
            double minSeekPosition = range[0];
            double maxSeekPosition = range[1];
            if (position < minSeekPosition) {
                logger.e("seek position(" + position + ") < minSeekPosition(" + minSeekPosition + "), format it to minSeekPosition");
                position = minSeekPosition;
            }
            if (position > maxSeekPosition) {
                logger.e("seek position(" + position + ") > maxSeekPosition(" + maxSeekPosition + "), format it to maxSeekPosition");
                position = maxSeekPosition;
            }
            setGestureEnabled(Boolean.FALSE);

            if (checkParams() && isRenderPaused) {
                // while the clip render info is updating, queue the seek instead
                synchronized (pendingPositions) {
                    // Queues when render info is updating, or when earlier positions are still
                    // queued and the caller is off the owner thread, so the new position stays
                    // behind those entries.
                    if (isUpdatingRenderInfo || (!pendingPositions.isEmpty() && !isOnOwnerThread())) {
                        logger.w("seek when clip render info is updating");
                        pendingPositions.add(position);
                        return;
                    }
                }
                seekSubStreamTo(position);
            } else {
                // Storing the returned id makes isSeeking() true until pendingSeekId drops below 0
                // again.
                pendingSeekId = previewerSession.seek(position);
                isRenderRunning = false;
                logger.d("seekTo " + position + ", seekId is " + pendingSeekId);
            }
        }
    }
}
