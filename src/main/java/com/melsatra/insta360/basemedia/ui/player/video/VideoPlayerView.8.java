/*
 * Holds per-clip playback and render settings for a video player view and pushes changes into a
 * previewer render session. Most setters follow the same path: return unless the view is prepared,
 * cast source to SequenceParams, write the value into that clip's IVideoParams, and rebuild render
 * info only when the index is in clipIndexList, the clips now playing. A clip that is not playing
 * keeps the stored value, and it takes effect only at a later rebuild. Gesture setters write each
 * value twice, into playParams and into the live gestureController, so the two always agree. The
 * view joins a Lifecycle through setLifecycle, and the detection loop runs as a runnable posted to
 * the view's own message queue.
 */
package com.melsatra.insta360.basemedia.ui.player.video;
import app.player.viewport.MultiViewController;
import app.player.viewport.TransformAnimator;
import contract.Tag;
import app.camera.keyframe.KeyframeList;
import app.camera.keyframe.Track;
import app.camera.keyframe.BeautyParams;
import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;
import app.gps.state.GpsState;
import app.touch.TouchEventDispatcher;
import app.stabilizer.HeadTrackerController;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import com.melsatra.arvbmg.previewer.BMGPreviewerSession;
import com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.offset.OffsetData;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;
import com.melsatra.insta360.basemedia.ui.player.listener.IGestureListener;
import java.util.List;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {
    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);
    /**
     * Every per-clip setter casts this to SequenceParams, so it must be one whenever those setters
     * run, or the cast throws ClassCastException.
     */
    public PlayerEvents source;
    public BMGPreviewerSessionRender previewerSession;
    public TouchEventDispatcher gestureController;
    public HeadTrackerController headTracker;

    public View contentView;
    public TransformAnimator animator;

    public boolean pivotMode;
    public boolean applyCameraConstraint;

    public boolean isRecordingPaused;

    /**
     * setFitMode sets this to -2 after a fit-mode change on a playing clip.
     */
    public int lastRenderMode;

    public Lifecycle lifecycle;
    /**
     * Indexed by clip index in setMultiViewClipList, so an index past the end throws there.
     */
    public List<MultiViewController> clipList2;
    // 当前播放的ClipIndex
    public List<Integer> clipIndexList;
    /**
     * setMultiViewClipList rebuilds render info only when this list has exactly one entry.
     */
    public List<Double> clipDurations2;
    /**
     * This is the detection-loop flag set by setDetectLoop, separate from the playback looping
     * held in playParams.
     */
    public boolean isLooping;
    /**
     * setDetectLoop posts this runnable and removes it from the view's queue.
     */
    public Runnable detectLoopRunnable;
    //检测结果
    public Tag detectResultListener;
    public IGestureListener gestureListener;
    public IPlayVideoParams playParams;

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
}
