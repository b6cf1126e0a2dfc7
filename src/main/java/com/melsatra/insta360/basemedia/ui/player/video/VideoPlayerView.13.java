/*
 * Hosts a GraphicView inside a FrameLayout and drives a BMGPreviewerSessionRender that plays a
 * sequence of video clips, routing touch gestures, view-angle queries and clip switches through
 * per-clip controller lists. The source field is always cast to SequenceParams, and its options
 * list is indexed by the same clip index as cameraPaths, cameraRenderers and multiViewControllers,
 * so those lists must stay aligned. createPreviewerSession builds and configures the session once
 * from playParams, and replaySourceForSoftDecode tears it down and rebuilds it. Static helpers let
 * outside callbacks reach instance operations, and queued work in pendingTasks is drained by
 * pendingRunner.
 */
package com.melsatra.insta360.basemedia.ui.player.video;

import app.stabilizer.DecodeReferenceTracker;
import app.media.player.core.engine.impl.events.PlaybackObserver;
import app.camera.keyframe.KeyframeList;
import app.media.player.core.engine.impl.params.ClipTransformProvider;
import app.player.video.Keyframe;
import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;
import app.media.timeline.HandlerSessionCallbacks;
import app.media.player.core.engine.impl.timeline.HandlerSessionDelegate;
import app.touch.PointerTracker;
import app.touch.TouchEventDispatcher;
import app.media.player.core.engine.impl.tracking.TrackingController;
import app.player.viewport.ClipController;
import app.player.viewport.ClipSource;
import app.player.viewport.CropRectResolver;
import app.player.viewport.MultiViewController;
import app.player.viewport.RecordTransformHelper;
import app.player.viewport.TransformAnimator;
import app.media.player.core.engine.impl.viewport.ViewportLayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleObserver;
import com.melsatra.arvbmg.previewer.BMGPreviewerSession;
import com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.filter.NativeGlListner;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.graphicpath.render.filter.NativeGLFilter;
import com.melsatra.graphicpath.ui.GraphicView;
import com.melsatra.insbase.joml.Matrix4f;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;
import com.melsatra.insta360.basemedia.ui.player.listener.IGestureListener;
import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.SetsKt__SetsKt;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);

    public PlayerEvents source;
    public GraphicView graphicView;

    /**
     * Guarded by its own monitor; drained entries are nulled in place rather than removed, so the
     * list never shrinks while draining.
     */
    public ArrayList<Runnable> pendingTasks;

    /**
     * Copies the queue under the lock and runs the tasks after releasing it, so the lock is held
     * only for the copy and not while tasks execute.
     */
    public Runnable pendingRunner = new Runnable() {
        @Override
        public void run() {
            ArrayList<Runnable> newList = new ArrayList<>();
            synchronized (pendingTasks) {
                newList.addAll(pendingTasks);
                // 清空
                for (int i = 0; i < pendingTasks.size(); i++) pendingTasks.set(i, null);
            }
            for (Runnable runnable : newList) if (runnable != null) runnable.run();
        }
    };

    /**
     * Repeats every 2000 ms while the player is prepared, creating the detect task only when none
     * exists; once isPrepared returns false it does not repost, so the loop ends.
     */
    public Runnable detectLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPrepared()) return;
            if (detectTask == null) {
                prepareDetect();
            }
            postDelayed(this, 2000L);
        }
    };

    public boolean autoRestart;
    public IPlayVideoParams playParams;
    public BMGPreviewerSessionRender previewerSession;
    public TouchEventDispatcher gestureController;

    public boolean applyCameraConstraint;

    /**
     * -1 means no clip is active yet; playClip compares against it to decide whether autoRestart
     * should seek.
     */
    public int activeClipIndex = -1;
    public List<Integer> clipIndexList;

    public List<CropRectResolver> clipList;
    public List<MultiViewController> multiViewControllers;

    public List<ClipSource> cameraControllers;
    public List<RecordTransformHelper> cameraPaths;
    public List<ClipController> cameraRenderers;
    public List<ViewportLayer> clipLayers;

    public int eventId;
    /**
     * Volatile because replaySourceForSoftDecode compares it against an id passed in, so requests
     * carrying a stale id are only logged.
     */
    public volatile int currentPlayId;
    /**
     * Set to true by replaySourceForSoftDecode before the session is rebuilt.
     */
    public boolean disableYuv420Flexible = false;

    public int lastRenderMode;

    public final ReentrantLock clipLock = new ReentrantLock();

    public List<IVideoPlayerViewListener> listeners = new ArrayList<>();
    public TransformAnimator animator;
    public Runnable detectTask;
    public boolean pivotMode = false;
    /**
     * Counted down and dropped on replay so any thread waiting on it is released before the
     * session is torn down.
     */
    public CountDownLatch renderLatch;
    public final Object syncLock = new Object();
    public IGestureListener gestureListener;

    public TrackingController trackingController = null;
    public PlaybackObserver emptyContextHolder = new PlaybackObserver() {
    };

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    /**
     * Forwards touch events to gestureListener when one is set; drag additionally pans the zoomed
     * view and rotates the sphere.
     */
    public PointerTracker gestureDetector = new PointerTracker(new PointerTracker.GestureListener() {

        @Override
        public void onPinchStart(float[] firstPoints, float[] secondPoints) {

        }

        @Override
        public void onDown(MotionEvent e) {
            if (gestureListener != null) gestureListener.onDown(e);
        }

        @Override
        public void onTap(MotionEvent e) {
            if (gestureListener != null) gestureListener.onTap(e);
        }

        @Override
        public void onGestureEnd() {
            if (gestureListener != null) {
                gestureListener.onUp();
            }
        }

        @Override
        public void onDrag(MotionEvent e, float distanceX, float distanceY) {
            if (previewerSession != null && playParams != null && playParams.isGestureHorizontalEnabled()) {
                float distanceHorizontal;
                // Move the zoomed view first, the rest of the distance rotates the sphere
                if (distanceX < 0) {
                    float width = graphicView.getWidth();
                    float offsetX = (graphicView.getScaleX() - 1) * width / 2;
                    distanceHorizontal = Math.min(Math.max(-(graphicView.getX() + offsetX), distanceX), 0);
                } else {
                    float width = graphicView.getWidth();
                    // Right drag mirror: with width 1000, scaleX 1.5, x = 100 and distanceX = 200,
                    // the pan is max(min(150, 200), 0) = 150, leaving 50 for rotation.
                    distanceHorizontal = Math.max(Math.min((graphicView.getScaleX() - 1) * width / 2 - graphicView.getX(), distanceX), 0);
                }
                float distanceRotate = distanceX - distanceHorizontal;
                graphicView.setX(graphicView.getX() + distanceHorizontal);
                double oldYaw = ((SequenceParams) source).options.get(0).getPowerPanoRotateYaw();
                // One full scaled view width of leftover drag turns the yaw by a full 2π; for 50
                // px over 1000 px at scale 1.5 the yaw changes by about -0.209 rad from the
                // previous value.
                float rotateAngle = (float) (-distanceRotate / graphicView.getWidth() / graphicView.getScaleX() * 2.0F * Math.PI + oldYaw);
                // The new yaw, with zeros for the other two angles, is turned into a fresh
                // Matrix4f by SetsKt__SetsKt.IL1Iii and handed to the session.
                previewerSession.onUpdatePlaneSphereRotation(SetsKt__SetsKt.IL1Iii(rotateAngle, 0.0F, 0.0F).get(new Matrix4f()));
                // Every option gets the same yaw so the next drag, which reads only
                // options.get(0), continues from it.
                for (IVideoParams option : ((SequenceParams) source).options)
                    option.setPowerPanoRotateYaw(rotateAngle);
            }

            // The listener always receives the full drag distances, even when they were consumed
            // by panning or rotation.
            if (gestureListener != null) gestureListener.onScroll(e, e, distanceX, distanceY);
        }

        @Override
        public void onPinch(float startSpan, float startXSpan, float endSpan, float endXSpan) {
            if (gestureListener != null) {
                gestureListener.onZoom();
            }
        }
    });

    /**
     * Returns null when not prepared, when the keyframe is null, when its id is not below the
     * option count, when the clip is not interactive, or at a clip boundary, where the VR360
     * config is applied instead. Panoramic clips with x >= 0 get a computed transform; all other
     * cases get the default one.
     */
    public Transform getViewAngle(Keyframe keyframe) {
        if (!isPrepared()) return null;
        if (keyframe == null) return null;

        int countClip = ((SequenceParams) source).options.size();

        int index = keyframe.id;
        if (index >= countClip) {
            logger.e("getViewAngle, but clipIndex over range");
            return null;
        }

        if (!isClipInteractive(index)) return null;

        double position = keyframe.x;

        if (checkClipBoundary(index, position)) {
            MultiViewController multiViewController = multiViewControllers.get(index);
            convertSrcPositionToMediaTime(keyframe);
            multiViewController.applyVr360Config();
            return null;
        }
        if (isPanoramicAt(index)) {
            if (position >= 0.0) {
                return cameraPaths.get(index).computeTransform(keyframe.x, keyframe.y, convertSrcPositionToMediaTime(keyframe), keyframe.z, true);
            }
            return cameraPaths.get(index).getDefaultTransform();
        }
        return cameraPaths.get(index).getDefaultTransform();
    }

    /**
     * Convenience overload that starts at index 0.
     */
    public void setMultiViewClipList(List<KeyframeList> keyframesList) {
        setMultiViewClipList(0, keyframesList);
    }


    /**
     * Does nothing when a session already exists; otherwise needs playParams, source and at least
     * one option to be set, since they are read without null checks.
     */
    public final void createPreviewerSession() {
        if (previewerSession != null) return;

        Context appContext = getContext().getApplicationContext();
        PreviewerCallbacks previewCallbacks = new PreviewerCallbacks(this);
        HandlerSessionCallbacks handlerCallbacks = new HandlerSessionCallbacks(previewCallbacks);
        // Callbacks are delivered through a Handler on the main looper.
        previewerSession = new BMGPreviewerSessionRender(appContext, handlerCallbacks, new HandlerSessionDelegate(new PreviewerDelegate(this)), new Handler(Looper.getMainLooper()));

        previewerSession.setNativeGlFilterListener(new NativeGlListner() {
            @Override
            public void onCreateGlResource() {

            }

            @Override
            public void onDestoryGlResource() {

            }

            @Override
            public int onDrawToTexture(NativeGLFilter.TextureInfo[] textures) {
                // Returns 0, meaning no texture, when the view is not ready or no textures arrive;
                // otherwise the id of the first texture.
                if (!checkReady(VideoPlayerView.this)) return 0;
                if (textures != null && textures.length > 0) {
                    int[] textureIds = new int[textures.length];
                    for (int index = 0; index < textures.length; index++) textureIds[index] = textures[index].id;
                    return textureIds[0];
                }
                return 0;
            }

            @Override
            public void updateFilterParams(int type, Object value) {

            }
        });

        previewerSession.setFps(playParams.getRenderFps());
        // A null color leaves the session's clear color unchanged; otherwise the ARGB channels are
        // split into 0 to 255 components.
        Integer clearColor = playParams.getRenderBackgroundColor();
        if (clearColor != null) {
            int red = Color.red(clearColor);
            int green = Color.green(clearColor);
            int blue = Color.blue(clearColor);
            int alpha = Color.alpha(clearColor);
            previewerSession.setClearColor(red, green, blue, alpha);
        }

        // Looping playback maps to LOOP; otherwise playback stops on the last frame.
        BMGPreviewerSession.EndBehaviour endBehaviour = playParams.isLooping() ? BMGPreviewerSession.EndBehaviour.LOOP : BMGPreviewerSession.EndBehaviour.PAUSE_ON_LAST_FRAME;
        previewerSession.setEndBehaviour(endBehaviour);
        previewerSession.setPreviewQueueMode(playParams.getQueueMode());
        previewerSession.enableCrop(hasCropViewRects());
        previewerSession.bindView(graphicView);

        // Sky segmentation is decided and configured from the first option only.
        if (((SequenceParams) source).options.get(0).isSkySegmentFilterOn()) {
            previewerSession.applySkySegment(((SequenceParams) source).options.get(0).getSkySegment());
        }
    }


    /**
     * A gesture constraint from playParams overrides the per-clip constraint for every index.
     */
    public final Constraint getClipConstraint(int i) {
        Constraint gestureConstraint = playParams.getGestureFovDistanceConstraint();
        if (gestureConstraint != null) {
            return gestureConstraint;
        } else {
            return ((SequenceParams) source).options.get(i).getConstraint();
        }
    }


    /**
     * Static entry points like this one let callback classes trigger instance operations.
     */
    public static void seekToClip(VideoPlayerView videoPlayerView, int i) {
        videoPlayerView.seekToIndex(i);
    }


    /**
     * Acts only when the id is non-negative and equals currentPlayId. The latch is released first
     * so no waiter stays blocked, and the session is nulled so createPreviewerSession, which
     * returns early for an existing session, builds a new one before startPlay.
     */
    public static void replaySourceForSoftDecode(VideoPlayerView videoPlayerView, int i) {
        if (i > -1 && i == videoPlayerView.currentPlayId) {
            logger.i("replaySourceForSoftDecode");
            videoPlayerView.disableYuv420Flexible = true;
            if (videoPlayerView.renderLatch != null) {
                videoPlayerView.renderLatch.countDown();
                videoPlayerView.renderLatch = null;
            }
            if (videoPlayerView.previewerSession != null) {
                videoPlayerView.previewerSession.terminate();
                videoPlayerView.previewerSession = null;
                // Drops the decode reference registered under eventId for the terminated session.
                DecodeReferenceTracker.removeDecodeCodeReference(videoPlayerView.eventId);
            }
            videoPlayerView.createPreviewerSession();
            videoPlayerView.startPlay();
        } else
            logger.w("replaySourceForSoftDecode, but maybe player is destroy. playId: " + i + ", mPlayId: " + videoPlayerView.currentPlayId);
    }


    /**
     * Binds gestures to the clip's renderer before applying limits, so the FOV and distance limits
     * target the newly active clip.
     */
    public static void playClip(VideoPlayerView videoPlayerView, int index) {
        ClipController cameraController = videoPlayerView.cameraRenderers.get(index);
        videoPlayerView.gestureController.setTransformProvider(new ClipTransformProvider(cameraController));

        if (videoPlayerView.canBindClip(index)) {
            Constraint constraint = ((SequenceParams) videoPlayerView.source).options.get(index).getConstraint();
            if (constraint != null) {
                videoPlayerView.gestureController.setFovDistanceLimits(constraint.getMinFov(), constraint.getMaxFov(), constraint.getMinDistance(), constraint.getMaxDistance());
            }
        }

        if (!videoPlayerView.isSeeking()) {
            // Gesture state is reset only when no seek is in progress.
            videoPlayerView.setGestureEnabled((Boolean) null);
        }

        if (videoPlayerView.isClipInteractive(index)) {
            videoPlayerView.applyFovConstraint(index, videoPlayerView.applyCameraConstraint);
        }

        // With autoRestart, switching to a different clip seeks to index 0; this method does not
        // update activeClipIndex.
        if (videoPlayerView.autoRestart && videoPlayerView.activeClipIndex != index) {
            videoPlayerView.seekToIndex(0);
        }

        // Set to -2 before listeners are told about the new clip.
        videoPlayerView.lastRenderMode = -2;
        for (IVideoPlayerViewListener listener : videoPlayerView.listeners) {
            listener.onPlayClip(index);
        }
    }


    /**
     * Thin static wrapper exposing the cut-scene filter infos to callers outside the instance.
     */
    public static ClipRenderInfo.FilterInfo[] accessCutSceneFilterInfos(VideoPlayerView videoPlayerView) {
        return videoPlayerView.getCutSceneFilterInfos();
    }


    public static void updateApplyCameraConstraint(VideoPlayerView videoPlayerView, boolean applyCameraConstraint) {
        videoPlayerView.setApplyCameraConstraint(applyCameraConstraint);
    }
}
