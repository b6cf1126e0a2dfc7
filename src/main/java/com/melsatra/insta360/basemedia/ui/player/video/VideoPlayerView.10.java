/*
 * Hosts a panoramic video preview: a FrameLayout that owns a native previewer session renderer,
 * the GraphicView it draws into, and a hidden cover ImageView. Touches go through a PointerTracker
 * whose callbacks pass events on to an optional IGestureListener; horizontal drags can also pan
 * the scaled view and turn the panorama yaw. Clip state is kept in parallel lists: clipIndexList
 * holds clip indices and clipDurations2 holds their durations, matched by position. Shared fields
 * are changed inside runWithTryLock, the pendingTasks and pendingTasks2 monitors, or clipLock.
 * destroyResources() holds clipLock for the whole teardown and then resets the view so it can be
 * prepared again.
 */
package com.melsatra.insta360.basemedia.ui.player.video;

import app.media.sdk.core.editor.project.assets.MediaMarker;
import app.stabilizer.DecodeReferenceTracker;
import app.stabilizer.HeadTrackerController;
import app.stabilizer.TrackerCallback;
import media.engine.internal.core.player.view.clip.CameraRenderer;
import app.player.viewport.ClipController;
import media.engine.internal.core.player.view.clip.ClipLayer;
import app.player.viewport.ClipSource;
import app.player.viewport.CropRectResolver;
import app.player.viewport.CutSceneTransitionCamera;
import app.player.viewport.MultiViewController;
import app.player.viewport.OverlayContainer;
import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;
import app.touch.PointerTracker;
import app.touch.TouchEventDispatcher;
import camera.permit.Permit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.lifecycle.LifecycleObserver;
import app.camera.config.detect.DetectTaskLambda;
import com.melsatra.arvbmg.previewer.BMGPreviewerSession;
import com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender;
import com.melsatra.arvbmg.render.gyro.SlideWindowFilter;
import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.graphicpath.ui.GraphicView;
import com.melsatra.insbase.joml.Matrix4f;
import com.melsatra.insbase.nativeref.NativeObjectRef;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.listener.IGestureListener;
import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;
import com.melsatra.insta360.basemedia.util.EventIdUtils;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.SetsKt__SetsKt;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);

    public ImageView coverImageView;

    public BMGPreviewerSessionRender previewerSession;

    public GraphicView graphicView;

    /**
     * Created together with the view; clearPreviewTrack() removes its pending message 1000.
     */
    public PlayerHandler handler = new PlayerHandler(this);

    public IGestureListener gestureListener;

    public TouchEventDispatcher gestureController;

    public Context context;

    public ClipLayer currentRange;
    public int eventId;
    public boolean isAttached;
    public boolean alive;


    public boolean clipRenderUpdating;

    public int currentClip;

    public PlayerEvents source;

    public List<IVideoPlayerViewListener> listeners;

    public boolean isFirstFrame;

    public double lastSeekTarget;

    public boolean autoRestart;

    public boolean enabled;


    public IPlayVideoParams playParams;
    public int pendingSeekId;
    public Double pendingPosition;

    public double frameTime;

    public boolean isGestureLocked;
    public boolean isStarting;

    public boolean isLayoutDirty;


    public List<ClipLayer> clipLayers;

    public List<Double> clipDurations2;

    public int[] videoResolution;
    public boolean pivotMode;

    public Runnable pendingRunner;
    public ArrayList<Runnable> pendingTasks2;

    public Runnable detectTask;

    public List<MultiViewController> clipList2;

    public boolean isRenderPaused;

    public List<Double> clipTimes;
    public boolean isRenderRunning;
    public boolean renderActive;

    /**
     * Volatile so other threads see the -1 that destroyResources() writes before it takes
     * clipLock.
     */
    public volatile int bindIndex;
    public List<CutSceneTransitionCamera> bgmClips;

    public volatile int currentPlayId;
    /**
     * destroyResources() counts this down and drops it, so no thread waiting on it stays blocked
     * after teardown.
     */
    public CountDownLatch renderLatch;

    public EmptyState progressInfo;

    public List<MediaMarker> frameRangeList;

    public PointerTracker gestureDetector;

    public SlideWindowFilter slideFilter;

    public List<Integer> clipIndexList;
    public DetectionResultHolder screenRecord;

    public boolean sessionActive;
    public OverlayContainer overlayHolder;
    public Runnable pendingDelayTask;
    public Runnable detectLoopRunnable;

    public boolean isStarted;
    public boolean screenRecording;
    public LinkedList<Runnable> pendingTasks;

    public ClipSource clipSource;
    public List<ClipController> cameraControllers;
    public ProjectTrackList trackList;
    public List<CropRectResolver> cropResolvers;
    public Transform cameraTransform;
    public int deepTrackState;
    public HeadTrackerController headTracker;
    public List<CameraRenderer> cameraRenderers;
    /**
     * -1 means no clip is active; resetPreviewState() puts it back to -1.
     */
    public int activeClipIndex = -1;
    public int lastRenderedClip = -1;
    /**
     * Held for the whole of destroyResources(), so teardown steps do not interleave with other
     * holders of this lock.
     */
    public final ReentrantLock clipLock;
    public final Object syncLock;
    public Permit interactionListener;
    public TrackerCallback.Observer2 emptyContextHolder;

    public void stopScreenRecord() {
        // Does nothing unless the session is prepared and a recording is running, so extra calls
        // are harmless.
        if (!isPrepared()) {
            return;
        }
        if (!screenRecording) {
            return;
        }
        runWithTryLock(() -> {
            screenRecording = false;
            screenRecord = null;
            progressInfo = null;
        });
        previewerSession.stopScreenRecord();
        // The saved resolution is written back to the source only when one was kept, so an earlier
        // saved value is not replaced with null.
        if (videoResolution != null) {
            ((SequenceParams) source).savedResolution = videoResolution;
        }
        videoResolution = null;
        refreshGraphicLayout();
        // pendingTasks is shared, so the stop task is queued under its monitor; it runs after the
        // layout refresh above.
        synchronized (pendingTasks) {
            pendingTasks.offerLast(new RecordStopTask(this, 0));
        }
    }

    public void stopStapleTrack() {
        if (previewerSession != null) {
            // Render state is reset before the session stops the track, and StapleStopTask is
            // posted to the view's message queue, so it runs after this call returns.
            resetRenderState2();
            previewerSession.stopStapleTrack();
            pause();
            post(new StapleStopTask(this, 0));
        }
    }

    public void updateClipRenderInfoBySetting() {
        updateClipRenderInfoBySetting(null, null);
    }

    /**
     * A null context is ignored and the current one stays in place.
     */
    public void updateContext(Context context) {
        if (context == null) {
            return;
        }
        // The old context's tracker is stopped before the field changes and the new one is started
        // after, so at most one tracker callback is running at a time.
        Context current = getContextUpdated();
        if (current instanceof TrackerCallback) {
            ((TrackerCallback) current).stop();
        }
        this.context = context;
        Context updated = getContextUpdated();
        if (updated instanceof TrackerCallback) {
            ((TrackerCallback) updated).start();
        }
    }

    /**
     * Finds the duration for clip i by position, e.g. clipIndexList [3, 5] with durations [10.0,
     * 20.0] and i = 5 gives index 1 and 20.0. The one-element array lets the lambda return a
     * value. -1.0 is passed to updateScreenRatio when the clip is unknown, when the two lists
     * differ in length, or when the lambda does not overwrite it.
     */
    public final void getValueAt(int i) {
        final double[] valueAt = {-1.0};
        runWithTryLock(() -> {
            if (clipIndexList.contains(i) && clipDurations2.size() == clipIndexList.size()) {
                valueAt[0] = clipDurations2.get(clipIndexList.indexOf(i));
            } else {
                valueAt[0] = -1.0;
            }
        });
        updateScreenRatio(i, valueAt[0]);
    }

    public final void resetPreviewState() {
        activeClipIndex = -1;
        isStarted = false;
        pendingPosition = null;
        deepTrackState = 0;
        // The posted runnable is removed before the reference is cleared; in the other order it
        // could no longer be cancelled and would still fire.
        removeCallbacks(pendingDelayTask);
        pendingDelayTask = null;
    }

    public final void clearPreviewTrack() {
        if (!isPrepared()) {
            return;
        }
        // Needs clipIndexList to be non-empty, because the first entry is read without a check.
        // Touch goes straight to that clip's renderer only when exactly one clip is shown.
        if (canBindClip(clipIndexList.get(0))) {
            if (clipIndexList.size() == 1) {
                cameraRenderers.get(clipIndexList.get(0)).attachTouch(gestureController);
            }
            lastSeekTarget = -1;
            isRenderRunning = false;
            cameraTransform = null;
            handler.removeMessages(1000);
        }
    }

    public final boolean checkParams() {
        return canUseSubStreamSeek(source, cameraControllers, playParams);
    }

    public final void updatePlayRange() {
        if (!isPrepared()) {
            return;
        }
        double[] currentPlayRangeMedia = getCurrentPlayRangeMedia();
        // Element 0 is the range start and element 1 the end; a negative id leaves the previous
        // pendingSeekId as it was.
        int id = previewerSession.setPlayRange(new BMGPreviewerSession.PlayRange(currentPlayRangeMedia[0], currentPlayRangeMedia[1]));
        if (id > -1) {
            pendingSeekId = id;
        }
    }

    /**
     * Does nothing without a source.
     */
    public final void cancelStabilizers() {
        if (source != null) {
            List<IVideoParams> iVideoParams = ((SequenceParams) source).videoParams;
            if (iVideoParams != null) {
                for (int i = 0; i < iVideoParams.size(); i++) {
                    // frameRangeList lines up with videoParams by index; null markers and
                    // positions past its end are skipped.
                    if (frameRangeList != null && i < frameRangeList.size() && frameRangeList.get(i) != null) {
                        iVideoParams.get(i).removeReference(frameRangeList.get(i));
                    }
                }
                // The markers are cleared only when the source has video params; otherwise
                // frameRangeList keeps its old value.
                frameRangeList = null;
            }

            if (iVideoParams != null) {
                for (IVideoParams iVideoParam : iVideoParams) {
                    // Every params object then has its stabilizer cancelled, even when no marker
                    // was removed for it.
                    iVideoParam.cancelStabilizer();
                }
            }
        }
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        // The locks and listener list are built before initView() runs at the end, because
        // initView() calls resetState().
        clipLock = new ReentrantLock();
        syncLock = new Object();
        interactionListener = null;
        listeners = new ArrayList<>();

        emptyContextHolder = new TrackerCallback.Observer2() {
        };
        // Runs the queued tasks outside the lock and clears their slots.
        pendingRunner = new Runnable() {

            @Override
            public void run() {
                ArrayList<Runnable> localTasks = new ArrayList<>();
                synchronized (pendingTasks2) {
                    localTasks.addAll(pendingTasks2);
                    // Slots are set to null rather than removed, so the list keeps its size. A
                    // task already copied is not run again on the next pass, and the null check
                    // below skips the empty slots.
                    for (int index = 0; index < pendingTasks2.size(); index++) {
                        pendingTasks2.set(index, null);
                    }
                }
                for (Runnable runnable : localTasks) {
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }
        };

        // Polls every 2000 ms while the session is prepared. Once it is not prepared, the runnable
        // returns before re-posting, and the loop stops.
        detectLoopRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isPrepared()) {
                    return;
                }
                // prepareDetect() is tried only while no detect task exists; once it has made one,
                // the loop just keeps re-posting.
                if (detectTask == null) {
                    prepareDetect();
                }
                postDelayed(this, 2000L);
            }
        };
        pivotMode = false;

        gestureDetector = new PointerTracker(new PointerTracker.GestureListener() {
            @Override
            public void onDown(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onDown(e);
                }
            }

            @Override
            public void onTap(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onTap(e);
                }
            }

            @Override
            public void onDrag(MotionEvent e, float dx, float dy) {
                if (previewerSession != null) {
                    IPlayVideoParams params = playParams;
                    if (params != null) {
                        if (params.isGestureHorizontalEnabled()) {
                            // Move the scaled view within its bounds first; the rest of the drag turns the panorama yaw.
                            float dx2;
                            // overflow is how far the scaled view extends past each edge. For
                            // example, with width 1000 and scale 1.5 it is 250. With x = 100 and
                            // dx = -400, tr is clamped to -350, the view moves to x = -250 and dx2
                            // = -50 is left over for the yaw.
                            if (dx < 0) {
                                float width = graphicView.getWidth();
                                float overflow = (graphicView.getScaleX() - 1.0f) * width / 2;
                                float tr = Math.min(Math.max(-(graphicView.getX() + overflow), dx), 0);
                                dx2 = dx - tr;
                                graphicView.setX(graphicView.getX() + tr);
                            } else {
                                float width = graphicView.getWidth();
                                // Mirror of the left case. With x = 100, scale 1.5 and width 1000
                                // the limit is 250 - 100 = 150, so dx = 200 moves the view by 150
                                // and leaves dx2 = 50.
                                float tr = Math.max(Math.min((graphicView.getScaleX() - 1.0f) * width / 2 - graphicView.getX(), dx), 0);
                                dx2 = dx - tr;
                                graphicView.setX(graphicView.getX() + tr);
                            }
                            // The current yaw is read from the first params only, so the list must
                            // not be empty.
                            double deg = ((SequenceParams) source).videoParams.get(0).getPowerPanoRotateYaw();
                            // One full displayed width (width times scale) maps to 2π radians,
                            // negated. For example, dx2 = -50 at width 1000 and scale 1.5 adds 50
                            // / 1500 × 2π ≈ 0.209 rad to the current yaw.
                            float degY = (float) (-dx2 / graphicView.getWidth() / graphicView.getScaleX() * 2 * Math.PI + deg);
                            previewerSession.onUpdatePlaneSphereRotation(SetsKt__SetsKt.IL1Iii(degY, 0, 0).get(new Matrix4f()));

                            // Every params object gets the same yaw, so the next drag starts from
                            // the value just applied.
                            for (IVideoParams videoParams : ((SequenceParams) source).videoParams) {
                                videoParams.setPowerPanoRotateYaw(degY);
                            }
                        }
                    }
                }
                // The scroll is always passed on with the full dx, even when part of it moved the
                // view or turned the panorama.
                if (gestureListener != null) {
                    gestureListener.onScroll(e, e, dx, dy);
                }
            }

            @Override
            public void onPinch(float focusX, float focusY, float dx, float dy) {
                if (gestureListener != null) {
                    // The focus point and deltas are dropped; the listener is only told that a
                    // zoom happened.
                    gestureListener.onZoom();
                }
            }

            @Override
            public void onPinchStart(float[] fs, float[] fs1) {

            }

            @Override
            public void onGestureEnd() {
                if (gestureListener != null) {
                    gestureListener.onUp();
                }
            }
        });
        initView();
    }

    private void applyTrackUpdate(int clip, MultiViewController controller) {
        // The duration used is the one at the clip's position in clipIndexList. isStarting is set
        // only when an update was actually sent.
        if (previewerSession != null
                && clipIndexList != null && clipIndexList.contains(clip)
                && clipDurations2.size() > 0) {
            previewerSession.onUpdateMultiviewInfo(controller.buildRectInfo(false, clipDurations2.get(clipIndexList.indexOf(clip))));
            isStarting = true;
        }
    }

    public static void setLoadingState(VideoPlayerView thiz, boolean loading) {
        thiz.setLoading(loading);
    }



    /**
     * Writes isGestureLocked and returns the value passed in. The static accessors below work the
     * same way, each writing the field shown in its body.
     */
    public static boolean setLoadingComplete(VideoPlayerView thiz, boolean flag) {
        thiz.isGestureLocked = flag;
        return flag;
    }

    /**
     * Writes isStarting, the same flag applyTrackUpdate() sets after sending an update.
     */
    public static boolean setMultiviewUpdated(VideoPlayerView thiz, boolean isStarting) {
        thiz.isStarting = isStarting;
        return isStarting;
    }



    /**
     * Writes clipRenderUpdating, not a mirroring field.
     */
    public static boolean setMirrored(VideoPlayerView thiz, boolean mirrored) {
        thiz.clipRenderUpdating = mirrored;
        return mirrored;
    }



    /**
     * Writes isFirstFrame.
     */
    public static boolean setLooping2(VideoPlayerView thiz, boolean looping) {
        thiz.isFirstFrame = looping;
        return looping;
    }



    /**
     * Writes renderActive.
     */
    public static boolean setActive(VideoPlayerView thiz, boolean active) {
        thiz.renderActive = active;
        return active;
    }

    public static boolean checkReady(VideoPlayerView thiz) {
        return thiz.isReady();
    }

    /**
     * Writes isLayoutDirty, which prepareDetect() needs to be true before it creates a detect
     * task.
     */
    public static boolean setDetectEnabled(VideoPlayerView thiz, boolean flag) {
        thiz.isLayoutDirty = flag;
        return flag;
    }

    public final void releaseRenderResources() {
        runWithTryLock(() -> {
            // The native filter is freed and its field cleared inside the same locked block, so it
            // cannot be freed twice.
            NativeObjectRef nativeObjectRef = slideFilter;
            if (nativeObjectRef != null) {
                nativeObjectRef.free();
                slideFilter = null;
            }
        });
        if (gestureController != null) {
            // Set after the lock is released, and only when a gesture dispatcher exists.
            gestureController.tapTimeout = 750;
        }
    }

    public final void updateLayoutParams() {
        runWithTryLock(() -> {
            if (clipIndexList != null) {
                // clipLayers is indexed by the clip index values themselves, not by position in
                // clipIndexList; null layers are skipped.
                for (int index : clipIndexList) {
                    ClipLayer clipLayer = clipLayers.get(index);
                    if (clipLayer != null) {
                        clipLayer.applyLayoutParams(getGraphicViewLayoutParams());
                    }
                }
            }
            if (currentRange != null) {
                currentRange.applyLayoutParams(getGraphicViewLayoutParams());
            }
            if (overlayHolder != null) {
                FrameLayout.LayoutParams graphicViewLayoutParams = getGraphicViewLayoutParams();
                View view = overlayHolder.overlayView;
                if (view != null) {
                    // The overlay gets a new LayoutParams built from the graphic view's params
                    // rather than that same object.
                    view.setLayoutParams(new FrameLayout.LayoutParams(graphicViewLayoutParams));
                }
            }
        });
    }

    public final void initView() {
        // The id from EventIdUtils is stored in currentClip; eventId is a separate field.
        currentClip = EventIdUtils.getEventId();
        Context context2 = getContextUpdated();
        if (context2 instanceof TrackerCallback) {
            ((TrackerCallback) context2).start();
        }
        coverImageView = new ImageView(getContext());
        coverImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        coverImageView.setVisibility(View.GONE);
        // The cover starts hidden and is added before resetState(), so it exists as the first
        // child from construction on.
        addView(coverImageView);

        resetState();
    }

    /**
     * Always returns false; it throws if index is past the end of clipList2.
     */
    public final boolean stopRecordAt(int index) {
        if (clipList2.get(index) != null) {
            clipList2.get(index).applyVr360Config();
        }
        return false;
    }

    public final void prepareDetect() {
        IPlayVideoParams p = playParams;
        if(p != null){
            if(p.isApplyDetect()){
                if(playParams.getDetectModelPath() != null){
                    if(isPrepared()){
                        if(isLayoutDirty){
                            // Runs only when params exist, detection is on with a model path, the
                            // session is prepared and isLayoutDirty is true. lastRenderedClip is
                            // set to the same value, 2, that is passed to the task.
                            lastRenderedClip = 2;
                            detectTask = new DetectTaskLambda(this, 2);
                        }
                    }
                }
            }
        }

    }

    /**
     * Has no members; it is only the type of progressInfo, which stopScreenRecord() clears.
     */
    public static class EmptyState {

    }

    /**
     * Has no members; it is only the type of screenRecord, which stopScreenRecord() clears.
     */
    public static class DetectionResultHolder {

    }

    public void destroyResources(boolean isSwitch) {
        logger.i("destroyResources, thread name: " + Thread.currentThread().getName() + ", thread id: " + Thread.currentThread().getId());
        // Logs an error when called on the owner thread, but the teardown still goes ahead.
        if (isOnOwnerThread()) {
            logger.e("destroyResources() called from RenderThread");
        }
        bindIndex = -1;
        clipLock.lock();
        try {
            // isAttached is true only while teardown runs under the lock and goes back to false at
            // the end.
            isAttached = true;
            sessionActive = false;
            isRenderPaused = false;
            if (renderLatch != null) {
                renderLatch.countDown();
                renderLatch = null;
            }
            if (previewerSession != null) {
                // The session is terminated before the decode reference for eventId is removed;
                // with no session, the reference is left alone.
                previewerSession.terminate();
                previewerSession = null;

                DecodeReferenceTracker.removeDecodeCodeReference(eventId);
            }
            if (graphicView != null) {
                // The view is taken out of the hierarchy before its native resources are
                // destroyed.
                removeView(graphicView);

                graphicView.destroy();
                graphicView = null;
            }

            alive = false;
            releaseViews();
            cancelStabilizers();
            // Read before resetState() so the id unregistered below is the one this view held on
            // entry.
            int playId = currentPlayId;
            resetState();
            // A switch also drops the source and play params and frees the native track list;
            // otherwise they are kept for the next prepare.
            if (isSwitch) {
                source = null;
                playParams = null;
                if (trackList != null) {
                    trackList.free();
                    trackList = null;
                }
            }
            if (interactionListener != null) {
                interactionListener.unregister(playId);
                interactionListener = null;
            }
            isAttached = false;
        } finally {
            // Unlocking in finally means an exception in any step still releases clipLock.
            clipLock.unlock();
        }
    }



}
