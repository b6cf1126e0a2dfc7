/*
 * Positions the camera of each clip on screen just before a video frame is drawn, and handles
 * seeking, listener registration and batched setting changes for the player view.
 * renderBeforeFrame reads the per-frame clip indices and source timestamps from the parallel lists
 * clipIndexList, clipDurations2, clipDurations and clipTimes. From them it picks a camera source:
 * head tracking, a running TransformAnimator, a recorded camera path, a post-seek blend or plain
 * gesture offsets. It writes fov, distance and rotation into the matching ClipRenderer, or hands
 * both cameras to a cut-scene when two clips share the frame. Play ids and an owner thread id let
 * callers check which player and thread they are on.
 */
package com.melsatra.insta360.basemedia.ui.player.video;

import app.stabilizer.HeadTrackerController;
import contract.Tag;
import app.player.gesture.GestureController;
import app.media.timeline.FovMapper;
import app.player.video.Keyframe;
import com.melsatra.insta360.basemedia.ui.player.video.ClipRenderer;
import app.player.viewport.ClipSource;
import app.player.viewport.CutSceneTransitionCamera;
import app.player.viewport.RecordTransformHelper;
import app.player.viewport.TransformAnimator;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.lifecycle.LifecycleObserver;
import com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender;
import com.melsatra.arvbmg.render.gyro.SlideWindowFilter;
import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.insbase.joml.Quaternionf;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;
import com.melsatra.insta360.basemedia.ui.player.listener.IBasePlayerViewListener;
import com.melsatra.insta360.basemedia.ui.player.listener.IGestureListener;
import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.SetsKt__SetsKt;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);

    public Transform cameraTransform;
    public List<RecordTransformHelper> cameraPaths;
    public List<ClipRenderer> cameraRenderers;
    /**
     * Starts at -1 as an unset marker; seekToIndex only forwards it to setVolume when it is zero
     * or more.
     */
    public float playbackSpeed = -1.0F;
    public boolean isAudioMuted;
    /**
     * Holds the keyframe index found on the last camera-path render, or -2 after a two-clip frame,
     * so the next single-clip frame can tell whether the path state changed.
     */
    public int lastRenderMode;
    /**
     * A negative value means no seek start has been recorded; the post-seek blend then adopts the
     * current source time as its start.
     */
    public double lastSeekTarget;
    public Double littleStarValue;
    public boolean flipped;
    public TransformAnimator animator;
    public boolean autoRestart;
    public boolean screenRecording;
    public float baseYaw;
    public float pitchDelta;
    public boolean pitchEnabled;
    public int eventId;
    public double currentPitch;
    public Tag detectResultListener;
    public boolean fixedView;
    public boolean hasViewFinderPitch;
    public boolean isActive;
    public boolean isFrameReady;
    public IGestureListener gestureListener;
    public IBasePlayerViewListener listener;
    public ProjectTrackList trackList;
    public ImageView coverImage;
    public GestureController gestureController;
    public HeadTrackerController headTracker;
    public SlideWindowFilter slideFilter;
    public BMGPreviewerSessionRender previewerSession;
    public List<ClipSource> clipList2;
    public List<CutSceneTransitionCamera> bgmClips;
    /**
     * Replaced with a fresh copy on each add rather than mutated, so a list already read by
     * another thread is never changed by addVideoPlayerViewListener.
     */
    public List<IVideoPlayerViewListener> listeners;

    /**
     * Stays -1 until seekToIndex records the index it was asked to show.
     */
    public int lastDisplayIndex = -1;

    public static class ScreenRecordConfig {}

    public int currentClip;

    public int currentClipIndex2;
    /**
     * clipIndexList, clipDurations2, clipDurations and clipTimes are parallel, one entry per clip
     * in the current frame; the values in clipIndexList index cameraRenderers, clipList2,
     * cameraPaths and bgmClips.
     */
    public List<Integer> clipIndexList;
    public List<Double> clipDurations2;
    public List<Double> clipDurations;
    public List<Double> clipTimes;
    /**
     * Set by beginSettingTransaction, together with fresh runnable lists that collect work to run
     * around the transaction.
     */
    public boolean deferParamUpdates;
    public boolean hasPendingTransaction;
    public List<Runnable> beforeTransactionRunnables;
    public List<Runnable> afterTransactionRunnables;
    /**
     * Volatile so isPlayIdMatched sees writes made on other threads.
     */
    public volatile int bindIndex;
    public volatile int currentPlayId;
    public final Object syncLock;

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

    public long ownerThreadId;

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
}
