/*
 * Hosts a multi-clip video preview in a FrameLayout and drives a BMGPreviewerSessionRender session
 * and one camera controller per clip. Render-state work goes through two shared structures.
 * clipLock is taken with a bounded wait by runWithTryLock. The pendingTasks deque collects
 * TrackRenderTask batches, the shared pendingRunner and recording callbacks, and urgent items are
 * pushed to its front. Per-clip lists (the SequenceParams keyframes, cameraRenderers, cameraPaths,
 * clipLayers and pendingTasks2) share one clip index and must stay aligned. Detection and deep
 * tracking start from the first entry of clipIndexList, and pixel results are turned into
 * normalized screen coordinates before they are passed on.
 */
package com.melsatra.insta360.basemedia.ui.player.video;

import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleObserver;
import com.melsatra.algorithm.RoiDetect;
import com.melsatra.arvbmg.media.ScreenRecord;
import com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender;
import com.melsatra.graphicpath.render.base.BaseCameraController;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.graphicpath.ui.GraphicView;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import app.player.viewport.ClipController;
import media.base.player.engine.video.core.clip.ClipInfo;
import media.base.player.engine.video.core.clip.ClipLayer;
import app.player.viewport.MultiViewController;
import app.player.viewport.RecordTransformHelper;
import media.base.player.engine.video.core.clip.render.subrect.SubRect;
import media.base.player.engine.video.core.clip.render.subrect.SubRectInfo;
import media.base.player.engine.video.core.detect.DetectResultListener;
import media.base.player.engine.video.core.sequence.DeepTrackCallback;
import app.player.video.Keyframe;
import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;
import app.touch.TouchEventDispatcher;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);

    public boolean flipped;
    /**
     * Deque of queued render work, guarded by synchronizing on the deque itself; offerFirst puts
     * priority work such as pendingRunner or recording callbacks ahead of queued TrackRenderTask
     * batches.
     */
    public LinkedList<Runnable> pendingTasks;
    public List<Double> clipDurations;
    public boolean screenRecording;
    public PlayerEvents source;
    public IPlayVideoParams playParams;
    public List<MultiViewController> multiViewControllers;
    public List<ClipInfo> clipInfos;
    /**
     * One slot per clip index, overwritten with set(), so a newer stabilizer task replaces an
     * older one for the same clip; the list must already be longer than any index passed in.
     */
    public ArrayList<Runnable> pendingTasks2;
    /**
     * Set by tryStartDeepTrack2 and used there to refuse a second start; deferUntilResumed only
     * stores its runnable while this is true.
     */
    public boolean autoRestart;
    public Runnable deferredRunnable;
    public TouchEventDispatcher gestureController;
    public GraphicView graphicView;
    public List<ClipLayer> clipLayers;
    public boolean isStarted;
    public boolean isFrameReady;
    /**
     * The first entry is the clip used by detection and deep tracking; two entries disable camera
     * binding in canBindClip, and more than one blocks deep tracking.
     */
    public List<Integer> clipIndexList;
    public List<Double> clipTimes;
    public List<RecordTransformHelper> cameraPaths;
    public Transform cameraTransform;
    public int deepTrackState;
    public DetectResultListener detectResultListener;
    public boolean alive;
    public boolean isAttached;
    /**
     * Written by bindResources; volatile, so other threads read the latest value without taking a
     * lock.
     */
    public volatile int bindIndex;
    public boolean autoLoop;
    public double frameTime;
    public List<ClipController> cameraRenderers;
    public boolean deferParamUpdates;
    public BMGPreviewerSessionRender previewerSession;
    public List<Double> clipDurations2;
    public Runnable pendingRunnable;
    public boolean latchReleased;
    /**
     * Stays -1 until tryStartDeepTrack2 picks a clip.
     */
    public int activeClipIndex = -1;
    /**
     * Taken only through runWithTryLock, with a one-second limit.
     */
    public final ReentrantLock clipLock;
    public List<IVideoPlayerViewListener> listeners;
    /**
     * Shared runnable that is queued at most once: queueStabilizerUpdate checks contains first,
     * and enqueueClipTask folds it into a new batch when it is the last item.
     */
    public Runnable pendingRunner;

    public static class EmptyState {
    }

    /**
     * Passed unchanged to runRecordCallback when the queued recording callback runs.
     */
    public static class DetectionResultHolder {
    }

    /**
     * Starts preview detection on the first clip, under clipLock. It returns silently if detection
     * is not ready, there is no session, playback is running, no clip is selected or no model path
     * is set. Index 0 of the model path array is the detector and index 1 is the ball detector.
     */
    public final void requiresCpuFrameAccess(DetectResultListener result) {
        runWithTryLock(() -> {
            if (!isDetectReady() || previewerSession == null) return;
            if (isPlaying() || clipIndexList.isEmpty() || playParams.getDetectModelPath() == null) return;

            BMGPreviewerSessionRender.PreviewDetect detect = new BMGPreviewerSessionRender.PreviewDetect();

            BMGPreviewerSessionRender.PreviewDetect.DetectInfo detectInfo =
                new BMGPreviewerSessionRender.PreviewDetect.DetectInfo();
            detectInfo.detectorPath = playParams.getDetectModelPath()[0];
            detectInfo.ballDetectorPath = playParams.getDetectModelPath()[1];
            detectInfo.detectType = playParams.isNewDetect() ? 1 : 0;

            BMGPreviewerSessionRender.PreviewDetect.RenderInfo renderInfo =
                new BMGPreviewerSessionRender.PreviewDetect.RenderInfo();
            // The crop ratio comes from the first clip's keyframe; a null ratio aborts before any
            // detection is started.
            int[] constraint = ((SequenceParams) this.source).keyframes.get(clipIndexList.get(0)).getConstraintRatio();
            if (constraint == null) return;
            // Example: a 9:16 ratio gives 1080 x 1920 and 16:9 gives 1920 x 1080; integer division
            // rounds down, so a ratio that does not divide evenly loses the fraction.
            int cropW = constraint[0];
            int cropH = constraint[1];
            // The shorter side is rendered at 1080 pixels, the longer one keeps the ratio.
            if (cropW < cropH) {
                renderInfo.offscreenWidth = 1080;
                renderInfo.offscreenHeight = cropH * 1080 / cropW;
            } else {
                renderInfo.offscreenHeight = 1080;
                renderInfo.offscreenWidth = cropW * 1080 / cropH;
            }

            detect.mDetectInfo = detectInfo;
            detect.mRenderInfo = renderInfo;
            final DetectResultListener outerResult = result;
            // Runs later, once per detection result; renderInfo is captured so pixels can be
            // normalized against the same offscreen size that was requested.
            detect.mDetectCallback = (callbackTime, detectResult) -> {
                // With no clip durations, the result is dropped and outerResult is never called.
                if (clipDurations2 == null || clipDurations2.isEmpty()) return;

                int index = clipIndexList.get(0);
                double clipDuration = clipDurations2.get(0);
                SubRectInfo subRectInfo = getSubRectInfo();

                ArrayList<RoiDetect.DetectResult.DetectObject> filtered = new ArrayList<>();
                for (RoiDetect.DetectResult.DetectObject obj : detectResult.getDetectObjects()) {
                    double[] rects = obj.getDetectRects();
                    // Converts (x, y, width, height) in pixels to normalized (left, top, right, bottom).
                    if (rects.length == 4) {
                        // Order matters because the right and bottom edges add the already
                        // normalized left and top. Example at 1920 x 1080: (192, 108, 384, 216)
                        // becomes (0.1, 0.1, 0.3, 0.3).
                        rects[0] = rects[0] / renderInfo.offscreenWidth;
                        rects[1] = rects[1] / renderInfo.offscreenHeight;
                        rects[2] = rects[2] / renderInfo.offscreenWidth + rects[0];
                        rects[3] = rects[3] / renderInfo.offscreenHeight + rects[1];
                    }
                    obj.setDetectRects(rects);
                    // When checkClipBoundary holds, objects whose rect overlaps the region from
                    // the origin to (scaleX, scaleY) are dropped; all others are kept.
                    if (checkClipBoundary(index, clipDuration) && (rects[0] < 0.0f + subRectInfo.scaleX && rects[2] > 0.0f && rects[1] < 0.0f + subRectInfo.scaleY && rects[3] > 0.0f)) {
                        continue;
                    }
                    filtered.add(obj);
                }

                // The same result object is rewritten in place with only the kept objects before
                // it is forwarded.
                detectResult.setDetectObjects(filtered.toArray(new RoiDetect.DetectResult.DetectObject[0]));
                if (outerResult != null) {
                    outerResult.onDetectResult(callbackTime, detectResult);
                }
            };

            previewerSession.startDetect(detect);
        });
    }

    /**
     * Does nothing until the player is prepared. Otherwise it commits the stabilizer change first
     * and then tells every listener which clip finished.
     */
    private void notifyStabilizerUpdate(IVideoParams stabilizerParams, int index) {
        if (!isPrepared()) return;
        stabilizerParams.commitStabilizerChange();
        for (IVideoPlayerViewListener listener : listeners) {
            listener.onStabilizerUpdateFinish(index);
        }
    }

    /**
     * Camera binding is refused while two clips are active; otherwise it depends on whether the
     * clip is interactive.
     */
    public final boolean canBindClip(int index) {
        if (clipIndexList.size() == 2) {
            return false;
        }
        return isClipInteractive(index);
    }

    /**
     * Adds a restore action to the current render batch. When that action runs, and only if the
     * player is prepared and recording, the record callback goes to the front of pendingTasks.
     * Nothing is queued while there is no previewer session.
     */
    public final void queueRecordCallback(DetectionResultHolder result, ScreenRecord.ScreenRecordCallback record) {
        enqueueClipTask(null, () -> {
            if (!isPrepared() || !screenRecording) return;
            synchronized (pendingTasks) {
                pendingTasks.offerFirst(() -> runRecordCallback(result, record));
            }
        });
    }

    /**
     * graphicView may still be null; updateLayoutParams runs either way.
     */
    public final void refreshGraphicLayout() {
        if (graphicView != null) {
            graphicView.setLayoutParams(getGraphicViewLayoutParams());
        }
        updateLayoutParams();
    }

    /**
     * Static entry point that forwards to requiresCpuFrameAccess.
     */
    public static void forwardStartPreviewDetect(VideoPlayerView view, DetectResultListener worker) {
        view.requiresCpuFrameAccess(worker);
    }

    /**
     * Only calls updatePlayRange on the view.
     */
    public static void resumeLatchTask(VideoPlayerView view) {
        view.updatePlayRange();
    }

    /**
     * Static entry point that forwards to runWithTryLock.
     */
    public static void forwardWithTryLock(VideoPlayerView view, Runnable mainTask) {
        view.runWithTryLock(mainTask);
    }

    /**
     * Has no effect unless autoRestart is set; otherwise it stores the runnable and sets
     * deepTrackState to 2.
     */
    private void deferUntilResumed(Runnable transform) {
        if (!autoRestart) return;
        deepTrackState = 2;
        deferredRunnable = transform;
    }

    /**
     * Writes into slot 0 of the caller's array; the value is 0.0 when there is no session.
     */
    private void readPlaybackClock(double[] positionNs) {
        BMGPreviewerSessionRender session = previewerSession;
        if (session != null) {
            positionNs[0] = session.getPlaybackProgress().getClockTime();
        } else {
            positionNs[0] = 0.0;
        }
    }

    /**
     * Returns without running the task while isAttached is true.
     */
    public final void runWithTryLock(Runnable processing) {
        try {
            if (isAttached) {
                return;
            }
            // Waits at most one second. On timeout the task is skipped and the caller's stack is
            // logged. On interruption the task is also skipped.
            if (clipLock.tryLock(1000L, TimeUnit.MILLISECONDS)) {
                try {
                    processing.run();
                } finally {
                    clipLock.unlock();
                }
            } else {
                logger.e("withTryLock, but wait for more than 1000ms");
                StackTraceElement[] stackTrace = new Exception().getStackTrace();
                for (StackTraceElement element : stackTrace) {
                    logger.e(element.toString());
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refuses to start when the player is destroyed, when more than one clip is active, or when
     * tracking already started; each case is logged.
     */
    public final void tryStartDeepTrack2(Runnable postDeepTrackTask, DeepTrackCallback cb) {
        if (!alive) {
            logger.e("tryStartDeepTrack(), but player is destroyed!");
            return;
        }

        if (clipIndexList != null && clipIndexList.size() > 1) {
            logger.e("tryStartDeepTrack(), but mClipIndexList.size() > 1!");
            return;
        }

        if (autoRestart) {
            logger.e("tryStartDeepTrack(), but is already tracking!");
            return;
        }

        pause();

        // The first active clip is chosen; with no active clips, the clip id is derived from the
        // restore play position.
        activeClipIndex = clipIndexList != null && !clipIndexList.isEmpty() ?
                clipIndexList.get(0) : convertMediaTimeToSrcPosition(getRestorePlayPositionValid()).id;
        autoRestart = true;
        throw null;
    }

    /**
     * Keeps only the newest stabilizer task per clip. When deferParamUpdates is set, the update is
     * only flagged through isFrameReady; otherwise pendingRunner is pushed to the front if it is
     * not already queued.
     */
    public final void queueStabilizerUpdate(int clipIndex) {
        if (!isPrepared()) return;

        synchronized (pendingTasks2) {
            // The keyframe is read now, so the task commits the params of this clip as they stand
            // when it runs.
            final IVideoParams stabilizerParams = ((SequenceParams) source).keyframes.get(clipIndex);
            Runnable stabilizerTask = () -> notifyStabilizerUpdate(stabilizerParams, clipIndex);
            pendingTasks2.set(clipIndex, stabilizerTask);
        }

        if (deferParamUpdates) {
            isFrameReady = true;
        } else {
            synchronized (pendingTasks) {
                if (!pendingTasks.contains(this.pendingRunner)) {
                    pendingTasks.offerFirst(this.pendingRunner);
                }
            }
        }
    }

    public static boolean setPlayingFlag(VideoPlayerView view, boolean value) {
        view.flipped = value;
        return value;
    }

    /**
     * Adds an optional snapshot action and an optional restore action to a render batch. If the
     * last queued batch still has needsRefresh set, both are appended to it, so calls in a row
     * share one batch.
     */
    public final void enqueueClipTask(Runnable snapshot, Runnable restore) {
        if (previewerSession == null) return;

        if (isSeeking()) {
            logger.e("updateClipRenderInfo() when seeking");
        }

        synchronized (pendingTasks) {
            // getLast would throw on an empty deque, so an empty queue is mapped to null.
            Runnable last = pendingTasks.isEmpty() ? null : pendingTasks.getLast();

            // Merges into the last queued render task while it still accepts actions.
            if (last instanceof TrackRenderTask && ((TrackRenderTask) last).needsRefresh) {
                if (snapshot != null) {
                    ((TrackRenderTask) last).pendingActions.add(snapshot);
                }
                if (restore != null) {
                    ((TrackRenderTask) last).deferredActions.add(restore);
                }
            } else {
                TrackRenderTask task = new TrackRenderTask();
                if (snapshot != null) {
                    task.pendingActions.add(snapshot);
                }
                if (restore != null) {
                    task.deferredActions.add(restore);
                }
                // When pendingRunner is the last item, it moves inside the new batch as its last
                // pending action, so it runs with the batch instead of on its own.
                if (last == pendingRunner) {
                    task.pendingActions.add(last);
                    pendingTasks.removeLast();
                }
                pendingTasks.offerLast(task);
            }
        }
    }

    /**
     * Rebuilds camera state for every clip in keyframe order. cameraRenderers, cameraPaths and
     * clipLayers must have at least as many entries as there are keyframes. Each clip is committed
     * on its own, and updateClipTransforms runs once at the end.
     */
    public static void bindResources(VideoPlayerView view, int bindIndex) {
        logger.d("bindResources");
        view.updateLayoutParams();
        view.bindIndex = bindIndex;
        for (int i = 0; i < ((SequenceParams) view.source).keyframes.size(); i++) {
            ClipController controller = view.cameraRenderers.get(i);
            RecordTransformHelper transformHelper = view.cameraPaths.get(i);
            ClipLayer layer = view.clipLayers.get(i);
            controller.setCameraController(new BaseCameraController());
            view.updateClipState(i, false);
            new BaseCameraController();
            // When the layer has data, its sub-rects are replaced with an empty list after update.
            if (layer.data != null) {
                ArrayList<List<SubRect>> subRects = new ArrayList<>();
                layer.update();
                layer.subRects = subRects;
            }
            if (layer.data != null) {
                new ArrayList<>();
                new ArrayList<>();
                layer.update();
            }
            layer.update();
            // For a bindable clip, a restore transform takes precedence; otherwise the path
            // transform at the restore play position is used.
            if (view.canBindClip(i)) {
                Transform restoreCameraTransform = view.playParams.getRestoreCameraTransform();
                if (restoreCameraTransform != null) {
                    view.gestureController.setFov(restoreCameraTransform.getFov());
                    view.gestureController.setDistance(restoreCameraTransform.getDistance());
                    TouchEventDispatcher dispatcher = view.gestureController;
                    // Fov and distance are set on the gesture controller first and then read back
                    // from its fields, so the clip controller and the touch handling share the
                    // same values.
                    controller.setFovAndDistance(dispatcher.fov, dispatcher.distance);
                    controller.setRotation(restoreCameraTransform.getYaw(), restoreCameraTransform.getPitch(),
                            restoreCameraTransform.getRoll());
                    view.cameraTransform = restoreCameraTransform;
                } else {
                    Transform transform = transformHelper.getTransformAt(
                            view.convertMediaTimeToSrcTime(view.getRestorePlayPositionValid()));
                    view.gestureController.setFov(transform.getFov());
                    view.gestureController.setDistance(transform.getDistance());
                    TouchEventDispatcher dispatcher = view.gestureController;
                    controller.setFovAndDistance(dispatcher.fov, dispatcher.distance);
                    controller.setRotation(transform.getYaw(), transform.getPitch(), transform.getRoll());
                }
            } else {
                // A clip that cannot bind gets the full path transform at the restore position,
                // and the gesture controller is left untouched.
                controller.setTransform(transformHelper.getTransformAt(
                        view.convertMediaTimeToSrcTime(view.getRestorePlayPositionValid())));
            }
            controller.commit();
        }
        view.updateClipTransforms();
    }

    /**
     * The third path is dropped; the other three go to applyPaths in order.
     */
    private void onPathsResolved(String first, String second, String ignored, String fourth) {
        applyPaths(first, second, fourth);
    }

    /**
     * The flag is set and pendingRunnable cleared before countDown, so a thread returning from
     * await sees both.
     */
    private void releaseLatch(CountDownLatch latch) {
        latchReleased = true;
        pendingRunnable = null;
        latch.countDown();
    }

    // Replaces negative (off-screen) coordinates with the given defaults.
    public final void fillInvalidPoint(double[] point, double defaultX, double defaultY) {
        // Only negative values are replaced; 0.0 and values above 1.0 are kept.
        if (point[0] < 0.0) {
            point[0] = defaultX;
        }
        if (point[1] < 0.0) {
            point[1] = defaultY;
        }
    }

    /**
     * Projects four sphere corners to the screen, replacing any invalid one with its matching
     * screen corner. It then tracks their bounding box, clamped to 0..1. Example: corners
     * (0.2,0.3), (0.1,0.8), (0.9,0.25) and an invalid bottom-right give (0.1, 0.25, 1.0, 1.0).
     */
    private void computeCropRect(double[] topLeft, double[] bottomLeft, double[] topRight, double[] bottomRight,
            String detectorModelPath, String ballModelPath, String[] trackerModelPaths, DeepTrackCallback cb) {
        double[] screenTopLeft = spherePointToScreenPoint(topLeft);
        fillInvalidPoint(screenTopLeft, 0.0, 0.0);
        double[] screenBottomLeft = spherePointToScreenPoint(bottomLeft);
        fillInvalidPoint(screenBottomLeft, 0.0, 1.0);
        double[] screenTopRight = spherePointToScreenPoint(topRight);
        fillInvalidPoint(screenTopRight, 1.0, 0.0);
        double[] screenBottomRight = spherePointToScreenPoint(bottomRight);
        fillInvalidPoint(screenBottomRight, 1.0, 1.0);
        // Bounding rect of the four projected corners, clamped to the normalized screen.
        startDeepTrack(new float[]{(float) Math.max(0.0, Math.min(screenTopLeft[0], screenBottomLeft[0])),
                (float) Math.max(0.0, Math.min(screenTopLeft[1], screenTopRight[1])),
                (float) Math.min(1.0, Math.max(screenBottomRight[0], screenTopRight[0])),
                (float) Math.min(1.0, Math.max(screenBottomRight[1], screenBottomLeft[1]))},
                null, detectorModelPath, ballModelPath, trackerModelPaths, cb);
    }

    /**
     * Passes a screen rect in the second rect slot, while computeCropRect uses the first.
     */
    private void startDeepTrackInRect(float[] rect, String detectorModelPath, String ballModelPath,
            String[] trackerModelPaths, DeepTrackCallback cb) {
        startDeepTrack(null, rect, detectorModelPath, ballModelPath, trackerModelPaths, cb);
    }

    /**
     * Writes slot 0 of the output array with one Keyframe per entry in clipTimes, pairing each
     * with the clip index at the same position. clipIndexList must be at least as long as
     * clipTimes. A null clipTimes gives a null result, and an empty one gives an empty array.
     */
    private void collectClipPositions(Keyframe[][] positionsOut) {
        List<Double> times = clipTimes;
        if (times != null) {
            int size = times.size();
            Keyframe[] positions = new Keyframe[size];
            for (int i = 0; i < size; i++) {
                positions[i] = new Keyframe(clipIndexList.get(i).intValue(), clipTimes.get(i).doubleValue());
            }
            positionsOut[0] = positions;
        } else {
            positionsOut[0] = null;
        }
    }

    /**
     * Static entry point that forwards to shouldHandleClip.
     */
    public static boolean forwardShouldHandleClip(VideoPlayerView view, int index) {
        return view.shouldHandleClip(index);
    }

    /**
     * Returns the value it stores, so a caller can set and test it in one expression.
     */
    public static boolean setAutoLoop(VideoPlayerView view, boolean autoLoop) {
        view.autoLoop = autoLoop;
        return autoLoop;
    }
}
