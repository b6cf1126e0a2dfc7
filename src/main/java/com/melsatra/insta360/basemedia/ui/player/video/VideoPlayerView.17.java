/*
 * Builds the render description, decoder options and previewer source for a multi-clip video
 * sequence shown in a FrameLayout, and applies viewing constraints to single clips. Every method
 * casts the shared source to SequenceParams and uses one clip index across several parallel lists
 * (renderBuilders, cameraRenderers, clipList2, cameraPaths, bgmClips) and the source's
 * videoParams, so these lists must stay aligned clip for clip. buildRenderInfo gathers each clip's
 * settings from its params and its RenderFilterBuilder and takes its filters from
 * buildClipFilterInfos. applyConstraint writes a constraint into a clip's params, reloads its
 * renderer and camera, then either resets the view at once or hands start and end transforms to
 * the shared animator.
 */
package com.melsatra.insta360.basemedia.ui.player.video;
import app.camera.keyframe.Indexed;
import app.camera.keyframe.LottieCutScene;
import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;
import app.touch.TouchEventDispatcher;
import app.media.timeline.PlayUtils;
import app.media.timeline.SpeedSectionBuilder;
import app.player.viewport.ClipController;
import app.player.viewport.CutSceneTransitionCamera;
import app.player.viewport.MultiViewController;
import app.player.viewport.RecordTransformHelper;
import app.player.viewport.RenderFilterBuilder;
import app.player.viewport.TransformAnimator;
import app.player.viewport.WatermarkFilterBuilder;
import app.render.settings.PlaybackSettings;
import app.render.settings.PreviewInfo;
import android.util.Pair;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleObserver;
import com.melsatra.arvbmg.previewer.BMGPreviewerSource;
import com.melsatra.arvbmg.previewer.BMGPreviewerSourceBuilder;
import com.melsatra.arvbmg.previewer.BMGSourceClip;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.arvbmg.render.gyro.BMGStabilizer;
import com.melsatra.graphicpath.insmedia.previewer2.Options;
import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.graphicpath.render.rendermodel.RenderModelType;
import com.melsatra.graphicpath.ui.GraphicView;
import com.melsatra.insta360.basemedia.MediaModule;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.CameraType;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.model.StitchType;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.SetsKt__SetsKt;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);
    public WatermarkFilterBuilder gestureState;
    public boolean screenRecording;
    public PlayerEvents source;
    public IPlayVideoParams playParams;
    public TransformAnimator animator;
    public List<RenderFilterBuilder> renderBuilders;
    public ProjectTrackList trackList;
    public boolean autoRestart;
    public TouchEventDispatcher gestureController;
    public boolean applyCameraConstraint;
    public GraphicView graphicView;
    public List<MultiViewController> clipList2;
    public boolean autoLoop;
    public List<Integer> clipIndexList;
    public List<RecordTransformHelper> cameraPaths;
    public List<ClipController> cameraRenderers;
    /**
     * Set to -2 on every applyConstraint branch except the animated one.
     */
    public int lastRenderMode;
    public List<CutSceneTransitionCamera> bgmClips;
    public List<Double> clipDurations2;
    public boolean enabled;
    /**
     * buildOptions writes the negation of this flag into option 1, so leaving it false turns that
     * option on.
     */
    public boolean disableYuv420Flexible = false;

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
}
