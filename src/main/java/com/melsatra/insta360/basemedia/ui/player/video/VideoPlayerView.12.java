/*
 * A FrameLayout that stacks a GraphicView render surface under overlay, cover, touch and debug
 * views, and drives playback of a sequence of video params. play() validates its input, then
 * either reloads the current player when every compatibility check passes, or tears everything
 * down and starts a fresh load on a background thread tagged with a new play id. The volatile
 * currentPlayId lets isPlayerAvailable reject work belonging to an older load, and isReloading
 * blocks it while a reload runs. initViews expects clipLayers, currentRange, overlayHolder,
 * gestureDetector and playParams to be set already; releaseViews undoes it, clears the shared
 * lists and sets alive to false.
 */
package com.melsatra.insta360.basemedia.ui.player.video;

import media.player.engine.core.video.impl.HeadTracker;
import app.stabilizer.MediaTimeMapper;
import app.player.viewport.ClipController;
import media.player.engine.core.video.impl.clip.ClipOverlay;
import app.player.viewport.ClipSource;
import app.player.viewport.CutSceneTransitionCamera;
import app.player.viewport.FlashDataAligner;
import media.player.engine.core.video.impl.clip.GestureState;
import app.player.viewport.MultiViewController;
import app.player.viewport.OverlayContainer;
import app.player.viewport.RecordTransformHelper;
import app.player.viewport.RenderFilterBuilder;
import app.player.viewport.TransformAnimator;
import media.player.engine.core.video.impl.clip.keyframe.KeyframeTrack;
import app.touch.PointerTracker;
import app.touch.TouchEventDispatcher;
import app.player.video.Keyframe;
import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;
import app.player.video.VideoPlayerRunner;
import app.media.timeline.StabilizerUtils;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.LifecycleObserver;
import com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender;
import com.melsatra.arvbmg.render.gyro.SlideWindowFilter;
import com.melsatra.arvbmg.util.PreviewerUtil;
import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.graphicpath.ui.GraphicView;
import com.melsatra.insta360.basemedia.R;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.listener.IBasePlayerViewListener;
import com.melsatra.insta360.basemedia.ui.player.listener.IOptimizationRunnable;
import com.melsatra.insta360.basemedia.util.EventIdUtils;
import com.melsatra.insta360.basemedia.util.GPUUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.SetsKt__SetsKt;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {
    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);

    public GestureState gestureState;
    /**
     * Set in play() to the milliseconds destroyResources took, and only when an earlier play id
     * existed; for example, a teardown starting at 1000 and ending at 1042 stores 42.
     */
    public long lastUpdateTimeMs;
    public PlayerEvents source;
    public List<FlashDataAligner> blendInfos;
    public IPlayVideoParams playParams;
    public TransformAnimator animator;
    public List<RenderFilterBuilder> renderFilterBuilders;
    public boolean fixedView;
    public List<ClipSource> cameraControllers;
    public List<ClipOverlay> clipLayers;
    /**
     * Uptime stamp taken at the start of each replay in play().
     */
    public long lastSeekTimeMs;
    public View contentView;
    public ProjectTrackList trackList;
    public ArrayList<Runnable> pendingTasks2;
    public IBasePlayerViewListener listener;
    public OverlayContainer overlayHolder;
    public ImageView coverImage;
    public TouchEventDispatcher gestureController;
    public GraphicView graphicView;
    public List<MultiViewController> clipList2;
    public int playType;
    public boolean autoLoop;
    public boolean autoPlayAfterPrepared;
    public List<Integer> clipIndexList;
    public boolean isLayoutDirty;
    public List<RecordTransformHelper> cameraPaths;
    public boolean alive;
    public ClipOverlay currentRange;
    public TextView[] debugLabels;
    public SlideWindowFilter slideFilter;
    public HeadTracker headTracker;
    public List<ClipController> cameraRenderers;
    public BMGPreviewerSessionRender previewerSession;
    public List<CutSceneTransitionCamera> bgmClips;
    public boolean isRecordingPaused;
    public boolean isReloading;
    /**
     * Volatile so that an id written by play() on the UI thread is seen by other threads that
     * compare it against the id they were started with.
     */
    public volatile int currentPlayId;
    /**
     * Every message and callback queued on this handler is dropped in releaseViews.
     */
    public PlayerHandler handler = new PlayerHandler(this);
    public Runnable detectLoopRunnable;
    public PointerTracker gestureDetector;

    // Static accessors used by helper classes outside this view.
    public static boolean setFixedView(VideoPlayerView view, boolean z) {
        view.fixedView = z;
        return z;
    }

    public static Keyframe[] getCurrentPlayRangeSrc(VideoPlayerView view) {
        return view.getCurrentPlayRangeSrc();
    }

    public static boolean setRecordingPaused(VideoPlayerView view, boolean z) {
        view.isRecordingPaused = z;
        return z;
    }

    public static boolean setReloading(VideoPlayerView view, boolean z) {
        view.isReloading = z;
        return z;
    }

    // Recomputes the screen ratio of the multi-view clip at the given time, or refreshes the plain clip renderer.
    public final void updateClipScreenRatio(int clipIndex, double time) {
        // The multi-view path runs only when the index is listed in clipIndexList and
        // shouldUpdateMultiView agrees; otherwise the ClipController at the same index is simply
        // refreshed, so cameraRenderers needs an entry for every index that reaches the else
        // branch.
        if (clipIndexList.contains(clipIndex) && shouldUpdateMultiView(clipIndex, time)) {
            MultiViewController controller = clipList2.get(clipIndex);
            if (controller.findKeyframeIndex(time) > -1) {
                int keyframeIndex = controller.findKeyframeIndex(time);
                int[] ratio;
                if (keyframeIndex > -1) {
                    ratio = new int[2];
                    KeyframeTrack.Frame frame = MultiViewController.interpolate(time,
                            controller.keyframes.get(keyframeIndex));
                    // The base screen ratio is scaled by 100 and by the keyframe crop before
                    // truncation to int; for example, ratio 16:9 with widthScale 0.5 and
                    // heightScale 1 gives [800, 900], a newRatio of about 0.889.
                    ratio[0] = (int) (controller.sourceParams.getScreenRatio()[0] * 100 * frame.crop.widthScale);
                    ratio[1] = (int) (controller.sourceParams.getScreenRatio()[1] * 100 * frame.crop.heightScale);
                } else {
                    ratio = new int[]{1, 1};
                }
                float newRatio = (float) ratio[0] / ratio[1];
                float lastRatio = controller.lastRatio;
                // A lastRatio of -1 means no ratio has been applied yet; the 0.0001 tolerance
                // keeps float noise from pushing new inner params and refreshing the clip
                // controller on every call.
                if (lastRatio == -1.0F || Math.abs(newRatio - lastRatio) > 0.0001) {
                    controller.lastRatio = newRatio;
                    controller.innerParams.setScreenRatio(ratio);
                    controller.innerParams.setConstraintRatio(ratio);
                    controller.clipController.refresh();
                }
                // Outer params are updated on every call, whether or not the inner ratio changed.
                controller.outerParams.setScreenRatio(controller.getScreenRatioAt(time));
                controller.outerParams.setConstraintRatio(controller.getScreenRatioAt(time));
                controller.applyRatio();
            }
        } else {
            cameraRenderers.get(clipIndex).refresh();
        }
    }

    public final boolean isPlayerAvailable() {
        // A mismatched play id returns false without logging, so the reloading warning appears
        // only for the current play.
        if (!isPlayIdMatched()) {
            return false;
        }
        if (isReloading) {
            logger.w("playId is matched, but player is reloading");
            return false;
        }
        return true;
    }

    public final void initViews() {
        // The render surface is built only once; a later call reuses it and goes on to set up the
        // layers and the other child views.
        if (graphicView == null) {
            graphicView = new GraphicView(getContext(), playParams.isUseTextureView());
            graphicView.setBackgroundColor(getGraphicViewBackgroundColor());
            graphicView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Returning true consumes every touch; events reach gestureController only once it
            // exists, so touches that arrive before it is set do nothing.
            graphicView.setOnTouchListener((v, event) -> {
                if (gestureController != null) {
                    gestureController.onTouchEvent(event);
                }
                return true;
            });
            graphicView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // A layout change resets render state only when the layout was marked dirty
                    // and a previewer session exists.
                    if (graphicView == null || !isLayoutDirty || previewerSession == null) {
                        return;
                    }
                    resetRenderState();
                }
            });
            // Index 0 keeps the render surface beneath every view added afterwards.
            this.addView(graphicView, 0);
            if (graphicView.getChildCount() > 0 && graphicView.getChildAt(0) instanceof TextureView) {
                TextureView textureView = (TextureView) graphicView.getChildAt(0);
                // A non-opaque TextureView lets transparent pixels show what lies behind it
                // instead of black.
                textureView.setOpaque(false);
            }
        }

        for (ClipOverlay l : clipLayers) {
            l.initView(this);
        }

        currentRange.initView(this);

        overlayHolder.container = new FrameLayout(getContext());
        // INVISIBLE keeps the overlay container in layout while it is not drawn.
        overlayHolder.container.setVisibility(View.INVISIBLE);
        this.addView(overlayHolder.container);
        ViewGroup overlayGroup = new FrameLayout(getContext());
        overlayGroup.addView(overlayHolder.new ContentView(getContext()),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayHolder.container.addView(overlayGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Added after the overlay so it stacks above it, and GONE until something shows it.
        coverImage = new ImageView(getContext());
        this.addView(coverImage);
        coverImage.setImageResource(R.drawable.ic_smart_track_cover);
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        coverImage.setVisibility(View.GONE);

        // A transparent full-size layer that is hidden by default; when shown, it takes touches
        // and sends them to gestureDetector rather than gestureController, so gestureDetector must
        // be set before it becomes visible.
        contentView = new View(getContext());
        contentView.setVisibility(View.GONE);
        contentView.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(contentParams);
        contentView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });
        contentView.setEnabled(playParams.isGestureEnabled());
        this.addView(contentView);

        // Two small labels centred vertically, index 0 on the left edge and index 1 on the right.
        debugLabels = new TextView[2];
        for (int i = 0; i < debugLabels.length; i++) {
            debugLabels[i] = new TextView(getContext());
            debugLabels[i].setGravity(Gravity.CENTER_VERTICAL);
            debugLabels[i].setTextSize(8);
            debugLabels[i].setTextColor(Color.parseColor("#ffffff"));
            LayoutParams params = new LayoutParams(SetsKt__SetsKt.IL1Iii(0.0F), SetsKt__SetsKt.IL1Iii(0.0F), Gravity.CENTER_VERTICAL | (i == 0 ? Gravity.LEFT : Gravity.RIGHT));
            debugLabels[i].setLayoutParams(params);
            this.addView(debugLabels[i]);
        }
    }

    public void play(PlayerEvents source, IPlayVideoParams playVideoParams) {
        String errorTag = "VideoPlayerView";
        // The source is cast to SequenceParams; a null source or an empty videoParamsList reports
        // -10009 and stops.
        if (source == null || ((SequenceParams) source).videoParamsList == null || ((SequenceParams) source).videoParamsList.size() == 0) {
            logger.e("play, but projectParams is null or videoParamsList is empty!");
            if (listener != null) {
                listener.onFail(-10009, errorTag, "");
            }
            return;
        }

        // Null playback params report -10010 and stop.
        if (playVideoParams == null) {
            logger.e("play, but playVideoParams is null!");
            if (listener != null) {
                listener.onFail(-10010, errorTag, "");
            }
            return;
        }

        // A remote clip whose extra data is missing is only logged with a stack trace; playback
        // still continues.
        for (IVideoParams videoParams : ((SequenceParams) source).videoParamsList) {
            if (!videoParams.isLocal() && !videoParams.isExtraDataLoaded()) {
                logger.t(new Exception("play, but extra data is not loaded. " + Arrays.toString(videoParams.getUrlsForPlay())));
            }
        }

        // The GPU check uses the largest video width and height in the source; any nonzero result
        // goes to the listener as the error code and ends play().
        int errorCode = GPUUtil.detectGPUSupport(GPUUtil.getMaxVideoWidth(source), GPUUtil.getMaxVideoHeight(source));
        if (errorCode != 0) {
            if (listener != null) {
                listener.onFail(errorCode, errorTag, "");
            }
            return;
        }

        // showCover starts as "reload allowed", and each check below can clear it, in this order:
        // prepared, not seeking, exactly one clip index, all optimization runnables cached, proxy
        // files present, matching sub-stream status and matching CPU frame access.
        boolean showCover = playVideoParams.isEnabledReload();
        /*
         *  try to run reload
         */
        if (showCover) {
            if (!isPrepared()) {
                showCover = false;
                logger.i("play, is not prepared, don't run reload");
            }
        }
        if (showCover) {
            if (isSeeking()) {
                showCover = false;
                logger.i("play, is seeking, don't reload");
            }
        }
        if (showCover) {
            // For example, two entries in clipIndexList (a cut scene) force a full replay.
            if (clipIndexList.size() != 1) {
                showCover = false;
                logger.i("play, is in cutScene, don't reload");
            }
        }

        if (showCover) {
            for (IVideoParams videoParams : ((SequenceParams) source).videoParamsList) {
                // A clip with no optimization runnables never blocks a reload; one uncached
                // runnable in any clip does.
                if (videoParams.getOptimizationRunnableList() == null || videoParams.getOptimizationRunnableList().isEmpty()) {
                    continue;
                }
                boolean isAllCached = true;
                for (IOptimizationRunnable runnable : videoParams.getOptimizationRunnableList()) {
                    if (!runnable.hasCache()) {
                        isAllCached = false;
                        break;
                    }
                }
                if (!isAllCached) {
                    showCover = false;
                    logger.i("play, but optimizztionRunnableList is not empty, don't run reload");
                    break;
                }
            }
        }

        // One fresh ClipSource is made per video params; in this method they serve only the proxy
        // and sub-stream checks below.
        List<ClipSource> playerControllers = new ArrayList<>();
        for (IVideoParams videoParams : ((SequenceParams) source).videoParamsList) {
            ClipSource clipSource = new ClipSource();
            clipSource.source = videoParams;
            playerControllers.add(clipSource);
        }

        if (showCover) {
            if (playVideoParams.isApplyProxy()) {
                playerControllers:
                for (ClipSource playerController : playerControllers) {
                    // Controllers that are not ready are skipped, and so is any controller with an
                    // empty path; if a single listed file is missing on disk, reload is ruled out.
                    if (playerController.isReady()) {
                        String[] paths = playerController.getUrls();
                        if (playerController.source == null || paths.length == 0) {
                            continue;
                        }
                        for (String path : paths) {
                            if (TextUtils.isEmpty(path)) {
                                continue playerControllers;
                            }
                        }
                        for (String path : paths) {
                            File file = new File(path);
                            if (!file.exists()) {
                                showCover = false;
                                logger.i("play, need proxy, don't run reload");
                                break playerControllers;
                            }
                        }
                    }
                }
            }
        }
        if (showCover) {
            // The old state comes from the fields and the new state from the arguments; a
            // different answer for either side forces a replay.
            boolean i = canUseSubStreamSeek(this.source, this.cameraControllers, this.playParams);
            boolean j = canUseSubStreamSeek(source, playerControllers, playVideoParams);
            if (i != j) {
                showCover = false;
                logger.i("play, sub stream status not match, don't run reload");
            }
        }
        if (showCover) {
            // Reload also needs the previous and the new source to agree on
            // requiresCpuFrameAccess.
            final boolean hwAccelOld = requiresCpuFrameAccess(this.source);
            final boolean hwAccelNew = requiresCpuFrameAccess(source);
            if (hwAccelOld != hwAccelNew) {
                showCover = false;
                logger.i("play, copyVideoHwaccel is not match, don't run reload");
            }
        }

        if (showCover) {
            logger.i("player reload, isEnabledReload is set to (" + playVideoParams.isEnabledReload() + ")");
            // Reload takes the new source and params and returns early, so none of the teardown
            // below runs.
            reload(source, playVideoParams);
            return;
        }

        /*
        * replay
        * */
        logger.i("player replay, isEnabledReload is set to (" + playVideoParams.isEnabledReload() + ")");
        // The new and previous sources are passed to copyStabilizerWrappers before the previous
        // one is torn down.
        if (this.source != null) {
            StabilizerUtils.copyStabilizerWrappers(source, this.source);
        }
        // Read before destroyResources, so the teardown time is stored only when an earlier play
        // had set an id above -1.
        boolean hasPlayingId = this.currentPlayId > -1;
        final long destroyBegin = System.currentTimeMillis();
        destroyResources(true);
        final long destroyEnd = System.currentTimeMillis();
        if (hasPlayingId) {
            this.lastUpdateTimeMs = destroyEnd - destroyBegin;
        }

        // The new source and params replace the fields only after teardown, which works on the
        // previous ones.
        this.source = source;
        this.playParams = playVideoParams;
        // The time mapper is built eagerly here only when the params ask for it.
        if (playVideoParams.isPreloadTimeConverterOnSetParams()) {
            this.trackList = new MediaTimeMapper(source);
            this.trackList.setSource(PreviewerUtil.getPreviewerSource(createPreviewerSource(true)));
        }

        logger.i("replay");
        this.lastSeekTimeMs = SystemClock.uptimeMillis();
        // Loading is turned on before the layout update and before the new id is issued.
        setLoading(true);

        updateGraphicViewLayout();

        // A fresh event id makes any earlier VideoPlayerRunner fail the id match, so its late
        // results can be told apart.
        this.currentPlayId = EventIdUtils.getEventId();
        initLists();

        // Copied into a field so later steps can read it without the params object.
        autoPlayAfterPrepared = playParams.isAutoPlayAfterPrepared();

        // The runner gets the id and the lists as they are at this moment; new Exception() records
        // the call stack of this call for the runner.
        VideoPlayerRunner i = new VideoPlayerRunner(this, playParams, currentPlayId, new Exception(), this.source, cameraControllers, blendInfos, cameraPaths);
        Thread j = new Thread(i, "VideoPlayerView-loadExtraInfo");
        // Loading runs on its own maximum-priority thread so play() returns at once.
        j.setPriority(Thread.MAX_PRIORITY);
        j.start();
    }

    public final void releaseViews() {
        // Queued messages and the loop-detection runnable are removed first, so nothing posted can
        // run against fields released below.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        removeCallbacks(detectLoopRunnable);
        if (coverImage != null) {
            this.removeView(coverImage);
            coverImage = null;
        }
        if (contentView != null) {
            this.removeView(contentView);
            contentView = null;
        }
        if (debugLabels != null) {
            for (int i = 0; i < debugLabels.length; i++) {
                if (debugLabels[i] != null) {
                    this.removeView(debugLabels[i]);
                    debugLabels[i] = null;
                }
            }
        }
        // Gesture, head tracking and filter helpers are released before their references are
        // cleared.
        if (gestureController != null) {
            gestureController.release();
            gestureController = null;
        }
        if (headTracker != null) {
            headTracker.destroy();
            headTracker = null;
        }
        if (slideFilter != null) {
            slideFilter.free();
            slideFilter = null;
        }
        if (gestureState != null) {
            gestureState = null;
        }
        // Each clip source is released and unlinked from its clip before the list is dropped.
        if (cameraControllers != null) {
            for (ClipSource m : cameraControllers) {
                if (m != null) {
                    m.release();
                    m.clipRef = null;
                    m.release();
                }
            }
            cameraControllers = null;
        }
        if (renderFilterBuilders != null) {
            renderFilterBuilders = null;
        }
        // Renderers are not released here; only their owner, clip and renderer links are cleared.
        if (cameraRenderers != null) {
            for (ClipController m : cameraRenderers) {
                if (m != null) {
                    m.owner = null;
                    m.clipRef = null;
                    m.renderer = null;
                }
            }
            cameraRenderers = null;
        }
        if (cameraPaths != null) {
            cameraPaths = null;
        }
        // Each overlay layer and the current range release their own views.
        if (clipLayers != null) {
            for (ClipOverlay l : clipLayers) {
                l.release();
            }
            clipLayers = null;
        }

        if (currentRange != null) {
            currentRange.release();
            currentRange = null;
        }

        if (animator != null) {
            animator = null;
        }

        // The overlay container is detached from its parent view, so a later initViews can add a
        // new one.
        if (overlayHolder != null) {
            View overlayView = overlayHolder.container;
            if (overlayView != null) {
                ((ViewGroup) overlayView.getParent()).removeView(overlayHolder.container);
                overlayHolder.container = null;
            }
            overlayHolder = null;
        }
        if (clipList2 != null) {
            clipList2 = null;
        }

        if (bgmClips != null) {
            bgmClips = null;
        }

        if (blendInfos != null) {
            blendInfos = null;
        }

        if (pendingTasks2 != null) {
            pendingTasks2 = null;
        }
        new ArrayList<>();

        // alive becomes false only after every view and list has been released.
        alive = false;
    }
}
