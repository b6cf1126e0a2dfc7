/*
 * Drives a multi-clip video previewer for panoramic media, built on a FrameLayout that is also a
 * lifecycle observer. Most setters follow one path: check isPrepared, write the new value into the
 * clip's entry in the DefaultPlayerEvents paramsList, then push it to the renderer only when that
 * clip is in clipIndexList. cameraRenderers, transformHelpers, trackControllers and paramsList are
 * all indexed by the same clip index, so that index must be valid in each list a method touches.
 * Tracking and screen recording keep their progress in shared fields (autoRestart, deferredStart,
 * activeClipIndex, screenRecording), which stop a second start while one is active.
 */
package com.melsatra.insta360.basemedia.ui.player.video;

import app.timemap.ordering.OrderedItem;
import app.filter.underwater.UnderwaterColorFilter;
import app.player.HeadTracker;
import app.media.timeline.FovMapper;
import app.player.record.IRecordCallback;
import app.camera.keyframe.PlayRecord;
import app.player.track.TrackImageListener;
import app.player.video.DeepTrackListener;
import app.player.video.DefaultPlayerEvents;
import app.player.video.PlayerEvents;
import app.player.video.PowerPanoIndicatorUpdater;
import app.player.viewport.ClipHelper;
import com.melsatra.insta360.basemedia.ui.player.video.ClipRenderer;
import app.player.viewport.RecordTransformHelper;
import app.player.viewport.TrackController;
import app.player.viewport.TransformAnimator;
import app.player.viewport.ViewportHelper;
import app.player.viewport.record.RecordProject;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleObserver;
import com.melsatra.arvbmg.dollyzoom.DollyZoom;
import com.melsatra.arvbmg.media.ScreenRecord;
import com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.insbase.joml.Vector2f;
import com.melsatra.insbase.joml.Vector3f;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.SetsKt__SetsKt;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);

    public List<Double> doubleList;
    public boolean pitchEnabled;
    // screen recording flag and pending info
    public boolean screenRecording;
    /**
     * Every per-clip setter casts this to DefaultPlayerEvents to reach paramsList, so any other
     * PlayerEvents implementation makes those setters throw ClassCastException.
     */
    public PlayerEvents source;
    public IPlayVideoParams playParams;
    public TransformAnimator animator;
    public List<ClipHelper> clipHelpers;
    public EmptyState progressInfo;
    // set while a track is running; a deferred start is parked in deferredStart
    public boolean autoRestart;
    public Runnable deferredStart;
    /**
     * Indexed by clip index; setRecordCallbackList reads the entry for the clip it was given.
     */
    public List<TrackController> trackControllers;
    public int currentIndex;
    public boolean stateFlag;
    /**
     * Clip indices currently being rendered. contains(int) autoboxes the argument, so the lookup
     * compares index values rather than positions in the list.
     */
    public List<Integer> clipIndexList;
    public List<Double> extraDoubleList;
    /**
     * Indexed by clip index; each helper holds a record project, a record list and a keyframe
     * searcher for that clip.
     */
    public List<RecordTransformHelper> transformHelpers;
    public boolean isPreviewing;
    public int deepTrackState;
    public boolean alive;
    public boolean hasViewFinderPitch;
    public float baseYaw;
    public ViewportHelper viewportHelper;
    public double currentValue;
    public HeadTracker headTracker;
    /**
     * Indexed by clip index; setTransformWithAnimation bounds-checks against this list's size
     * before using an index.
     */
    public List<ClipRenderer> cameraRenderers;
    public DetectionResultHolder screenRecord;
    public float pitchDelta;
    public BMGPreviewerSessionRender previewerSession;
    public boolean rangeFlag;
    /**
     * Stays at -1 until startStapleTrack picks the clip to track.
     */
    public int activeClipIndex = -1;

    /**
     * Has no members; startScreenRecord keeps the passed instance in progressInfo.
     */
    public static class EmptyState {}

    /**
     * Has no members; startScreenRecord keeps the passed instance in screenRecord.
     */
    public static class DetectionResultHolder {}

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

}
