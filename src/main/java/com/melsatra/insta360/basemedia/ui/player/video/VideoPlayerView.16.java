/*
 * A FrameLayout that plays a sequence of clips through a GraphicView, treating its source as
 * SequenceParams whose paramList holds one IVideoParams per clip. createResources must run first:
 * it lays out the views, attaches one tracker adapter per clip, opens the previewer session,
 * builds the gesture and head-tracker controllers and only then marks the view alive. The per-clip
 * lists are indexed in step with paramList, and the first entry of clipIndexList picks the clip
 * that gestures and screen recording act on. buildSourceClips picks, per clip, between a proxy,
 * the original media and the LRV asset, and buildFilterInfos assembles the render filter chain,
 * aligning flash data first when flash is applied.
 */
package com.melsatra.insta360.basemedia.ui.player.video;
import app.player.viewport.CropRectResolver;
import app.player.viewport.ClipSource;
import app.player.viewport.ClipController;
import app.player.viewport.ClipLayer;
import app.player.viewport.MultiViewController;
import app.player.viewport.RenderFilterBuilder;
import app.player.viewport.FlashDataAligner;
import app.player.viewport.CutSceneTransitionCamera;
import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;
import app.player.video.VideoViewRef;
import app.stabilizer.HeadTrackerController;
import app.stabilizer.TrackerAdapter;
import app.camera.keyframe.Track;
import app.camera.keyframe.KeyframeTiming;
import app.media.timeline.SpeedSectionBuilder;
import app.touch.TouchEventDispatcher;
import app.media.sdk.core.editor.project.assets.MediaMarker;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleObserver;
import com.melsatra.arvbmg.media.ScreenRecord;
import com.melsatra.arvbmg.previewer.BMGSourceClip;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.filter.BlendImageInfo;
import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.graphicpath.render.rendermodel.RenderModelType;
import com.melsatra.graphicpath.render.source.VideoAsset;
import com.melsatra.graphicpath.ui.GraphicView;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;
import com.melsatra.insta360.basemedia.util.GPUUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.SetsKt__SetsKt;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);

    /**
     * Every method that reads clip parameters casts this to SequenceParams, so it must hold one
     * before any of them runs.
     */
    public PlayerEvents source;
    public IPlayVideoParams playParams;
    /**
     * Holds the last enable flag passed to applyFovConstraint; it is set even when no limits are
     * applied.
     */
    public boolean applyCameraConstraint;

    /**
     * Becomes true only at the very end of createResources, after every controller exists.
     */
    public boolean alive;

    /**
     * Only index 0 is read here; that clip drives gesture binding and screen recording.
     */
    public List<Integer> clipIndexList;
    public List<CropRectResolver> clipList;
    public List<ClipController> cameraRenderers;
    public List<ClipLayer> clipLayers;
    public List<RenderFilterBuilder> renderFilterBuilders;
    /**
     * Although typed as MediaMarker, createResources fills it with one TrackerAdapter per clip,
     * each also registered on that clip's params.
     */
    public List<MediaMarker> frameRangeList;
    public List<FlashDataAligner> blendInfos;

    public TouchEventDispatcher gestureController;

    public HeadTrackerController headTracker;

    public GraphicView graphicView;
    public List<MultiViewController> clipList2;
    public boolean autoLoop;
    public List<Double> clipTimes;

    public static class DetectionResultHolder {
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

}
