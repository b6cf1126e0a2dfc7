/*
 * A FrameLayout that hosts a GraphicView for video playback and keeps the playback, clip, gesture
 * and recording state as public fields. The constructor wires two runnables and a PointerTracker.
 * The first runnable drains queued tasks. The second reposts itself every two seconds while the
 * player is prepared. The PointerTracker turns horizontal drags into a pan of the zoomed view,
 * then into a pano yaw rotation written back to every clip's params. Helper methods read the
 * shared source, cast to SequenceParams, to rebuild the stabilizer, size the GraphicView to the
 * canvas aspect and build the watermark filter. Static setters let outside code flip flags on a
 * given view.
 *
 * Hosts a multi-clip video sequence in a FrameLayout. initVideoParams reads the SequenceParams
 * held in source and builds a group of helper objects for every clip, all stored at the clip's
 * index, plus one cut-scene transition between each pair of neighbouring clips. Touch input
 * arrives through a TouchEventDispatcher listener. When exactly one interactive clip is selected,
 * the listener either folds the dispatcher's offsets into baseYaw and pitchDelta or binds the
 * gesture to that clip's controller, and it always forwards the event to gestureListener. Handler
 * messages 1000 and 1001 are cancelled while a gesture runs and rescheduled when it ends.
 * resetState returns ids, timestamps and flags to -1 or false before calling reset().
 *
 * A FrameLayout that keeps the playback state for a previewer session in public fields: clip
 * lists, seek ids and targets, queued tasks and render flags. reset puts this state back to its
 * idle values and drops queued work. seekSubStreamTo starts a sub-stream seek on previewerSession,
 * or parks the target while an earlier seek id is still outstanding. createPreviewerSource builds
 * the session source while holding clipLock, and updateViewVisibility shows only the clip layer
 * chosen by the index list.
 *
 * Positions the camera of each clip on screen just before a video frame is drawn, and handles
 * seeking, listener registration and batched setting changes for the player view.
 * renderBeforeFrame reads the per-frame clip indices and source timestamps from the parallel lists
 * clipIndexList, clipDurations2, clipDurations and clipTimes. From them it picks a camera source:
 * head tracking, a running TransformAnimator, a recorded camera path, a post-seek blend or plain
 * gesture offsets. It writes fov, distance and rotation into the matching ClipRenderer, or hands
 * both cameras to a cut-scene when two clips share the frame. Play ids and an owner thread id let
 * callers check which player and thread they are on.
 *
 * Hosts a video preview and forwards playback, detection and coordinate queries to a previewer
 * session, translating between media time (the edited timeline) and source time (positions inside
 * individual clips) through a track list. Settings are batched as transactions: runnables
 * collected before and after a change are handed to a clip task on commit, while other deferred
 * work waits in a locked task queue. Most queries first check that the view is prepared or that
 * params are set, and return neutral defaults such as zero, -1, null or an empty list otherwise.
 * Per-clip getters read from the video params list of the project source, indexed by clip.
 *
 * Plays a sequence of stabilized video clips through a previewer session and answers per-clip
 * questions about it. Almost every per-clip getter casts source to SequenceParams, indexes its
 * stabParams list by clip index, and returns a fixed default when source is null or the index is
 * past the end. play2 builds a new MediaTimeMapper track list and render latch, rebuilds the
 * session render and applies volume, keyframe and audio settings. updateClipTransforms then reads
 * that track list, the camera paths and the renderers to set up transitions between neighbouring
 * clips, so it depends on play2 having set trackList first.
 *
 * Hosts a GraphicView inside a FrameLayout and drives a BMGPreviewerSessionRender to play a
 * sequence of clips, with play, pause and seek, per-clip setting queries and setters, camera
 * transform control and screen capture. Most public operations first check isPrepared(); calls
 * made while not prepared are ignored, or, on the main thread while a load is running, recorded in
 * autoPlayAfterPrepared. Per-clip settings live in the clipParams list of the source cast to
 * SequenceParamsImpl, and changes to a clip listed in clipIndexList are pushed to the renderer
 * through updateClipRenderInfoBySetting. Seeks are queued in pendingPositions while render info is
 * being updated.
 *
 * Holds per-clip playback and render settings for a video player view and pushes changes into a
 * previewer render session. Most setters follow the same path: return unless the view is prepared,
 * cast source to SequenceParams, write the value into that clip's IVideoParams, and rebuild render
 * info only when the index is in clipIndexList, the clips now playing. A clip that is not playing
 * keeps the stored value, and it takes effect only at a later rebuild. Gesture setters write each
 * value twice, into playParams and into the live gestureController, so the two always agree. The
 * view joins a Lifecycle through setLifecycle, and the detection loop runs as a runnable posted to
 * the view's own message queue.
 *
 * Drives a multi-clip video previewer for panoramic media, built on a FrameLayout that is also a
 * lifecycle observer. Most setters follow one path: check isPrepared, write the new value into the
 * clip's entry in the DefaultPlayerEvents paramsList, then push it to the renderer only when that
 * clip is in clipIndexList. cameraRenderers, transformHelpers, trackControllers and paramsList are
 * all indexed by the same clip index, so that index must be valid in each list a method touches.
 * Tracking and screen recording keep their progress in shared fields (autoRestart, deferredStart,
 * activeClipIndex, screenRecording), which stop a second start while one is active.
 *
 * Hosts a panoramic video preview: a FrameLayout that owns a native previewer session renderer,
 * the GraphicView it draws into, and a hidden cover ImageView. Touches go through a PointerTracker
 * whose callbacks pass events on to an optional IGestureListener; horizontal drags can also pan
 * the scaled view and turn the panorama yaw. Clip state is kept in parallel lists: clipIndexList
 * holds clip indices and clipDurations2 holds their durations, matched by position. Shared fields
 * are changed inside runWithTryLock, the pendingTasks and pendingTasks2 monitors, or clipLock.
 * destroyResources() holds clipLock for the whole teardown and then resets the view so it can be
 * prepared again.
 *
 * Hosts a video previewer: it holds the previewer session, the track list and several per-clip
 * lists (croppers, multi-view controllers, record helpers, renderers, blend infos) that are all
 * looked up by the same clip index. Getters read per-clip settings from the ProjectSource params
 * list. Setters write into those params, rebuild keyframes in each clip's RecordTransformHelper,
 * reapply per-clip config and then refresh transforms or layout. Most public operations return
 * early until isPrepared() holds, and initLists must have run before anything indexes the lists.
 * Touch input goes through a PointerTracker whose callbacks forward to the IGestureListener;
 * horizontal drags first pan the scaled graphic view and then turn what is left of the drag into
 * pano yaw rotation.
 *
 * A FrameLayout that stacks a GraphicView render surface under overlay, cover, touch and debug
 * views, and drives playback of a sequence of video params. play() validates its input, then
 * either reloads the current player when every compatibility check passes, or tears everything
 * down and starts a fresh load on a background thread tagged with a new play id. The volatile
 * currentPlayId lets isPlayerAvailable reject work belonging to an older load, and isReloading
 * blocks it while a reload runs. initViews expects clipLayers, currentRange, overlayHolder,
 * gestureDetector and playParams to be set already; releaseViews undoes it, clears the shared
 * lists and sets alive to false.
 *
 * Hosts a GraphicView inside a FrameLayout and drives a BMGPreviewerSessionRender that plays a
 * sequence of video clips, routing touch gestures, view-angle queries and clip switches through
 * per-clip controller lists. The source field is always cast to SequenceParams, and its options
 * list is indexed by the same clip index as cameraPaths, cameraRenderers and multiViewControllers,
 * so those lists must stay aligned. createPreviewerSession builds and configures the session once
 * from playParams, and replaySourceForSoftDecode tears it down and rebuilds it. Static helpers let
 * outside callbacks reach instance operations, and queued work in pendingTasks is drained by
 * pendingRunner.
 *
 * Hosts a multi-clip video preview in a FrameLayout and drives a BMGPreviewerSessionRender session
 * and one camera controller per clip. Render-state work goes through two shared structures.
 * clipLock is taken with a bounded wait by runWithTryLock. The pendingTasks deque collects
 * TrackRenderTask batches, the shared pendingRunner and recording callbacks, and urgent items are
 * pushed to its front. Per-clip lists (the SequenceParams keyframes, cameraRenderers, cameraPaths,
 * clipLayers and pendingTasks2) share one clip index and must stay aligned. Detection and deep
 * tracking start from the first entry of clipIndexList, and pixel results are turned into
 * normalized screen coordinates before they are passed on.
 *
 * Prepares each part of a video sequence for playback and builds preview proxies for the player
 * view. The static preparation routine walks the parts of a SequenceParams in order and runs a
 * fixed chain of stages on each: extra data, proxy generation, stabilizer loading and
 * post-processing, GPS, optimization runnables, record callbacks, flash and single-frame denoise.
 * Each stage runs only while the view still reports the same seek index and no earlier stage has
 * set a non-zero result, so one failure or a newer seek skips everything after it. Registered
 * listeners get progress calls per stage, and each stage's duration is logged.
 *
 * A FrameLayout that plays a sequence of clips through a GraphicView, treating its source as
 * SequenceParams whose paramList holds one IVideoParams per clip. createResources must run first:
 * it lays out the views, attaches one tracker adapter per clip, opens the previewer session,
 * builds the gesture and head-tracker controllers and only then marks the view alive. The per-clip
 * lists are indexed in step with paramList, and the first entry of clipIndexList picks the clip
 * that gestures and screen recording act on. buildSourceClips picks, per clip, between a proxy,
 * the original media and the LRV asset, and buildFilterInfos assembles the render filter chain,
 * aligning flash data first when flash is applied.
 *
 * Builds the render description, decoder options and previewer source for a multi-clip video
 * sequence shown in a FrameLayout, and applies viewing constraints to single clips. Every method
 * casts the shared source to SequenceParams and uses one clip index across several parallel lists
 * (renderBuilders, cameraRenderers, clipList2, cameraPaths, bgmClips) and the source's
 * videoParams, so these lists must stay aligned clip for clip. buildRenderInfo gathers each clip's
 * settings from its params and its RenderFilterBuilder and takes its filters from
 * buildClipFilterInfos. applyConstraint writes a constraint into a clip's params, reloads its
 * renderer and camera, then either resets the view at once or hands start and end transforms to
 * the shared animator.
 *
 * Reloads and drives a previewer session for a sequence of video clips, and sets up smart tracking
 * on the one active clip. A reload pauses the session and blocks until the render side confirms
 * the pause, frees the previous state, and runs parameter preparation on a worker thread. It then
 * applies the result on the main thread, but only if the play id has not changed in the meantime.
 * Both track entry points need exactly one selected clip that matches the interactive clip, and
 * they read that clip's camera controller. A weakly held handler folds gesture offsets into yaw,
 * pitch or the clip renderer. A render-info task pushes a new render model to the render thread
 * and then queues follow-up work at the head of the shared render task queue.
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
import app.camera.keyframe.Indexed;
import app.camera.keyframe.LottieCutScene;
import app.sync.api.SyncTask;
import contract.Tag;
import app.media.timeline.FovMapper;
import app.media.timeline.StatePointInterpolator;
import app.media.base.player.engine.core.viewport.ViewportState;
import app.render.settings.DecorationProvider;
import android.graphics.Rect;
import android.os.Handler;
import com.melsatra.algorithm.RoiDetect;
import app.sync.api.SyncListener;
import app.player.viewport.ClipLayer;
import com.melsatra.arvbmg.previewer.BMGPreviewerSource;
import app.player.gesture.GestureController;
import com.melsatra.insta360.basemedia.ui.player.video.ClipRenderer;
import android.os.Looper;
import com.melsatra.insbase.joml.Quaternionf;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;
import app.media.timeline.PlayUtils;
import app.render.settings.MultiViewSource;
import app.player.video.ProjectParams;
import app.player.keyframe.CutScene;
import app.camera.keyframe.PlayRecord;
import app.gps.state.GpsState;
import app.gps.state.Idle;
import android.util.Pair;
import com.melsatra.algorithm.PanoDetector;
import com.melsatra.graphicpath.render.rendermodel.RenderModelType;
import com.melsatra.insta360.basemedia.model.FileType;
import android.os.SystemClock;
import app.timemap.ordering.OrderedItem;
import app.timemap.ordering.SharedInstance;
import app.gps.handler.DefaultHandler;
import app.gps.handler.GpsHandler;
import app.stabilizer.DecodeReferenceTracker;
import app.stabilizer.MediaTimeMapper;
import app.camera.keyframe.track.KeyframePoint;
import app.media.engine.core.player.render.video.SrcPosition;
import app.media.engine.core.player.render.viewport.CameraRenderer;
import app.render.settings.Adjustment;
import com.melsatra.arvbmg.dollyzoom.DollyZoom;
import com.melsatra.arvbmg.dollyzoom.DollyZoomInfo;
import com.melsatra.arvbmg.util.PreviewerUtil;
import com.melsatra.insta360.basemedia.util.EventIdUtils;
import app.player.video.SequenceParamsImpl;
import com.melsatra.insbase.joml.Vector2f;
import com.melsatra.insbase.joml.Vector3f;
import com.melsatra.onestream.pipeline.ICameraPreviewScreenCaptureCallback;
import app.camera.keyframe.KeyframeList;
import app.camera.keyframe.Track;
import app.camera.keyframe.BeautyParams;
import com.melsatra.arvbmg.previewer.BMGPreviewerSession;
import com.melsatra.insta360.basemedia.model.offset.OffsetData;
import app.filter.underwater.UnderwaterColorFilter;
import app.player.HeadTracker;
import app.player.record.IRecordCallback;
import app.player.track.TrackImageListener;
import app.player.video.DeepTrackListener;
import app.player.video.DefaultPlayerEvents;
import app.player.video.PowerPanoIndicatorUpdater;
import app.player.viewport.ClipHelper;
import app.player.viewport.TrackController;
import app.player.viewport.ViewportHelper;
import app.player.viewport.record.RecordProject;
import android.view.animation.DecelerateInterpolator;
import com.melsatra.arvbmg.media.ScreenRecord;
import app.stabilizer.TrackerCallback;
import android.util.AttributeSet;
import app.camera.config.detect.DetectTaskLambda;
import com.melsatra.insbase.nativeref.NativeObjectRef;
import app.media.params.ProjectSource;
import app.media.player.PlayerCallback;
import app.media.viewport.BlendInfo;
import app.media.viewport.DetectCallback;
import app.media.viewport.ViewportHandler;
import app.render.settings.MediaProject;
import com.melsatra.insta360.basemedia.ui.player.IParamsConverter;
import media.player.engine.core.video.impl.clip.ClipOverlay;
import media.player.engine.core.video.impl.clip.GestureState;
import media.player.engine.core.video.impl.clip.keyframe.KeyframeTrack;
import app.player.video.VideoPlayerRunner;
import app.media.timeline.StabilizerUtils;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.ViewGroup;
import com.melsatra.insta360.basemedia.R;
import com.melsatra.insta360.basemedia.ui.player.listener.IOptimizationRunnable;
import com.melsatra.insta360.basemedia.util.GPUUtil;
import java.io.File;
import app.media.player.core.engine.impl.events.PlaybackObserver;
import app.media.player.core.engine.impl.params.ClipTransformProvider;
import app.media.timeline.HandlerSessionCallbacks;
import app.media.player.core.engine.impl.timeline.HandlerSessionDelegate;
import app.media.player.core.engine.impl.tracking.TrackingController;
import app.media.player.core.engine.impl.viewport.ViewportLayer;
import com.melsatra.arvbmg.render.filter.NativeGlListner;
import com.melsatra.graphicpath.render.filter.NativeGLFilter;
import com.melsatra.graphicpath.render.base.BaseCameraController;
import java.util.concurrent.TimeUnit;
import media.base.player.engine.video.core.clip.ClipInfo;
import media.base.player.engine.video.core.clip.render.subrect.SubRect;
import media.base.player.engine.video.core.clip.render.subrect.SubRectInfo;
import media.base.player.engine.video.core.detect.DetectResultListener;
import media.base.player.engine.video.core.sequence.DeepTrackCallback;
import app.camera.keyframe.DefaultMotionProfile;
import app.export.progress.callback.TranscodeParams;
import app.media.timeline.SequenceStabilizerLoader;
import app.player.video.AntiShakeProgressDispatcher;
import app.player.viewport.ControllerHolder;
import app.player.viewport.ProxyCallback;
import app.player.viewport.ProxyGenerator;
import app.player.viewport.ProxyGenerator$$ExternalSyntheticLambda1;
import app.player.viewport.ProxyProgressNotifier;
import app.stabilizer.TrackerAdapter;
import com.melsatra.arvbmg.previewer.BMGSourceClip;
import com.melsatra.insta360.basemedia.util.FileUtils;
import java.util.Iterator;
import app.player.video.VideoViewRef;
import app.camera.keyframe.KeyframeTiming;
import app.media.timeline.SpeedSectionBuilder;
import com.melsatra.arvbmg.render.filter.BlendImageInfo;
import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.graphicpath.render.source.VideoAsset;
import app.render.settings.PreviewInfo;
import com.melsatra.arvbmg.previewer.BMGPreviewerSourceBuilder;
import com.melsatra.arvbmg.render.gyro.BMGStabilizer;
import com.melsatra.graphicpath.insmedia.previewer2.Options;
import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.model.CameraType;
import com.melsatra.insta360.basemedia.model.StitchType;
import app.player.PlayerTrackList;
import app.player.viewport.ProjectSegment;
import app.player.viewport.TrackCallback;
import android.os.Message;
import com.melsatra.algorithm.SingleTargetTrackInfo;
import com.melsatra.graphicpath.insmedia.previewer2.Previewer2;
import java.lang.ref.WeakReference;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {
    /**
     * Has no members; startScreenRecord keeps the passed instance in screenRecord.
     * Has no members; it is only the type of screenRecord, which stopScreenRecord() clears.
     * Passed unchanged to runRecordCallback when the queued recording callback runs.
     */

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
    /**
     * Shared by all instances; loading changes are logged at debug level and out-of-range restore
     * positions as errors.
     * Shared by all instances; play2 logs through it before rebuilding the session.
     * Shared by every instance; each preparation stage's timing and the overall total are logged
     * through it.
     */
    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);
    public boolean isStarted;
    /**
     * Every access in this class synchronizes on the list itself, because tasks are offered from
     * callers and drained elsewhere.
     * Deque of queued render work, guarded by synchronizing on the deque itself; offerFirst puts
     * priority work such as pendingRunner or recording callbacks ahead of queued TrackRenderTask
     * batches.
     */
    public LinkedList<Runnable> pendingTasks;
    public List<Double> cropTimes;
    public List<Double> clipTimes;
    public WatermarkFilterBuilder gestureState;
    public boolean isPreviewing;
    public int frameIndex;
    public boolean pivotMode;
    /**
     * Taken from SystemClock.uptimeMillis, a monotonic clock that wall-clock changes do not move.
     */
    public long lastTimestampMs;
    public ImageView coverImageView;
    public int[] videoResolution;
    /**
     * Every per-clip setter casts this to SequenceParams, so it must be one whenever those setters
     * run, or the cast throws ClassCastException.
     * Every per-clip setter casts this to DefaultPlayerEvents to reach paramsList, so any other
     * PlayerEvents implementation makes those setters throw ClassCastException.
     * Every method that reads clip parameters casts this to SequenceParams, so it must hold one
     * before any of them runs.
     */
    public PlayerEvents source;
    public boolean isFirstFrame;
    public List<CutSceneTransitionCamera> cutSceneCameras;
    /**
     * A negative value means no seek is outstanding, and reset restores -1. While it is zero or
     * above, seekSubStreamTo only stores its target in pendingSeekPosition.
     * Seek id returned by previewerSession.seek; isSeeking() treats any value of 0 or more as a
     * seek in flight.
     */
    public int pendingSeekId;
    /**
     * Most readers null-check this, but the gesture checks and play2 dereference it directly and
     * rely on it being set.
     */
    public IPlayVideoParams playParams;
    public TransformAnimator animator;
    public List<FlashDataAligner> flashDataAligners;
    /**
     //触摸事件
     */
    public IGestureListener gestureListener;
    /**
     * Becomes true only at the very end of createResources, after every controller exists.
     */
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
    /**
     // screen recording flag and pending info
     */
    public boolean screenRecording;
    public View contentView;
    /**
     * Uptime stamp taken at the start of each replay in play().
     */
    public long lastSeekTimeMs;
    /**
     * Holds the keyframe index found on the last camera-path render, or -2 after a two-clip frame,
     * so the next single-clip frame can tell whether the path state changed.
     * setFitMode sets this to -2 after a fit-mode change on a playing clip.
     * Set to -2 on every applyConstraint branch except the animated one.
     */
    public int lastRenderMode;
    public long positionMs;
    public int displayIndex;
    public long ownerThreadId;
    /**
     * Replaced on every play2, and updateClipTransforms reads clip end times from it, so
     * transitions follow the most recent play.
     */
    public ProjectTrackList trackList;
    /**
     * Must already exist before initVideoParams, which appends one null slot per clip and never
     * creates or clears the list.
     * Filled by other code and drained by pendingRunner, which reads and writes this list only
     * while holding its monitor.
     * One slot per clip index, overwritten with set(), so a newer stabilizer task replaces an
     * older one for the same clip; the list must already be longer than any index passed in.
     */
    public ArrayList<Runnable> pendingTasks2;
    public IBasePlayerViewListener listener;
    public boolean isRenderPaused;
    /**
     * Appended to the "VideoPlayerView" tag strings passed to the loaders, so their logs can tell
     * which clip made the call.
     */
    public int currentClip;
    public boolean isStarting;
    public Runnable pendingRunnable;
    public OverlayContainer overlayHolder;
    public ImageView coverImage;
    /**
     * Set in play() to the milliseconds destroyResources took, and only when an earlier play id
     * existed; for example, a teardown starting at 1000 and ending at 1042 stores 42.
     */
    public long lastUpdateTimeMs;
    public TouchEventDispatcher gestureController;
    public boolean isRecordingPaused;
    public GraphicView graphicView;
    public List<ClipSource> clipSources;
    public boolean isCompleted;
    public List<RenderFilterBuilder> filterBuilders;
    public int currentIndex;
    public boolean hasPendingTransaction;
    /**
     * Holds the last enable flag passed to applyFovConstraint; it is set even when no limits are
     * applied.
     */
    public boolean applyCameraConstraint;
    /**
     * When set, commits also schedule pendingRunner, either inside the transaction or at the head
     * of pendingTasks.
     */
    public boolean isFrameReady;
    public boolean autoLoop;
    /**
     * clipIndexList, clipDurations2, clipDurations and clipTimes are parallel, one entry per clip
     * in the current frame; the values in clipIndexList index cameraRenderers, clipList2,
     * cameraPaths and bgmClips.
     * Entry 0 selects the primary clip for pano detection, the gesture FOV constraint and the main
     * rect lookup.
     // 当前播放的ClipIndex
     * Clip indices currently being rendered. contains(int) autoboxes the argument, so the lookup
     * compares index values rather than positions in the list.
     * resetViewAngle bails out when this list and clipDurations2 differ in size, so the two are
     * meant to grow together.
     * The first entry is the clip used by detection and deep tracking; two entries disable camera
     * binding in canBindClip, and more than one blocks deep tracking.
     * Only index 0 is read here; that clip drives gesture binding and screen recording.
     */
    public List<Integer> clipIndexList;
    public double frameTime;
    public Double pendingPosition;
    public boolean isRenderRunning;
    public List<Double> clipDurations;
    public Double lastRenderedPosition;
    public List<RecordTransformHelper> recordTransformHelpers;
    public Transform cameraTransform;
    /**
     * Runnables queued for the next commit; commitSettingTransaction copies both lists before
     * handing them to a clip task.
     */
    public List<Runnable> beforeTransactionRunnables;
    public double playbackPosition;
    /**
     * play2 creates a new single-count latch each time, so a thread waiting on an earlier latch is
     * not released through this field.
     * destroyResources() counts this down and drops it, so no thread waiting on it stays blocked
     * after teardown.
     * Counted down and dropped on replay so any thread waiting on it is released before the
     * session is torn down.
     */
    public CountDownLatch renderLatch;
    /**
     * A negative value means no seek start has been recorded; the post-seek blend then adopts the
     * current source time as its start.
     */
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
    /**
     * Accumulates the dispatcher's horizontal offset on each down event while hasViewFinderPitch
     * is set.
     */
    public float baseYaw;
    public CropRectResolver cropRectResolver;
    public TextView[] infoTextViews;
    /**
     * currentPlayId and pendingPlayId are volatile, so a write on one thread is seen by reads on
     * other threads without extra locking.
     * Read by isNotCurrentSeek. Any negative value means there is no current id, so every seek id
     * is then treated as stale.
     * resume() and pause() treat a value above -1 as a load in progress when the player is not yet
     * prepared.
     * Volatile so that an id written by play() on the UI thread is seen by other threads that
     * compare it against the id they were started with.
     * Volatile because replaySourceForSoftDecode compares it against an id passed in, so requests
     * carrying a stale id are only logged.
     */
    public volatile int currentPlayId;
    public SlideWindowFilter slideFilter;
    public boolean isAttached;
    /**
     * Set by beginSettingTransaction, together with fresh runnable lists that collect work to run
     * around the transaction.
     * While true, parameter updates are held back; commitSettingTransaction clears it before
     * running the collected work.
     * While true, updateClipRenderInfoBySetting collects its runnables in
     * beforeTransactionRunnables and afterTransactionRunnables and sets hasPendingTransaction,
     * instead of enqueuing a clip task.
     */
    public boolean deferParamUpdates;
    public boolean fixedView;
    public double pendingSeekPosition;
    public PlaybackSettings playbackSettings;
    public List<ClipController> clipControllers;
    public long lastPositionMs;
    public double restorePlayPos;
    public Runnable detectTask;
    /**
     * Seek positions held back by seekTo while clip render info is updating; seekTo synchronizes
     * on this queue itself.
     */
    public ConcurrentLinkedQueue<Double> pendingPositions;
    public boolean pitchEnabled;
    /**
     // set while a track is running; a deferred start is parked in deferredStart
     * Set by tryStartDeepTrack2 and used there to refuse a second start; deferUntilResumed only
     * stores its runnable while this is true.
     */
    public boolean autoRestart;
    public HeadTrackerController headTracker;
    public ScreenRecordRequest screenRecord;
    /**
     * Also read by isSeeking(), where any value of 0 or more counts as seeking.
     */
    public int currentClipIndex;
    /**
     * Accumulates the vertical offset like baseYaw, but only while not previewing.
     */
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
    /**
     * This is the detection-loop flag set by setDetectLoop, separate from the playback looping
     * held in playParams.
     */
    public boolean isLooping;
    public List<MediaMarker> mediaMarkers;
    public volatile int pendingPlayId;
    public boolean isAudioMuted;
    /**
     * The handler is built during field initialization with a reference to this view, before the
     * constructor body has run.
     * Created with the view; gesture code cancels and schedules its empty messages 1000 and 1001.
     * Created together with the view; clearPreviewTrack() removes its pending message 1000.
     * Every message and callback queued on this handler is dropped in releaseViews.
     */
    public PlayerHandler handler = new PlayerHandler(this);
    /**
     * These four fields start at -1 rather than 0, so their first real value can be told apart
     * from the initial state.
     * Stays at -1 until startStapleTrack picks the clip to track.
     * -1 means no clip is active; resetPreviewState() puts it back to -1.
     * -1 means no clip is active yet; playClip compares against it to decide whether autoRestart
     * should seek.
     * Stays -1 until tryStartDeepTrack2 picks a clip.
     */
    public int activeClipIndex = -1;
    /**
     * Starts at -1 as an unset marker; seekToIndex only forwards it to setVolume when it is zero
     * or more.
     */
    public float playbackSpeed = -1.0F;
    /**
     * Stays -1 until seekToIndex records the index it was asked to show.
     */
    public int lastDisplayIndex = -1;
    /**
     * Returned to -1 by resetSeekState().
     */
    public int lastRenderedClip = -1;
    /**
     * Set to true by replaySourceForSoftDecode before the session is rebuilt.
     * buildOptions writes the negation of this flag into option 1, so leaving it false turns that
     * option on.
     */
    public boolean disableYuv420Flexible = false;
    /**
     * Held by createPreviewerSource while clips are built from source, playParams and
     * cameraControllers.
     * Held for the whole of destroyResources(), so teardown steps do not interleave with other
     * holders of this lock.
     * Taken only through runWithTryLock, with a one-second limit.
     */
    public final ReentrantLock clipLock;
    /**
     * Guards replacement of the listeners reference and the snapshot read in
     * notifyProgressChanged.
     */
    public final Object syncLock;
    public Permit permit;
    /**
     * Replaced with a fresh copy on each add rather than mutated, so a list already read by
     * another thread is never changed by addVideoPlayerViewListener.
     * Never changed in place by removeVideoPlayerViewListener; a new list is built and the
     * reference swapped.
     * Notified during extra-data loading, optimization runnables and record-callback preparation,
     * always with the part index and part count so they can report progress.
     */
    public List<IVideoPlayerViewListener> listeners;
    public PlayerObserver emptyContextHolder;
    /**
     * Shared runnable that is queued at most once: queueStabilizerUpdate checks contains first,
     * and enqueueClipTask folds it into a new batch when it is the last item.
     */
    public Runnable pendingRunner;
    /**
     * setDetectLoop posts this runnable and removes it from the view's queue.
     */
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
    /**
     * Static setter that returns the value it stored, so a caller can use it inline.
     */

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
            // For a 1920x1080 view and a 9x16 canvas, 1920 / 9 * 16 ≈ 3413 exceeds 1080. The view
            // is then fitted by height to width 9 * 1080 / 16 = 607 and height 1080. For a
            // 1080x1920 view and a 16x9 canvas, the else branch gives width 1080 and height 607.
            if ((float) availableWidth / canvasSize[0] * canvasSize[1] > availableHeight && availableHeight > 0) {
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

    /**
     * When true, the horizontal gesture offset is subtracted from baseYaw instead of added.
     */
    public boolean flipped;
    public WatermarkFilterBuilder configHolder;
    /**
     * Either empty or holding one aligner per clip, depending on playParams.isApplyFlash() when
     * initVideoParams ran.
     */
    public List<FlashDataAligner> flashDataAlignerList;
    public TransformAnimator transformAnimator;
    public List<RenderFilterBuilder> filterBuilderList;
    public boolean isFixedView;
    /**
     * One entry per clip, in the order of SequenceParams.videos; filterBuilderList,
     * fovControllerList, recordTransformList, clipStateList, mediaControllerList and clipList use
     * the same indexing.
     */
    public List<ClipSource> cameraControllers;
    public List<ViewportState> clipStateList;
    public int clipIndex2;
    public List<CropRectResolver> clipList;
    public List<MultiViewController> mediaControllerList;
    /**
     * Gesture handling acts only when this holds exactly one index, and setApplyCameraConstraint
     * uses only the first element.
     */
    public List<Integer> clipIndices;
    public List<Double> filterTimes;
    public List<RecordTransformHelper> recordTransformList;
    /**
     //检测结果
     */
    public Tag detectResultListener;
    public boolean gestureEnabled;
    public ViewportState currentRange;
    /**
     * Volatile, so a write from one thread is visible to others; resetState sets it to -1.
     * Volatile so isPlayIdMatched sees writes made on other threads.
     * Volatile so other threads see the -1 that destroyResources() writes before it takes
     * clipLock.
     * Written by bindResources; volatile, so other threads read the latest value without taking a
     * lock.
     */
    public volatile int bindIndex;
    public boolean isLoading;
    public List<ClipController> fovControllerList;
    /**
     * Holds one entry fewer than the clip count.
     */
    public List<CutSceneTransitionCamera> cutSceneTransitionList;
    public boolean enabled;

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
    public List<ClipLayer> clipLayers;
    /**
     * Entry 0 is read as the current time when looking up multi-view clip groups.
     * Paired by position with clipIndexList; getViewAngle uses it only when both lists have the
     * same size.
     * setMultiViewClipList rebuilds render info only when this list has exactly one entry.
     */
    public List<Double> clipDurations2;
    public DetectionResultHolder screenRecord;
    public int playerState;
    public boolean isActive;
    public EmptyState progressInfo;
    /**
     * Has no members; startScreenRecord keeps the passed instance in progressInfo.
     * Has no members; it is only the type of progressInfo, which stopScreenRecord() clears.
     */

    public static class EmptyState {
    }

    /**
     * The queues are emptied and then set to null rather than left empty, so later code must check
     * them for null. Index and position fields go back to -1 as their "none" value.
     */
    public final void reset() {
        if (pendingTasks != null) {
            pendingTasks.clear();
            pendingTasks = null;
        }
        if (pendingPositions != null) {
            pendingPositions.clear();
            pendingPositions = null;
        }
        pendingRunnable = null;
        frameIndex = 0;
        isStarting = false;
        clipRenderUpdating = false;
        isLayoutDirty = false;
        isCompleted = false;
        isLooping = false;
        pendingSeekId = -1;
        currentClipIndex = -1;
        playPositionSec = -1;
        pendingSeekPosition = -1;
        autoLoop = false;
        // seekSubStreamTo sets this to false when it issues a seek, and reset sets it back to
        // true.
        isRenderRunning = true;
        currentIndex = -1;
        lastRenderMode = -1;
        deepTrackState = 0;
        isPlaybackPaused = false;
        lastPositionMs = 0L;
        flipped = false;
        screenRecording = false;
        progressInfo = null;
        screenRecord = null;
        videoResolution = null;
        autoRestart = false;
        fixedView = false;
        lastSeekTarget = -1;
        cameraTransform = null;
        // Drops the handler's queued messages with code 1000 so they cannot run against the state
        // that was just reset.
        handler.removeMessages(1000);
        lastRenderMode = -2;
        hasViewFinderPitch = false;
        baseYaw = 0;
        pitchDelta = 0;
        autoRestart = false;
        deepTrackState = 0;
        ownerThreadId = -1L;
        isPlaybackPaused = false;
        clipIndexList = null;
        clipDurations = null;
        cropTimes = null;
        clipDurations2 = null;
        clipTimes = null;
        detectTask = null;
        lastDisplayIndex = -1;
        isPaused = false;
        lastRenderedClip = -1;
        isFirstFrame = false;
        isGestureLocked = false;
        hasPendingTransaction = false;
        deferParamUpdates = false;
        isFrameReady = false;
        afterTransactionRunnables = null;
        beforeTransactionRunnables = null;
        autoPlayAfterPrepared = false;
    }

    /**
     * Does nothing while there is no cover image. Otherwise it reapplies the current graphic view
     * layout params to that image.
     */
    public final void updateGraphicViewLayout() {
        View view = coverImageView;
        if (view != null) {
            view.setLayoutParams(getGraphicViewLayoutParams());
        }
    }

    // Seeks the sub stream, or remembers the target while a previous seek is still pending.
    public final void seekSubStreamTo(double position) {
        // Example: with pendingSeekId and currentClipIndex both -1, the first call records the
        // playing state in autoLoop, pauses, then seeks. If the session returns id 3, a second
        // call finds currentClipIndex 3, skips the pause and just seeks again.
        if (pendingSeekId < 0) {
            if (currentClipIndex < 0) {
                autoLoop = isPlaying();
                pause();
            }
            currentClipIndex = previewerSession.seekSubStream(position);
            isRenderRunning = false;
            playPositionSec = position;
            logger.d("subStreamSeekTo " + position + ", subStreamSeekId is " + currentClipIndex);
        } else {
            // Only the latest parked target survives, because each later call overwrites the
            // earlier one.
            pendingSeekPosition = position;
            logger.d("subStreamSeek wait for previous seek complete, seekId is " + pendingSeekId + ", targetPosition: " + position);
        }
    }

    public final BMGPreviewerSource createPreviewerSource(boolean allowEmpty) {
        // When allowEmpty is true, checkParams is skipped. When it is false and checkParams fails,
        // the result is null without taking the lock.
        if (!allowEmpty && !checkParams()) {
            return null;
        }
        clipLock.lock();
        try {
            return buildPreviewerSource(source, buildSourceClips(source, playParams, cameraControllers, allowEmpty));
        } finally {
            // Runs in finally, so the lock is released even if building the clips or the source
            // throws.
            clipLock.unlock();
        }
    }

    public final boolean isNotCurrentSeek(int seekId) {
        // Example: with currentPlayId 5, seekId 5 gives false and seekId 4 gives true. With
        // currentPlayId -1, every seekId gives true.
        return currentPlayId < 0 || seekId != currentPlayId;
    }

    // Shows only the layer picked by the single clip index and hides all others.
    public final void updateViewVisibility() {
        // Both lists must be non-null and of equal size. Otherwise every layer keeps its current
        // visibility.
        if (clipIndexList == null || clipDurations2 == null || clipIndexList.size() != clipDurations2.size()) {
            return;
        }
        if (clipDurations2.size() == 1) {
            // With clipIndexList [2] and three layers, layer 2 becomes VISIBLE and its sync
            // listeners run if it has a syncSource, while layers 0 and 1 become GONE. A target
            // outside the layer range leaves all layers GONE.
            int target = clipIndexList.get(0);
            clipDurations2.get(0).doubleValue();
            for (int i = 0; i < clipLayers.size(); i++) {
                ClipLayer layer = clipLayers.get(i);
                if (i == target) {
                    if (layer.view != null) {
                        layer.view.setVisibility(View.VISIBLE);
                    }
                    isPlaying();
                    if (layer.syncSource != null) {
                        for (SyncListener listener : layer.syncListeners) {
                            listener.onSync();
                        }
                    }
                } else {
                    if (layer.view != null) {
                        layer.view.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Reached when the matched lists hold zero entries or more than one, and then every
            // layer is hidden.
            for (ClipLayer layer : clipLayers) {
                if (layer.view != null) {
                    layer.view.setVisibility(View.GONE);
                }
            }
        }
    }
    public List<RecordTransformHelper> cameraPaths;
    /**
     * Indexed by clip index; setTransformWithAnimation bounds-checks against this list's size
     * before using an index.
     */
    public List<ClipRenderer> cameraRenderers;
    public Double littleStarValue;
    /**
     * Only reported by getViewFinderPitchWithoutLock while hasViewFinderPitch is true; otherwise
     * that method reports 0.
     */
    public double currentPitch;
    public GestureController gestureController;
    public List<ClipSource> clipList2;
    /**
     * Entry i holds the transition between clip i and clip i+1.
     */
    public List<CutSceneTransitionCamera> bgmClips;

    public static class ScreenRecordConfig {}

    public int currentClipIndex2;

    /**
     * Every single-clip branch ends by writing fov, distance and rotation into that clip's
     * ClipRenderer, except when the renderer is not ready or the path state is unchanged. Sizes
     * other than one or two clips leave the cameras untouched.
     */
    public final void renderBeforeFrame() {
        if(clipIndexList != null && clipDurations2 != null) {
            // A size mismatch means the timestamps cannot be paired with clips, so the frame is
            // logged and left without camera changes.
            if(clipIndexList.size() != clipDurations2.size()) {
                logger.e("onRenderBefore, but clip size does not equals with frame src time stamp size!");
            } else {
                if(clipIndexList.size() == 1) {
                    final int clipIndex = this.clipIndexList.get(0);
                    final double srcTime = this.clipDurations2.get(0);
                    final double clipDuration = this.clipDurations.get(0);
                    // playTimeInMS is the timeline position of this frame's source time; it is
                    // needed by the path computation and the seek blend below.
                    double playTimeInMS = this.convertSrcPositionToMediaTime(new Keyframe(clipIndex, srcTime));
                    double trackDurationInMS = this.clipTimes.get(0);
                    final ClipRenderer clipCamera = this.cameraRenderers.get(clipIndex);
                    // Nothing is set on a renderer that is not ready, so its camera keeps whatever
                    // it had.
                    if (!clipCamera.isReady()) {  // is rendering camera not inited
                        return;
                    }
                    this.clipList2.get(clipIndex).update();
                    // With autoRestart on, only fov and distance follow the gestures, and only
                    // while screen recording. Rotation is not touched here.
                    if (this.autoRestart) {
                        if (this.screenRecording) {
                            clipCamera.setFovDistance(this.gestureController.fov, this.gestureController.distance);
                            clipCamera.overrideFov = this.gestureController.fov;
                        } else {
                            clipCamera.overrideFov = null;
                        }
                    } else {
                        clipCamera.overrideFov = null;
                        // The view-finder path combines head-tracker orientation with gesture
                        // offsets instead of using any recorded camera path.
                        if (this.hasViewFinderPitch) {
                            float[] offset = this.gestureController.angleOffset;
                            float[] frontAngle = SetsKt__SetsKt.ILil(this.headTracker.getOrientation());
                            // A flipped view mirrors the horizontal gesture, so the offset is
                            // subtracted from baseYaw instead of added; for example baseYaw 0.5
                            // and offset 0.2 gives 0.3 when flipped and 0.7 otherwise.
                            float yaw = this.flipped ? this.baseYaw - offset[0] : this.baseYaw + offset[0];
                            // Vertical gesture input is dropped entirely unless pitchEnabled,
                            // leaving only the tracker pitch.
                            float pitch = this.pitchEnabled ? this.pitchDelta + offset[1] : 0.0F;
                            yaw = FovMapper.alignAngle(frontAngle[0] + yaw, 0.0F);
                            pitch = FovMapper.alignAngle(frontAngle[1] + pitch, 0.0F);
                            // keep the pitch slightly past the poles
                            if (Math.abs(Math.abs(pitch) - Math.PI / 2) < 0.001D) {
                                // Any pitch within 0.001 rad of ±π/2 is replaced by a fixed
                                // constant of the same sign; for example 1.5705 becomes the
                                // positive constant and -1.5709 the negative one.
                                pitch = pitch < 0 ? -1.5717963F : 1.5717963F;
                            }
                            // Kept in a one-element array so the runnable below can replace the
                            // quaternion and the result is visible after it returns.
                            Quaternionf[] finalQuatBox = new Quaternionf[]{SetsKt__SetsKt.IL1Iii(yaw, pitch, 0.0F)};
                            // smooth the orientation with the sliding window filter
                            this.runWithTryLock(new Runnable() {
                                @Override
                                public void run() {
                                    // Reads slideFilter once into a local; when it is null the
                                    // quaternion passes through unsmoothed.
                                    SlideWindowFilter filter = slideFilter;
                                    if (filter != null) {
                                        double[] q = new double[4];
                                        q[0] = finalQuatBox[0].x;
                                        q[1] = finalQuatBox[0].y;
                                        q[2] = finalQuatBox[0].z;
                                        q[3] = finalQuatBox[0].w;
                                        // The filter writes the smoothed x, y, z, w back into q,
                                        // keyed by the current wall-clock time, and q is then
                                        // rebuilt into a Quaternionf.
                                        filter.getSmoothQuat(System.currentTimeMillis(), q);
                                        finalQuatBox[0] = new Quaternionf((float) q[0], (float) q[1], (float) q[2], (float) q[3]);
                                    }
                                }
                            });
                            float[] finalAngle = SetsKt__SetsKt.IL1Iii(finalQuatBox[0]);
                            // When roll comes out within 0.001 of ±π, yaw and pitch are taken from
                            // the alternative conversion and roll is forced to 0, so the camera is
                            // not left upside down.
                            if (Math.abs(Math.abs(finalAngle[2]) - Math.PI) < 0.001D) {
                                float[] altAngle = SetsKt__SetsKt.ILil(finalQuatBox[0]);
                                finalAngle[0] = altAngle[0];
                                finalAngle[1] = altAngle[1];
                                finalAngle[2] = 0.0F;
                            }
                            // Stored so other code can read the pitch last applied in view-finder
                            // mode.
                            this.currentPitch = finalAngle[1];
                            clipCamera.setFovDistance(this.gestureController.fov, this.gestureController.distance);
                            // A non-null littleStarValue overrides the computed pitch, while yaw
                            // and roll still come from the smoothed orientation.
                            Double littleStar = this.littleStarValue;
                            if (littleStar != null) {
                                clipCamera.setRotation(finalAngle[0], littleStar.floatValue(), finalAngle[2]);
                            } else {
                                clipCamera.setRotation(finalAngle[0], finalAngle[1], finalAngle[2]);
                            }
                        } else {
                            // A negative progress means no animation is running, and control falls
                            // through to the camera-path logic.
                            final float animProgress = this.animator.getElapsedProgress();
                            if(animProgress >= 0) {
                                runWithTryLock(new Runnable() {
                                    @Override
                                    public void run() {
                                        logger.d("animating: " + animProgress);
                                        Transform cur = animator.interpolate(animProgress);
                                        // While animating, the fov and distance ranges collapse to
                                        // the current interpolated values, so gestures cannot move
                                        // the camera off the animation.
                                        gestureController.setFovDistanceRange(cur.getFov(), cur.getFov(), cur.getDistance(), cur.getDistance());
                                        gestureController.setFov(cur.getFov());
                                        gestureController.setDistance(cur.getDistance());
                                        clipCamera.setFovDistance(gestureController.fov, gestureController.distance);
                                        clipCamera.setRotation(cur.getYaw(), cur.getPitch(), cur.getRoll());
                                        // On the final step the clip's constraint ranges are
                                        // restored to the gesture controller and passed to its
                                        // camera path. With no constraint the ranges stay pinned
                                        // to the last animated values.
                                        if (animProgress >= 1) {
                                            Constraint constraint = getClipConstraint(clipIndex);
                                            if (constraint != null) {
                                                gestureController.setFovDistanceRange(constraint.getMinFov(), constraint.getMaxFov(), constraint.getMinDistance(), constraint.getMaxDistance());
                                                cameraPaths.get(clipIndex).updateConstraint(constraint);
                                            }
                                        }
                                    }
                                });
                            } else {
                                // Only clips that can be bound and are panoramic follow a recorded
                                // path; all others use the raw gesture offsets in the else branch.
                                if(this.canBindClip(clipIndex) && this.isPanoramicAt(clipIndex)) {
                                    RecordTransformHelper cameraPath = this.cameraPaths.get(clipIndex);
                                    // fixedView ignores the recorded path and applies gesture yaw
                                    // and pitch, mirrored when flipped.
                                    if(this.fixedView) {
                                        clipCamera.setFovDistance(this.gestureController.fov, this.gestureController.distance);
                                        clipCamera.setYawPitch(this.gestureController.angleOffset[0], this.gestureController.angleOffset[1], this.flipped);
                                    } else {
                                        // A null cameraTransform means no post-seek blend is
                                        // pending, so the recorded path is followed directly.
                                        if (this.cameraTransform == null) {
                                            this.clipList2.get(clipIndex).update();
                                            // The path is first asked with the final flag false; a
                                            // null result sends control to the fallback below,
                                            // which repeats the call with true.
                                            Transform computedTransform = cameraPath.computeTransform(srcTime, clipDuration, playTimeInMS, trackDurationInMS, false);
                                            if(computedTransform != null) {
                                                this.gestureController.setFov(computedTransform.getFov());
                                                this.gestureController.setDistance(computedTransform.getDistance());
                                                clipCamera.setFovDistance(this.gestureController.fov, this.gestureController.distance);
                                                clipCamera.setRotation(computedTransform.getYaw(), computedTransform.getPitch(), computedTransform.getRoll());
                                                // Remembers which keyframe index served this frame,
                                                // so the fallback branch can skip redundant work on
                                                // later frames.
                                                this.lastRenderMode = cameraPath.keyframeSearcher.findKeyframeIndex(false, srcTime);
                                                this.isAudioMuted = false;
                                            } else {
                                                int curRenderMode = cameraPath.keyframeSearcher.findKeyframeIndex(false, srcTime);
                                                // Skips the update when the keyframe index has not
                                                // changed, or when both old and new indices are
                                                // negative and the old one is not the two-clip
                                                // marker -2, unless isAudioMuted forces it. For
                                                // example last -1 and current -3 returns early, but
                                                // last -2 and current -1 recomputes.
                                                if((this.lastRenderMode == curRenderMode || (this.lastRenderMode != -2 && this.lastRenderMode < 0 && curRenderMode < 0)) && !this.isAudioMuted) {
                                                    return;
                                                }
                                                this.lastRenderMode = curRenderMode;
                                                // Unlike the first attempt, this call's result is
                                                // used without a null check.
                                                Transform transform = cameraPath.computeTransform(srcTime, clipDuration, playTimeInMS, trackDurationInMS, true);
                                                this.gestureController.setFov(transform.getFov());
                                                this.gestureController.setDistance(transform.getDistance());
                                                clipCamera.setFovDistance(this.gestureController.fov, this.gestureController.distance);
                                                clipCamera.setRotation(transform.getYaw(), transform.getPitch(), transform.getRoll());
                                                this.isAudioMuted = false;
                                            }
                                        } else {
                                            this.clipList2.get(clipIndex).update();
                                            // The blend only runs when the path yields a transform
                                            // at the current time; otherwise the frame leaves the
                                            // camera unchanged.
                                            if(cameraPath.computeTransform(srcTime, clipDuration, playTimeInMS, trackDurationInMS, false) != null) {
                                                // The first frame after a seek fixes the blend's
                                                // start at the current source time.
                                                if (this.lastSeekTarget < 0) {
                                                    this.lastSeekTarget = srcTime;
                                                }
                                                // The blend window ends 300 ms of timeline after the
                                                // seek start, clipped to the clip's end excluding
                                                // end cut-scenes. For example a start at 1000 ms and
                                                // a clip end at 1200 ms gives 1200 ms.
                                                double seekEndPlayTimeMS = Math.min(this.convertSrcPositionToMediaTime(new Keyframe(clipIndex, this.lastSeekTarget)) + 300,
                                                        this.trackList.getClipEndTimeMsExcludeEndCutscenes(clipIndex));
                                                double seekStartSrcTime = this.lastSeekTarget;
                                                double seekEndSrcTime = this.convertMediaTimeToSrcPosition(seekEndPlayTimeMS).x;
                                                // endTransform is the path's camera at the window
                                                // end, and it is the target the blend moves toward.
                                                this.clipList2.get(clipIndex).update();
                                                Transform endTransform = cameraPath.computeTransform(seekEndSrcTime, clipDuration, playTimeInMS, trackDurationInMS, true);
                                                // Once the frame falls outside the window, the
                                                // camera snaps to the end transform and
                                                // finishTransition ends the blend.
                                                if(srcTime < seekStartSrcTime || srcTime > seekEndSrcTime) {
                                                    this.gestureController.setFov(endTransform.getFov());
                                                    this.gestureController.setDistance(endTransform.getDistance());
                                                    clipCamera.setFovDistance(this.gestureController.fov, this.gestureController.distance);
                                                    clipCamera.setRotation(endTransform.getYaw(), endTransform.getPitch(), endTransform.getRoll());
                                                    this.finishTransition();
                                                } else {
                                                    // 慢慢切换到播头镜头状态吧
                                                    if(this.cameraTransform != null) {
                                                        double endPlayTimeMS = this.convertSrcPositionToMediaTime(new Keyframe(clipIndex, srcTime));
                                                        double startPlayTimeMS = this.convertSrcPositionToMediaTime(new Keyframe(clipIndex, this.lastSeekTarget));
                                                        // Progress is timeline time since the seek start
                                                        // over 300 ms. For example 1000 ms to 1150 ms gives
                                                        // 0.5, so a stored fov of 60 and an end fov of 90
                                                        // blend to 75.
                                                        float progress = (float) ((endPlayTimeMS - startPlayTimeMS) * 1.0D / 300.0D);
                                                        Transform lastTransform = this.cameraTransform;
                                                        // The stored yaw and pitch are brought into line
                                                        // with the end angles through alignAngle before the
                                                        // linear blend, and are written back into
                                                        // cameraTransform.
                                                        lastTransform.setYaw(FovMapper.alignAngle(lastTransform.getYaw(), endTransform.getYaw()));
                                                        Transform lastTransform1 = this.cameraTransform;
                                                        lastTransform1.setPitch(FovMapper.alignAngle(lastTransform1.getPitch(), endTransform.getPitch()));
                                                        this.gestureController.setFov(endTransform.getFov() * progress + this.cameraTransform.getFov() * (1 - progress));
                                                        this.gestureController.setDistance(endTransform.getDistance() * progress + this.cameraTransform.getDistance() * (1 - progress));
                                                        clipCamera.setFovDistance(this.gestureController.fov, this.gestureController.distance);
                                                        clipCamera.setRotation(endTransform.getYaw() * progress + this.cameraTransform.getYaw() * (1 - progress), endTransform.getPitch() * progress + this.cameraTransform.getPitch() * (1 - progress), endTransform.getRoll() * progress + this.cameraTransform.getRoll() * (1 - progress));
                                                    }
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Non-panoramic or unbindable clips take fov, distance and
                                    // yaw/pitch straight from the gesture controller.
                                    clipCamera.setFovDistance(this.gestureController.fov, this.gestureController.distance);
                                    clipCamera.setYawPitch(this.gestureController.angleOffset[0], this.gestureController.angleOffset[1], this.flipped);
                                }
                            }
                        }
                    }
                } else {
                    // Two clips on screen means a cut between them. The first clip's entry in
                    // bgmClips decides whether a transition drives both cameras.
                    if(clipIndexList.size() == 2) {
                        int srcClipIndex1 = this.clipIndexList.get(0);
                        int srcClipIndex2 = this.clipIndexList.get(1);
                        CutSceneTransitionCamera cutscene = this.bgmClips.get(srcClipIndex1);
                        ClipRenderer camera1 = this.cameraRenderers.get(srcClipIndex1);
                        ClipRenderer camera2 = this.cameraRenderers.get(srcClipIndex2);
                        if(cutscene.isTransitionEnabled()) {
                            // The transition is timed by the previewer's clock time, not by the
                            // per-clip source timestamps, and it ends at the first clip's end
                            // excluding end cut-scenes.
                            double playTimeInMS = this.previewerSession.getPlaybackProgress().getClockTime();
                            double clipEndTime = this.trackList.getClipEndTimeMsExcludeEndCutscenes(srcClipIndex1);
                            if(camera1.isReady() && camera2.isReady()) {
                                // The returned array holds the first clip's camera at index 0 and
                                // the second's at index 1. It is only requested when both
                                // renderers are ready.
                                Transform[] transforms = cutscene.getCameraTransforms(playTimeInMS, clipEndTime);
                                if(camera1.isReady()) {
                                    camera1.applyTransform(transforms[0]);
                                }

                                if(camera2.isReady()) {
                                    camera2.applyTransform(transforms[1]);
                                }
                            }
                        } else {
                            // Without a transition each clip follows its own recorded path
                            // independently, and only if its renderer is ready.
                            if(camera1.isReady()) {
                                double playTimeInMS = this.convertSrcPositionToMediaTime(new Keyframe(srcClipIndex1, this.clipDurations2.get(0)));
                                camera1.applyTransform(this.cameraPaths.get(srcClipIndex1).computeTransform(this.clipDurations2.get(0), this.clipDurations2.get(0), playTimeInMS, this.clipTimes.get(0), true));
                            }

                            if(camera2.isReady()) {
                                double playTimeInMS = this.convertSrcPositionToMediaTime(new Keyframe(srcClipIndex2, this.clipDurations2.get(1)));
                                camera2.applyTransform(this.cameraPaths.get(srcClipIndex2).computeTransform(this.clipDurations2.get(1), this.clipDurations2.get(1), playTimeInMS, this.clipTimes.get(1), true));
                            }
                        }
                        // Marks the frame as two-clip, so the next single-clip frame does not take
                        // the early return in the fallback path.
                        this.lastRenderMode = -2;
                    }
                }
            }
        }
    }

    /**
     * A negative currentPlayId never matches, so a reset id makes every check fail and log a
     * warning.
     */
    public final boolean isPlayIdMatched() {
        boolean flag = this.currentPlayId >= 0 && this.bindIndex == this.currentPlayId;
        if(!flag) {
            logger.w("playId is not matched, maybe player is destroyed?");
        }
        return flag;
    }

    /**
     * A negative ownerThreadId means no owner is recorded, and the check is then always false.
     */
    public final boolean isOnOwnerThread() {
        return ownerThreadId >= 0L && Thread.currentThread().getId() == ownerThreadId;
    }

    /**
     * Does nothing until the player is prepared. Playback is paused and single-target tracking
     * stopped before the preview and render state are reset.
     */
    public final void seekToIndex(int index) {
        if(this.isPrepared()) {
            this.pause();
            this.lastDisplayIndex = index;
            this.previewerSession.stopSingleTargetTrack();
            // View visibility is changed directly on the main thread; from any other thread the
            // change is posted to the view's queue.
            if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
                ImageView view = this.coverImage;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            } else {
                this.post(() -> {
                    ImageView view = this.coverImage;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                });
            }

            if(this.playbackSpeed >= 0) {
                this.previewerSession.setVolume(this.playbackSpeed);
            }
            // During screen recording the render state is kept, and only the preview state is
            // reset.
            this.resetPreviewState();
            if(!this.screenRecording) {
                this.resetRenderState();
            }
        }
    }

    public final void resetRenderState() {
        // Both runnables are null, so the queued clip task carries no work before or after it.
        this.enqueueClipTask((Runnable) null, (Runnable) null);
    }

    /**
     * A null listener is logged and ignored. Every non-null listener gets a new callback, even if
     * it is already registered.
     */
    public void addVideoPlayerViewListener(final IVideoPlayerViewListener videoPlayerViewListener) {
        if (videoPlayerViewListener == null) {
            VideoPlayerView.logger.w("addVideoPlayerViewListener, but videoPlayerViewListener is null, ignored!");
            return;
        }
        videoPlayerViewListener.setCallback(new IVideoPlayerViewListener.Callback() {});
        // A listener already in the list is not added twice. The list itself is swapped for a copy
        // under syncLock.
        if (!this.listeners.contains(videoPlayerViewListener)) {
            synchronized (this.syncLock) {
                List<IVideoPlayerViewListener> newList = new ArrayList<>(this.listeners);
                newList.add(videoPlayerViewListener);
                this.listeners = newList;
            }
        }
    }

    /**
     * Does nothing before the player is prepared, so no transaction state exists to end later.
     */
    public void beginSettingTransaction() {
        if (!this.isPrepared()) {
            return;
        }
        // Calling this again inside a transaction only logs an exception; the state below is then
        // reset and the earlier queued runnables are discarded.
        if (this.deferParamUpdates) {
            // 嵌套事务不应该出现
            RuntimeException exception = new RuntimeException("beginSettingTransaction but is already in settingTransaction");
            VideoPlayerView.logger.t(exception);
        }
        this.deferParamUpdates = true;
        this.hasPendingTransaction = false;
        // The frame is marked not ready and the pending flag cleared until the transaction's
        // changes are applied.
        this.isFrameReady = false;
        this.beforeTransactionRunnables = new ArrayList<>();
        this.afterTransactionRunnables = new ArrayList<>();
    }

    /**
     * Drops every listener reference the view holds, including the registered video listeners.
     */
    public void clearListenerReferences() {
        this.listener = null;
        this.clearVideoPlayerViewListener();
        this.gestureListener = null;
        this.detectResultListener = null;
    }
	public List<RenderFilterBuilder> renderFilterBuilders;

	public ClipLayer currentRange;
	/**
	 * Indexed by clip index in setMultiViewClipList, so an index past the end throws there.
	 */

	//MultiViews
	public List<MultiViewController> clipList2;

	/**
	 * Swaps in a fresh empty list instead of clearing, so code iterating the old list is
	 * unaffected; a null list stays null.
	 */
	public void clearVideoPlayerViewListener() {
		if (this.listeners == null) {
			return;
		}
		this.listeners = new ArrayList<>();
	}


	public void commitSettingTransaction() {
		if (!isPrepared()) return;
		deferParamUpdates = false;

		// With a pending transaction, pendingRunner joins the "before" group; otherwise it is
		// pushed to the front of pendingTasks so it runs ahead of already queued work.
		if (hasPendingTransaction) {
			if(isFrameReady) {
				beforeTransactionRunnables.add(pendingRunner);
			}
			// Snapshots are taken here so runnables added after this commit do not leak into the
			// task being enqueued.
			List<Runnable> beforeRunnables = new ArrayList<>(beforeTransactionRunnables);
			List<Runnable> afterRunnables =  new ArrayList<>(afterTransactionRunnables);
			enqueueClipTask(new Runnable() {
				@Override
				public void run() {
					for(Runnable runnable : beforeRunnables) {
						// Null entries are skipped, which matters because pendingRunner may be
						// null when it is added.
						if(runnable != null)
							runnable.run();
					}
				}
			}, new Runnable() {
				@Override
				public void run() {
					for(Runnable runnable : afterRunnables) {
						if(runnable != null)
							runnable.run();
					}
				}
			});

		} else {
			if(isFrameReady) {
				synchronized (pendingTasks) {
					pendingTasks.offerFirst(pendingRunner);
				}
			}
		}

	}

	/**
	 * 根据MediaTime时间码，转换为源文件时间码(时间码单位ms)
	 */
	public Keyframe convertMediaTimeToSrcPosition(double pMediaTimeMs) {
		// Missing track list and failed mapping both fall back to clip 0 at time 0, so callers
		// cannot tell a real zero from an error.
		if (trackList == null) {
			logger.w("convertMediaTimeToSrcPosition called before setParams or after destroyResources(true)");
			return new Keyframe(0, 0.0);
		}
		ProjectTrackList.SrcPosition srcPosition = trackList.mapMediaTimeToSrcTime(pMediaTimeMs);
		if (srcPosition == null) {
			logger.w("convertMediaTimeToSrcPosition called before setParams or after destroyResources(true)");
			return new Keyframe(0, 0.0);
		}
		// Source progress time is passed second, which is the x field that
		// convertMediaTimeToSrcTime reads and that convertSrcPositionToMediaTime maps back.
		return new Keyframe(srcPosition.clipIndex, srcPosition.clipSrcProgressTimeMs, srcPosition.clipSrcTimeMs, srcPosition.repeatMediaTimeOffsetMs);
	}

	/**
	 * 根据Position 中的MediaTime时间码，转换为源文件时间码(时间码单位ms)
	 */
	public double convertMediaTimeToSrcTime(double position) {
		// Drops the clip index and returns only the in-clip source time, so positions in different
		// clips can share the same value.
		return convertMediaTimeToSrcPosition(position).x;
	}

	/**
	 * 根据源文件时间码(时间码单位ms)，转换为MediaTime时间码
	 */
	public double convertSrcPositionToMediaTime(Keyframe position) {
		if (trackList != null) {
			// Keyframe id is the clip index and x the source time; a null mapping falls through to
			// the warning and a result of 0.
			ProjectTrackList.MediaPosition mediaPosition = trackList.mapSrcTimeToMediaTime(position.id, position.x);
			if (mediaPosition != null) {
				return mediaPosition.mediaTimeMs;
			}
		}
		logger.w("convertSrcPositionToMediaTime called before setParams or after destroyResources(true)");
		return 0;
	}

	/**
	 * 根据源文件时间码、源文件索引（时间码单位ms），转换为MediaTime时间码
	 */
	public double convertSrcTimeToMediaTime(double pSrcTimeMs) {
		// Always maps against clip 0, so for multi-clip projects use convertSrcPositionToMediaTime
		// with the right index.
		return convertSrcPositionToMediaTime(new Keyframe(0, pSrcTimeMs));
	}

	public void deInitDollyZoom() {
		if (!isPrepared()) {
			return;
		}
		previewerSession.deInitDollyZoom();
	}

	public void destroyResources() {
		destroyResources(false);
	}

	public void detectPlanePano(
			Transform targetPose,
			float targetAngle,
			float targetRange,
			String modelPath,
			final PanoDetectCallback callback) {
		if (!isPrepared()) {
			return;
		}

		//检测选择第1个镜头
		int primaryClipIndex = clipIndexList.get(0);
		// The source is cast to ProjectParams without a check; non-VR360 clips return silently and
		// the callback is never invoked.
		IVideoParams videoParams = ((ProjectParams) source).videoParamsList.get(primaryClipIndex);
		if (videoParams.getFileType() != FileType.VR360) {
			return;
		}

		double currentTime = clipDurations2.get(0);
		// The target pose is turned into a quaternion and inverted before being passed to the
		// detector as range.quat.
		final Quaternionf rotation = SetsKt__SetsKt.IL1Iii(targetPose.getYaw(), targetPose.getPitch(), targetPose.getRoll()).invert();

		PanoDetector.PanoDetectorConfig config = new PanoDetector.PanoDetectorConfig();
		config.modelPath = modelPath;
		// Detector input is fixed at 640 by 320 with a 0.6 detection threshold.
		config.srcWidth = 640;
		config.srcHeight = 320;
		config.detectThresh = 0.6f;
		RenderModelType renderModel = renderFilterBuilders.get(primaryClipIndex).getRenderModelType(10);
		ClipRenderInfo renderInfo = buildRenderInfo(0, false, false, false);
		renderInfo.setMultiViewInfo(null);
		renderInfo.setModelType(renderModel.getType());
		PanoDetector.PanoDetectorRange range = new PanoDetector.PanoDetectorRange();
		range.debug = false;
		range.targetAngle = targetAngle;
		range.targetRange = targetRange;
		range.quat = new float[]{
				rotation.x,
				rotation.y,
				rotation.z,
				rotation.w
		};

		// The callback is registered before startPanoDetector so a result arriving right after
		// start is not missed; a null quaternion reaches the caller as a null array.
		previewerSession.setPanoDetectCallback(new BMGPreviewerSessionRender.PreviewDetect.PanoDetectCallback() {
			@Override
			public void onPanoDetect(int imageId, float[] resultQuat) {
				float[] stationaryResult = null;
				if (resultQuat != null) {
					// the detector reports the inverse rotation
					stationaryResult = SetsKt__SetsKt.ILil(new Quaternionf(resultQuat[0], resultQuat[1], resultQuat[2], resultQuat[3]).invert());
				}
				callback.onPanoDetect2(imageId, stationaryResult);
			}
		});
		previewerSession.startPanoDetector(config, range);
	}

	/**
	 * Detection is not started here; it is queued at the tail of pendingTasks and starts when that
	 * queue is drained.
	 */
	public void detectScreen(final Tag listener){
		if (!isPrepared()) {
			return;
		}
		synchronized (pendingTasks) {
			pendingTasks.offerLast(new Runnable() {
				@Override
				public void run() {
					VideoPlayerView.forwardStartPreviewDetect(VideoPlayerView.this, listener);
				}
			});
		}
	}

	public void enterViewFinder() {
		enterViewFinder(false);
	}

	/**
	 * Only records the preview flag and value; nothing is rendered by this call itself.
	 */
	public void enterViewFinderLittleStarMode(double littleStarVaule, double currentTime){
		if (!isPrepared()) {
			return;
		}
		isPreviewing = true;
		this.littleStarValue = littleStarVaule;
	}


	public int getBeautyFilterLevel(int pIndex){
		// An index at or beyond the params list size, or a null source, yields the default 0.
		if(source!=null &&pIndex<((ProjectParams) source).videoParamsList.size()){
			IVideoParams videoParams = ((ProjectParams) source).videoParamsList.get(pIndex);
			return videoParams.getBeautyFilterLevel();
		}
		return 0;
	}

	public float getBlendAngleRad(int pIndex){
		if(source!=null &&pIndex<((ProjectParams) source).videoParamsList.size()){
			IVideoParams videoParams = ((ProjectParams) source).videoParamsList.get(pIndex);
			return videoParams.getBlendAngleRad();
		}
		// -1 marks the no-source or out-of-range case.
		return -1f;
	}

	public int getCameraFacing(int pIndex){
		if(source!=null &&pIndex<((ProjectParams) source).videoParamsList.size()){
			IVideoParams videoParams = ((ProjectParams) source).videoParamsList.get(pIndex);
			return videoParams.getCameraFacing();
		}
		return -1;
	}

	public Transform getCameraTransform() {
		return getCameraTransform(0);
	}

	/**
	 * 返回指定片段在媒体时间戴上的演出起始结束时间，单位ms。
	 *
	 * @param clipIndex 视频片段索引。
	 */
	public double[] getClipPositionRange(int clipIndex) {
		// With no source, returns a zero-length range at 0.
		if (source == null) {
			return new double[]{0d, 0d};
		}

		IVideoParams clipParams = ((ProjectParams) source).videoParamsList.get(clipIndex);
		// Trim start and trim end are both mapped from clip source time to media time, e.g. trims
		// 1000 and 4000 in clip 2 give that clip's start and end on the edited timeline.
		double startMs = convertSrcPositionToMediaTime(new Keyframe(clipIndex, clipParams.getTrimStart(), 0d, 0d));
		double endMs = convertSrcPositionToMediaTime(new Keyframe(clipIndex, clipParams.getTrimEnd(), 0d, 0d));
		return new double[]{startMs, endMs};
	}

	public Constraint getConstraint() {
		return getConstraint(0);
	}
	public int[] getConstraintRatio(){
		return getConstraintRatio(0);
	}

	public Context getContextUpdated(){
		return context != null ? context : getContext();
	}

	public Keyframe[] getCurrentFrameSrcTime(){
		// One-element arrays carry the result out of the runnable; the value stays null if the
		// runnable does not run or no session exists.
		final Keyframe[][] position = {null};
		runWithTryLock(new Runnable() {
			@Override
			public void run() {
				if(previewerSession!=null){
					position[0] = previewerSession.getCurrentFrameSrcTime();
				}
			}
		});
		return position[0];
	}

	public double getCurrentFrameTime(){
		// -1 means no frame time was obtained; otherwise it is the source time of the first
		// returned position.
		final double[] time = {-1d};
		runWithTryLock(() -> {
			final Keyframe[] positions = getCurrentFrameSrcTime();
			if (positions != null && positions.length != 0) {
				time[0] = positions[0].x;
			} else {
				time[0] = -1d;
			}
		});
		return time[0];
	}

	public double[] getCurrentPlayRangeMedia() {
		if (!isPrepared()) {
			return new double[]{0d, 0d};
		}

		double[] customizedPlayRange = playParams.getCustomizedPlayRange();
		// An unset custom range is stored as {-1, -1}; in that case, or with range play off, the
		// whole timeline is used, e.g. a 12000 ms project gives {0, 12000}.
		if (!playParams.isPlayRangeEnabled() || Arrays.equals(customizedPlayRange, new double[]{-1d, -1d})) {
			return new double[]{0d, trackList.getDurationMs()};
		}

		return customizedPlayRange;
	}

	/**
	 * 返回指定片段在媒体时间戴上的过间镜头演出起始结束时间，单位ms。
	 *
	 * @param clipIndex 视频片段索引。
	 */
	public double[] getCutScenePositionRange(int clipIndex) {
		double clipEndTimeMs = -1.0d;
		if (trackList != null) {
			clipEndTimeMs = trackList.getClipEndTimeMsExcludeEndCutscenes(clipIndex);
		}

		// A clip end of 0 or less, including the -1 used when the track list is null, gives {0,
		// 0}.
		if (clipEndTimeMs > 0d) {
			CutScene cutScene = null;
			if (clipIndex < ((ProjectParams) source).cutScenes.size()) {
				cutScene = ((ProjectParams) source).cutScenes.get(clipIndex);
			}
			if (cutScene != null) {
				// The cutscene follows the clip end, e.g. end 5000 ms and a 800 ms cutscene give
				// {5000, 5800}; without one the range is empty at the clip end.
				return new double[]{clipEndTimeMs, clipEndTimeMs + PlayUtils.getCutSceneDurationMs(cutScene)};
			}
			logger.w("getClipCutScenePositionRange, but no cutScene!");
			return new double[]{clipEndTimeMs, clipEndTimeMs};
		}
		return new double[]{0d, 0d};
	}

	public Tag getDetectResultListener() {
		return detectResultListener;
	}

	public List<SyncListener> getExtraViewControllerList(int index){
		if(this.clipLayers != null){
			// Returns the layer's own list, so changes made by the caller affect that layer.
			return this.clipLayers.get(index).extraViewControllers;
		}else{
			return new ArrayList<>();
		}
	}
	public int getFitMode(int pIndex){
		if(source!=null &&pIndex<((ProjectParams) source).videoParamsList.size()){
			IVideoParams videoParams = ((ProjectParams) source).videoParamsList.get(pIndex);
			return videoParams.getFitMode();
		}
		return 0;
	}

	public Constraint getGestureFovDistanceConstraint() {
		if (!isPrepared()) {
			return null;
		}
		int index = clipIndexList.get(0);
		// Null is returned both when unprepared and when the primary clip cannot be bound.
		if (!canBindClip(index)) {
			return null;
		}
		return playParams.getGestureFovDistanceConstraint();
	}

	public IGestureListener getGestureListener() {
		return gestureListener;
	}

	public Pair<Integer, Integer> getGraphSize() {
		if (graphicView != null) {
			return new Pair<>(graphicView.getWidth(), graphicView.getHeight());
		}
		// Falls back to 1 by 1 rather than 0 by 0 when there is no graphic view.
		return new Pair<>(1, 1);
	}

	public int getHeadTrackerOrientation() {
		return playParams != null ? playParams.getHeadTrackerOrientation() : 0;
	}

	public ClipRenderInfo.LogoInfo getLogoInfo(int pIndex){
		if(source!=null &&pIndex<((ProjectParams) source).videoParamsList.size()){
			IVideoParams videoParams = ((ProjectParams) source).videoParamsList.get(pIndex);
			// Also guards against a null params entry, unlike the sibling getters.
			if(videoParams!=null){
				return videoParams.getLogoInfo();
			}
		}
		return null;
	}

	public GpsState getLutFilter(int pIndex){
		if(source!=null &&pIndex<((ProjectParams) source).videoParamsList.size()){
			IVideoParams videoParams = ((ProjectParams) source).videoParamsList.get(pIndex);
			return videoParams.getLutFilter();
		}
		// Out-of-range or no source returns the shared Idle instance instead of null.
		return Idle.getInstance();
	}

	public MultiViewSource.Adjustment getMainRectInfo() {
		// With nothing prepared or no current time, the default clip's rect is used.
		if (!isPrepared() || clipDurations2.size() == 0) {
			return MultiViewController.defaultClip.rectInfo;
		}
		int index = clipIndexList.get(0);
		MultiViewController multiViewController = clipList2.get(index);
		double currentDuration = clipDurations2.get(0);
		// Finds the clip group covering the current time; -1 means none does, so the default clip
		// applies.
		int findClipIndex = multiViewController.findClipIndex(currentDuration);
		return (findClipIndex > -1
				? MultiViewController.selectClip(currentDuration, multiViewController.clipGroups.get(findClipIndex))
				: MultiViewController.defaultClip).rectInfo;
	}

	public List<SyncListener> getPlayExtraViewControllerList(){
		// Returns the current layer's list directly, or a new empty list when no range is active.
		return this.currentRange!=null?this.currentRange.extraViewControllers:new ArrayList<>();
	}

	public IPlayVideoParams getPlayVideoParams() {
		return playParams;
	}

	public PlayerEvents getProjectParams() {
		return source;
	}

	public List<PlayRecord> getRecordList() {
		return getRecordList(0);
	}

	public OverlayContainer getRectSelectorDelegate() {
		return overlayHolder;
	}

	public int[] getRenderRatio(int index){
		final int[][] ratio = new int[][]{null};
		runWithTryLock(new Runnable() {
			@Override
			public void run() {
				// Null is returned when builders are missing, the index is out of range or the
				// builder entry is null.
				if(renderFilterBuilders != null && renderFilterBuilders.size() > index){
					RenderFilterBuilder renderFilterBuilder = renderFilterBuilders.get(index);
					if(renderFilterBuilder != null){
						ratio[0] = renderFilterBuilder.getRenderRatio(((ProjectParams) source).renderRatioParam);
					}
				}
			}
		});
		return ratio[0];
	}

	public float[] getRenderRect(float[] regionInRawFrame) {
		if (!isPrepared()) {
			return null;
		}
		// Returns null when unprepared; otherwise the session computes the rect for the given
		// raw-frame region.
		return previewerSession.getFaceRect(regionInRawFrame);
	}

	/**
	 * Receives pano detection results with the quaternion already inverted back, or null when
	 * nothing was found.
	 */
	public interface PanoDetectCallback {

		void onPanoDetect2(int imageId, float[] stationaryResult);
	}

    public boolean stateFlag;
    /**
     * Indexed by clip; a transition after clip i is set up only when renderers i and i+1 both
     * report ready.
     */
    public List<CameraRenderer> cameraRenderers;

    /**
     * Only the upper bound is checked; any index at or past the clip count, or a missing source,
     * gives 0.
     */
    public int getRotateDegree(int clipIndex) {
        if (source == null || clipIndex >= ((SequenceParams) source).stabParams.size()) {
            return 0;
        } else {
            return ((SequenceParams) source).stabParams.get(clipIndex).getRotateDegree();
        }
    }

    public int getRotateDegreeContent(int clipIndex) {
        if (source == null || clipIndex >= ((SequenceParams) source).stabParams.size()) {
            return 0;
        } else {
            return ((SequenceParams) source).stabParams.get(clipIndex).getRotateDegreeContent();
        }
    }

    /**
     * Without a source the ratio falls back to 1:1.
     */
    public int[] getScreenRatio() {
        if (source != null) {
            return ((SequenceParams) source).screenRatio;
        }
        return new int[]{1, 1};
    }

    /**
     * Same as asking for clip 0.
     */
    public int getStabType() {
        return getStabType(0);
    }

    /**
     * Out-of-range clips and a missing source get the shared SharedInstance object rather than
     * null.
     */
    public OrderedItem getStyleFilter(int clipIndex) {
        if (source == null || clipIndex >= ((SequenceParams) source).stabParams.size()) {
            return SharedInstance.getInstance();
        } else {
            return ((SequenceParams) source).stabParams.get(clipIndex).getStyleFilter();
        }
    }

    /**
     * The fallback intensity is 1, so callers need no null handling.
     */
    public float getStyleFilterIntensity(int clipIndex) {
        if (source == null || clipIndex >= ((SequenceParams) source).stabParams.size()) {
            return 1;
        } else {
            return ((SequenceParams) source).stabParams.get(clipIndex).getStyleFilterIntensity();
        }
    }

    /**
     * -1 is the "no clip" answer here, unlike the 0 or false defaults used elsewhere.
     */
    public int getSubCameraFacing(int clipIndex) {
        if (source == null || clipIndex >= ((SequenceParams) source).stabParams.size()) {
            return -1;
        } else {
            return ((SequenceParams) source).stabParams.get(clipIndex).getSubCameraFacing();
        }
    }

    /**
     * Uses only the first bound clip and its first time value; it returns null when there are no
     * time values, and it needs clipList2 and clipIndexList to be populated.
     */
    public Adjustment getSubRectInfo() {
        if (clipDurations2.size() == 0) {
            return null;
        }
        MultiViewController clip = clipList2.get(clipIndexList.get(0));
        double seconds = clipDurations2.get(0);
        Adjustment adjustment;
        // findClipIndex returns -1 when no group covers the time, and then the shared default
        // clip's rect is used.
        int idx = clip.findClipIndex(seconds);
        if (idx > -1) {
            adjustment = MultiViewController.selectClip(seconds, clip.clipGroups.get(idx)).rectInfo;
        } else {
            adjustment = MultiViewController.defaultClip.rectInfo;
        }
        return adjustment;
    }

    public GpsHandler getUnderwaterColorRestorationFilter(int clipIndex) {
        if (source == null || clipIndex >= ((SequenceParams) source).stabParams.size()) {
            return DefaultHandler.getInstance();
        } else {
            return ((SequenceParams) source).stabParams.get(clipIndex).getUnderWaterColorRestorationFilter();
        }
    }

    public double getVideoCurrentPosition() {
        // A one-element array because the lambda can only capture effectively final locals; the
        // result stays 0.0 unless the lambda actually runs.
        final double[] value = {0.0};
        runWithTryLock(() -> readVideoCurrentPosition(value));
        return value[0];
    }

    public IVideoParams getVideoParams() {
        if (source == null || ((SequenceParams) source).stabParams.isEmpty()) {
            return null;
        }
        return ((SequenceParams) source).stabParams.get(0);
    }

    public List<IVideoParams> getVideoParamsPlaying() {
        final List<IVideoParams> playingParams = new ArrayList<>();
        // An empty list comes back when the session is null or the lambda does not run.
        runWithTryLock(() -> {
            if (previewerSession == null) {
                return;
            }
            List<Integer> indexes = previewerSession.getVideoIndexesPlaying();
            for (Integer i : indexes) {
                // Indexes the session reports outside the clip list, including negative ones, are
                // skipped rather than thrown.
                if (source == null || i < 0 || i >= ((SequenceParams) source).stabParams.size()) {
                    continue;
                }
                playingParams.add(((SequenceParams) source).stabParams.get(i));
            }
        });
        return playingParams;
    }

    public double getVideoTotalDuration() {
        return getVideoTotalDuration(false);
    }

    /**
     * Returns null unless the clip is bound and interactive. For example, with clipIndexList [3,
     * 5] and clipDurations2 [1.5, 2.0], clip 5 maps to position 1 and time 2.0; if the two lists
     * differ in size, -1 is passed instead.
     */
    public Transform getViewAngle(int clipIndex) {
        if (clipIndexList == null) {
            return null;
        }
        if (clipIndexList.contains(clipIndex) && isClipInteractive(clipIndex)) {
            return getViewAngle(clipIndex, clipDurations2.size() == clipIndexList.size() ? clipDurations2.get(clipIndexList.indexOf(clipIndex)) : -1);
        }
        return null;
    }

    public double getViewFinderPitchWithoutLock() {
        if (hasViewFinderPitch) {
            return currentPitch;
        } else {
            return 0;
        }
    }

    public final void play2() {
        logger.i("playInner");
        eventId = EventIdUtils.getEventId();
        DecodeReferenceTracker.addDecodeCodeReference(eventId);
        // The mapper is built from the sequence first, and then given the previewer form of the
        // play source so that clip times can be converted.
        trackList = new MediaTimeMapper(source);
        trackList.setSource(PreviewerUtil.getPreviewerSource(createPreviewerSource(true)));
        // Created before the rebuild so that it exists by the time the new render starts.
        renderLatch = new CountDownLatch(1);

        lastTimestampMs = SystemClock.uptimeMillis();

        // The true and false variants of the source and options are passed as separate arguments,
        // and createPreviewerSource(true) is called again here rather than reused from the mapper
        // setup.
        previewerSession.rebuildRenderWithSource(createPreviewerSource(true), buildOptions(true), getRestorePlayPositionValid(), createPreviewerSource(false), buildOptions(false));
        previewerSession.setVolume(playParams.getVolume());
        previewerSession.setForceVideoKeyFrameOnly(playParams.isForceVideoKeyFrameOnly());

        // Spatial audio is on when any clip uses audio mode 1
        boolean spatial = false;
        // One clip with audio mode 1 is enough to switch spatial audio and beam forming on for the
        // whole sequence.
        for (IVideoParams param : ((SequenceParams) source).stabParams) {
            if (param.getAudioMode() == 1) {
                spatial = true;
                break;
            }
        }
        previewerSession.setSpatialAudio(spatial);
        // Beam forming always follows the spatial flag.
        previewerSession.enableBeamFormingAlgorithm(spatial);
    }

    public final void updateClipTransforms() {
        // A transition needs a following clip, so the loop stops at the clip count minus one. With
        // 3 clips and 5 transitions, only indexes 0 and 1 are visited.
        for (int index = 0; index < bgmClips.size() && index < ((SequenceParams) source).stabParams.size() - 1; ++index) {
            CutSceneTransitionCamera transition = bgmClips.get(index);
            if (!transition.isTransitionEnabled()) {
                // Transitions are disabled.
                transition.setupTransitions((Transform[]) null, (int[]) null);
                continue;
            }
            // When either neighbour is not ready, the transition is left untouched and keeps
            // whatever setup it had before.
            if ((!cameraRenderers.get(index).isReady()) || (!cameraRenderers.get(index + 1).isReady())) {
                continue;
            }
            SrcPosition endP, startP;
            double startTime, endTime;
            double clipEndTimeMsExcludeEndCutscenes = trackList.getClipEndTimeMsExcludeEndCutscenes(index);
            // The start orientation is sampled 1 unit before clip index ends, excluding its end
            // cutscenes. For an end time of 10000, start is 9999; with a cutscene duration of 500,
            // end is 10500.
            startTime = clipEndTimeMsExcludeEndCutscenes - 1.0;
            startP = convertMediaTimeToSrcPosition(startTime);
            // The start pose comes from the outgoing clip's camera path and the end pose from the
            // incoming clip's path, each at its converted source position.
            Transform startOrientation = cameraPaths.get(index).getTransform(startP.position);
            endTime = clipEndTimeMsExcludeEndCutscenes + CutSceneTransitionCamera.getCutSceneDuration(transition.cutScene);
            endP = convertMediaTimeToSrcPosition(endTime);
            Transform endOrientation = cameraPaths.get(index + 1).getTransform(endP.position);
            // The screen ratio is passed so the two orientations are framed for the output aspect.
            transition.setupTransitions(new Transform[]{startOrientation, endOrientation}, ((SequenceParams) source).screenRatio);
        }
    }

    /**
     * Builds a factory for one clip. It returns null when that clip has no renderer or no params,
     * so callers must handle a missing point.
     */
    public final StatePointInterpolator.StatePointFactory createConstraintProvider(final int clipIndex) {
        return (distance, point) -> {
            if (cameraRenderers == null || cameraRenderers.size() <= clipIndex) return null;
            if (source == null || ((SequenceParams) source).stabParams.size() <= clipIndex) return null;
            IVideoParams videoParams = ((SequenceParams) source).stabParams.get(clipIndex);
            // When a point is given, the result is a clone that keeps the given point's time and
            // distance.
            if (point != null) {
                KeyframePoint p = point.clone();
                p.setTime(distance);
                p.setTime(point.getTime());
                p.setDistance(point.getDistance());
                return p;
            }
            // Without a constraint, an empty KeyframePoint is returned rather than null.
            if (videoParams.getConstraint() == null) {
                return new KeyframePoint();
            }
            // A new point at the requested time takes its distance and field of view from the
            // constraint defaults.
            point = new KeyframePoint();
            point.time = distance;
            point.distance = videoParams.getConstraint().getDefaultDistance();
            point.fov = videoParams.getConstraint().getDefaultFov();
            return point;
        };
    }
    
    /**
     * When not prepared this returns without calling the callback.
     */
    public void initDollyZoom(DollyZoomInfo info, DollyZoom.IDollzoomInitCallback callback) {
        if (! isPrepared()) {
            return;
        }
        previewerSession.initDollyZoom(info, callback);
    }

    public boolean isApplyDetect() {
        if (playParams == null) {
            return false;
        }
        return playParams.isApplyDetect();
    }

    public boolean isCartoonFilterOn(int clipIndex) {
        if (source != null && clipIndex < ((SequenceParams) source).stabParams.size()) {
            return ((SequenceParams) source).stabParams.get(clipIndex).isCartoonFilterOn();
        } else {
            return false;
        }
    }

    public boolean isColorAdjustEnabled(int clipIndex) {
        if (source != null && clipIndex < ((SequenceParams) source).stabParams.size()) {
            return ((SequenceParams) source).stabParams.get(clipIndex).isColorAdjustEnabled();
        } else {
            return false;
        }
    }

    public boolean isColorPlusEnabled(int clipIndex) {
        if (source == null || clipIndex >= ((SequenceParams) source).stabParams.size()) {
            return false;
        }
        return ((SequenceParams) source).stabParams.get(clipIndex).isColorPlusEnabled();
    }

    public boolean isForceVideoKeyFrameOnly() {
        if (playParams != null) {
            return playParams.isForceVideoKeyFrameOnly();
        }
        return false;
    }

    /**
     * Needs a prepared player, a bindable first bound clip and the playParams flag; isPrepared is
     * checked first, before clipIndexList and playParams are read.
     */
    public boolean isGestureDistanceChangeEnabled() {
        if (!isPrepared()) {
            return false;
        }
        return canBindClip(clipIndexList.get(0)) && playParams.isGestureDistanceChangeEnabled();
    }

    public boolean isGestureEnabled() {
        if (playParams != null) {
            return playParams.isGestureEnabled();
        }
        return false;
    }

    public boolean isGestureFovChangeEnabled() {
        if (!isPrepared()) {
            return false;
        }
        return canBindClip(clipIndexList.get(0)) && playParams.isGestureFovChangeEnabled();
    }

    public boolean isGestureHorizontalEnabled() {
        if (!isPrepared()) {
            return false;
        }
        return canBindClip(clipIndexList.get(0)) && playParams.isGestureHorizontalEnabled();
    }

    public boolean isGestureVerticalEnabled() {
        if (!isPrepared()) {
            return false;
        }
        return canBindClip(clipIndexList.get(0)) && playParams.isGestureVerticalEnabled();
    }

    public boolean isGestureZoomEnabled() {
        if (!isPrepared()) {
            return false;
        }
        return canBindClip(clipIndexList.get(0)) && playParams.isGestureZoomEnabled();
    }

    public boolean isHeadTrackerEnabled() {
        // Dereferences headTracker directly, so the field must be set before this is called.
        return headTracker.enabled;
    }

    public boolean isImageFusionEnabled(int clipIndex) {
        if (source != null && clipIndex < ((SequenceParams) source).stabParams.size()) {
            return ((SequenceParams) source).stabParams.get(clipIndex).isImageFusion();
        } else {
            return false;
        }
    }

    public boolean isInPivotMode() {
        return pivotMode;
    }

    public boolean isLTM2Enabled(int clipIndex) {
        if (source != null && clipIndex < ((SequenceParams) source).stabParams.size()) {
            return ((SequenceParams) source).stabParams.get(clipIndex).isLTM2Enabled();
        } else {
            return false;
        }
    }

    public boolean isLTMEnabled(int clipIndex) {
        if (source != null && clipIndex < ((SequenceParams) source).stabParams.size()) {
            return ((SequenceParams) source).stabParams.get(clipIndex).isLTMEnabled();
        } else {
            return false;
        }
    }

    public boolean isLoading() {
        // Reports the loading state recorded by setLoading.
        return isLoading;
    }

    public boolean isLogoEnabled(int clipIndex) {
        if (source != null && clipIndex < ((SequenceParams) source).stabParams.size()) {
            IVideoParams videoParams = ((SequenceParams) source).stabParams.get(clipIndex);
            // A null entry in the clip list counts as logo off.
            if (videoParams != null) {
                return videoParams.isLogoEnabled();
            }
        }
        return false;
    }

    public boolean isLooping() {
        if (playParams != null) {
            return playParams.isLooping();
        }
        return false;
    }

    public boolean isMotionBlur(int clipIndex) {
        if (source != null && clipIndex < ((SequenceParams) source).stabParams.size()) {
            return ((SequenceParams) source).stabParams.get(clipIndex).isMotionBlur();
        } else {
            return false;
        }
    }
    public boolean isDetectPrepared;
    public boolean isUpdatingRenderInfo;
    public Runnable clearRunnable;
    public volatile int prepareId;
    public int renderState;
    public boolean renderReady;
    public Runnable detectRunnable;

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

    /**
     * 设置offset数据
     *
     * @param index      指定的Clip
     * @param offsetData offset数据
     */
    public void setOffset(int index, OffsetData offsetData) {
        // When the view is not prepared the offset is dropped at once, not kept for later.
        if (!isPrepared()) return;
        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        // A null clip entry skips the write, but the render rebuild below still runs if the index
        // is playing.
        if (null != playVideoParams) {
            playVideoParams.setOffsetData(offsetData);
        }
        // The int index is autoboxed to Integer, so contains matches by value, e.g. index 2
        // matches a stored Integer 2.
        if (clipIndexList.contains(index)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setOffset, but not current playing clip, so do not update Render");
        }
    }

    public void setOffsetVersion(int index, int offsetVersion) {
        if (!isPrepared()) return;
        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        if (null != playVideoParams) {
            playVideoParams.setOffsetVersion(offsetVersion);
        }
        // Unlike setOffset, nothing is logged for a clip that is not playing.
        if (clipIndexList.contains(index)) {
            updateClipRenderInfoBySetting();
        }
    }

    /**
     * 启用暗光模式
     */
    public void setNightMode(int index, boolean isNightMode) {
        // This is guarded only by a non-null session, not by isPrepared, so it can run at an
        // earlier stage than the other setters.
        if (previewerSession == null) return;
        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        if (null != playVideoParams) {
            playVideoParams.setNightMode(isNightMode);
            // The night flag must be stored before the stabilizer update, which follows it.
            playVideoParams.updateStabilizerNightMode();
            // This refreshes only the given clip, and it runs whether or not the clip is playing,
            // but only when its params exist.
            refreshClipRender(index);
        }
    }

    /**
     * 设置冷靴模式
     */
    public void setColdShoeMode(int index, int coldShoeMode) {
        if (!isPrepared()) return;
        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        if (null != playVideoParams) {
            playVideoParams.setColdShoeMode(coldShoeMode);
        }
        if (clipIndexList.contains(index)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setColdShoeMode, but not current playing clip, so do not update Render");
        }
    }

    /**
     * 颜色分级
     */
    public void setColorAdjustEnabled(int index, boolean enabled) {
        if (!isPrepared()) return;
        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        if (null != playVideoParams) {
            playVideoParams.setColorAdjustEnabled(enabled);
        }
        if (clipIndexList.contains(index)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setColorAdjustEnabled, but not current playing clip, so do not update Render");
        }
    }

    public void setColorPlusEnabled(int index, boolean enabled) {
        if (!isPrepared()) return;
        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        if (null != playVideoParams) {
            playVideoParams.setColorPlusEnabled(enabled);
        }
        if (clipIndexList.contains(index)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setColorPlusEnabled, but not current playing clip, so do not update Render");
        }
    }

    /**
     * 是否使用原LTM
     */
    public void setLTMEnabled(int index, boolean enabled) {
        if (!isPrepared()) return;
        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        if (null != playVideoParams) {
            playVideoParams.setLTMEnabled(enabled);
        }
        if (clipIndexList.contains(index)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setLTMEnabled, but not current playing clip, so do not update Render");
        }
    }

    /**
     * LTM2开关
     */
    public void setLTM2Enabled(int index, boolean enabled) {
        if (!isPrepared()) return;
        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        if (null != playVideoParams) {
            playVideoParams.setLTM2Enabled(enabled);
        }
        if (clipIndexList.contains(index)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setLTMEnabled, but not current playing clip, so do not update Render");
        }
    }

    public void setLutFilter(int index, GpsState filter) {
        if (!isPrepared()) return;
        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        if (null != playVideoParams) {
            playVideoParams.setLutFilter(filter);
        }
        if (clipIndexList.contains(index)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setLutFilter, but not current playing clip, so do not update Render");
        }
    }

    public void setMeisheStartTime(double startTime) {
        if (!isPrepared()) return;
        // The start time is stored in playParams only, and no render refresh follows.
        playParams.setMeisheStartTime(startTime);
    }

    /**
     * Image Fusion
     */
    public void setImageFusionEnabled(int index, boolean enable) {
        if (!isPrepared()) return;
        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        if (null != playVideoParams) {
            playVideoParams.setImageFusion(enable);
        }
        if (clipIndexList.contains(index)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setColorAdjustEnabled, but not current playing clip, so do not update Render");
        }
    }

    /**
     * 设置肤色分级效果
     */
    public void setMeituBeautyParams(int index, BeautyParams beautyParams) {
        if (!isPrepared()) return;

        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        if (null != playVideoParams) {
            playVideoParams.setMeituBeautyParams(beautyParams);
        }

        // For a playing clip, five beauty parameters are sent straight to the session, each with
        // 0.0F. The beautyParams argument itself is only stored in the clip params, and no full
        // render-info rebuild runs here.
        if (clipIndexList.contains(index)) {
            previewerSession.updateBeautyParam(
                    ClipRenderInfo.Filters.MetiBeautyParam.BEAUTY_FACE_WHITENING, 0.0F);
            previewerSession.updateBeautyParam(
                    ClipRenderInfo.Filters.MetiBeautyParam.BEAUTY_SKIN_RETOUCH, 0.0F);
            previewerSession.updateBeautyParam(
                    ClipRenderInfo.Filters.MetiBeautyParam.BEAUTY_FACE_TRANS, 0.0F);
            previewerSession.updateBeautyParam(
                    ClipRenderInfo.Filters.MetiBeautyParam.BEAUTY_EYE_TRANS, 0.0F);
            previewerSession.updateBeautyParam(
                    ClipRenderInfo.Filters.MetiBeautyParam.BEAUTY_SHRINK_NOSE, 0.0F);
        }
    }

    /**
     * 是否启用 Motion Blur
     *
     * @param index  指定的Clip
     * @param enable 是否启用
     */
    public void setMotionBlur(int index, boolean enable) {
        if (!isPrepared()) return;
        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        // The motion-blur flag is stored only, with no render update in this method.
        if (null != playVideoParams) {
            playVideoParams.setMotionBlur(enable);
        }
    }

    public void setMultiViewClipList(int index, List<KeyframeList> multiClipList) {
        if (!isPrepared()) return;
        MultiViewController clipMultiViewCtrl = clipList2.get(index);
        if (clipMultiViewCtrl != null) {
            // A rebuild needs exactly one playing clip, equal to index, and one duration entry.
            // For example, clipIndexList [3] with index 3 and one duration both applies the config
            // and rebuilds. With [2, 3] only the config is applied. The Integer from get(0) is
            // unboxed, so == compares numbers.
            if (clipIndexList.size() == 1 && clipIndexList.get(0) == index && clipDurations2.size() == 1) {
                clipDurations2.get(0).doubleValue();
                // applyVr360Config runs only when the controller has a project, in both branches.
                if(clipMultiViewCtrl.project != null)
                clipMultiViewCtrl.applyVr360Config();
                updateClipRenderInfoBySetting();
            } else {
                if(clipMultiViewCtrl.project != null)
                clipMultiViewCtrl.applyVr360Config();
            }
        }
    }

    public void setLogoEnabled(int index, boolean enabled) {
        if (!isPrepared()) return;
        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        if (null != playVideoParams) {
            playVideoParams.setLogoEnabled(enabled);
        }
        // Unlike most setters, this rebuilds render info even when the clip is not playing.
        updateClipRenderInfoBySetting();
    }

    public void setLogoInfo(int index, ClipRenderInfo.LogoInfo logoInfo) {
        if (!isPrepared()) return;
        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        if (null != playVideoParams) {
            playVideoParams.setLogoInfo(logoInfo);
        }
        updateClipRenderInfoBySetting();
    }

    /**
     * 设置是否循环
     *
     * @param looping 是否循环
     */
    public void setLooping(boolean looping) {
        // If playParams is null, nothing changes at all, not even the session.
        if (playParams != null) {
            playParams.setLooping(looping);
            if (previewerSession != null) {
                // The end behaviour comes from the value read back from playParams, not from the
                // argument, so the session follows what is stored: looping gives LOOP, otherwise
                // the video pauses on its last frame.
                previewerSession.setEndBehaviour(playParams.isLooping()
                        ? BMGPreviewerSession.EndBehaviour.LOOP
                        : BMGPreviewerSession.EndBehaviour.PAUSE_ON_LAST_FRAME);
            }
        }
    }

    /**
     * @param index   指定的Clip
     * @param fitMode 显示模式
     */
    public void setFitMode(int index, int fitMode) {
        if (!isPrepared()) return;
        IVideoParams playVideoParams = ((SequenceParams) source).clipParams.get(index);
        if (null != playVideoParams) {
            playVideoParams.setFitMode(fitMode);
            // Layout is updated only when the clip params exist, because fit mode also changes how
            // the view is laid out.
            updateLayoutParams();
        }
        if (clipIndexList.contains(index)) {
            updateClipRenderInfoBySetting();
            // This reset happens only after the rebuild for a playing clip.
            lastRenderMode = -2;
        } else {
            logger.d("setFitMode, but not current playing clip, so do not update Render");
        }
    }

    public void setConstraint(int index, Constraint constraint) {
        // The constraint is applied inside runWithTryLock rather than directly on the calling
        // path.
        runWithTryLock(() -> applyConstraint(index, constraint));
    }

    public void setConstraintRatio(int[] ratio) {
        // The ratio applies to clip 0.
        setConstraintRatio(0, ratio);
    }

    public void setCustomizedPlayRange(double[] playRange) {
        if (isPrepared()) {
            // The range must be stored before updatePlayRange runs, since that call follows the
            // write.
            playParams.setCustomizedPlayRange(playRange);
            updatePlayRange();
        }
    }

    public void setForceVideoKeyFrameOnly(boolean keyFrameOnly) {
        // With no session, neither the stored flag nor the session changes. Otherwise both are
        // set, so they agree.
        if (previewerSession != null) {
            playParams.setForceVideoKeyFrameOnly(keyFrameOnly);
            previewerSession.setForceVideoKeyFrameOnly(keyFrameOnly);
        }
    }

    /**
     * 手动调整视角模式
     */
    public void setHeadTrackerOrientation(int mode) {
        if (playParams != null) {
            // The orientation mode is stored in playParams only, and no tracker call happens here.
            playParams.setHeadTrackerOrientation(mode);
        }
    }

    public void setHeadTrackerEnabled(boolean enabled) {
        if (!isPrepared()) return;
        // The head tracker itself is switched, not playParams.
        headTracker.setTracking(enabled);
    }

    public void setGestureListener(IGestureListener listener) {
        gestureListener = listener;
    }

    public void setGestureEnabled(boolean enabled) {
        // No isPrepared check is made here, so the three targets are updated at any stage, each
        // only if it is non-null.
        if (null != playParams) {
            playParams.setGestureEnabled(enabled);
        }
        if (gestureController != null) {
            gestureController.setEnabled(enabled);
        }
        if (contentView != null) {
            contentView.setEnabled(enabled);
        }
    }

    /**
     * 设置是否启用手势缩放
     * @param fovChangeEnabled 是否启用
     */
    public void setGestureFovChangeEnabled(boolean fovChangeEnabled) {
        // Unlike setGestureEnabled, this requires a prepared view, and it logs a warning and drops
        // the value otherwise.
        if (!isPrepared()) {
            logger.w("setGestureFovChangeEnabled, but is not prepared!");
            return;
        }
        if (null != playParams) {
            playParams.setGestureFovChangeEnabled(fovChangeEnabled);
        }
        if (gestureController != null) {
            // The controller field is written directly, so the change applies to the next gesture
            // it handles.
            gestureController.fovChangeEnabled = fovChangeEnabled;
        }
    }

    public void setGestureDistanceChangeEnabled(boolean distanceChangeEnabled) {
        if (!isPrepared()) {
            logger.w("setGestureDistanceChangeEnabled, but is not prepared!");
            return;
        }
        if (null != playParams) {
            playParams.setGestureDistanceChangeEnabled(distanceChangeEnabled);
        }
        if (gestureController != null) {
            gestureController.distanceChangeEnabled = distanceChangeEnabled;
        }
    }

    /**
     * 设置手势缩放范围限制
     * @param distanceConstraint 范围限制
     */
    public void setGestureFovDistanceConstraint(Constraint distanceConstraint) {
        if (!isPrepared()) {
            logger.w("setGestureFovDistanceConstraint, but is not prepared!");
            return;
        }

        if (null != playParams) {
            playParams.setGestureFovDistanceConstraint(distanceConstraint);
        }
        if (gestureController != null) {
            // The stored constraint is always updated, but it is re-applied only when no animator
            // exists or the animator started at least 1000 ms ago. An animator started 400 ms ago
            // skips it. The current applyCameraConstraint value is passed back in so the camera
            // picks up the new limits.
            if (animator == null || System.currentTimeMillis() - animator.startTimeMillis >= 1000) {
                setApplyCameraConstraint(applyCameraConstraint);
            }
        }
    }

    /**
     * 设置DefaultYawPitch
     *
     * @param index    指定的Clip
     * @param yawPitch 默认视角
     */
    public void setDefaultYawPitch(int index, float[] yawPitch) {
        // The clip entry must be non-null, because it is dereferenced without a check, and no
        // render refresh follows.
        if (!isPrepared()) return;
        ((SequenceParams) source).clipParams.get(index).setDefaultYawPitch(yawPitch);
    }

    /**
     * 设置手势缩放大小
     *
     * @param fov 缩放大小
     */
    public void setGestureFov(double fov) {
        if (!isPrepared()) return;
        if (null != gestureController) {
            // The double is narrowed to float for the controller.
            gestureController.setFov((float) fov);
        }
    }

    /**
     * 设置是否启用垂直滑动
     *
     * @param verticalEnabled 是否启用
     */
    public void setGestureVerticalEnabled(boolean verticalEnabled) {
        if (!isPrepared()) {
            logger.w("setGestureVerticalEnabled, but is not prepared!");
            return;
        }
        // playParams keeps the flag, and the controller field applies it to live drags.
        if (null != playParams) {
            playParams.setGestureVerticalEnabled(verticalEnabled);
        }
        if (gestureController != null) {
            gestureController.verticalEnabled = verticalEnabled;
        }
    }

    public void setGestureHorizontalEnabled(boolean horizontalEnabled) {
        if (!isPrepared()) {
            logger.w("setGestureHorizontalEnabled, but is not prepared!");
            return;
        }
        if (null != playParams) {
            playParams.setGestureHorizontalEnabled(horizontalEnabled);
        }
        if (gestureController != null) {
            // This mirrors the vertical setter for the horizontal axis.
            gestureController.horizontalEnabled = horizontalEnabled;
        }
    }

    public void setGestureZoomEnabled(boolean zoomEnabled) {
        if (!isPrepared()) {
            logger.w("setGestureZoomEnabled, but is not prepared!");
            return;
        }
        if (null != playParams) {
            playParams.setGestureZoomEnabled(zoomEnabled);
        }
        if (gestureController != null) {
            // Zoom, distance and FOV flags are separate controller fields, each set by its own
            // setter.
            gestureController.zoomEnabled = zoomEnabled;
        }
    }

    public void setPivotMode(boolean pivotMode) {
        // The field is read once into a local so all three writes target the same controller.
        TouchEventDispatcher controller = gestureController;
        if (controller != null) {
            // The view's own pivotMode flag changes only when a controller exists. Otherwise the
            // call has no effect.
            this.pivotMode = pivotMode;
            controller.pivotMode = pivotMode;
            // The nested camera controller must also get the flag, since it holds its own copy.
            controller.cameraController.pivotMode = pivotMode;
        }
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        // The observer is added after the field is set, so callbacks triggered by registration see
        // the new lifecycle.
        lifecycle.addObserver(this);
    }

    // 设置Loading图片
    public void setLoadingImageResId(int resId) {
        if (null != playParams) {
            // The resource id is stored in playParams only. A null playParams drops it.
            playParams.setLoadingImageResId(resId);
        }
    }

    // 设置Loading背景颜色
    public void setLoadingBackgroundColor(int color) {
        if (null != playParams) {
            playParams.setLoadingBackgroundColor(color);
        }
    }

    // 设置手势距离
    public void setGestureDistance(double distance) {
        if (!isPrepared()) return;
        if (null != gestureController) {
            // The distance is narrowed to float, and only a prepared view with a controller takes
            // it.
            gestureController.setDistance((float) distance);
        }
    }

    public void setDetectResultListener(Tag detectResultListener) {
        this.detectResultListener = detectResultListener;
    }

    public void setDetectLoop(boolean needLoop) {
        if (!isPrepared()) return;
        //判断是否循环检测
        this.isLooping = needLoop;
        if (this.playParams.isApplyDetect() && isLooping) {
            // The pending instance is removed before posting, so repeated calls with true leave
            // one queued runnable from this path, not a growing pile.
            removeCallbacks(this.detectLoopRunnable);
            post(this.detectLoopRunnable);
        } else {
            // When detection is off or looping is false, any pending loop is cancelled.
            removeCallbacks(this.detectLoopRunnable);
        }
    }

    //设置文件数据
    public void setFlashDataList(List<Track> trackList) {

        // The track list goes to clip 0 through the two-argument overload.
        setFlashDataList(0, trackList);

    }

    public List<Double> doubleList;
    public List<ClipHelper> clipHelpers;
    public Runnable deferredStart;
    /**
     * Indexed by clip index; setRecordCallbackList reads the entry for the clip it was given.
     */
    public List<TrackController> trackControllers;
    public List<Double> extraDoubleList;
    /**
     * Indexed by clip index; each helper holds a record project, a record list and a keyframe
     * searcher for that clip.
     */
    public List<RecordTransformHelper> transformHelpers;
    public ViewportHelper viewportHelper;
    public double currentValue;
    public HeadTracker headTracker;
    public boolean rangeFlag;

    /**
     * set play range enable
     * @param on true if you want to play the play range of the source.
     */
    public void setPlayRangeEnabled(boolean on) {
        // Before preparation the flag is dropped, not stored for later.
        if (!this.isPrepared()) {
            return;
        }
        playParams.setPlayRangeEnable(on);
        // Writing the flag alone does not change playback; updatePlayRange applies it.
        updatePlayRange();
    }

    public void setPlayRate(double playRate) {
        if (!this.isPrepared()) return;
        this.previewerSession.setPlayRate(playRate);
    }

    /**
     * set power pano data mode
     * @param mode - mode enable
     */
    public void setPowerPanoMode(int clipIndex, boolean mode) {
        if (!this.isPrepared()) return;
        // A null entry skips the params update, but the render refresh below still runs for a
        // playing clip.
        IVideoParams clipInfo = ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex);
        if (clipInfo != null) clipInfo.setPowerPanoMode(mode);
        // For a clip that is not playing, the new mode is kept only in its params and nothing is
        // redrawn.
        if (clipIndexList.contains(clipIndex)) {
            updateClipRenderInfoBySetting();
            queueRunnable(new PowerPanoIndicatorUpdater(this));
            setGestureEnabled2((Boolean) null);
        } else {
            logger.d("setPowerPanoMode, but not current playing clip, so do not update Render");
        }
    }

    /**
     * set power pano data visible area
     * @param visibleRect - info visible area
     */
    public void setPowerPanoVisibleRect(int clipIndex, ClipRenderInfo.PlaneVisibleRect visibleRect) {
        if (!this.isPrepared()) return;
        IVideoParams clipInfo = ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex);
        if (clipInfo != null) clipInfo.setPowerPanoVisibleRect(visibleRect);
        if (clipIndexList.contains(clipIndex)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setPowerPanoVisibleRect, but not current playing clip, so do not update Render");
        }
    }

    /**
     * set recording call back list
     * @param recordCallbackList see {@link IRecordCallback}
     */
    public void setRecordCallbackList(final int clipIndex, List<IRecordCallback> recordCallbackList) {
        if (!this.isPrepared()) return;
        IVideoParams clipInfo = ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex);
        // getClass() on each entry throws NullPointerException for a null callback before any
        // params or project are changed.
        for (int i = 0; i < recordCallbackList.size(); i++) {
            recordCallbackList.get(i).getClass();
        }
        if (clipInfo != null) {
            clipInfo.setRecordCallbackList(recordCallbackList);
        }
        // The record project is only refreshed for interactive clips. The play states are rebuilt
        // from the helper's existing recordList and re-searched so keyframes reflect the new
        // callbacks.
        if (this.isClipInteractive(clipIndex)) {
            RecordTransformHelper transformHelper = this.transformHelpers.get(clipIndex);
            RecordProject project = transformHelper.project;
            if (project != null && transformHelper.recordList != null) {
                project.setRecordCallbackList(recordCallbackList);
                ArrayList movePlayStateList = transformHelper.buildPlayStates(transformHelper.recordList);
                transformHelper.keyframeSearcher.search(movePlayStateList);
            }
        }
        // Runs whether or not the clip is interactive.
        if (this.stopRecordAt(clipIndex) == true) {
            this.trackControllers.get(clipIndex).applyVr360Config();
        }
        // Clip transforms are updated every time, even when the clip is not playing.
        updateClipTransforms();
    }

    /**
     * aligned loading
     * @param playRecords {@link PlayRecord}
     */
    public void setRecordList(List<PlayRecord> playRecords) {
        // Applies the records to clip 0 only.
        setRecordList(0, playRecords);
    }

    public void setRotateContentEnabled(int clipIndex, boolean rotateContentEnabled) {
        // Guarded only by previewerSession being non-null, not by isPrepared as the sibling
        // rotation setters are.
        if (this.previewerSession == null) return;
        IVideoParams clipInfo = ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex);
        if (clipInfo != null) {
            clipInfo.setRotateContentEnabled(rotateContentEnabled);
            // Order matters: the stabilizer is recomputed from the new setting before
            // refreshClipParams pushes the params. The view angle is then reset even when the clip
            // has no params entry.
            clipInfo.updateStabilizerByFovAndDistanceIfNeeded();
            refreshClipParams(clipIndex);
        }
        resetViewAngle(clipIndex);
        if (clipIndexList.contains(clipIndex)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setRotateContentEnabled, but not current playing clip, so do not update Render");
        }
    }

    public void setRotateDegree(int clipIndex, int degree) {
        if (!this.isPrepared()) return;
        IVideoParams clipInfo = ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex);
        if (clipInfo != null) {
            // Same set, stabilizer update, refresh and view-reset sequence as
            // setRotateContentEnabled, but behind the isPrepared guard.
            clipInfo.setRotateDegree(degree);
            clipInfo.updateStabilizerByFovAndDistanceIfNeeded();
            refreshClipParams(clipIndex);
        }
        resetViewAngle(clipIndex);
        if (clipIndexList.contains(clipIndex)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setRotateDegree, but not current playing clip, so do not update Render");
        }
    }

    public void setRotateDegreeContent(int clipIndex, int degreeContent) {
        if (this.previewerSession == null) return;
        IVideoParams clipInfo = ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex);
        if (clipInfo != null) {
            // The stabilizer is updated from the new content degree before the params are
            // refreshed.
            clipInfo.setRotateDegreeContent(degreeContent);
            clipInfo.updateStabilizerByFovAndDistanceIfNeeded();
            refreshClipParams(clipIndex);
        }
        resetViewAngle(clipIndex);
        if (clipIndexList.contains(clipIndex)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setRotateDegreeContent, but not current playing clip, so do not update Render");
        }
    }

    public void setRotateEnabled(int clipIndex, boolean rotateEnabled) {
        if (!this.isPrepared()) return;
        IVideoParams clipInfo = ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex);
        if (clipInfo != null) {
            // After changing the rotate flag the stabilizer must be recomputed, or
            // refreshClipParams would push stale stabilizer data.
            clipInfo.setRotateEnabled(rotateEnabled);
            clipInfo.updateStabilizerByFovAndDistanceIfNeeded();
            refreshClipParams(clipIndex);
        }
        resetViewAngle(clipIndex);
        if (clipIndexList.contains(clipIndex)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setRotateEnabled, but not current playing clip, so do not update Render");
        }
    }

    public void setScreenRatio(int[] screenSize) {
        // Passes true as the second argument to the two-argument overload.
        setScreenRatio(screenSize, true);
    }

    /**
     * set the sphere rotate speed
     */
    public void setSkyMirrorRollSpeed(int clipIndex, float speed) {
        // Only source is checked, not isPrepared, so the speed can be stored before preparation.
        // The entry from paramsList is used without a null check.
        if (this.source != null) {
            ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex).setSkyModeRollSpeed(speed);
        }
    }

    /**
     * enable or disable slide window filter.
     */
    public void setSlideWindowFilterEnable(boolean enable) {
        // Enabling calls applyPreviewDelay and disabling calls releaseRenderResources; neither
        // path checks isPrepared here.
        if (enable) {
            applyPreviewDelay();
        } else {
            releaseRenderResources();
        }
    }

    public void setSpatialAudio(boolean spatialAudio) {
        if (this.isPrepared()) {
            // Spatial audio and the beam-forming algorithm are always switched together with the
            // same flag.
            this.previewerSession.setSpatialAudio(spatialAudio);
            this.previewerSession.enableBeamFormingAlgorithm(spatialAudio);
        }
    }

    /**
     * Set the stabilization type for a specific clip.
     */
    public void setStabType(int clipIndex, int stabType) {
        if (!this.isPrepared()) return;
        IVideoParams clipInfo = ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex);
        // If the clip has no stabilizer, the stab type is not even stored, so a later stabilizer
        // will not pick it up.
        if (clipInfo == null || clipInfo.getStabilizer() == null) return;
        clipInfo.setStabType(stabType);
        clipInfo.updateStabilizer(stabType);
        // Unlike most setters, this refreshes params with no check of clipIndexList.
        refreshClipParams(clipIndex);
    }

    public void setStitchType(int clipIndex, int stitchType) {
        if (!this.isPrepared()) return;
        IVideoParams clipInfo = ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex);
        if (clipInfo != null) {
            // Only stored in params; a non-playing clip gets no render update.
            clipInfo.setStitchType(stitchType);
        }
        if (clipIndexList.contains(clipIndex)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setStitchType, but not current playing clip, so do not update Render");
        }
    }

    public void setStyleFilter(int clipIndex, OrderedItem styleFilter) {
        if (!this.isPrepared()) return;
        IVideoParams clipInfo = ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex);
        if (clipInfo != null) {
            // The filter object is stored as passed; re-rendering happens only for playing clips.
            clipInfo.setStyleFilter(styleFilter);
        }
        if (clipIndexList.contains(clipIndex)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setStyleFilter, but not current playing clip, so do not update Render");
        }
    }

    public void setStyleFilterIntensity(int clipIndex, float styleFilterIntensity) {
        if (!this.isPrepared()) return;
        IVideoParams clipInfo = ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex);
        if (clipInfo != null) {
            // Same pattern as setStyleFilter: store, then refresh only if the clip is playing.
            clipInfo.setStyleFilterIntensity(styleFilterIntensity);
        }
        if (clipIndexList.contains(clipIndex)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setStyleFilterIntensity, but not current playing clip, so do not update Render");
        }
    }

    /**
     * set sub camera facing
     */
    public void setSubCameraFacing(int clipIndex, int subCameraFacing) {
        if (!this.isPrepared()) return;
        // The render info is refreshed whether or not the clip is in clipIndexList.
        if (this.source != null) {
            ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex).setSubCameraFacing(subCameraFacing);
            updateClipRenderInfoBySetting();
        }
    }

    /**
     * @param tiltShiftBlurFilterOn - set blur filter
     */
    public void setTiltShiftBlurFilterOn(int clipIndex, boolean tiltShiftBlurFilterOn) {
        if (!this.isPrepared()) return;
        IVideoParams clipInfo = ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex);
        if (clipInfo != null) {
            // Stored per clip; the render refresh is limited to playing clips.
            clipInfo.setTiltShiftBlurFilterOn(tiltShiftBlurFilterOn);
        }
        if (clipIndexList.contains(clipIndex)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setTiltShiftBlurFilterOn, but not current playing clip, so do not update Render");
        }
    }

    public void setTrackImageListener(TrackImageListener listener) {
    }

    /**
     * set camera transform data with animation
     * @param clipIndex
     * @param transform camera play transform info
     */
    public void setTransformWithAnimation(int clipIndex, Transform transform) {
        if (!this.isPrepared()) return;
        // Out-of-range indices are ignored silently; the same list bounds the index passed to
        // getCameraTransform.
        if (clipIndex >= 0 && clipIndex < this.cameraRenderers.size()) {
            Transform oldTransform = this.getCameraTransform(clipIndex);
            // Each start angle is replaced by FovMapper.lerpAngle of the current and target
            // angles, so the animation starts from that adjusted yaw, pitch and roll rather than
            // from the raw current ones.
            oldTransform.setYaw(FovMapper.lerpAngle(oldTransform.getYaw(), transform.getYaw()));
            oldTransform.setPitch(FovMapper.lerpAngle(oldTransform.getPitch(), transform.getPitch()));
            oldTransform.setRoll(FovMapper.lerpAngle(oldTransform.getRoll(), transform.getRoll()));
            TransformAnimator transformAnimator = this.animator;
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            // The animator is timed from wall-clock milliseconds and interpolates from
            // startTransform to endTransform with a decelerating curve.
            transformAnimator.startTime = System.currentTimeMillis();
            transformAnimator.startTransform = oldTransform;
            transformAnimator.endTransform = transform;
            transformAnimator.interpolator = interpolator;
            // The camera receives the target transform at once; the animator fields above hold the
            // start and end of the eased move.
            this.setCameraTransform(clipIndex, transform);
        }
    }

    public void setUnderwaterColorRestorationFilter(int clipIndex, UnderwaterColorFilter underwaterFilter) {
        if (!this.isPrepared()) return;
        IVideoParams clipInfo = ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex);
        if (clipInfo != null) {
            // Stored per clip; the render refresh is limited to playing clips.
            clipInfo.setUnderWaterColorRestorationFilter(underwaterFilter);
        }
        if (clipIndexList.contains(clipIndex)) {
            updateClipRenderInfoBySetting();
        } else {
            logger.d("setUnderwaterColorRestorationFilter, but not current playing clip, so do not update Render");
        }
    }

    public void setUseMainOrientation(int clipIndex, boolean useMainOrientation) {
        if (!this.isPrepared()) return;
        IVideoParams clipInfo = ((DefaultPlayerEvents) this.source).paramsList.get(clipIndex);
        if (clipInfo != null) {
            // The stabilizer is re-derived from the new flag. No render refresh follows here,
            // unlike the rotation setters.
            clipInfo.setUseMainOrientation(useMainOrientation);
            clipInfo.updateStabilizerIsUseMainOrientation();
        }
    }

    /**
     * set view finder data
     * @param yaw - yaw
     * @param pitch - pitch
     */
    public void setViewFinderYawPitch(double yaw, double pitch) {
        // Ignored unless the player is prepared and hasViewFinderPitch is set.
        if (!this.isPrepared() || !this.hasViewFinderPitch) return;
        // The head-tracker orientation is read once; element 0 is used as the yaw and element 1 as
        // the pitch offset.
        float[] orientation = SetsKt__SetsKt.ILil(this.headTracker.getOrientation());
        // Stores the offset between the requested yaw and the tracker's yaw: yaw 90 with
        // orientation[0] 30 gives baseYaw 60.
        this.baseYaw = (float) (yaw - orientation[0]);
        // baseYaw is still updated while previewing or with pitch disabled; only pitchDelta is
        // skipped. For example, pitch 10 and orientation[1] 4 give pitchDelta 6.
        if (this.isPreviewing || !this.pitchEnabled) return;
        this.pitchDelta = (float) (pitch - orientation[1]);
    }

    /**
     * set player volume
     * @param volume - play volume
     */
    public void setVolume(float volume) {
        if (this.isPrepared()) {
            this.playParams.setVolume(volume);
            this.previewerSession.setVolume(volume);
        }
    }

    /**
     * spherePointToScreenPoint
     * @param spherePointXYZ a 3D vector in spherical coordinates
     * @return a 2D vector in screen coordinates
     */
    public double[] spherePointToScreenPoint(double[] spherePointXYZ) {
        if (this.isPrepared()) {
            // support one clip temporarily
            if (this.clipIndexList.size() == 1) {
                ClipRenderer clipRenderer = this.cameraRenderers.get(this.clipIndexList.get(0));
                if (clipRenderer.camera != null) {
                    Vector2f outmedia2 = new Vector2f();
                    // The double input is narrowed to float for the camera math, and the float
                    // result is widened back to double.
                    clipRenderer.camera.sphereToScreenPoint(new Vector3f((float) spherePointXYZ[0], (float) spherePointXYZ[1], (float) spherePointXYZ[2]), outmedia2);
                    return new double[]{(double) outmedia2.x, (double) outmedia2.y};
                }
                ClipRenderer.LOG.d("spherePointToScreenPoint, but camera is not supported");
                // This fallback returns the same {0, 0} as a real projection at the screen origin,
                // so callers cannot tell the two apart.
                return new double[]{0.0d, 0.0d};
            }
            logger.d("spherePointToScreenPoint, but mClipIndexList.size() is not 1");
        }
        return new double[]{0.0d, 0.0d};
    }

    /**
     * start deep track at a screen point
     */
    public void startDeepTrackWithScreenPoint(float[] screenPoint, String ownerName, String targetName, String[] targetAttributions, DeepTrackListener listener) {
        if (!this.isPrepared()) return;
        // The start is wrapped in a lambda and handed to tryStartDeepTrack2. The inner call gets a
        // null listener because the listener is passed to tryStartDeepTrack2 instead.
        tryStartDeepTrack2(() -> this.startDeepTrackAtScreenPoint(screenPoint, ownerName, targetName, targetAttributions, null), listener);
    }

    /**
     * start detect Rect of the point position in the vr360 projector spherical coordinate system
     * @param screenRect - left, top, right, bottom on screen
     * @param ownerName - designate detection box ownerName
     * @param targetName - setting the detection targetName
     * @param targetAttributions - setting the selected tracking object attributions
     * @param listener - deep track listener
     */
    public void startDeepTrackWithScreenRect(float[] screenRect, String ownerName, String targetName, String[] targetAttributions, DeepTrackListener listener) {
        if (!this.isPrepared()) return;
        // Corners are built from [left, top, right, bottom]: for [100, 50, 300, 250] they are
        // (100,50), (100,250), (300,50) and (300,250), each mapped to the sphere before
        // delegating.
        double[] topLeft = this.screenPointToSpherePoint(new double[]{screenRect[0], screenRect[1]});
        double[] bottomLeft = this.screenPointToSpherePoint(new double[]{screenRect[0], screenRect[3]});
        double[] topRight = this.screenPointToSpherePoint(new double[]{screenRect[2], screenRect[1]});
        double[] bottomRight = this.screenPointToSpherePoint(new double[]{screenRect[2], screenRect[3]});
        this.startDeepTrackWithSphereRect(topLeft, bottomLeft, topRight, bottomRight, ownerName, targetName, targetAttributions, listener);
    }

    /**
     * start detect Rect of the point position in the vr360 projector spherical coordinate system
     * @param topLeftCG - top left point's sphere point
     * @param bottomLeftCG - bottom left point's sphere point
     * @param topRightCG - top right point's sphere point
     * @param bottomRightCG - bottom right point's sphere point
     * @param ownerName - designate detection box ownerName
     * @param targetName - setting the detection targetName
     * @param targetAttributions - setting the selected tracking object attributions
     * @param listener - deep track listener
     */
    public void startDeepTrackWithSphereRect(double[] topLeftCG, double[] bottomLeftCG, double[] topRightCG, double[] bottomRightCG, String ownerName, String targetName, String[] targetAttributions, final DeepTrackListener listener) {
        if (!this.isPrepared()) return;
        // Same deferral pattern as the screen-point variant: the listener goes to
        // tryStartDeepTrack2, and the lambda passes null.
        tryStartDeepTrack2(() -> this.startDeepTrackAtSphereRect(topLeftCG, bottomLeftCG, topRightCG, bottomRightCG, ownerName, targetName, targetAttributions, null), listener);
    }

    public void startDollyZoom(float percentage, float[] selectedRect, DollyZoom.IDollyzoomRectCallback callback) {
        if (!this.isPrepared()) return;
        // Playback is resumed after the dolly zoom starts; stopDollyZoom pauses before stopping
        // it.
        this.previewerSession.startDollyZoom(percentage, selectedRect, callback);
        resume();
    }

    public void startScreenRecord(DetectionResultHolder record, EmptyState progress, final ScreenRecord.ScreenRecordCallback callback) {
        if (!this.isPrepared()) return;
        // A second start while recording is only logged and keeps the first recording's state.
        if (this.screenRecording) {
            logger.w("startScreenRecord, but is already screen recording");
        } else {
            // Playback is paused before the recording state is set and the callback is queued.
            this.pause();
            this.screenRecording = true;
            this.screenRecord = record;
            this.progressInfo = progress;
            this.queueRecordCallback(record, callback);
        }
    }

    /**
     * startStapleTrack
     * @param ownerName - designate detection box ownerName
     * @param targetName - setting the detection targetName
     * @param targetAttributions - setting the selected tracking object attributions
     * @param deepTrackJsonObject deep track setting
     */
    public void startStapleTrack(String ownerName, String targetName, String targetAttributions, String deepTrackJsonObject) {
        // The guards run in order: player alive, at most one playing clip, no track already
        // running. Each failure logs and returns before pause is called.
        if (!this.alive) {
            logger.e("startStapleTrack(), but player is destroyed!");
            return;
        }
        if (this.clipIndexList != null && this.clipIndexList.size() > 1) {
            logger.e("startStapleTrack(), but mClipIndexList.size() > 1!");
            return;
        }
        if (this.autoRestart) {
            logger.e("startStapleTrack(), but is already tracking!");
            return;
        }
        pause();
        // Tracks the first playing clip; with no playing clips it maps the restore play position
        // to a source position and takes that clip index.
        int clipIndex = this.clipIndexList != null && !this.clipIndexList.isEmpty() ? this.clipIndexList.get(0) : this.convertMediaTimeToSrcPosition(this.getRestorePlayPositionValid()).clipIndex;
        this.activeClipIndex = clipIndex;
        // Set before choosing between the immediate and the deferred start, so a repeat call is
        // rejected even while the start is still pending.
        this.autoRestart = true;
        // without a playing clip, or when clip 0 has to be reset first, the start is deferred
        boolean isClosing = this.clipIndexList == null || this.clipIndexList.isEmpty() || this.stopRecordAt(0);
        // Clip 0's state is checked again here, and the render state is reset before a deferred
        // start is parked.
        if (this.stopRecordAt(0)) {
            resetRenderState();
        }
        if (isClosing) {
            // The deferred start keeps all four arguments, including targetAttributions; this
            // method does not call it itself.
            this.deepTrackState = 2;
            this.deferredStart = () -> startStapleTrackDeferred(ownerName, targetName, targetAttributions, deepTrackJsonObject);
        } else {
            // The immediate start receives ownerName, targetName and the JSON settings.
            this.startStapleTrackInner2(ownerName, targetName, deepTrackJsonObject);
        }
    }

    public void stopDeepTrack() {
        if (!this.isPrepared()) return;
        seekToIndex(2);
    }

    /**
     * pause the view render and stop the dolly zoom
     */
    public void stopDollyZoom() {
        if (!this.isPrepared()) return;
        // Playback is paused before the session's dolly zoom is stopped.
        pause();
        this.previewerSession.stopDollyZoom();
    }
    public boolean renderActive;
    /**
     * Although typed as MediaMarker, createResources fills it with one TrackerAdapter per clip,
     * each also registered on that clip's params.
     */

    public List<MediaMarker> frameRangeList;

    public boolean sessionActive;
    public Runnable pendingDelayTask;

    public ClipSource clipSource;
    public List<ClipController> cameraControllers;
    public List<CropRectResolver> cropResolvers;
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
    public List<BlendInfo> blendInfos;

    public ViewportHandler viewportHandler;
    public DetectCallback detectCallback;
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
        this.clipLock = new ReentrantLock();
        this.syncLock = new Object();
        this.initView();
    }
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

    public GestureState gestureState;
    public List<FlashDataAligner> blendInfos;
    public List<ClipOverlay> clipLayers;
    public int playType;
    public ClipOverlay currentRange;
    public TextView[] debugLabels;
    public List<ClipController> cameraRenderers;
    public boolean isReloading;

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

    /**
     * Guarded by its own monitor; drained entries are nulled in place rather than removed, so the
     * list never shrinks while draining.
     */
    public ArrayList<Runnable> pendingTasks;
    public List<ViewportLayer> clipLayers;

    public TrackingController trackingController = null;
    public PlaybackObserver emptyContextHolder = new PlaybackObserver() {
    };

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        clipLock = new ReentrantLock();
        syncLock = new Object();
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
    public List<ClipInfo> clipInfos;
    public DetectResultListener detectResultListener;
    public boolean latchReleased;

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
    public List<ControllerHolder> controllerHolders;

    // ================================================================================================================
    // ================================= 资源加载 ========================================
    // ================================================================================================================

    public static int prepareVideoParams(VideoPlayerView view, int index, PlayerEvents source, IPlayVideoParams params, List proxySources, List flashAligners, List renderCallbackConfigs) {
        // Holds the first non-zero code from any stage; once it is non-zero, every later stage in
        // this and the following iterations is skipped, but timing is still logged. The source
        // must be a SequenceParams, or the cast throws ClassCastException. proxySources and
        // renderCallbackConfigs are read by part index, so each must have at least as many entries
        // as there are parts.
        int result = 0;
        SequenceParams sequenceParams = (SequenceParams) source;
        final int size = sequenceParams.paramsList.size();
        // Start of the whole run; the difference is logged as "load all info cost" after the loop.
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < size; i++) {
            IVideoParams videoParams = sequenceParams.paramsList.get(i);

            long t1 = SystemClock.uptimeMillis();
            // isNotCurrentSeek(index) is checked again before every stage, so a newer seek that
            // arrives mid-run stops further work as soon as the current stage returns.
            if (!view.isNotCurrentSeek(index) && result == 0) {
                SequenceStabilizerLoader.loadVideoExtraData(videoParams, true, "VideoPlayerView"+view.currentClip);
                for (IVideoPlayerViewListener listener : view.listeners) {
                    listener.onLoadExtraData(i, size);
                }
            }
            // The cost is logged even when the stage was skipped, so a near-zero entry can mean
            // either skipped or fast.
            long t2 = SystemClock.uptimeMillis();
            logger.i("loadExtraData cost: " + (t2 - t1) + "ms");

            // Proxy generation runs only when the caller asks for proxies, and uses the ClipSource
            // at the same position as the current part.
            if (!view.isNotCurrentSeek(index) && result == 0 && params.isApplyProxy()) {
                ClipSource proxySource = (ClipSource) proxySources.get(i);
                MediaLogger loaderLogger = SequenceStabilizerLoader.logger;
                new StringBuilder("VideoPlayerView").append(view.currentClip);
                TrackerAdapter adapter = new TrackerAdapter();
                // The adapter is registered on the part's params before proxy work and removed at
                // the end of the labelled proxy block, so it stays registered for all of proxy
                // generation.
                videoParams.addReference(adapter);
                // 生成代理文件
                long proxyStart = System.currentTimeMillis();
                proxy:
                {
                    // Breaking out of the outer label skips the "proxy all cost" log; breaking out
                    // of the inner generate label still reaches it.
                    if (!proxySource.needProxy()) {
                        ClipSource.logger.d("no need to generate proxy!");
                        break proxy;
                    }
                    String[] proxyUrls = proxySource.getProxyUrls();
                    generate:
                    {
                        // The URL list counts as usable only when params exist, the list is
                        // non-empty and no entry is null or empty; one blank URL rejects the whole
                        // set.
                        boolean validUrls = proxySource.videoParams != null && proxyUrls.length != 0;
                        if (validUrls) {
                            for (String url : proxyUrls) {
                                if (TextUtils.isEmpty(url)) {
                                    validUrls = false;
                                    break;
                                }
                            }
                        }
                        if (!validUrls) {
                            ClipSource.logger.e("use proxy url, but proxy url is null");
                            break generate;
                        }
                        if (proxySource.videoParams == null) {
                            break proxy;
                        }
                        TranscodeParams transcodeParams = new TranscodeParams();
                        transcodeParams.inputPaths = proxySource.resolveInputPaths(proxySource.getSourcePaths(true));
                        transcodeParams.outputPaths = proxySource.getProxyUrls();
                        // The window is widened by one second on each side and converted from
                        // milliseconds to microseconds. For example, trimStart 5000 gives (5000 −
                        // 1000) × 1000 = 4,000,000, while trimStart 300 would give a negative
                        // value and is clamped to 0.
                        transcodeParams.startUs = Math.max((proxySource.videoParams.getTrimStart() - 1000.0) * 1000.0, 0.0);
                        // The end is widened in the same way but capped at the file duration. For
                        // example, trimEnd 9000 with a 9500 ms duration gives min(10,000,000,
                        // 9,500,000) = 9,500,000.
                        transcodeParams.endUs = Math.min((proxySource.videoParams.getTrimEnd() + 1000.0) * 1000.0,
                                proxySource.videoParams.getDurationInMs() * 1000.0);
                        transcodeParams.options = proxySource.getProxyOptions();
                        transcodeParams.bitrate = 10485760;
                        transcodeParams.cacheRootPath = proxySource.videoParams.getCacheVideoProxyRootPath();
                        transcodeParams.trimStarts[0] = 0.0;
                        double trimEnd = proxySource.videoParams.getTrimEnd();
                        transcodeParams.trimEnds[0] = trimEnd;
                        transcodeParams.outputWidth = proxySource.getProxyWidth();
                        // The proxy height is always 720; only the width comes from the proxy
                        // source, and both values feed the needTranscode comparison below.
                        transcodeParams.outputHeight = 720;
                        transcodeParams.progressListener = new ProxyProgressNotifier(proxySource);
                        IVideoParams sourceParams = proxySource.videoParams;
                        ProxyCallback callback = new ProxyCallback(proxySource);
                        ProxyGenerator generator = proxySource.proxyGenerator;
                        // The generator is configured through its fields rather than through
                        // arguments, so these three assignments must come before any of its
                        // methods that read videoParams, transcodeParams or callback.
                        generator.videoParams = sourceParams;
                        generator.transcodeParams = transcodeParams;
                        generator.callback = callback;

                        // 代理文件已全部存在时无需重新生成
                        String[] outputPaths = transcodeParams.outputPaths;
                        String[] companionPaths = generator.getCompanionPaths();
                        boolean existed = true;
                        // Generation is skipped only if every output file and its companion file
                        // at the same index already exist; companionPaths must be at least as long
                        // as outputPaths, or the loop throws.
                        for (int j = 0; j < outputPaths.length; j++) {
                            File outputFile = new File(outputPaths[j]);
                            File companionFile = new File(companionPaths[j]);
                            if (!outputFile.exists() || !companionFile.exists()) {
                                existed = false;
                                break;
                            }
                        }
                        // With an empty output list the loop never runs and existed stays true, so
                        // the length test keeps that case from counting as already generated.
                        if (existed && outputPaths.length != 0) {
                            ProxyGenerator.logger.d("proxy file already existed~");
                            break generate;
                        }
                        // trimStarts[0] was set to 0.0 above, so this branch is taken for every
                        // local source, which goes straight to a full transcode and skips the trim
                        // thread.
                        if (sourceParams.isLocal() && !(transcodeParams.trimStarts[0] > 0.0)) {
                            generator.transcode(false);
                            break generate;
                        }

                        long trimBegin = System.currentTimeMillis();
                        // Leftover trim outputs are deleted first, so the trim step below always
                        // writes new files.
                        String[] trimPaths = generator.getTrimPaths();
                        for (String path : trimPaths) {
                            FileUtils.fullDelete(new File(path));
                        }
                        // Single-element arrays give the worker lambda somewhere it can write a
                        // result code and message.
                        int[] trimCode = {0};
                        String[] trimMessage = {""};
                        int widthOriginForPlay = generator.videoParams.getWidthOriginForPlay();
                        boolean dualStream = generator.videoParams.isDualStream();
                        int streamCount = 2;
                        boolean needTranscode;
                        // The source width is divided by two for dual-stream video so the
                        // per-stream width is compared. For example, a dual-stream 2560×720 source
                        // against a 1280×720 proxy gives 1280 == 1280 and 720 == 720, so no
                        // transcode is needed.
                        if (widthOriginForPlay / (dualStream ? 2 : 1) != generator.transcodeParams.outputWidth
                                || generator.videoParams.getHeightOriginForPlay() != generator.transcodeParams.outputHeight) {
                            int originWidth = generator.videoParams.getWidthOriginForPlay();
                            if (!generator.videoParams.isDualStream()) {
                                streamCount = 1;
                            }
                            // 宽高互换后仍不一致时才需要转码
                            needTranscode = originWidth / streamCount != generator.transcodeParams.outputHeight
                                    || generator.videoParams.getHeightOriginForPlay() != generator.transcodeParams.outputWidth;
                        } else {
                            needTranscode = false;
                        }
                        ProxyGenerator.logger.d("outputWidth: " + generator.transcodeParams.outputWidth
                                + " outputHeight: " + generator.transcodeParams.outputHeight);
                        ProxyGenerator.logger.d("getWidthOriginForPlay: " + generator.videoParams.getWidthOriginForPlay()
                                + " getHeightOriginForPlay: " + generator.videoParams.getHeightOriginForPlay());
                        // The calling thread blocks until the trim worker counts this latch down.
                        // If it is interrupted, the stack trace is printed and execution carries
                        // on without waiting any longer.
                        CountDownLatch latch = new CountDownLatch(1);
                        new Thread(new ProxyGenerator$$ExternalSyntheticLambda1(generator, latch, needTranscode,
                                trimCode, trimPaths, trimMessage)).start();
                        try {
                            latch.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        ProxyGenerator.logger.i("proxy step1 trim cost : " + (System.currentTimeMillis() - trimBegin));
                        // The cancelled and trimFailed flags are read only after the wait, so they
                        // reflect the trim worker's outcome. A transcode runs on the trimmed
                        // output only when the size still differs; otherwise the trimmed files are
                        // moved into the proxy output paths.
                        if (!generator.cancelled && !generator.trimFailed) {
                            if (needTranscode) {
                                ProxyGenerator.logger.d("need transcode");
                                generator.transcode(true);
                            } else {
                                ProxyGenerator.logger.d("do not need transcode");
                                FileUtils.cutFilesTo(trimPaths, generator.transcodeParams.outputPaths);
                            }
                        }
                    }
                    ClipSource.logger.i("proxy all cost : " + (System.currentTimeMillis() - proxyStart));
                }
                videoParams.removeReference(adapter);
            }
            long t3 = SystemClock.uptimeMillis();
            logger.i("prepareProxy cost: " + (t3 - t2) + "ms");

            // Stays null when the stage is skipped; the next block is guarded by the same
            // condition.
            SequenceStabilizerLoader.LoadResult loadStabilizerResult = null;
            if (!view.isNotCurrentSeek(index) && result == 0) {
                // 加载视频内置的稳定器信息
                loadStabilizerResult = SequenceStabilizerLoader.loadSequenceStabilizer(source, videoParams);
            }
            long t4 = SystemClock.uptimeMillis();
            logger.i("initStabilizer cost: " + (t4 - t3) + "ms");
            if (!view.isNotCurrentSeek(index) && result == 0) {
                // When the stabilizer is shared with another part, the preview update and
                // post-processing are skipped for this part, and result keeps its current value.
                if (loadStabilizerResult.shared) {
                    logger.i("shared BMGSequenceStabilizer detected, skip duplicated updateStabilizerByFrameTimestampInMsForPreview");
                } else {
                    // The sequence is cloned and only the clone's paramsList is replaced, so the
                    // sequenceParams object that the outer loop iterates over keeps its own list.
                    SequenceParams seqParams = sequenceParams.clone();
                    List<IVideoParams> partParams;
                    List<ClipSource> partProxies;
                    // By default the stabilizer is built over the whole file: the first loaded
                    // part is cloned with its trim reset to 0 to its full duration, and it is
                    // paired with the proxy at indices[0]. In trim-only mode, each loaded part
                    // keeps its trim and is paired with the proxy whose index indices gives for
                    // it.
                    if (!params.isStabilizerOnlyTrimPart()) {
                        IVideoParams wholeParams = loadStabilizerResult.videoParams.get(0).clone();
                        wholeParams.setTrimStart(0);
                        wholeParams.setTrimEnd(wholeParams.getDurationInMs());
                        partParams = Arrays.asList(wholeParams);
                        partProxies = Arrays.asList((ClipSource) proxySources.get(loadStabilizerResult.indices[0]));
                    } else {
                        partParams = loadStabilizerResult.videoParams;
                        partProxies = new ArrayList<>();
                        for (int j = 0; j < loadStabilizerResult.videoParams.size(); j++) {
                            ClipSource proxy = (ClipSource) proxySources.get(loadStabilizerResult.indices[j]);
                            partProxies.add(proxy);
                        }
                    }

                    seqParams.paramsList = partParams;
                    BMGSourceClip[] clips;
                    // The same clip array is passed both to the previewer source and to the update
                    // call, so both work from identical clip data.
                    clips = view.buildSourceClips(seqParams, params, partProxies, true);
                    videoParams.updateStabilizerByFrameTimestampInMsForPreview(BMGPreviewerSource.create(view.buildPreviewerSource(seqParams, clips)), clips);

                    // 稳定器加载完成后需要进行稳定器后处理
                    result = SequenceStabilizerLoader.loadVideoStabilizer(videoParams, new AntiShakeProgressDispatcher(view, videoParams, i, size), "VideoPlayerView" + view.currentClip, -10000);
                }
            }
            long t5 = SystemClock.uptimeMillis();
            logger.i("updateStabilizerByFrameTimestampInMsForPreview and load cost: " + (t5 - t4) + "ms");


            if (!view.isNotCurrentSeek(index) && result == 0 && params.isNeedLoadGpsInfo()) {
                MediaLogger gpsLogger = SequenceStabilizerLoader.logger;
                new StringBuilder("VideoPlayerView").append(view.currentClip);
                // GPS data is loaded only when the part has a GPS list, inside the same add/remove
                // reference pairing used for proxies; a null load result sets -23000 and stops the
                // later stages.
                if (videoParams.hasGpsList()) {
                    TrackerAdapter adapter = new TrackerAdapter();
                    videoParams.addReference(adapter);
                    byte[] loadGpsData = videoParams.loadGpsData();
                    videoParams.removeReference(adapter);
                    if (loadGpsData == null) {
                        result = -23000;
                    }
                }
            }
            long t6 = SystemClock.uptimeMillis();
            logger.i("loadGpsData cost: " + (t6 - t5) + "ms");

            if (!view.isNotCurrentSeek(index) && result == 0) {
                for (Object viewDecoration : videoParams.getViewDecorationList()) {
                    result = 0;
                }
            }
            long t7 = SystemClock.uptimeMillis();
            logger.i("viewDecoration.prepare() cost: " + (t7 - t6) + "ms");

            if (!view.isNotCurrentSeek(index) && result == 0) {
                if (videoParams.getOptimizationRunnableList() != null) {
                    // Iterating over a copy means that changes to the part's runnable list while
                    // the runnables run do not affect this loop.
                    List<IOptimizationRunnable> optimizationRunnableList = new ArrayList<>(videoParams.getOptimizationRunnableList());
                    final int runnableSize = optimizationRunnableList.size();
                    for (int j = 0; j < runnableSize; j++) {
                        IOptimizationRunnable runnable = optimizationRunnableList.get(j);
                        // Listeners are notified even after a failing runnable, and only then does
                        // the loop break, so the last progress call may belong to the runnable
                        // that failed.
                        result = runnable.run();

                        for (IVideoPlayerViewListener listener : view.listeners) {
                            listener.onOptimizationRunnable(i, size, j, runnableSize);
                        }

                        if (result != 0) {
                            break;
                        }
                    }
                }
            }
            long t8 = SystemClock.uptimeMillis();
            logger.i("optimizationRunnable.run() cost: " + (t8 - t7) + "ms");

            if (!view.isNotCurrentSeek(index) && result == 0) {
                if (videoParams.getRecordCallbackList() != null) {
                    List<DefaultMotionProfile> renderCallbackList = videoParams.getRecordCallbackList();
                    final int callbacksSize = renderCallbackList.size();
                    for (int j = 0; j < callbacksSize; j++) {
                        // The config is looked up by part index i, not by callback index j, so for
                        // every callback entry the same part's config is rebuilt and applied. Null
                        // configs are skipped, but listeners are still notified.
                        RecordTransformHelper config = (RecordTransformHelper) renderCallbackConfigs.get(i);
                        if (config != null) {
                            ArrayList filterBuilders = config.buildRecordList(config.filterBuilders);
                            config.recorder.applyList(filterBuilders);
                        }
                        for (IVideoPlayerViewListener listener : view.listeners) {
                            listener.onRenderCallbackPrepare(i, size, j, callbacksSize);
                        }
                        result = 0;
                    }

                    for (KeyframeList keyframeList : videoParams.getMultiViewClipList()) {
                        for (DefaultMotionProfile profile : (ArrayList<DefaultMotionProfile>) keyframeList.profiles) {
                            result = 0;
                        }
                    }
                }
            }
            long t9 = SystemClock.uptimeMillis();
            logger.i("recordCallback.prepare() cost: " + (t9 - t8) + "ms");


            if (!view.isNotCurrentSeek(index) && result == 0 && params.isApplyFlash()) {
                Iterator flashIterator = flashAligners.iterator();
                if (flashIterator.hasNext()) {
                    ((FlashDataAligner) flashIterator.next()).videoParams.getFlashEffect();
                    result = 0;
                }
            }
            long t10 = SystemClock.uptimeMillis();
            logger.i("flashDelegate.initFlash() cost: " + (t10 - t9) + "ms");


            // 单帧降噪
            if (!view.isNotCurrentSeek(index) && result == 0 && videoParams.isSingleFrameDenoiseOn()) {
                // Runs only for parts that have single-frame denoise switched on; its duration is
                // the last per-part timing logged.
                videoParams.loadAAANativeBufferWrapper();
            }
            long t11 = SystemClock.uptimeMillis();
            logger.i("videoParams.loadAAANativeBufferWrapper() cost: " + (t11 - t10) + "ms");
        }

        long end = SystemClock.uptimeMillis();
        logger.i("load all info cost: " + (end - start) + "ms");

        // A newer seek overrides any stage result: -10008 is returned even when every stage
        // succeeded.
        if (view.isNotCurrentSeek(index)) {
            return -10008;
        }
        return result;
    }

    /**
     * Returns true only when cameraPaths exists, holds a non-null entry at index, and that entry's
     * project has a file type other than UNPANORAMA. A null list, null entry or null project
     * yields false, but an out-of-range index on a non-null list throws from get.
     */
    public final boolean isPanoramicAt(int index) {
        if (cameraPaths != null && cameraPaths.get(index) != null) {
            MediaProject project = cameraPaths.get(index).project;
            if (project != null && project.getFileType() != FileType.UNPANORAMA) {
                return true;
            }
        }
        return false;
    }

    private void startScreenRecord(DetectionResultHolder holder, ScreenRecord.ScreenRecordCallback callback) {
        IVideoParams videoParams = ((SequenceParams) source).paramList.get(clipIndexList.get(0));
        new ScreenRecord.ScreenRecordOption();
        throw null;
    }

    /**
     * Order matters: initViews must create graphicView before its layout params are set, and the
     * tracker adapters are attached before the previewer session is created. Calling it again
     * replaces frameRangeList with a fresh list rather than appending to the old one.
     */
    public static void createResources(VideoPlayerView view) {
        logger.d("createResources");
        view.initViews();

        if (view.graphicView != null) {
            view.graphicView.setLayoutParams(view.getGraphicViewLayoutParams());
        }
        view.frameRangeList = new ArrayList<>();
        for (IVideoParams videoParams : ((SequenceParams) view.source).paramList) {
            TrackerAdapter adapter = new TrackerAdapter();
            videoParams.addReference(adapter);
            view.frameRangeList.add(adapter);
        }

        view.createPreviewerSession();

        view.gestureController = new TouchEventDispatcher(view.getContext());
        view.gestureController.setEnabled(view.isGestureEnabled());
        view.gestureController.gestureChangeListener = view.getOnGestureChangeListener();

        view.headTracker = new HeadTrackerController(view.getContext());
        view.headTracker.trackerService = new VideoViewRef(view);
        view.headTracker.state = 0;
        // -1 marks an unset mode
        if (view.headTracker.mode == -1) {
            view.headTracker.mode = 0;
        }
        // Head tracking starts on or off according to the play params, after the tracker service
        // and state are in place.
        view.headTracker.setTracking(view.playParams.isHeadTrackerAlwaysOn());

        view.alive = true;
    }

    /**
     * Returns false when cameraRenderers is null or has no controller at this index; the index
     * must still be within the list. A clip counts as interactive only when its controller says so
     * and its params are not in power pano mode.
     */
    public final boolean isClipInteractive(int clipIndex) {
        if ((this.cameraRenderers != null) && (this.cameraRenderers.get(clipIndex) != null)) {
            return this.cameraRenderers.get(clipIndex).isInteractive() && !((SequenceParams) this.source).paramList.get(clipIndex).isPowerPanoMode();
        }
        return false;
    }

    /**
     * Returns true at the first clip with a non-empty crop view rect list, and false for an empty
     * clipList; clipList itself must not be null.
     */
    public final boolean hasCropViewRects() {
        for (CropRectResolver resolver : this.clipList) {
            if (!resolver.videoParams.getCropViewRectList().isEmpty()) return true;
        }
        return false;
    }

    /**
     * A proxy is usable only if proxying is on, the source has at least one URL, every URL is
     * non-empty and names an existing file, the trimmed source is a video and the proxy is ready.
     * For example, two URLs where the second file is missing give false without checking
     * readiness. Null params give false.
     */
    public final boolean isProxyUsable(IPlayVideoParams videoParams, ClipSource clipSource) {
        if ((videoParams != null)) {
            if (!videoParams.isApplyProxy()) {
                return false;
            }
            if (clipSource == null) {
                return false;
            }
            String[] urls = clipSource.getUrls();
            if (urls.length == 0) {
                return false;
            }
            for (String url : urls) {
                if (TextUtils.isEmpty(url) || !new File(url).exists()) return false;
            }
            return clipSource.trimSource.isVideo() && clipSource.isProxyReady();
        }
        return false;
    }

    /**
     * Without GPU feature support the answer is true at once. Otherwise each clip gets a throwaway
     * ClipRenderInfo configured like the real one (same stitch type inputs, image fusion off, the
     * same fixed hardware flags), and the first clip whose info needs CPU access to input frames
     * returns true.
     */
    public final boolean requiresCpuFrameAccess(PlayerEvents sessionParams) {
        if (!GPUUtil.isGpuFeatureSupported()) {
            return true;
        }

        for (int clipIndex = 0; clipIndex < ((SequenceParams) sessionParams).paramList.size(); clipIndex++) {
            IVideoParams videoParams = ((SequenceParams) sessionParams).paramList.get(clipIndex);
            RenderFilterBuilder displayFilterBuilder = new RenderFilterBuilder(videoParams, videoParams);
            ClipRenderInfo renderInfo = new ClipRenderInfo();
            renderInfo.setHwAccelFlags(13);
            RenderModelType displayTypeModel = displayFilterBuilder.getRenderModelType(this.playParams.getRenderModelType());
            renderInfo.setDynamicStitchType(displayFilterBuilder.getDynamicStitchType(displayFilterBuilder.isStitchTypeNotNormal(), videoParams.isColorAdjustEnabled(), false, displayTypeModel.getType(), videoParams.getStabilizer() instanceof BMGSequenceStabilizer, true));
            renderInfo.setImageFusion(false);
            if (renderInfo.isInputFrameCpuAccessRequired()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Does nothing until the view is prepared, so the gesture controller keeps its old flags. A
     * non-null allMode sets all five axes to that value; with null, each axis needs the primary
     * clip to be bindable and its own gesture setting, so an unbindable clip disables every axis.
     */
    public final void setGestureEnabled2(Boolean allMode) {
        if (!isPrepared()) {
            return;
        }
        int clipIndex = clipIndexList.get(0);
        gestureController.horizontalEnabled = allMode != null ? allMode : canBindClip(clipIndex) && isGestureHorizontalEnabled();
        gestureController.verticalEnabled = allMode != null ? allMode : canBindClip(clipIndex) && isGestureVerticalEnabled();
        gestureController.zoomEnabled = allMode != null ? allMode : canBindClip(clipIndex) && isGestureZoomEnabled();
        gestureController.fovEnabled = allMode != null ? allMode : canBindClip(clipIndex) && isGestureFovChangeEnabled();
        gestureController.distanceEnabled = allMode != null ? allMode : canBindClip(clipIndex) && isGestureDistanceChangeEnabled();
    }

    public final void applyFovConstraint(int clipIndex, boolean enable) {
        applyCameraConstraint = enable;
        ClipController clipController = cameraRenderers.get(clipIndex);
        IVideoParams clipParams = ((SequenceParams) source).paramList.get(clipIndex);
        // Turning the constraint off, or auto FOV on the clip, widens the gesture limits to a FOV
        // of 0 to π and a distance of 0 to 2000 and turns rendering off on the clip's controller.
        if (!enable || clipParams.isAutoFovOn()) {
            if (canBindClip(clipIndex) && gestureController != null) {
                gestureController.setLimits(0f, 3.1415927f, 0f, 2000f);
            }
            clipController.renderEnabled = false;
        } else {
            Constraint constraint = getClipConstraint(clipIndex);
            // When the clip has no constraint, the limits are left unchanged but rendering is
            // still switched on.
            if (canBindClip(clipIndex) && gestureController != null && constraint != null) {
                gestureController.setLimits(constraint.getMinFov(), constraint.getMaxFov(), constraint.getMinDistance(), constraint.getMaxDistance());
            }
            clipController.renderEnabled = true;
        }
    }

    /**
     * Build the BMGSourceClip array for the sequence.
     *
     * @param sessionParams   sequence play params
     * @param videoPlayParams extra play params (proxy, cut scene and image scale flags)
     * @param clipSources     proxy clip sources, may be null
     * @param disableLrv      true to skip the LRV video asset
     * @return array of BMGSourceClip, one per IVideoParams
     */
    public final BMGSourceClip[] buildSourceClips(PlayerEvents sessionParams, IPlayVideoParams videoPlayParams, List<ClipSource> clipSources, boolean disableLrv) {
        SequenceParams sequenceParams = (SequenceParams) sessionParams;
        // Extra data is loaded for every clip before any source clip is built, so the later reads
        // of extra info and sizes see it.
        for (int i = 0; i < sequenceParams.paramList.size(); i++) {
            sequenceParams.paramList.get(i).loadExtraData();
        }
        BMGSourceClip[] bmgSourceClips = new BMGSourceClip[sequenceParams.paramList.size()];
        for (int clipIndex = 0; clipIndex < sequenceParams.paramList.size(); clipIndex++) {
            IVideoParams videoParams = sequenceParams.paramList.get(clipIndex);
            // When clipSources is given it must have an entry for every clip index.
            boolean isProxy = clipSources != null && isProxyUsable(videoPlayParams, clipSources.get(clipIndex));
            VideoAsset lrvVideoAsset = disableLrv ? null : videoParams.loadLrvVideoAsset();
            // true when the LRV asset cannot be used and the original media is played
            boolean useOriginal = disableLrv || (!videoParams.isVideo() || !videoParams.isLrvVideoAssetLoaded() || lrvVideoAsset == null);
            // The URLs come from the proxy first, then the original media, then the LRV asset.
            // isVideo and hasAudio below ignore the proxy and follow only the original-or-LRV
            // choice.
            String[] videoParamsUrls = isProxy ? clipSources.get(clipIndex).getUrls() : useOriginal ? videoParams.getUrlsForPlay() : videoParams.getLrvUrlsForPlay();
            boolean isVideo = useOriginal ? videoParams.isVideo() : lrvVideoAsset.isVideo();
            double fps = isProxy ? clipSources.get(clipIndex).getFps() : useOriginal ? videoParams.getFps() : lrvVideoAsset.videoFramerate();
            // A proxy's duration is its trim end plus one second, capped at its full length: trim
            // end 5000 ms with length 10000 ms gives 6000, with length 5500 it gives 5500. A proxy
            // without a trim source gets 0, and the LRV duration is converted from seconds to
            // milliseconds.
            double duration = isProxy ? (clipSources.get(clipIndex).trimSource != null ? Math.min(clipSources.get(clipIndex).trimSource.getTrimEnd() + 1000.0d, clipSources.get(clipIndex).trimSource.getDurationInMs()) : 0.0d) : useOriginal ? videoParams.getDurationInMs() : lrvVideoAsset.videoDurationS() * 1000.0d;
            // With the LRV asset, audio counts only when both the clip and the asset have it.
            boolean hasAudio = useOriginal ? videoParams.isHasAudio() : videoParams.isHasAudio() && lrvVideoAsset.hasAudio();
            float sourceVolume = videoParams.getSourceVolume();
            List<KeyframeTiming> timingList = videoParams.getSpeedSectionList();
            double speedFactor = videoParams.getSpeedFactor();
            double sectionStart = videoParams.getTrimStart();
            double sectionEnd = videoParams.getTrimEnd();
            // Only clips that are not last, that have a cut scene entry and whose play params
            // apply cut scenes get a transition. With three clips and two cut scenes, clips 0 and
            // 1 may get one and clip 2 always gets 0.
            long transitionDurationUs = (clipIndex < sequenceParams.paramList.size() - 1 && clipIndex < sequenceParams.cutScenes.size() && videoPlayParams.isApplyCutScene()) ? CutSceneTransitionCamera.getCutSceneDuration(sequenceParams.cutScenes.get(clipIndex)) : 0L;
            // The background music threshold is passed only for original media; LRV and proxy
            // builds get 0.
            float bgmDuckThreshold = useOriginal ? videoPlayParams.getMuteBgmWhenSpeedMoreThan() : 0.0f;
            long[] mediaExtraInfo = isProxy ? new long[]{0} : useOriginal ? videoParams.getExtraInfoPos() : new long[]{lrvVideoAsset.getExtraInfoPos()};
            int width = isProxy ? clipSources.get(clipIndex).getWidth() : useOriginal ? videoParams.getWidthOriginForPlay() : lrvVideoAsset.videoWidth();
            // A proxy always reports a height of 720 while its width comes from the clip source.
            int height = isProxy ? 720 : useOriginal ? videoParams.getHeightOriginForPlay() : lrvVideoAsset.videoHeight();
            boolean isHighBitrate = !isProxy;
            // Without auto scale every clip keeps a scale of 1 whatever its own factor is.
            float imageScale = videoPlayParams.isImageAutoScaleEnabled() ? videoParams.getImageScaleFactor() : 1.0f;
            bmgSourceClips[clipIndex] = SpeedSectionBuilder.createSourceClip(videoParamsUrls, isVideo, fps, duration, hasAudio, sourceVolume, timingList, speedFactor, sectionStart, sectionEnd, transitionDurationUs, bgmDuckThreshold, mediaExtraInfo, width, height, isHighBitrate, videoParams.getAudioMode(), imageScale);
        }
        return bmgSourceClips;
    }

    /**
     * Build the filter chain of a clip, with a blend image when flash is applied.
     */
    public final ClipRenderInfo.FilterInfo[] buildFilterInfos(int clipIndex, boolean absoluteFov, boolean fastModel, boolean hasContrast, int horizontalFov) {
        // The size comes from the layout params when they are set, and from the measured size
        // otherwise.
        ViewGroup.LayoutParams lpTemp = this.graphicView.getLayoutParams();
        int width = lpTemp != null ? lpTemp.width : this.graphicView.getMeasuredWidth();
        int height = lpTemp != null ? lpTemp.height : this.graphicView.getMeasuredHeight();

        BlendImageInfo blendInfo = null;
        // With flash applied, a keyframe holding the screen ratio and this clip's camera transform
        // is aligned against the flash data at the source position that matches the current
        // playback time, and a blend info with an empty image info is passed to the filter
        // builder.
        if (this.playParams.isApplyFlash()) {
            Track.Keyframe alignedTrackDatum = new Track.Keyframe();
            alignedTrackDatum.screenRatio = getScreenRatio();
            alignedTrackDatum.cameraTransform = getCameraTransform(clipIndex);
            getVideoCurrentPosition();
            double srcPos = convertMediaTimeToSrcPosition(getVideoCurrentPosition()).x;
            this.blendInfos.get(clipIndex).alignFlashData(srcPos, alignedTrackDatum);
            blendInfo = new BlendImageInfo();
            blendInfo.setImageInfo(new BlendImageInfo.ImageInfo());
        }

        // The clip's own filters are built from its renderer's camera controller and the view
        // size.
        ClipRenderInfo.FilterInfo[] customFilterInfos = this.renderFilterBuilders.get(clipIndex).buildFilterInfos(blendInfo, this.cameraRenderers.get(clipIndex).cameraController, width, height, false, hasContrast, false, horizontalFov);
        // With an absolute FOV the base filters from the two-argument overload are skipped and
        // null goes on in their place.
        ClipRenderInfo.FilterInfo[] baseFilterInfos = !absoluteFov ? this.buildFilterInfos(clipIndex, fastModel) : null;
        ClipRenderInfo.FilterInfo[] filterInfos = SetsKt__SetsKt.IL1Iii(customFilterInfos, baseFilterInfos);
        if (filterInfos != null) {
            for (int i = 0, length = filterInfos.length; i < length; i++) {
                if ("blur_background_filter".equals(filterInfos[i].getFilterName())) {
                    break;
                }
            }
        }
        return filterInfos;
    }
    public List<RenderFilterBuilder> renderBuilders;

    /**
     * Returns a fresh ClipRenderInfo for clip clipIdx; the index must be valid in renderBuilders,
     * cameraRenderers, clipList2 and the source's videoParams. metaChanged and updateParams are
     * not read here, and metaOnly only turns off the first stitch input and is passed on to the
     * filter builder.
     */
    public final ClipRenderInfo buildRenderInfo(final int clipIdx,
                                                final boolean metaChanged,
                                                final boolean updateParams,
                                                final boolean metaOnly) {
        final RenderFilterBuilder builder = renderBuilders.get(clipIdx);
        final ClipController controller =
                cameraRenderers.get(clipIdx);
        // clipParams and renderParams are the same list element; they differ only by name.
        final IVideoParams clipParams =
                ((SequenceParams) source).videoParams.get(clipIdx);
        final IVideoParams renderParams =
                ((SequenceParams) source).videoParams.get(clipIdx);
        if (!screenRecording) {
            final MultiViewController warper =
                    clipList2.get(clipIdx);
            // A listed clip without an index keeps its current VR360 config
            boolean skipConfig = false;
            if (clipIndexList != null &&
                    clipIndexList.contains(clipIdx) &&
                    clipDurations2.size() > 0) {
                int idx = clipIndexList.indexOf(clipIdx);
                if (idx < 0) {
                    skipConfig = true;
                } else {
                    clipDurations2.get(idx).doubleValue();
                }
            }
            // Power-pano clips never get the VR360 config, whatever clipIndexList holds.
            if (!skipConfig && !renderParams.isPowerPanoMode()) {
                warper.applyVr360Config();
            }
        }
        final ClipRenderInfo info = new ClipRenderInfo();
        info.setHwAccelFlags(13);
        // The model type is chosen by the clip's builder from the player-wide type, and its int
        // value decides facing support, selfie mode, stitch type and filters below.
        final RenderModelType type =
                builder.getRenderModelType(
                        playParams.getRenderModelType());
        info.setModelType(type.getType());
        builder.applyOffsets(info);
        if (controller.supportsFacing(type.getType())) {
            info.setCameraFacing(clipParams.getCameraFacing());
        }
        // Plane rotation is set only when rotation is enabled and the file is UNPANORAMA; other
        // files keep the info default.
        if (clipParams.isRotateContentEnabled()) {
            if (clipParams.getFileType() ==
                    FileType.UNPANORAMA) {
                info.setPlaneRotationDegreee(
                        clipParams.getRotateDegreeContent());
            }
        }
        if (RenderFilterBuilder
                .isSphericalSelfieMode(
                        clipParams.getFileType(),
                        type.getType())) {
            info.setColorAdjust(
                    clipParams.isColorAdjustEnabled());
            // A negative blend angle is never passed on, so the info keeps its own default.
            if (clipParams.getBlendAngleRad() >= 0.0f) {
                info.setBlendAngleRad(
                        clipParams.getBlendAngleRad());
            }
        }
        final PlaybackSettings settings = builder.clipParams;
        // Power-pano clips take the builder's mirror rotation matrix and the visible rect from the
        // builder's clipParams settings.
        if (clipParams.isPowerPanoMode()) {
            info.setPlaneRotateMatrix(
                    builder.getMirrorRotationMatrix());
            info.setPlaneVisibleRect(
                    settings.getPowerPanoVisibleRect());
        }
        info.setImageFusion(clipParams.isImageFusion());
        info.setContentMode(builder.getRenderFitType(
                ((SequenceParams) source).renderRatio));
        info.setImageLayout(builder.getDualStreamFlag());
        PreviewInfo previewInfo = builder.videoRenderParams;
        // 0 when the preview info has at least one LRV URL for play; -1 when it is null, has no
        // URL array or the array is empty.
        info.setSubStreamImageLayout(
                previewInfo != null &&
                        previewInfo.getLrvUrlsForPlay() != null &&
                        previewInfo.getLrvUrlsForPlay().length != 0 ?
                        0 :
                        -1);
        info.setBaseCameraController(controller.baseCameraController);
        info.setColdShoeMode(clipParams.getColdShoeMode());
        info.setBlendAngleOptimizeEnable(
                clipParams.isBlendAngleOptimizeEnable());
        final BMGStabilizer stabilizer =
                clipParams.getStabilizer();
        // The stabilizer is attached only when it exists and the stab type is not -1; otherwise
        // both stabilizer fields keep their defaults.
        if (stabilizer != null &&
                clipParams.getStabType() != -1) {
            info.setStabilizer(stabilizer);
            info.setStabilizingType(
                    clipParams.getStabilizingType());
        }

        // The first flag is false whenever metaOnly is set; the fifth is true only for a sequence
        // stabilizer.
        info.setDynamicStitchType(builder.getDynamicStitchType(
                !metaOnly && builder.isStitchTypeNotNormal(),
                clipParams.isColorAdjustEnabled(),
                false,
                type.getType(),
                clipParams.getStabilizer() instanceof
                        BMGSequenceStabilizer, true));
        info.setOpticalFlowType(
                builder.getOpticalFlowFlag());
        // Real-time blending is on only for optical-flow stitching.
        info.setBlendRealTimeRunningEnable(
                clipParams.getStitchType() ==
                        StitchType.STITCH_TYPE_OPTICAL_FLOW);
        // A clip with no constraint gets POV mode 0.
        info.setPovMode(clipParams.getConstraint() != null ?
                clipParams.getConstraint().getPovMode() : 0);
        info.setLogoInfo(
                builder.getLogoInfoIfEnabled(settings.isLogoEnabled()));
        info.setFilterInfos(buildClipFilterInfos(
                clipIdx, false, metaOnly, screenRecording,
                type.getType()));
        if (screenRecording) {
            throw null;
        }
        // Render size is derived from the graph size with 1080 on the shorter side and the longer
        // side scaled in proportion with integer division: 3840x1920 gives 2160x1080, and
        // 1440x2560 gives 1080 wide by 1920 high. A zero width or height leaves the size unset,
        // which also keeps the division from running with a zero divisor.
        if (clipParams.isColorPlusEnabled() && MediaModule.isPreviewUseColorPlus()) {
            Pair<Integer, Integer> videoSize = getGraphSize();
            if (videoSize.first != 0 && videoSize.second != 0) {
                int bestResolution = 1080;
                if (videoSize.first > videoSize.second) {
                    info.setRenderHeight(bestResolution);
                    info.setRenderWidth(videoSize.first * bestResolution / videoSize.second);
                } else {
                    info.setRenderHeight(videoSize.second * bestResolution / videoSize.first);
                    info.setRenderWidth(bestResolution);
                }
            }
        }
        CameraType camera = CameraType.getForType(clipParams.getCameraType());
        // The X3 flags are set only for that camera type; for any other camera they keep their
        // defaults.
        if (camera == CameraType.X3) {
            info.setX3BulletTime(clipParams.isBulletTime());
            info.setBulletTimeDynamicStitchOptimize(clipParams.isBulletTime());
            info.setX3Selfie(clipParams.getFileType() ==
                    FileType.SPECIAL_SELFIE);
        }
        // Every clip gets a 100 by 50 sphere mesh and no multi-view info.
        info.setSphereSlices(100);
        info.setSphereStacks(50);
        info.setMultiViewInfo(null);
        return info;
    }

    /**
     * The composite filters use the view's current width and height, while the watermark uses the
     * measured size. When no watermark is allowed, null goes in as the second argument in place of
     * a one-element array.
     */
    public final ClipRenderInfo.FilterInfo[] buildFilterInfos(int index, boolean update) {
        ClipRenderInfo.FilterInfo[] filterInfos = renderBuilders.get(index).buildCompositeFilters(
                graphicView.getWidth(),
                graphicView.getHeight(),
                ((SequenceParams) source).renderRatio,
                update);
        ClipRenderInfo.FilterInfo watermark;
        if (gestureState.isWatermarkAllowed(playParams.isApplyWatermark())) {
            watermark = gestureState.buildWatermarkFilter(
                    graphicView.getMeasuredWidth(),
                    graphicView.getMeasuredHeight(),
                    playParams.isApplyWatermark());
        } else {
            watermark = null;
        }
        return SetsKt__SetsKt.IL1Iii(filterInfos,
                watermark != null ? new ClipRenderInfo.FilterInfo[]{watermark} : null);
    }

    /**
     * Returns null when the params check fails, unless ignoreParams skips that check.
     */
    public final Options buildOptions(boolean ignoreParams) {
        boolean network = false;
        if (!ignoreParams && !checkParams())
            return null;
        // The network flag becomes true if any clip is non-local; an empty clip list leaves it
        // false.
        for (IVideoParams params : ((SequenceParams) source).videoParams) {
            network |= !params.isLocal();
        }
        Options options = new Options();
        options.setBool(7, network);
        options.setBool(8, true);
        options.setBool(2,
                requiresCpuFrameAccess(source));
        options.setInt(1058, 2);
        // The net IDs are written only when present, so a null ID leaves its option unset rather
        // than writing a zero.
        if (playParams.getNetId() != null) {
            options.setInt64(10,
                    playParams.getNetId());
        }
        if (playParams.getBgmNetId() != null) {
            options.setInt64(12,
                    playParams.getBgmNetId());
        }
        options.setBool(32,
                MediaModule.isMediaCodecDontSetYuv420FlexibleOn());
        options.setBool(1,
                !this.disableYuv420Flexible);
        return options;
    }

    /**
     * With BGM data, the clamped trim range, BGM volume and playback rate go straight to the
     * builder. Without it, the source is built with no range and a volume of 0.5, and the BGM clip
     * configs are set afterwards from bgmConfigs. BGM caching is enabled in both cases.
     */
    public final BMGPreviewerSource buildPreviewerSource(
            PlayerEvents source,
            BMGSourceClip[] clips) {
        SequenceParams sequenceParams = (SequenceParams) source;
        BMGPreviewerSource result;
        if (sequenceParams.containsBgmData()) {
            result = BMGPreviewerSourceBuilder.buildPreviwerSouce(
                    clips,
                    SpeedSectionBuilder.clampTrimRange(
                            sequenceParams.trimStart,
                            sequenceParams.trimEnd,
                            sequenceParams.durationSec),
                    sequenceParams.bgmVolume,
                    sequenceParams.playbackRate);
        } else {
            result = BMGPreviewerSourceBuilder.buildPreviwerSouce(
                    clips, null, 0.5, sequenceParams.playbackRate);
            result.setBgmClipBuildConfigs(
                    SpeedSectionBuilder.buildBgmConfigs(
                            sequenceParams.bgmConfigs));
        }
        result.setEnableBGMCache(true);
        return result;
    }

    /**
     * For every clip but the last, this maps one millisecond before the clip's end (cut scenes at
     * the end excluded) back to a source position and compares outputTime against it. For every
     * clip but the first, it does the same for the point where the previous clip ends plus that
     * clip's cut-scene duration. Neither comparison decides the result. When autoRestart is off,
     * the clip's VR360 config is applied again before returning false.
     */
    public final boolean checkClipBoundary(int clipIdx, double outputTime) {
        if (clipIdx < ((SequenceParams) source).videoParams.size() - 1) {
            int originalIdx = 0;
            ProjectTrackList.SrcPosition clipEnd = PlayUtils.toRealSrcPosition(
                    source,
                    trackList.mapMediaTimeToSrcTime(
                            trackList.getClipEndTimeMsExcludeEndCutscenes(clipIdx) - 1));
            if (clipEnd != null && outputTime > clipEnd.clipSrcProgressTimeMs) {
                originalIdx = clipIdx + 1;
            }
        }
        if (clipIdx > 0) {
            int previousIdx = clipIdx - 1;
            // Source position where this clip starts, after the previous clip's cut scene
            ProjectTrackList.SrcPosition clipStart = PlayUtils.toRealSrcPosition(
                    source,
                    trackList.mapMediaTimeToSrcTime(
                            trackList.getClipEndTimeMsExcludeEndCutscenes(previousIdx) +
                                    CutSceneTransitionCamera.getCutSceneDuration(
                                            bgmClips.get(previousIdx).cutScene)));
            // bgmClips must hold an entry for previousIdx, or the lookup above throws.
            if (clipStart != null && outputTime < clipStart.clipSrcProgressTimeMs) {
                ((SequenceParams) source).videoParams.get(clipIdx).getTrimStart();
            }
        }
        if (!this.autoRestart) {
            clipList2.get(clipIdx).applyVr360Config();
        }
        return false;
    }

    /**
     * Appends the params of each listed clip in clipIndexList order; a duplicate index adds the
     * same params twice, and a null list leaves params unchanged.
     */
    private void fillParams(List<IVideoParams> params) {
        if (clipIndexList != null) {
            for (int i : clipIndexList) {
                params.add(((SequenceParams) source).videoParams.get(i));
            }
        }
    }

    /**
     * Does nothing when the player is not prepared or the clip does not take interaction.
     */
    private void applyConstraint(int index, Constraint constraint) {
        if (!isPrepared()) {
            return;
        }
        if (!isClipInteractive(index)) {
            logger.w("setConstraint, but camera is not supported");
            return;
        }
        IVideoParams params = ((SequenceParams) source).videoParams.get(index);
        // With no params for the clip, the params, renderer and camera updates are skipped, but
        // the FOV constraint and the view handling below still run.
        if (params != null) {
            params.setConstraint(constraint);
            params.updateStabilizerByFovAndDistanceIfNeeded();
            refreshClip(index);
            cameraRenderers.get(index).reloadCamera();
            // Only wide-angle and fish-eye clips rebuild render info from settings after a
            // constraint change.
            if (params.getFileType() == FileType.WIDE_ANGLE || params.getFileType() == FileType.FISH_EYE) {
                updateClipRenderInfoBySetting();
            }
        }
        applyFovConstraint(index, this.applyCameraConstraint);
        if (clipIndexList.contains(index)) {
            boolean endCutscene = false;
            // A cut scene counts only when cut scenes are enabled and at least one keyframe is a
            // LottieCutScene whose data is not NONE; the first match ends the search.
            if (playParams.isApplyCutScene()) {
                Iterator<Indexed> it = ((SequenceParams) source).keyframes.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Indexed keyframe = it.next();
                    if ((keyframe instanceof LottieCutScene)
                            && ((LottieCutScene) keyframe).data != LottieCutScene.LottieCutSceneData.NONE) {
                        endCutscene = true;
                        break;
                    }
                }
            }
            // With a cut scene present, the constraint is applied and the view reset right away,
            // and the method returns before the gesture limits are set.
            if (endCutscene) {
                cameraPaths.get(index).updateConstraint(constraint);
                resetViewAngle(index);
                lastRenderMode = -2;
                return;
            } else if (playParams.isWithSwitchingAnimation()) {
                ClipController controller = cameraRenderers.get(index);
                controller.bindGesture(gestureController);
                Transform start = getCameraTransform(index);
                TransformAnimator transformAnimator = animator;
                Transform transform = new Transform(controller.getTransform().getYaw(), constraint.getDefaultPitch(), constraint.getDefaultDistance(), constraint.getDefaultFov());
                DecelerateInterpolator interpolator = new DecelerateInterpolator();
                // The start time is written before the transforms, so the animator's timing runs
                // from this call.
                transformAnimator.startTimeMillis = System.currentTimeMillis();
                transformAnimator.startTransform = start;
                transformAnimator.endTransform = transform;
                transformAnimator.interpolator = interpolator;
            } else {
                cameraPaths.get(index).updateConstraint(constraint);
                resetViewAngle(index, true);
                lastRenderMode = -2;
            }
            // Gesture limits follow the new constraint's FOV and distance ranges only for clips in
            // clipIndexList that have no active cut scene.
            gestureController.setLimits(constraint.getMinFov(), constraint.getMaxFov(), constraint.getMinDistance(), constraint.getMaxDistance());
        } else {
            cameraPaths.get(index).updateConstraint(constraint);
            resetViewAngle(index);
            lastRenderMode = -2;
        }
    }
    /**
     * Shared with the render side; deferred runnables are added while synchronized on this list
     * itself, so any other access should lock the same object.
     */
    public LinkedList<Runnable> mRenderTaskQueue;
    public List<Double> mClipTimes;
    public List<Double> mClipDurations;
    public PlayerEvents mPlayInfo;
    public IPlayVideoParams mPlayParams;
    public TransformAnimator mTransformAnimator;
    public List<RenderFilterBuilder> clipInfos;
    public List<ProjectSegment> mTimeIndexList;
    /**
     * Holds the value returned by reloadSubAsync for the sub source.
     */
    public int mLeftIndex;
    public long mRenderInfoUpdateTime;
    /**
     * Holds the value returned by reloadAsync for the main source.
     */
    public int mCurrentClipIndex2;
    public long mPlayStartTime;
    public ProjectTrackList mProjectTrackList;
    public IBasePlayerViewListener mListener;
    /**
     * Cleared at the start of both track entry points, so a pending track task is used at most
     * once whether or not tracking starts.
     */
    public Runnable mPendingTrackTask;
    public GestureController mGestureController;
    public List<ClipSource> mClipSources;
    public boolean mPausedByUser;
    public boolean mAutoPlayAfterPrepared;
    public List<Integer> mClipIndexList;
    public double mLastPositionMs;
    public double mSeekPosition;
    public List<ClipController> mCameraRenderers;
    public long mReloadStartTime;
    public BMGPreviewerSessionRender mPreviewerSession;
    public List<TrackCallback> trackCallbacks;
    public List<Double> mClipPositions;
    public Runnable mPendingRunnable;
    public boolean mSubStreamEnabled;
    /**
     * Written and read from different threads; reload captures it before starting its worker and
     * compares it again on the main thread, and the value -1 also clears the playing state there.
     */
    public volatile int mCurrentPlayId;
    // which clip index is active currently for interactive.
    public int mActiveClipIndex = -1;

    public final void reload(PlayerEvents playInfo, IPlayVideoParams playParams) {
        // Without a prepared session, nothing is changed and the call only logs a warning.
        if (!isPrepared()) {
            logger.w("reload but playerView is not prepare");
            return;
        }
        logger.i("reload");
        mReloadStartTime = SystemClock.uptimeMillis();

        // released by the render side once the session is paused
        CountDownLatch latch = new CountDownLatch(1);
        mPendingRunnable = () -> latch.countDown();
        mPreviewerSession.pause();
        try {
            // The wait has no timeout, so the calling thread stays blocked until mPendingRunnable
            // is run; an interrupt only prints the stack trace and the reload goes on.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The old play info is handed to PlayUtils.reload together with the new one before the
        // fields are cleared below.
        PlayerEvents previousPlayInfo = mPlayInfo;
        if (previousPlayInfo != null) {
            PlayUtils.reload(playInfo, previousPlayInfo);
        }

        releaseViews();
        reset();
        mPlayInfo = null;
        mPlayParams = null;
        // The native track list is freed and then nulled, so a later reload cannot free the same
        // reference twice.
        NativeObjectRef trackListRef = mProjectTrackList;
        if (trackListRef != null) {
            trackListRef.free();
            mProjectTrackList = null;
        }

        mPlayInfo = playInfo;
        mPlayParams = playParams;

        // The track list is built eagerly only when the params ask for it; otherwise
        // mProjectTrackList stays null after this reload.
        if (playParams.isPreloadTimeConverterOnSetParams()) {
            mProjectTrackList = new PlayerTrackList(playInfo);
            mProjectTrackList.setSource(PreviewerUtil.getPreviewerSource(createPreviewerSource(true)));
        }

        initLists();

        this.mAutoPlayAfterPrepared = mPlayParams.isAutoPlayAfterPrepared();
        // The id and the list references are captured before the worker starts, so the worker
        // fills the lists that were current when this reload began.
        final int playId = mCurrentPlayId;
        final List timeIndexList = this.mTimeIndexList;
        final List blendInfoList = blendInfos;
        final List cameraPathList = cameraPaths;
        Thread thread = new Thread(() -> {
            // prepareVideoParams runs off the main thread; its return code is handed to the main
            // looper, where every session call below takes place.
            int ret = VideoPlayerView.prepareVideoParams(this, playId, playInfo, playParams, timeIndexList, blendInfoList, cameraPathList);
            new Handler(Looper.getMainLooper()).post(() -> {
                // If another reload or a teardown changed the play id meanwhile, this result is
                // dropped; only when the id became -1 is the playing state also switched off.
                if (VideoPlayerView.isPlayIdChanged(this, playId)) {
                    logger.w("reload but playId is not matched, maybe player is destroyed?");
                    if (mCurrentPlayId == -1) {
                        VideoPlayerView.setPlayingState(this, false);
                    }
                    return;
                }

                // Any non-zero code tears down resources, stops playing and passes the same code
                // to the listener's onFail.
                if (ret != 0) {
                    logger.e("reload load info failed!");
                    destroyResources();
                    VideoPlayerView.setPlayingState(this, false);
                    IBasePlayerViewListener listener = mListener;
                    if (listener != null) {
                        listener.onFail(ret, "VideoPlayerView", "load info failed!");
                    }
                    return;
                }

                // Resources are created only when the view is not alive; binding always uses the
                // current play id.
                if (!alive) {
                    VideoPlayerView.createResources(this);
                }
                VideoPlayerView.bindResources(this, mCurrentPlayId);

                mPlayStartTime = SystemClock.uptimeMillis();

                Previewer2.ReloadOptions options = new Previewer2.ReloadOptions();
                options.fallbackMediaTimeMs = mPlayParams.getRestorePlayPosition();
                // The main source is reloaded with the restore position as its fallback media
                // time.
                mCurrentClipIndex2 = mPreviewerSession.reloadAsync(createPreviewerSource(true), options);

                // When checkParams passes, rendering is unpaused and the sub source is loaded as
                // well, with its first video sample discarded.
                if (checkParams()) {
                    VideoPlayerView.setRenderPaused(this, false);
                    options = new Previewer2.ReloadOptions();
                    options.discardFirstVideoSample = true;
                    mLeftIndex = mPreviewerSession.reloadSubAsync(createPreviewerSource(false), options);
                }

                // Spatial audio and beam forming share one flag, set when any clip has audio mode
                // 1; for clips with modes 0, 1, 0 the loop stops at the second clip with the flag
                // true.
                boolean spatialAudioEnable = false;
                List<IVideoParams> videoParamsList = ((SequenceParams) mPlayInfo).videoParamsList;
                for (int i = 0; i < videoParamsList.size(); i++) {
                    IVideoParams videoParams = videoParamsList.get(i);
                    if (videoParams.getAudioMode() == 1) {
                        spatialAudioEnable = true;
                        break;
                    }
                }
                mPreviewerSession.setSpatialAudio(spatialAudioEnable);
                mPreviewerSession.enableBeamFormingAlgorithm(spatialAudioEnable);

                // Seeking is flagged only after both sources have been requested.
                VideoPlayerView.setSeeking(this, true);
            });
        }, "");
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
        // Runs on the calling thread right after the worker starts, so loading is shown before the
        // posted result arrives.
        setLoading(true);
    }

    public final void startDeepTrackInner2(float[] trackRect, float[] initialRect, String cfgFile, String modelPath,
            String[] detectorPath, DeepTrackCallback callback) {
        mPendingTrackTask = null;
        if (!autoRestart) {
            logger.e("startDeepTrackInner, but smart track has stopped!");
            return;
        }
        // Tracking needs exactly one selected clip, and it must be the interactive one; each
        // rejection here also resets the preview state.
        if (mClipIndexList == null || mClipIndexList.size() != 1) {
            logger.e("startDeepTrackInner(), but mClipIndexList.size() is not 1!");
            resetPreviewState();
            return;
        }
        int targetClipIndex = mClipIndexList.get(0);
        if (targetClipIndex != mActiveClipIndex) {
            logger.e("startDeepTrackInner(), but clipIndex is not match!");
            resetPreviewState();
            return;
        }

        // Only render model types 2 and 3 are accepted for deep tracking.
        int renderModelType = clipInfos.get(mActiveClipIndex).getRenderModelType(mPlayParams.getRenderModelType()).getType();

        if (renderModelType != 2 && renderModelType != 3) {
            logger.e("startDeepTrackInner(), but renderModelType is not match! type: " + renderModelType);
            resetPreviewState();
            return;
        }

        // The rect is read as left, top, right, bottom and sorted in place on each axis; for
        // example {0.8, 0.2, 0.3, 0.6} becomes {0.3, 0.2, 0.8, 0.6}, so the caller's array changes
        // too.
        if (trackRect != null) {
            float temp;
            if (trackRect[2] < trackRect[0]) {
                temp = trackRect[2];
                trackRect[2] = trackRect[0];
                trackRect[0] = temp;
            }

            if (trackRect[3] < trackRect[1]) {
                temp = trackRect[3];
                trackRect[3] = trackRect[1];
                trackRect[1] = temp;
            }

            // A negative minimum after sorting returns without resetting the preview state, unlike
            // the checks above; a null rect skips all of this.
            if (trackRect[0] < 0 || trackRect[1] < 0) {
                logger.e("startDeepTrackInner, but trackRect < 0");
                return;
            }
        }

        getCameraTransform(targetClipIndex);

        SingleTargetTrackInfo.TrackInfo deepTrackInfo = new SingleTargetTrackInfo.TrackInfo();
        deepTrackInfo.cfgFile = cfgFile;
        // A trailing slash is appended when missing, so "models" becomes "models/".
        if (!modelPath.endsWith("/")) {
            modelPath += "/";
        }
        deepTrackInfo.modelPath = modelPath;
        // detectorPath must hold at least three entries, which are read as the detector, ball
        // detector and skeleton detector paths.
        deepTrackInfo.detectorPath = detectorPath[0];
        deepTrackInfo.ballDetectorPath = detectorPath[1];
        deepTrackInfo.skeletonDetectorPath = detectorPath[2];
        deepTrackInfo.baseCameraController = mCameraRenderers.get(mActiveClipIndex).controller;
        throw null;
    }

    public final void startStapleTrackInner2(String detectorPath, String namePath, String roiPath) {
        mPendingTrackTask = null;
        // Unlike the deep-track path, failures here only log and return, and the preview state is
        // left as it is.
        if (mPreviewerSession == null) {
            return;
        }
        if (!autoRestart) {
            logger.e("startStapleTrackInner, but smart track has stopped!");
            return;
        }
        if (mClipIndexList == null || mClipIndexList.size() != 1) {
            logger.e("startStapleTrackInner(), but mClipIndexList.size() is not 1!");
            return;
        }
        int clipIndex = mClipIndexList.get(0);
        if (clipIndex != mActiveClipIndex) {
            logger.e("startStapleTrackInner(), but clipIndex is not match!");
            return;
        }

        BMGPreviewerSessionRender.StapleTrackInfo stapleTrackInfo = new BMGPreviewerSessionRender.StapleTrackInfo();
        // Math.toDegrees turns the transform's fov into degrees; the tracker is given the range 0
        // to 150.
        stapleTrackInfo.currentFov = (float) Math.toDegrees(getCameraTransform(clipIndex).getFov());
        stapleTrackInfo.maxFov = 150;
        stapleTrackInfo.minFov = 0;
        stapleTrackInfo.detectorPath = detectorPath;
        stapleTrackInfo.namePath = namePath;
        stapleTrackInfo.roiPath = roiPath;
        stapleTrackInfo.roiReIDCfgTask = 0;

        // offscreen size keeps the clip's aspect ratio with the longer side at 300
        int[] constraintRatio = ((SequenceParams) mPlayInfo).videoParamsList.get(mActiveClipIndex).getConstraintRatio();
        int width = constraintRatio[0];
        int height = constraintRatio[1];
        // With a 1080x1920 constraint the height becomes 300 and the width 1080*300/1920 = 168
        // after integer division; a square ratio takes the else branch and gives 300x300.
        if (width < height) {
            stapleTrackInfo.offscreenHeight = 300;
            stapleTrackInfo.offscreenWidth = width * 300 / height;
        } else {
            stapleTrackInfo.offscreenWidth = 300;
            stapleTrackInfo.offscreenHeight = height * 300 / width;
        }
        stapleTrackInfo.baseCameraController = mCameraRenderers.get(mActiveClipIndex).controller;
        // Playback resumes as soon as the staple track is set.
        mPreviewerSession.setStapleTrack(stapleTrackInfo, false);
        resume();
    }

    /**
     * Returns true only when every clip passes each check: sub-stream seek is enabled,
     * canSeekSubStreamClip is true for its segment, it has exactly one LRV URL, it is not local
     * and its LRV asset is loaded; an empty clip list yields true, and timeIndexList is indexed in
     * step with videoParamsList.
     */
    public final boolean canUseSubStreamSeek(PlayerEvents playInfo, List<ProjectSegment> timeIndexList, IPlayVideoParams playParams) {
        SequenceParams sequenceParams = (SequenceParams) playInfo;
        for (int i = 0; i < sequenceParams.videoParamsList.size(); i++) {
            IVideoParams info = sequenceParams.videoParamsList.get(i);
            if (!playParams.isUseSubStreamSeek() || !canSeekSubStreamClip(playParams, timeIndexList.get(i))
                    || info.getLrvUrlsForPlay() == null || info.getLrvUrlsForPlay().length != 1
                    || info.isLocal() || !info.isLrvVideoAssetLoaded()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Holds the view weakly, so queued messages do not keep it alive; a message that arrives after
     * the view is collected is ignored.
     */
    public static class PlayerHandler extends Handler {

        private static final int MSG_UPDATE_START = 1000;
        private static final int MSG_UPDATE_END = 1001;
        public WeakReference<VideoPlayerView> mRef;

        public PlayerHandler(VideoPlayerView playerView) {
            mRef = new WeakReference<>(playerView);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoPlayerView view = mRef.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_START:
                    VideoPlayerView.setGestureUpdating(view, false);
                    // The last position is reset to -1 before anything else in this message.
                    view.mLastPositionMs = -1;
                    // The camera transform is refreshed only when exactly one clip is selected.
                    if (view.mClipIndexList.size() == 1) {
                        ClipController cameraRenderer = view.mCameraRenderers.get(view.mClipIndexList.get(0));
                        view.cameraTransform = cameraRenderer.getTransform();

                        // The horizontal offset is added to baseYaw, or subtracted when flipped,
                        // and the vertical offset goes into pitchDelta unless previewing; for
                        // offsets {5, 2} and baseYaw 10, baseYaw becomes 15, or 5 when flipped.
                        if (view.hasViewFinderPitch) {
                            if (view.flipped) {
                                view.baseYaw -= view.mGestureController.offsets[0];
                            } else {
                                view.baseYaw += view.mGestureController.offsets[0];
                            }
                            if (!view.isPreviewing) {
                                view.pitchDelta += view.mGestureController.offsets[1];
                            }
                            // The offsets are zeroed after being folded in, so the next message
                            // does not add them again.
                            view.mGestureController.offsets = new float[]{0, 0};
                        } else if (!view.autoRestart) {
                            // Without view finder pitch, the clip renderer applies the offsets
                            // itself, and only when autoRestart is false.
                            cameraRenderer.applyOffsets(view.mGestureController);
                        }
                    }

                    // Detection is prepared only while paused.
                    if (!view.isPlaying()) {
                        view.prepareDetect();
                    }
                    break;
                case MSG_UPDATE_END:
                    // The end message clears view finder pitch only when it is already false.
                    if (!view.hasViewFinderPitch) {
                        VideoPlayerView.setViewFinderPitch(view, false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public class UpdateClipRenderInfoTask implements Runnable {
        public List<Runnable> mAfterUpdateRunnables = new ArrayList<>();
        public List<Runnable> mDeferredRunnables = new ArrayList<>();
        public boolean mNeedUpdate = true;

        @Override
        public void run() {
            VideoPlayerView view = VideoPlayerView.this;
            if (view.mPreviewerSession == null) {
                return;
            }
            // One-element arrays let the lambda hand values back out; -1 in either one means
            // nothing was captured.
            int[] clipIndex = {-1};
            double[] position = {-1.0};
            // Index and position are read together under the lock, so they come from the same list
            // state.
            view.runWithLock(() -> {
                if (mClipIndexList.size() != 1) {
                    logger.w("only mClipIndexList.size() = 1 support updateClipRenderInfo()");
                    return;
                }
                clipIndex[0] = mClipIndexList.get(0);
                position[0] = mClipPositions.get(0);
            });
            // Returns when the selection is not a single clip, and also when that clip's stored
            // position is exactly -1.0.
            if (clipIndex[0] == -1 || position[0] == -1.0) {
                return;
            }
            // The updating flag is raised before the render model changes, and the updated flag is
            // set only after it, along with the update time reset to 0.
            VideoPlayerView.setRenderInfoUpdating(view, true);
            ClipRenderInfo info = buildRenderInfo(clipIndex[0], true, false, false);
            // Offset matching is asked for only when the clip supports it; otherwise false is
            // always passed.
            if (supportsOffsetMatch(clipIndex[0])) {
                mPreviewerSession.updateRenderModelInRenderThread(info, needMatchOffset(clipIndex[0], position[0]));
            } else {
                mPreviewerSession.updateRenderModelInRenderThread(info, false);
            }
            // Content mode 11 needs the extra applyContentMode step for this clip after the model
            // update.
            if (info.getContentMode() == 11) {
                applyContentMode(clipIndex[0]);
            }
            view.mRenderInfoUpdateTime = 0L;
            VideoPlayerView.setRenderInfoUpdated(view, true);
            // Follow-up runnables run inline on this thread, in list order, before any deferred
            // work is queued.
            for (Runnable runnable : mAfterUpdateRunnables) {
                runnable.run();
            }
            LinkedList<Runnable> taskQueue = mRenderTaskQueue;
            synchronized (taskQueue) {
                for (Runnable runnable : mDeferredRunnables) {
                    // Each deferred runnable is pushed to the head, so they end up in reverse
                    // order: [a, b] leaves b first and then a at the front of the queue.
                    mRenderTaskQueue.offerFirst(runnable);
                }
            }
        }
    }
}
