/*
 * A FrameLayout that hosts a GraphicView for video playback and keeps the playback, clip, gesture
 * and recording state as public fields. The constructor wires two runnables and a PointerTracker.
 * The first runnable drains queued tasks. The second reposts itself every two seconds while the
 * player is prepared. The PointerTracker turns horizontal drags into a pan of the zoomed view,
 * then into a pano yaw rotation written back to every clip's params. Helper methods read the
 * shared source, cast to SequenceParams, to rebuild the stabilizer, size the GraphicView to the
 * canvas aspect and build the watermark filter. Static setters let outside code flip flags on a
 * given view.
 */
package com.melsatra.insta360.basemedia.ui.player.video;

import app.media.sdk.core.editor.project.assets.MediaMarker;
import app.render.settings.PlaybackSettings;
import app.player.callback.PlayerObserver;
import camera.permit.Permit;
import app.touch.PointerTracker;
import app.touch.TouchEventDispatcher;
import app.stabilizer.HeadTrackerController;
import app.player.track.TrackTarget;
import app.player.video.Keyframe;
import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;
import app.player.viewport.ClipController;
import app.player.viewport.ClipRange;
import app.player.viewport.ClipSource;
import app.player.viewport.CropRectResolver;
import app.player.viewport.CutSceneTransitionCamera;
import app.player.viewport.FlashDataAligner;
import app.player.viewport.MultiViewController;
import app.player.viewport.OverlayContainer;
import app.player.viewport.RecordTransformHelper;
import app.player.viewport.RenderFilterBuilder;
import app.player.viewport.TransformAnimator;
import app.player.viewport.WatermarkFilterBuilder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.gyro.SlideWindowFilter;
import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.graphicpath.ui.GraphicView;
import com.melsatra.insbase.joml.Matrix4f;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.listener.IBasePlayerViewListener;
import com.melsatra.insta360.basemedia.ui.player.listener.IGestureListener;
import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.SetsKt__SetsKt;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

    public static class DetectionResultHolder {
    }

    public static class ScreenRecordRequest {
    }

    public static final boolean DIRECTIONAL_TEST = false;
    /**
     * Reason codes for stopping tracking; the four values 0 to 3 are distinct, so a receiver can
     * tell the cases apart by number.
     */
    public static final int STOP_TRACK_REASON_COMPLETE = 3;
    public static final int STOP_TRACK_REASON_DIFFERENT_CLIP = 0;
    public static final int STOP_TRACK_REASON_MANUAL_STOP = 2;
    public static final int STOP_TRACK_REASON_TRACK_ERROR = 1;
    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);
    public boolean isStarted;
    public LinkedList<Runnable> pendingTasks;
    public List<Double> cropTimes;
    public List<Double> clipTimes;
    public WatermarkFilterBuilder gestureState;
    public boolean isPreviewing;
    public int frameIndex;
    public boolean pivotMode;
    public long lastTimestampMs;
    public ImageView coverImageView;
    public int[] videoResolution;
    public PlayerEvents source;
    public boolean isFirstFrame;
    public List<CutSceneTransitionCamera> cutSceneCameras;
    public int pendingSeekId;
    public IPlayVideoParams playParams;
    public TransformAnimator animator;
    public List<FlashDataAligner> flashDataAligners;
    public IGestureListener gestureListener;
    public boolean alive;
    public boolean isPaused;
    public List<MultiViewController> multiViewControllers;
    public List<CropRectResolver> cropRectResolvers;
    public long playbackStartMs;
    public int loopCount;
    public boolean isPlaybackPaused;
    public boolean isLayoutDirty;
    public DetectionResultHolder detectionResult;
    public double playPositionSec;
    public boolean screenRecording;
    public View contentView;
    public long lastSeekTimeMs;
    public int lastRenderMode;
    public long positionMs;
    public int displayIndex;
    public long ownerThreadId;
    public ProjectTrackList trackList;
    public ArrayList<Runnable> pendingTasks2;
    public IBasePlayerViewListener listener;
    public boolean isRenderPaused;
    public int currentClip;
    public boolean isStarting;
    public Runnable pendingRunnable;
    public OverlayContainer overlayHolder;
    public ImageView coverImage;
    public long lastUpdateTimeMs;
    public TouchEventDispatcher gestureController;
    public boolean isRecordingPaused;
    public GraphicView graphicView;
    public List<ClipSource> clipSources;
    public boolean isCompleted;
    public List<RenderFilterBuilder> filterBuilders;
    public int currentIndex;
    public boolean hasPendingTransaction;
    public boolean applyCameraConstraint;
    public boolean isFrameReady;
    public boolean autoLoop;
    public List<Integer> clipIndexList;
    public double frameTime;
    public Double pendingPosition;
    public boolean isRenderRunning;
    public List<Double> clipDurations;
    public Double lastRenderedPosition;
    public List<RecordTransformHelper> recordTransformHelpers;
    public Transform cameraTransform;
    public List<Runnable> beforeTransactionRunnables;
    public double playbackPosition;
    public CountDownLatch renderLatch;
    public double lastSeekTarget;
    public boolean hasViewFinderPitch;
    public int eventId;
    public int deepTrackState;
    public TrackTarget trackTarget;
    public Context context;
    public boolean isGestureLocked;
    public boolean autoPlayAfterPrepared;
    public Lifecycle lifecycle;
    public boolean isAutoPlay;
    public float baseYaw;
    public CropRectResolver cropRectResolver;
    public TextView[] infoTextViews;
    /**
     * currentPlayId and pendingPlayId are volatile, so a write on one thread is seen by reads on
     * other threads without extra locking.
     */
    public volatile int currentPlayId;
    public SlideWindowFilter slideFilter;
    public boolean isAttached;
    public boolean deferParamUpdates;
    public boolean fixedView;
    public double pendingSeekPosition;
    public PlaybackSettings playbackSettings;
    public List<ClipController> clipControllers;
    public long lastPositionMs;
    public double restorePlayPos;
    public Runnable detectTask;
    public ConcurrentLinkedQueue<Double> pendingPositions;
    public boolean pitchEnabled;
    public boolean autoRestart;
    public HeadTrackerController headTracker;
    public ScreenRecordRequest screenRecord;
    public int currentClipIndex;
    public float pitchDelta;
    public BMGPreviewerSessionRender previewerSession;
    public String mediaPath;
    public List<ClipRange> clipRanges;
    public List<Runnable> afterTransactionRunnables;
    public List<Double> clipStartTimes;
    public Runnable deferredRunnable;
    public boolean isLoopPlaying;
    public int bindIndex;
    public boolean screenRecordStopSync;
    public boolean isLooping;
    public List<MediaMarker> mediaMarkers;
    public volatile int pendingPlayId;
    public boolean isAudioMuted;
    /**
     * The handler is built during field initialization with a reference to this view, before the
     * constructor body has run.
     */
    public PlayerHandler handler = new PlayerHandler(this);
    /**
     * These four fields start at -1 rather than 0, so their first real value can be told apart
     * from the initial state.
     */
    public int activeClipIndex = -1;
    public float playbackSpeed = -1f;
    public int lastDisplayIndex = -1;
    public int lastRenderedClip = -1;
    public boolean disableYuv420Flexible = false;
    public final ReentrantLock clipLock;
    public final Object syncLock;
    public Permit permit;
    public List<IVideoPlayerViewListener> listeners;
    public PlayerObserver emptyContextHolder;
    public Runnable pendingRunner;
    public Runnable detectLoopRunnable;
    public boolean clipRenderUpdating;
    public PointerTracker gestureDetector;

    public VideoPlayerView(Context context) {
        super(context);
        new ArrayList<>();
        this.clipLock = new ReentrantLock();
        this.syncLock = new Object();
        this.permit = null;
        this.listeners = new ArrayList<>();
        this.emptyContextHolder = new PlayerObserver() {
        };
        // Runs the queued tasks once, clearing their slots under the lock
        this.pendingRunner = new Runnable() {
            @Override
            public void run() {
                // The tasks are copied out and their slots nulled while holding the list's
                // monitor. They then run after the monitor is released, so a task or another
                // thread can queue new work meanwhile. Slots are set to null rather than removed,
                // so the list never shrinks here.
                ArrayList<Runnable> temp = new ArrayList<>();
                synchronized (VideoPlayerView.this.pendingTasks2) {
                    temp.addAll(VideoPlayerView.this.pendingTasks2);
                    for (int i = 0; i < VideoPlayerView.this.pendingTasks2.size(); i++) {
                        VideoPlayerView.this.pendingTasks2.set(i, null);
                    }
                }
                for (Runnable second : temp) {
                    // Slots nulled by an earlier run stay in the list, so a null entry is skipped
                    // rather than run.
                    if (second != null) {
                        second.run();
                    }
                }
            }
        };
        // Repeats every two seconds while the player is prepared
        this.detectLoopRunnable = new Runnable() {
            @Override
            public void run() {
                // Returning without reposting ends the loop, so it stops for good once the player
                // is no longer prepared, until something posts it again.
                if (!VideoPlayerView.this.isPrepared()) {
                    return;
                }
                // Detection is prepared only while no detect task exists, so repeated ticks do not
                // prepare it twice.
                if (VideoPlayerView.this.detectTask == null) {
                    VideoPlayerView.this.prepareDetect();
                }
                // Reposts this same runnable, which is what makes the check repeat every 2000 ms.
                VideoPlayerView.this.postDelayed(this, 2000);
            }
        };
        this.clipRenderUpdating = false;
        this.gestureDetector = new PointerTracker(new PointerTracker.GestureListener() {
            @Override
            public void onPinchStart(float[] floats, float[] floats1) {

            }

            @Override
            public void onDrag(MotionEvent event, float offsetX, float offsetY) {
                // Pans the zoomed view horizontally; what is left of the drag rotates the pano yaw
                if (VideoPlayerView.this.previewerSession != null && VideoPlayerView.this.playParams != null && VideoPlayerView.this.playParams.isGestureHorizontalEnabled()) {
                    float diff;
                    int widthOffset;
                    float moveX;
                    // A drag is clamped so the scaled view never uncovers its edge. For example,
                    // take width 1000 and scale 1.5, giving a half overflow of 250. At x = -200, a
                    // left drag of -100 is bounded by -(-200 + 250) = -50, so moveX is -50.
                    if (offsetX < 0) {
                        widthOffset = VideoPlayerView.this.graphicView.getWidth();
                        diff = graphicView.getScaleX() - 1;
                        moveX = Math.min(Math.max(-(graphicView.getX() + diff * (float) widthOffset / 2f), offsetX), 0f);
                    } else {
                        widthOffset = VideoPlayerView.this.graphicView.getWidth();
                        diff = graphicView.getScaleX() - 1;
                        // For a rightward drag the bound is the half overflow minus x, and the
                        // result is kept at or above 0. With half overflow 250 and x = 200, a drag
                        // of 100 is limited to 50.
                        moveX = Math.max(Math.min(diff * (float) widthOffset / 2f - graphicView.getX(), offsetX), 0f);
                    }
                    // The residual is the part of the drag the pan could not absorb. It is 0
                    // whenever the view still had room to move, so the yaw changes only once the
                    // pan hits its edge.
                    float residual = offsetX - moveX;
                    graphicView.setX(graphicView.getX() + moveX);

                    // The first clip's yaw is the base for the rotation; the loop below keeps all
                    // clips equal to it.
                    IVideoParams videoParams = ((SequenceParams) VideoPlayerView.this.source).paramsList.get(0);
                    // The residual is divided by the on-screen width (width times scale) and
                    // multiplied by 2π. Dragging one full scaled width turns the pano a whole
                    // circle, and a rightward residual lowers the yaw because of the minus sign.
                    double yaw = (videoParams.getPowerPanoRotateYaw() + (float) (-residual / VideoPlayerView.this.graphicView.getWidth() / VideoPlayerView.this.graphicView.getScaleX()) * 2 * Math.PI);
                    // The session gets the matrix that IL1Iii fills from the new yaw with the
                    // other two angles at 0.
                    VideoPlayerView.this.previewerSession.onUpdatePlaneSphereRotation(SetsKt__SetsKt.IL1Iii((float) yaw, 0f, 0f).get(new Matrix4f()));

                    // Writing the yaw into every clip's params keeps them in step, so the next
                    // drag starts from the value just applied.
                    for (IVideoParams params : ((SequenceParams) VideoPlayerView.this.source).paramsList) {
                        params.setPowerPanoRotateYaw((float) yaw);
                    }
                }
                // The listener is told about every drag, whether or not panning was enabled. The
                // same event is passed as both event arguments.
                IGestureListener listener = VideoPlayerView.this.gestureListener;
                if (listener != null) {
                    listener.onScroll(event, event, offsetX, offsetY);
                }
            }

            @Override
            public void onDown(MotionEvent event) {
                IGestureListener listener = VideoPlayerView.this.gestureListener;
                if (listener != null) listener.onDown(event);
            }

            @Override
            public void onGestureEnd() {
                IGestureListener listener = VideoPlayerView.this.gestureListener;
                if (listener != null) listener.onUp();
            }

            @Override
            public void onPinch(float dx, float dy, float zoom, float rotation) {
                IGestureListener listener = gestureListener;
                // Only the fact of a pinch is forwarded; the deltas, zoom and rotation values are
                // not passed on.
                if (listener != null) listener.onZoom();
            }

            @Override
            public void onTap(MotionEvent event) {
                IGestureListener listener = VideoPlayerView.this.gestureListener;
                if (listener != null) listener.onTap(event);
            }
        });
        // initView runs last, after every field set above in this constructor is in place.
        initView();
    }

    private void hideCover() {
        if (this.coverImage != null) {
            this.coverImage.setVisibility(GONE);
        }
    }

    /**
     * Each static setter returns the value it stored, so a caller can assign and test in one
     * expression.
     */
    public static boolean setCompleted(VideoPlayerView view, boolean completed) {
        view.isCompleted = completed;
        return completed;
    }

    public static boolean setAutoRestart(VideoPlayerView view, boolean autoRestart) {
        view.autoRestart = autoRestart;
        return autoRestart;
    }

    /**
     * Delegates to getRestorePlayPositionValid, so the result is whatever that method deems valid
     * rather than the raw restorePlayPos field.
     */
    public static double getRestorePlayPosition(VideoPlayerView view) {
        return view.getRestorePlayPositionValid();
    }

    /**
     * Any existing filter is freed before its replacement is built, so the view only ever holds
     * the latest one.
     */
    private void rebuildStabilizer() {
        if (this.slideFilter != null) {
            this.slideFilter.free();
        }
        // Needs source to be a SequenceParams and clipIndexList to be non-empty. Otherwise the
        // cast or the get(0) throws before any new filter is created, after the old one was
        // already freed.
        IVideoParams params = ((SequenceParams) this.source).paramsList.get(this.clipIndexList.get(0).intValue());
        SlideWindowFilter.SlideWindowFilterInfo filterInfo = new SlideWindowFilter.SlideWindowFilterInfo();
        filterInfo.smoothMaxAngleLimit = 3.0f;
        filterInfo.offset = params.getOffsetForPlay();
        filterInfo.stabType = params.getStabType();
        this.slideFilter = new SlideWindowFilter(filterInfo);
    }

    public static void requestResetPlayback(VideoPlayerView view) {
        view.resetPlayback();
    }

    private void onResetRequested() {
        resetPlayback();
    }

    private void onRenderStopped() {
        resetRenderState();
    }

    public static boolean setPaused(VideoPlayerView view, boolean paused) {
        view.isPaused = paused;
        return paused;
    }

    /**
     * The range runs from source position 0 to the track list's total duration, converted from
     * media time into a source position.
     */
    private Keyframe[] getCurrentPlayRangeSrc() {
        int index = ((SequenceParams) this.source).paramsList.size() - 1;
        IVideoParams params = ((SequenceParams) this.source).paramsList.get(index);
        return new Keyframe[]{new Keyframe(0, 0d), convertMediaTimeToSrcPosition(trackList.getDurationMs())};
    }

    /**
     * Returns null rather than an empty array when no watermark applies, so callers must check for
     * null.
     */
    private ClipRenderInfo.FilterInfo[] getCutSceneFilterInfos() {
        ClipRenderInfo.FilterInfo filter = null;
        // The watermark is built at the GraphicView's measured size, so it depends on a measure
        // pass having already happened.
        if (gestureState.isWatermarkAllowed(playParams.isApplyWatermark())) {
            filter = gestureState.buildWatermarkFilter(graphicView.getMeasuredWidth(), graphicView.getMeasuredHeight(), playParams.isApplyWatermark());
        }
        return filter != null ? new ClipRenderInfo.FilterInfo[]{filter} : null;
    }

    private int getGraphicViewBackgroundColor() {
        // Falls back to black when there are no play params or no background color set. The boxed
        // color is read twice, once for the null check and once for the value.
        return playParams != null && playParams.getRenderBackgroundColor() != null ? playParams.getRenderBackgroundColor() : Color.parseColor("#000000");
    }

    // Fits the canvas aspect ratio into this view, or fills it when no canvas size is set
    private FrameLayout.LayoutParams getGraphicViewLayoutParams() {
        // Starts as MATCH_PARENT in both directions (-1), centered; both sizes are replaced below.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
        int[] canvasSize = source != null ? ((SequenceParams) source).canvasSize : null;
        // A missing canvas size or one of {-1, -1} means no aspect ratio is set, so the view fills
        // its measured area.
        if (canvasSize != null && !Arrays.equals(canvasSize, new int[]{-1, -1})) {
            int availableWidth = getWidth();
            int availableHeight = getHeight();
            // For a 1920x1080 view and a 9x16 canvas, 1920 / 9 * 16 = 3408 exceeds 1080. The view
            // is then fitted by height to width 9 * 1080 / 16 = 607 and height 1080. For a
            // 1080x1920 view and a 16x9 canvas, the else branch gives width 1080 and height 607.
            if (availableWidth / canvasSize[0] * canvasSize[1] > availableHeight && availableHeight > 0) {
                params.width = canvasSize[0] * availableHeight / canvasSize[1];
                params.height = availableHeight;
            } else {
                params.width = availableWidth;
                params.height = availableWidth * canvasSize[1] / canvasSize[0];
            }
        } else {
            params.width = getMeasuredWidth();
            params.height = getMeasuredHeight();
        }
        params.gravity = Gravity.CENTER;
        return params;
    }
}
