/*
 * Hosts a multi-clip video sequence in a FrameLayout. initVideoParams reads the SequenceParams
 * held in source and builds a group of helper objects for every clip, all stored at the clip's
 * index, plus one cut-scene transition between each pair of neighbouring clips. Touch input
 * arrives through a TouchEventDispatcher listener. When exactly one interactive clip is selected,
 * the listener either folds the dispatcher's offsets into baseYaw and pitchDelta or binds the
 * gesture to that clip's controller, and it always forwards the event to gestureListener. Handler
 * messages 1000 and 1001 are cancelled while a gesture runs and rescheduled when it ends.
 * resetState returns ids, timestamps and flags to -1 or false before calling reset().
 */
package com.melsatra.insta360.basemedia.ui.player.video;

import app.camera.keyframe.Indexed;
import app.camera.keyframe.LottieCutScene;
import app.sync.api.SyncTask;
import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;
import contract.Tag;
import app.media.timeline.FovMapper;
import app.media.timeline.StatePointInterpolator;
import app.touch.TouchEventDispatcher;
import app.player.viewport.ClipController;
import app.player.viewport.ClipSource;
import app.player.viewport.CropRectResolver;
import app.player.viewport.CutSceneTransitionCamera;
import app.player.viewport.FlashDataAligner;
import app.player.viewport.MultiViewController;
import app.player.viewport.OverlayContainer;
import app.player.viewport.RecordTransformHelper;
import app.player.viewport.RenderFilterBuilder;
import app.player.viewport.TransformAnimator;
import app.media.base.player.engine.core.viewport.ViewportState;
import app.player.viewport.WatermarkFilterBuilder;
import app.render.settings.DecorationProvider;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.lifecycle.LifecycleObserver;
import com.melsatra.algorithm.RoiDetect;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.listener.IBasePlayerViewListener;
import com.melsatra.insta360.basemedia.ui.player.listener.IGestureListener;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

    /**
     * Shared by all instances; loading changes are logged at debug level and out-of-range restore
     * positions as errors.
     */
    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);

    public static class DetectionResultHolder {
    }

    /**
     * When true, the horizontal gesture offset is subtracted from baseYaw instead of added.
     */
    public boolean flipped;
    public List<Double> clipDurations;
    public List<Double> clipTimes;
    public WatermarkFilterBuilder configHolder;
    public long lastUpdateTimeMs;
    public ImageView coverImageView;
    public PlayerEvents source;
    /**
     * Either empty or holding one aligner per clip, depending on playParams.isApplyFlash() when
     * initVideoParams ran.
     */
    public List<FlashDataAligner> flashDataAlignerList;
    public IPlayVideoParams playParams;
    public TransformAnimator transformAnimator;
    public List<RenderFilterBuilder> filterBuilderList;
    public IGestureListener gestureListener;
    public boolean isFixedView;
    /**
     * One entry per clip, in the order of SequenceParams.videos; filterBuilderList,
     * fovControllerList, recordTransformList, clipStateList, mediaControllerList and clipList use
     * the same indexing.
     */
    public List<ClipSource> cameraControllers;
    public List<ViewportState> clipStateList;
    public long lastSeekTimeMs;
    public int displayIndex;
    public boolean isPaused;
    public long ownerThreadId;
    public int clipIndex2;
    public long positionMs;
    /**
     * Must already exist before initVideoParams, which appends one null slot per clip and never
     * creates or clears the list.
     */
    public ArrayList<Runnable> pendingTasks2;
    public IBasePlayerViewListener listener;
    public boolean autoRestart;
    public OverlayContainer overlayHolder;
    public ImageView coverImage;
    public long lastTimestampMs;
    public TouchEventDispatcher gestureController;
    public List<CropRectResolver> clipList;
    public List<MultiViewController> mediaControllerList;
    public int eventId;
    /**
     * Gesture handling acts only when this holds exactly one index, and setApplyCameraConstraint
     * uses only the first element.
     */
    public List<Integer> clipIndices;
    public List<Double> filterTimes;
    public List<RecordTransformHelper> recordTransformList;
    public boolean isPreviewing;
    public int frameIndex;
    public Tag detectResultListener;
    public boolean gestureEnabled;
    public boolean hasViewFinderPitch;
    /**
     * Accumulates the dispatcher's horizontal offset on each down event while hasViewFinderPitch
     * is set.
     */
    public float baseYaw;
    public ViewportState currentRange;
    /**
     * Volatile, so a write from one thread is visible to others; resetState sets it to -1.
     */
    public volatile int bindIndex;
    public boolean isLoading;
    public List<ClipController> fovControllerList;
    public long playbackStartMs;
    public double playbackPosition;
    public Runnable detectTask;
    /**
     * Accumulates the vertical offset like baseYaw, but only while not previewing.
     */
    public float pitchDelta;
    public String mediaPath;
    /**
     * Holds one entry fewer than the clip count.
     */
    public List<CutSceneTransitionCamera> cutSceneTransitionList;
    public boolean enabled;
    public boolean isRecordingPaused;
    public volatile int currentPlayId;
    public boolean isStarting;
    /**
     * Created with the view; gesture code cancels and schedules its empty messages 1000 and 1001.
     */
    public PlayerHandler handler = new PlayerHandler(this);
    public boolean disableYuv420Flexible = false;

    /**
     * Passes a task bound to this view to runWithTryLock rather than running it directly.
     */
    private void postOnRender() {
        runWithTryLock(new VideoPlayerView$$ExternalSyntheticLambda12(this, 0));
    }

    /**
     * Always reports 0.
     */
    private int getRenderBackgroundColor() {
        return 0;
    }

    /**
     * 获取 restorePlayPosition 与 duration 的有效区间，[0, d]
     */
    private double getRestorePlayPositionValid() {
        double restorePlayPosition = playParams.getRestorePlayPosition();
        if (restorePlayPosition < 0) {
            logger.e("restorePlayPosition(" + restorePlayPosition + ") < 0");
            restorePlayPosition = 0;
        }

        // Clamping runs low bound first, then high: with duration 30, a restore of -5 logs an
        // error and returns 0, and a restore of 45 logs an error and returns 30.
        double duration = getVideoTotalDuration();
        if (restorePlayPosition > duration) {
            logger.e("restorePlayPosition(" + restorePlayPosition + ") > duration(" + duration + ")");
            restorePlayPosition = duration;
        }

        return restorePlayPosition;
    }

    /**
     * Returns a new listener on every call, so each one keeps its own touchReleased.
     */
    private TouchEventDispatcher.GestureChangeListener getOnGestureChangeListener() {
        return new TouchEventDispatcher.GestureChangeListener() {
            // Cleared on down and set on up; endGesture reschedules messages only when this is
            // true, so an animation ending during a touch changes nothing.
            public boolean touchReleased;

            @Override
            public boolean onDown(MotionEvent event) {
                touchReleased = false;

                // With no clip or several clips selected, the event is only forwarded.
                if (clipIndices.size() == 1) {
                    int clipIndex = clipIndices.get(0);
                    if (canBindClip(clipIndex) && isClipInteractive(clipIndex)) {
                        ClipController currentController = fovControllerList.get(clipIndex);

                        // With a viewfinder pitch, the pending dispatcher offsets go into the
                        // view's own yaw and pitch instead of into the clip controller.
                        if (hasViewFinderPitch) {
                            if (flipped) {
                                baseYaw -= gestureController.offsets[0];
                            } else {
                                baseYaw += gestureController.offsets[0];
                            }
                            if (!isPreviewing) {
                                pitchDelta += gestureController.offsets[1];
                            }
                            // 应用偏移后，清空 Offset
                            gestureController.offsets = new float[]{0, 0};
                        } else {
                            // Otherwise the gesture is bound to the clip unless autoRestart is
                            // set. A pending 1001 is cancelled so it cannot fire mid-gesture, and
                            // the gesture is marked active.
                            if (!autoRestart) {
                                currentController.bindGesture(gestureController);
                            }
                            handler.removeMessages(1001);
                            VideoPlayerView.setGestureActive(VideoPlayerView.this, true);
                        }
                        // The pitch is mapped through FovMapper.mapFov; a mapped value of exactly
                        // -PI/2 sets the flag, while PI/2 clears it.
                        float currentPitchRadian = FovMapper.mapFov(currentController.cameraController.getPitch(), 0);
                        // set when the pitch lies outside (-PI/2, PI/2]
                        VideoPlayerView.setPlayingFlag(VideoPlayerView.this, !(currentPitchRadian > -Math.PI / 2 && currentPitchRadian <= Math.PI / 2));
                    }
                }

                // The result comes from gestureListener, or false when none is set.
                if (gestureListener != null) {
                    return gestureListener.onDown(event);
                }
                return false;
            }

            @Override
            public void onShowPress(MotionEvent event) {

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll, fling animation and zoom events all begin a gesture before forwarding.
                // Scroll returns false whatever the listener does.
                beginGesture();
                if (gestureListener != null) {
                    gestureListener.onScroll(e1, e2, distanceX, distanceY);
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onLongPress(e);
                }
            }

            @Override
            public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (gestureListener != null) {
                    gestureListener.onFling(e1, e2, velocityX, velocityY);
                }
            }

            @Override
            public void onFlingAnimation() {
                beginGesture();
                if (gestureListener != null) {
                    gestureListener.onFlingAnimation();
                }
            }

            @Override
            public void onFlingAnimationEnd() {
                // Animation end events run endGesture, which only acts on a fixed view after the
                // finger has lifted.
                endGesture();
                if (gestureListener != null) {
                    gestureListener.onFlingAnimationEnd();
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (gestureListener != null) {
                    return gestureListener.onDoubleTap(event);
                }
                return false;
            }

            @Override
            public void onZoom() {
                beginGesture();
                if (gestureListener != null) {
                    gestureListener.onZoom();
                }
            }

            @Override
            public void onZoomAnimation() {
                beginGesture();
                if (gestureListener != null) {
                    gestureListener.onZoomAnimation();
                }
            }

            @Override
            public void onZoomAnimationEnd() {
                endGesture();
                if (gestureListener != null) {
                    gestureListener.onZoomAnimationEnd();
                }
            }

            @Override
            public void onUp() {
                touchReleased = true;

                // endGesture runs under the same single, bindable, interactive clip condition that
                // onDown checks.
                if (clipIndices.size() == 1) {
                    int clipIndex = clipIndices.get(0);
                    if (canBindClip(clipIndex) && isClipInteractive(clipIndex)) {
                        endGesture();
                    }
                }

                if (gestureListener != null) {
                    gestureListener.onUp();
                }
            }

            // Does nothing unless horizontal, vertical or zoom gestures are enabled. Otherwise it
            // marks the view ready (except on a fixed view), resets seek state and cancels a
            // pending 1000.
            public final void beginGesture() {
                boolean supportGesture = isGestureHorizontalEnabled() || isGestureVerticalEnabled() || isGestureZoomEnabled();
                if (supportGesture) {
                    if (!isFixedView) {
                        VideoPlayerView.setReady(VideoPlayerView.this, true);
                    }
                    resetSeekState();
                    if (handler != null) {
                        handler.removeMessages(1000);
                    }
                }
            }

            public final void endGesture() {
                if (handler != null) {
                    // Removing before sending keeps at most one of each message queued, so
                    // repeated gesture ends within 100 ms push both messages back instead of
                    // stacking them.
                    if (isFixedView && touchReleased) {
                        handler.removeMessages(1000);
                        handler.removeMessages(1001);
                        handler.sendEmptyMessageDelayed(1000, 100L);
                        handler.sendEmptyMessageDelayed(1001, 100L);
                    }
                }
            }

            @Override
            public boolean onTap(MotionEvent e) {
                if (gestureListener != null) {
                    return gestureListener.onTap(e);
                }
                return false;
            }

        };
    }

    /**
     * Requires source to be a SequenceParams, since it is cast without a check, and requires
     * playParams and pendingTasks2 to be non-null. Every per-clip list except pendingTasks2 is
     * recreated on each call.
     */
    private void initVideoParams() {
        PlayerEvents project = source;
        configHolder = new WatermarkFilterBuilder(project);

        cameraControllers = new ArrayList<>();
        filterBuilderList = new ArrayList<>();
        fovControllerList = new ArrayList<>();
        recordTransformList = new ArrayList<>();
        clipStateList = new ArrayList<>();
        mediaControllerList = new ArrayList<>();
        flashDataAlignerList = new ArrayList<>();
        clipList = new ArrayList<>();

        List<IVideoParams> videos = ((SequenceParams) source).videos;
        for (int i = 0; i < videos.size(); i++) {
            IVideoParams videoParams = videos.get(i);

            // The null slot keeps pendingTasks2 indices aligned with clip indices.
            pendingTasks2.add(null);

            ClipSource cameraCtrl = new ClipSource();
            cameraCtrl.indexProvider = new Object() {
            };
            cameraCtrl.videoParams = videoParams;
            cameraControllers.add(cameraCtrl);

            RenderFilterBuilder filterBuilder = new RenderFilterBuilder(videoParams, videoParams);
            filterBuilderList.add(filterBuilder);

            ClipController controller = new ClipController();
            controller.setVideoParams(videoParams);
            // The constraint is reapplied after each range is set, and only when a camera
            // controller exists. After both steps it reflects the yaw and pitch locks together.
            controller.lockYawRange = playParams.getLockYawRange();
            if (controller.cameraController != null) {
                controller.applyConstraint(controller.getConstraint());
            }
            controller.lockPitchRange = playParams.getLockPitchRange();
            if (controller.cameraController != null) {
                controller.applyConstraint(controller.getConstraint());
            }
            fovControllerList.add(controller);

            RecordTransformHelper transformHelper = new RecordTransformHelper();
            transformHelper.mediaInfo = videoParams;
            // The factory from createConstraintProvider(i) feeds buildPlayStates, and the
            // resulting states are loaded into the helper's recorder.
            StatePointInterpolator.StatePointFactory stateFactory = createConstraintProvider(i);
            transformHelper.project = videoParams;
            transformHelper.stateFactory = stateFactory;
            ArrayList stateList = transformHelper.buildPlayStates(stateFactory);
            transformHelper.recorder.setRecords(stateList);
            recordTransformList.add(transformHelper);

            ViewportState clipState = new ViewportState();
            clipState.mediaInfo = videoParams;
            clipState.init(videoParams, new Object() {
            }, false);
            clipStateList.add(clipState);

            MultiViewController mediaController = new MultiViewController();
            createConstraintProvider(i);
            mediaController.videoParams = videoParams;
            mediaController.initialParams = videoParams.clone();
            mediaController.currentParams = videoParams.clone();
            mediaControllerList.add(mediaController);

            // The flag is read per clip, but it is a single playParams setting, so the list ends
            // up full or empty.
            if (playParams.isApplyFlash()) {
                FlashDataAligner alignerHelper = new FlashDataAligner();
                alignerHelper.videoParams = videoParams;
                flashDataAlignerList.add(alignerHelper);
            }

            CropRectResolver controlHelper = new CropRectResolver();
            controlHelper.videoParams = videoParams;
            clipList.add(controlHelper);
        }

        cutSceneTransitionList = new ArrayList<>();
        List<Indexed> cutSceneList = ((SequenceParams) source).indexes;

        // one transition between each pair of neighbouring clips
        for (int i = 0; i < ((SequenceParams) source).videos.size() - 1; i++) {
            CutSceneTransitionCamera transitionCamera = new CutSceneTransitionCamera();
            if (i < cutSceneList.size()) {
                transitionCamera.cutScene = cutSceneList.get(i);
            } else {
                transitionCamera.cutScene = new LottieCutScene(LottieCutScene.LottieCutSceneData.NONE);
            }
            cutSceneTransitionList.add(transitionCamera);
        }

        // Describes the whole sequence. The provider reads source and playParams at call time, so
        // it follows later changes to them. Rotation and the rotate-ratio flag come from the first
        // clip; a null source gives 0 or false, and null playParams gives an empty decoration
        // list.
        currentRange = new ViewportState();
        currentRange.mediaInfo = new DecorationProvider() {
            @Override
            public int getRotateDegree() {
                PlayerEvents project = VideoPlayerView.this.source;
                if (project == null) {
                    return 0;
                }
                return ((SequenceParams) project).videos.get(0).getRotateDegree();
            }

            @Override
            public int[] getScreenRatio() {
                return VideoPlayerView.this.getScreenRatio();
            }

            @Override
            public List<SyncTask> getViewDecorationList() {
                IPlayVideoParams params = VideoPlayerView.this.playParams;
                if (params == null) {
                    return new ArrayList<>();
                }
                return params.getViewDecorationList();
            }

            @Override
            public boolean isRotateScreenRatioEnabled() {
                PlayerEvents project = VideoPlayerView.this.source;
                if (project == null) {
                    return false;
                }
                return ((SequenceParams) project).videos.get(0).isRotateScreenRatioEnabled();
            }
        };
        // Unlike the per-clip states, this one is initialised from the whole sequence with a null
        // second argument.
        currentRange.init(source, null, false);

        transformAnimator = new TransformAnimator();

        OverlayContainer overlayContainer = new OverlayContainer();
        new Rect();
        new Rect();
        overlayHolder = overlayContainer;
    }

    /**
     * Static setter that returns the value it stored, so a caller can use it inline.
     */
    public static boolean setPaused(VideoPlayerView view, boolean paused) {
        view.isPaused = paused;
        return paused;
    }

    /**
     * Does nothing without a selection; otherwise it constrains only the first selected clip,
     * passing immediate through.
     */
    private void setApplyCameraConstraint(boolean immediate) {
        if (clipIndices == null || clipIndices.isEmpty()) return;

        int clipIndex = clipIndices.get(0);

        applyFovConstraint(clipIndex, immediate);
    }

    /**
     * @param loading control whether show a loading mask
     */
    private void setLoading(boolean loading) {
        // Showing replaces the image only when the resource id is not -1, but always sets the
        // background. Hiding only changes visibility. The listener is told on every call, even
        // when the state does not change.
        logger.d("setLoading " + loading);
        if (loading) {
            if (playParams.getLoadingImageResId() != -1) {
                coverImageView.setImageResource(playParams.getLoadingImageResId());
            }
            coverImageView.setBackgroundColor(playParams.getLoadingBackgroundColor());
        }
        coverImageView.setVisibility(loading ? View.VISIBLE : View.GONE);
        isLoading = loading;
        if (listener != null) listener.onLoadingStatusChanged();
    }

    /**
     * Clears detectTask, then installs a callback that reads detectResultListener at result time.
     * A listener assigned later still receives results, and results are dropped while it is null.
     */
    private void registerRoiCallback() {
        detectTask = null;
        setRoiDetectListener(new Tag() {
            @Override
            public void onDetectResult(int clipIndex, RoiDetect.DetectResult result) {
                Tag resultListener = VideoPlayerView.this.detectResultListener;
                if (resultListener != null) {
                    resultListener.onDetectResult(clipIndex, result);
                }
            }
        });
    }

    /**
     * Hides only coverImage; the loading mask in coverImageView is left as it is.
     */
    private void hideCover2() {
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
    }

    /**
     * Ids, indices, timestamps and the playback position go to -1, and loading, recording-paused
     * and the YUV flag go to false. isPaused, the clip lists and the gesture values are left
     * untouched, and reset() runs last.
     */
    public final void resetState() {
        currentPlayId = -1;
        eventId = -1;
        bindIndex = -1;
        clipIndex2 = -1;
        displayIndex = -1;
        enabled = false;
        playbackPosition = -1;

        ownerThreadId = -1;
        isLoading = false;
        disableYuv420Flexible = false;
        isRecordingPaused = false;
        lastSeekTimeMs = -1;
        lastTimestampMs = -1;
        lastUpdateTimeMs = -1;
        playbackStartMs = -1;
        positionMs = -1;
        reset();
    }

}
