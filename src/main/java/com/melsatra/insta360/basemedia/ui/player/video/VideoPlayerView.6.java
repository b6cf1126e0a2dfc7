/*
 * Plays a sequence of stabilized video clips through a previewer session and answers per-clip
 * questions about it. Almost every per-clip getter casts source to SequenceParams, indexes its
 * stabParams list by clip index, and returns a fixed default when source is null or the index is
 * past the end. play2 builds a new MediaTimeMapper track list and render latch, rebuilds the
 * session render and applies volume, keyframe and audio settings. updateClipTransforms then reads
 * that track list, the camera paths and the renderers to set up transitions between neighbouring
 * clips, so it depends on play2 having set trackList first.
 */
package com.melsatra.insta360.basemedia.ui.player.video;

import android.os.SystemClock;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleObserver;
import app.timemap.ordering.OrderedItem;
import app.timemap.ordering.SharedInstance;
import app.gps.handler.DefaultHandler;
import app.gps.handler.GpsHandler;
import app.stabilizer.DecodeReferenceTracker;
import app.stabilizer.HeadTrackerController;
import app.stabilizer.MediaTimeMapper;
import app.camera.keyframe.track.KeyframePoint;
import app.media.timeline.StatePointInterpolator;
import app.player.video.SequenceParams;
import app.media.engine.core.player.render.video.SequenceSource;
import app.media.engine.core.player.render.video.SrcPosition;
import app.media.engine.core.player.render.viewport.CameraRenderer;
import app.player.viewport.CutSceneTransitionCamera;
import app.player.viewport.MultiViewController;
import app.player.viewport.RecordTransformHelper;
import app.render.settings.Adjustment;
import com.melsatra.arvbmg.dollyzoom.DollyZoom;
import com.melsatra.arvbmg.dollyzoom.DollyZoomInfo;
import com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender;
import com.melsatra.arvbmg.util.PreviewerUtil;
import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.util.EventIdUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

    /**
     * Shared by all instances; play2 logs through it before rebuilding the session.
     */
    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);

    /**
     * Every reader casts this to SequenceParams, so a non-null source of any other SequenceSource
     * type throws ClassCastException on the first per-clip query.
     */
    public SequenceSource source;
    /**
     * Most readers null-check this, but the gesture checks and play2 dereference it directly and
     * rely on it being set.
     */
    public IPlayVideoParams playParams;
    /**
     * Only reported by getViewFinderPitchWithoutLock while hasViewFinderPitch is true; otherwise
     * that method reports 0.
     */
    public double currentPitch;
    /**
     * Replaced on every play2, and updateClipTransforms reads clip end times from it, so
     * transitions follow the most recent play.
     */
    public ProjectTrackList trackList;
    /**
     * Taken from SystemClock.uptimeMillis, a monotonic clock that wall-clock changes do not move.
     */
    public long lastTimestampMs;
    public List<MultiViewController> clipList2;
    public int eventId;
    public boolean stateFlag;
    public List<Integer> clipIndexList;
    public List<Double> clipDurations;
    public List<RecordTransformHelper> cameraPaths;
    /**
     * play2 creates a new single-count latch each time, so a thread waiting on an earlier latch is
     * not released through this field.
     */
    public CountDownLatch renderLatch;
    public boolean hasViewFinderPitch;
    public boolean isAutoPlay;
    public HeadTrackerController headTracker;
    /**
     * Indexed by clip; a transition after clip i is set up only when renderers i and i+1 both
     * report ready.
     */
    public List<CameraRenderer> cameraRenderers;
    public BMGPreviewerSessionRender previewerSession;
    /**
     * Entry i holds the transition between clip i and clip i+1.
     */
    public List<CutSceneTransitionCamera> bgmClips;
    /**
     * Paired by position with clipIndexList; getViewAngle uses it only when both lists have the
     * same size.
     */
    public List<Double> clipDurations2;
    public boolean pivotMode;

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
        // Reports isAutoPlay; nothing else feeds this answer.
        return isAutoPlay;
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

}
