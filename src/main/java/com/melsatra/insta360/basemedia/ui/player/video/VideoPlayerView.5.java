/*
 * Hosts a video preview and forwards playback, detection and coordinate queries to a previewer
 * session, translating between media time (the edited timeline) and source time (positions inside
 * individual clips) through a track list. Settings are batched as transactions: runnables
 * collected before and after a change are handed to a clip task on commit, while other deferred
 * work waits in a locked task queue. Most queries first check that the view is prepared or that
 * params are set, and return neutral defaults such as zero, -1, null or an empty list otherwise.
 * Per-clip getters read from the video params list of the project source, indexed by clip.
 */
package com.melsatra.insta360.basemedia.ui.player.video;
import app.player.viewport.ClipLayer;
import app.player.viewport.MultiViewController;
import app.player.viewport.OverlayContainer;
import app.media.timeline.PlayUtils;
import app.player.viewport.RenderFilterBuilder;
import app.render.settings.MultiViewSource;
import app.player.video.PlayerEvents;
import app.player.video.ProjectParams;
import app.player.video.Keyframe;
import app.player.keyframe.CutScene;
import app.camera.keyframe.PlayRecord;
import app.sync.api.SyncListener;
import app.gps.state.GpsState;
import app.gps.state.Idle;
import contract.Tag;

import android.content.Context;
import android.util.Pair;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleObserver;

import com.melsatra.algorithm.PanoDetector;
import com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.graphicpath.render.rendermodel.RenderModelType;
import com.melsatra.graphicpath.ui.GraphicView;
import com.melsatra.insbase.joml.Quaternionf;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;
import com.melsatra.insta360.basemedia.ui.player.listener.IGestureListener;
import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.SetsKt__SetsKt;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

	public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);

	public Context context;

	public ProjectTrackList trackList;

	public BMGPreviewerSessionRender previewerSession;
	public List<IVideoPlayerViewListener> listeners;
	public PlayerEvents source;
	public IPlayVideoParams playParams;

	public List<ClipLayer> clipLayers;
	public List<RenderFilterBuilder> renderFilterBuilders;

	public OverlayContainer overlayHolder;

	public ClipLayer currentRange;

	public boolean isPreviewing;
	public Double littleStarValue;

	//触摸事件
	public IGestureListener gestureListener;
	/**
	 * While true, parameter updates are held back; commitSettingTransaction clears it before
	 * running the collected work.
	 */
	public boolean deferParamUpdates;
	public boolean hasPendingTransaction;

	/**
	 * Runnables queued for the next commit; commitSettingTransaction copies both lists before
	 * handing them to a clip task.
	 */
	public List<Runnable> beforeTransactionRunnables;
	public List<Runnable> afterTransactionRunnables;

	/**
	 * When set, commits also schedule pendingRunner, either inside the transaction or at the head
	 * of pendingTasks.
	 */
	public boolean isFrameReady;
	public Runnable pendingRunner;

	//MultiViews
	public List<MultiViewController> clipList2;
	/**
	 * Entry 0 selects the primary clip for pano detection, the gesture FOV constraint and the main
	 * rect lookup.
	 */
	public List<Integer> clipIndexList;
	/**
	 * Entry 0 is read as the current time when looking up multi-view clip groups.
	 */
	public List<Double> clipDurations2;
	public GraphicView graphicView;


	/**
	 * Every access in this class synchronizes on the list itself, because tasks are offered from
	 * callers and drained elsewhere.
	 */
	public LinkedList<Runnable> pendingTasks;
	public Tag detectResultListener;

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
}
