/*
 * Hosts a video previewer: it holds the previewer session, the track list and several per-clip
 * lists (croppers, multi-view controllers, record helpers, renderers, blend infos) that are all
 * looked up by the same clip index. Getters read per-clip settings from the ProjectSource params
 * list. Setters write into those params, rebuild keyframes in each clip's RecordTransformHelper,
 * reapply per-clip config and then refresh transforms or layout. Most public operations return
 * early until isPrepared() holds, and initLists must have run before anything indexes the lists.
 * Touch input goes through a PointerTracker whose callbacks forward to the IGestureListener;
 * horizontal drags first pan the scaled graphic view and then turn what is left of the drag into
 * pano yaw rotation.
 */
package com.melsatra.insta360.basemedia.ui.player.video;
import app.media.HeadTracker;
import app.media.gesture.GestureController;
import app.touch.PointerTracker;
import camera.permit.Permit;
import app.player.video.Keyframe;
import app.media.params.PlaybackSource;
import app.media.params.ProjectSource;
import app.media.player.PlayerCallback;
import app.camera.keyframe.PlayRecord;
import app.camera.keyframe.Track;
import app.media.viewport.BlendInfo;
import com.melsatra.insta360.basemedia.ui.player.video.ClipRenderer;
import app.player.viewport.ClipSource;
import app.player.viewport.CropRectResolver;
import app.media.viewport.DetectCallback;
import app.player.viewport.MultiViewController;
import app.player.viewport.RecordTransformHelper;
import app.media.viewport.ViewportHandler;
import app.render.settings.MediaProject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleObserver;
import com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender;
import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.graphicpath.ui.GraphicView;
import com.melsatra.insbase.joml.Matrix4f;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;
import com.melsatra.insta360.basemedia.ui.player.IParamsConverter;
import com.melsatra.insta360.basemedia.ui.player.listener.IGestureListener;
import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.SetsKt__SetsKt;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);

    public BMGPreviewerSessionRender previewerSession;
    public ProjectTrackList trackList;
    public final ReentrantLock clipLock = new ReentrantLock();
    public final Object syncLock = new Object();
    public GraphicView graphicView;

    public LinkedList<Runnable> pendingTasks;
    /**
     * Filled by other code and drained by pendingRunner, which reads and writes this list only
     * while holding its monitor.
     */
    public ArrayList<Runnable> pendingTasks2;
    public ConcurrentLinkedQueue<Double> pendingPositions;
    /**
     * resetViewAngle bails out when this list and clipDurations2 differ in size, so the two are
     * meant to grow together.
     */
    public List<Integer> clipIndexList;
    public List<Double> clipDurations;
    public List<Double> cropTimes;
    public List<Double> clipDurations2;
    public List<Double> clipTimes;

    public List<CropRectResolver> clipList;
    public List<MultiViewController> clipList2;
    public List<RecordTransformHelper> cameraPaths;
    public List<BlendInfo> blendInfos;

    public PlaybackSource source;
    public IPlayVideoParams playParams;
    public ViewportHandler viewportHandler;
    public IGestureListener gestureListener;
    public GestureController gestureController;
    public HeadTracker headTracker;
    public DetectCallback detectCallback;
    /**
     * While true, updateClipRenderInfoBySetting collects its runnables in
     * beforeTransactionRunnables and afterTransactionRunnables and sets hasPendingTransaction,
     * instead of enqueuing a clip task.
     */
    public boolean deferParamUpdates;
    public boolean hasPendingTransaction;

    public boolean hasViewFinderPitch;
    public boolean pitchEnabled;
    public float baseYaw;
    public float pitchDelta;

    public List<ClipRenderer> cameraRenderers;
    public List<ClipSource> cameraControllers;
    public Transform cameraTransform;
    public int currentClip;
    public int lastRenderMode;
    public Permit interactionListener = null;
    public List<IVideoPlayerViewListener> listeners = new ArrayList<>();


    /**
     * Does nothing until prepared. Zeroes baseYaw and pitchDelta, turns the head tracker on,
     * allows vertical gestures only when pitchControl is true, sets euler correction with a zero
     * roll offset, then turns on the camera constraint.
     */
    public void enterViewFinder(boolean pitchControl) {
        if (!isPrepared()) {
            return;
        }

        hasViewFinderPitch = true;
        pitchEnabled = pitchControl;

        baseYaw = 0.0f;
        pitchDelta = 0.0f;

        setHeadTrackerEnabled(true);
        setGestureVerticalEnabled(pitchControl);

        headTracker.eulerCorrection = true;
        headTracker.rollOffset = 0.0;

        setApplyCameraConstraint(true);
    }


    public Transform getCameraTransform(int index) {
        // A one-element array lets the lambda hand back a value; it stays null when the index is
        // past the renderer list, the renderer is null, or the action never runs.
        final Transform[] result = new Transform[]{null};
        runWithTryLock(() -> {
            if (cameraRenderers != null && cameraRenderers.size() > index) {
                ClipRenderer renderer = cameraRenderers.get(index);
                result[0] = renderer != null ? renderer.getTransform() : null;
            }
        });
        return result[0];
    }

    /**
     * Returns null with no source; otherwise the source must be a ProjectSource and the index must
     * be inside paramsList, or the cast or get throws.
     */
    public Constraint getConstraint(int index) {
        return source == null
                ? null
                : ((ProjectSource) source).paramsList.get(index).getConstraint();
    }

    /**
     * Falls back to a 1:1 ratio when there is no source.
     */
    public int[] getConstraintRatio(int index) {
        return source == null
                ? new int[]{1, 1}
                : ((ProjectSource) source).paramsList.get(index).getConstraintRatio();
    }

    /**
     * A fresh empty list is returned with no source, so callers never get null from this path.
     */
    public List<PlayRecord> getRecordList(int index) {
        return source == null
                ? new ArrayList<>()
                : ((ProjectSource) source).paramsList.get(index).getRecordList();
    }

    /**
     * Unlike the sibling getters this one bounds-checks the index, returning 0 both for no source
     * and for an index past paramsList.
     */
    public int getStabType(int index) {
        return source == null || index >= ((ProjectSource) source).paramsList.size()
                ? 0
                : ((ProjectSource) source).paramsList.get(index).getStabType();
    }

    /**
     * Returns 0 when there is no track list. With includePlayRange and a media range of {2000,
     * 5000} the result is 3000; without it, the track list's full duration in ms is returned.
     */
    public double getVideoTotalDuration(boolean includePlayRange) {
        final double[] duration = new double[]{0.0};
        runWithTryLock(() -> {
            if (trackList == null) {
                return;
            }

            double timestamp = trackList.getDurationMs();
            if (!includePlayRange) {
                duration[0] = timestamp;
                return;
            }

            double[] mediaTimes = getCurrentPlayRangeMedia();
            duration[0] = mediaTimes[1] - mediaTimes[0];
        });
        return duration[0];
    }


    public Transform getViewAngle(int index, double time) {
        // Wraps the index and time in a Keyframe whose two remaining fields are 0.
        return getViewAngle(new Keyframe(index, time, 0, 0));
    }

    /**
     * The plain lists and queues are created directly, and the clip helper lists are created
     * inside runWithTryLock. This must run before any method that indexes these lists.
     */
    public final void initLists() {
        pendingTasks = new LinkedList<>();
        pendingTasks2 = new ArrayList<>();
        pendingPositions = new ConcurrentLinkedQueue<>();

        clipIndexList = new ArrayList<>();
        clipDurations = new ArrayList<>();
        cropTimes = new ArrayList<>();
        clipDurations2 = new ArrayList<>();
        clipTimes = new ArrayList<>();
        runWithTryLock(() -> {
            clipList = new ArrayList<>();
            cameraPaths = new ArrayList<>();
            cameraRenderers = new ArrayList<>();
            cameraControllers = new ArrayList<>();
            blendInfos = new ArrayList<>();
            clipList2 = new ArrayList<>();
        });
    }


    /**
     * After refreshing layout params, sets the long-press timeout to 500 ms when a gesture
     * controller exists.
     */
    public final void applyPreviewDelay() {
        if (!isPrepared()) {
            return;
        }
        runWithTryLock(this::updateLayoutParams);
        if (gestureController != null) {
            gestureController.longPressTimeoutMs = 500;
        }
    }

    public static void refreshView(VideoPlayerView view) {
        // 使视图刷新
        view.updateLayoutParams();
    }

    /**
     * Converts the video params to project params and delegates to the other play overload.
     */
    public void play(IVideoParams videoParams, IPlayVideoParams playVideoParams) {
        // 处理播放视频参数
        play(IParamsConverter.convertToProjectParams(videoParams), playVideoParams);
    }


    /**
     * Restores a clip's stored view angle. Fov and distance go to the gesture controller and the
     * shared camera transform only when canBindClip allows it, and always to the clip's renderer.
     * Yaw, pitch and roll are applied, and the preview track is cleared, only when useDetectPath
     * is false. prepareDetect runs at the end on every path except the size-mismatch return.
     */
    public void resetViewAngle(int index, boolean useDetectPath) {
        if (!isPrepared()) {
            return;
        }

        if (!isClipInteractive(index) || this.cameraPaths.get(index) == null) {
            logger.w("resetViewAngle, but free capture is not supported");
        } else {
            int sizeCount = this.clipIndexList.size();
            int timestampCount = this.clipDurations2.size();
            // Returning here also skips prepareDetect.
            if (sizeCount != timestampCount) {
                logger.w("resetViewAngle, but clip list size is " + sizeCount + ", frameSrcTimestamp list size is " + timestampCount + "(not equals)");
                return;
            }

            // Clips not listed in clipIndexList are left untouched, but detection is still
            // prepared.
            if (this.clipIndexList.indexOf(index) != -1) {
                Transform angle = this.getViewAngle(index);
                if (angle != null) {
                    ClipRenderer renderer = this.cameraRenderers.get(index);
                    if (this.canBindClip(index) && this.gestureController != null) {
                        this.gestureController.setFov(angle.getFov());
                        this.gestureController.setDistance(angle.getDistance());
                        if (this.cameraTransform != null) {
                            this.cameraTransform.setFov(angle.getFov());
                            this.cameraTransform.setDistance(angle.getDistance());
                        }
                    }

                    if (renderer != null) {
                        renderer.setFovAndDistance(angle.getFov(), angle.getDistance());
                        if (!useDetectPath) {
                            renderer.setYawPitchRoll(angle.getYaw(), angle.getPitch(), angle.getRoll());
                        }
                    }
                }

                if (!useDetectPath) {
                    this.clearPreviewTrack();
                }
            }
        }

        this.prepareDetect();
    }

    /**
     * Applies the constraint to clip 0.
     */
    public void setConstraint(Constraint constraint) {
        setConstraint(0, constraint);
    }

    /**
     * For an interactive clip, stores the ratio, updates the stabilizer from fov and distance,
     * then refreshes the constraint. lastRenderMode becomes -2 even when the params entry is null.
     */
    public void setConstraintRatio(int index, int[] ratio) {
        if (!isPrepared()) {
            return;
        }

        if (!isClipInteractive(index)) {
            logger.w("setConstraintRatio, but camera is not supported");
        } else {
            IVideoParams params = ((ProjectSource) source).paramsList.get(index);
            if (params != null) {
                params.setConstraintRatio(ratio);
                params.updateStabilizerByFovAndDistanceIfNeeded();
                refreshConstraint(index);
            }

            lastRenderMode = -2;
        }
    }
    /**
     * The index must be valid for blendInfos, whose entry's videoParams receives the data.
     */
    public void setFlashDataList(int index, List<Track> rawPoints) {
        if (!isPrepared()) {
            logger.w("setFlashDataList, but is not prepared!");
        } else {
            blendInfos.get(index).videoParams.setFlashDataList(rawPoints);
        }
    }

    /**
     * Stores the records in the clip's params. For an interactive clip they are also pushed into
     * its helper's project, and the keyframe searcher is rebuilt from the helper's player events.
     * The clip's config is reapplied when stopRecordAt allows it, and transforms are refreshed for
     * all clips afterwards.
     */
    public void setRecordList(int index, List<PlayRecord> rawFrames) {
        if (!isPrepared()) {
            return;
        }

        IVideoParams params = ((ProjectSource) source).paramsList.get(index);
        if (params != null) {
            params.setRecordList(rawFrames);
        }

        if (isClipInteractive(index)) {
            RecordTransformHelper helper = cameraPaths.get(index);
            MediaProject project = helper.project;
            if (project != null && helper.playerEvents != null) {
                project.setRecordList(rawFrames);
                ArrayList states = helper.buildPlayStates(helper.playerEvents);
                helper.keyframeSearcher.setKeyframes(states);
            }
        }

        if (stopRecordAt(index)) {
            this.clipList2.get(index).applyVr360Config();
        }

        updateClipTransforms();
    }

    /**
     * Stores the ratio on the source and on every clip's params and helper project, rebuilding
     * each helper's keyframes. With resetCamera, listed interactive clips are reset with
     * useDetectPath true, so their yaw, pitch and roll are kept. Layout is refreshed afterwards
     * and, when crop rects exist, the session's view rect is recomputed.
     */
    public void setScreenRatio(int[] ratio, boolean resetCamera) {
        if (!isPrepared()) {
            return;
        }

        ((ProjectSource) source).screenRatio = ratio;

        for (int i = 0; i < ((ProjectSource) source).paramsList.size(); ++i) {
            IVideoParams params = ((ProjectSource) source).paramsList.get(i);
            if (params != null) {
                params.setScreenRatio(ratio);
            }

            RecordTransformHelper helper = this.cameraPaths.get(i);
            if (helper != null) {
                MediaProject project = helper.project;
                if (project != null && helper.playerEvents != null) {
                    project.setScreenRatio(ratio);
                    ArrayList states = helper.buildPlayStates(helper.playerEvents);
                    helper.keyframeSearcher.setKeyframes(states);
                }
            }

            if (stopRecordAt(i)) {
                this.clipList2.get(i).applyVr360Config();
            }

            if (resetCamera && clipIndexList.contains(i) && isClipInteractive(i)) {
                resetViewAngle(i, true);
            }
        }

        this.updateGraphicViewLayout();
        this.refreshGraphicLayout();

        if (this.isPrepared() && this.hasCropViewRects() && this.clipIndexList.size() > 0) {
            // Only the first listed clip drives the crop rect, computed at the current frame time.
            int viewIndex = this.clipIndexList.get(0);

            FrameLayout.LayoutParams layoutParams = this.getGraphicViewLayoutParams();
            int[] viewSize = new int[2];
            // -1 (MATCH_PARENT) falls back to this view's own size
            if (layoutParams.width != -1) {
                viewSize[0] = layoutParams.width;
            } else {
                viewSize[0] = this.getWidth();
            }

            if (layoutParams.height != -1) {
                viewSize[1] = layoutParams.height;
            } else {
                viewSize[1] = this.getHeight();
            }

            this.previewerSession.updateViewRect(this.clipList.get(viewIndex).computeCropRect(getCurrentFrameTime(), viewSize));
        }

        // Set after all clips are updated; setConstraintRatio uses the same value.
        lastRenderMode = -2;
    }

    /**
     * Ignored until prepared. In deferred mode null runnables are dropped and the rest wait in the
     * transaction lists; otherwise both go to enqueueClipTask together.
     */
    public void updateClipRenderInfoBySetting(Runnable beforeUpdate, Runnable afterUpdate) {
        if (isPrepared()) {
            if (deferParamUpdates) {
                hasPendingTransaction = true;
                if (beforeUpdate != null) {
                    beforeTransactionRunnables.add(beforeUpdate);
                }

                if (afterUpdate != null) {
                    afterTransactionRunnables.add(afterUpdate);
                }

            } else {
                enqueueClipTask(beforeUpdate, afterUpdate);
            }
        }
    }


    /**
     * The instance initializer that builds gestureDetector has already run before initView is
     * called.
     */
    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();
        this.initView();
    }

    public static class DetectionResultHolder {
    }

    public List<Runnable> beforeTransactionRunnables;
    public List<Runnable> afterTransactionRunnables;
    public PlayerCallback emptyContextHolder = new PlayerCallback() {
    };
    /**
     * Copies the queued tasks under the list's monitor, nulls each slot so the list keeps its
     * size, and then runs the copies after the lock is released, so a running task does not hold
     * the monitor. Null slots left by earlier runs are skipped.
     */
    public Runnable pendingRunner = new Runnable() {
        @Override
        public void run() {
            ArrayList<Runnable> snapshot = new ArrayList<>();
            synchronized (pendingTasks2) {
                snapshot.addAll(pendingTasks2);

                for (int index = 0; index < pendingTasks2.size(); ++index) {
                    pendingTasks2.set(index, null);
                }
            }

            for (Runnable task : snapshot) {
                if (task != null) {
                    task.run();
                }
            }

        }
    };

    public Runnable detectTask;

    /**
     * While prepared, re-posts itself every 2000 ms and calls prepareDetect whenever no detect
     * task exists. Once not prepared it returns before re-posting, which ends the loop.
     */
    public Runnable detectLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPrepared()) {
                return;
            }

            if (detectTask == null) {
                prepareDetect();
            }

            postDelayed(this, 2000L);
        }
    };


    public boolean pivotMode = false;

    public PointerTracker gestureDetector;

    {
        // Built in an instance initializer, so the tracker exists before any constructor body
        // runs.
        this.gestureDetector = new PointerTracker(new PointerTracker.GestureListener() {
            @Override
            public void onPinchStart(float[] downPoint, float[] zoomPoint) {
            }

            @Override
            public void onDown(MotionEvent e) {
                // The listener is read into a local once, so a null assigned between the check and
                // the call cannot cause a crash; the other callbacks do the same.
                IGestureListener listener = gestureListener;
                if (listener != null) {
                    listener.onDown(e);
                }
            }

            @Override
            public void onTap(MotionEvent e) {
                IGestureListener listener = gestureListener;
                if (listener != null) {
                    listener.onTap(e);
                }
            }

            @Override
            public void onGestureEnd() {
                IGestureListener listener = gestureListener;
                if (listener != null) {
                    listener.onUp();
                }
            }

            @Override
            public void onDrag(MotionEvent e, float deltaX, float deltaY) {
                if (previewerSession != null) {
                    IPlayVideoParams params = playParams;
                    if (params != null && params.isGestureHorizontalEnabled()) {
                        // Move the scaled view within its edges; the rest of the drag rotates the pano yaw
                        float thresholdWidth = graphicView.getWidth() * (graphicView.getScaleX() - 1.0F) / 2.0F;
                        float coordDiff;
                        // Example: with x = -200 and deltaX = -100 the left limit is -50, so the
                        // view moves -50 and the remaining -50 becomes rotation.
                        if (deltaX < 0.0F) {
                            float leftDistanceFromFold = -(graphicView.getX() + thresholdWidth);
                            coordDiff = Math.max(leftDistanceFromFold, deltaX);
                            coordDiff = Math.min(coordDiff, 0.0F);
                        } else {
                            coordDiff = Math.max(Math.min(thresholdWidth - graphicView.getX(), deltaX), 0.0F);
                        }

                        float diff = deltaX - coordDiff;
                        graphicView.setX(graphicView.getX() + coordDiff);
                        double currentRollYaw = (double) ((ProjectSource) source).paramsList.get(0).getPowerPanoRotateYaw();
                        // The remaining drag is scaled so the full scaled width equals a 2π turn.
                        // Example: diff -50 on width 1000 at scaleX 1.5 adds 50 / 1500 × 2π ≈
                        // 0.209 to the yaw read from clip 0.
                        float newPowerPanoRotateYaw = (float) (currentRollYaw + -diff / graphicView.getWidth() / graphicView.getScaleX() * 2.0 * Math.PI);
                        // The session gets the new rotation matrix, then every clip's params get
                        // the same yaw, so clip 0 stays the source for the next drag.
                        previewerSession.onUpdatePlaneSphereRotation(SetsKt__SetsKt.IL1Iii(newPowerPanoRotateYaw, 0.0F, 0.0F).get(new Matrix4f()));
                        final float v = newPowerPanoRotateYaw;
                        ((ProjectSource) source).paramsList.forEach((p) -> p.setPowerPanoRotateYaw(v));
                    }
                }

                // The gesture listener is notified of every drag, whether or not the pan or
                // rotation above ran.
                IGestureListener listener = gestureListener;
                if (listener != null) {
                    listener.onScroll(e, e, deltaX, deltaY);
                }
            }

            @Override
            public void onPinch(float startX, float startY, float currentX, float currentY) {
                IGestureListener listener = gestureListener;
                if (listener != null) {
                    listener.onZoom();
                }
            }
        });
    }
}
