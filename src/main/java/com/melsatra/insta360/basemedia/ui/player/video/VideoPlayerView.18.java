/*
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

import app.player.PlayerTrackList;
import app.player.gesture.GestureController;
import app.media.timeline.PlayUtils;
import app.player.video.DeepTrackCallback;
import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;
import app.player.viewport.ClipController;
import app.player.viewport.ClipSource;
import app.player.viewport.FlashDataAligner;
import app.player.viewport.ProjectSegment;
import app.player.viewport.RecordTransformHelper;
import app.player.viewport.RenderFilterBuilder;
import app.player.viewport.TrackCallback;
import app.player.viewport.TransformAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleObserver;
import com.melsatra.algorithm.SingleTargetTrackInfo;
import com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.util.PreviewerUtil;
import com.melsatra.graphicpath.insmedia.previewer2.Previewer2;
import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.insbase.nativeref.NativeObjectRef;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.listener.IBasePlayerViewListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);

    public boolean flipped;
    /**
     * Shared with the render side; deferred runnables are added while synchronized on this list
     * itself, so any other access should lock the same object.
     */
    public LinkedList<Runnable> mRenderTaskQueue;
    public List<Double> mClipTimes;
    public List<Double> mClipDurations;
    public PlayerEvents mPlayInfo;
    public List<FlashDataAligner> blendInfos;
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
    public boolean autoRestart;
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
    public List<RecordTransformHelper> cameraPaths;
    public Transform cameraTransform;
    public double mLastPositionMs;
    public boolean isPreviewing;
    public boolean alive;
    public boolean hasViewFinderPitch;
    public float baseYaw;
    public double mSeekPosition;
    public List<ClipController> mCameraRenderers;
    public long mReloadStartTime;
    public float pitchDelta;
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

    public interface PanoDetectCallback {
        void onPanoDetect2(int timeMs, float[] panoDetect);
    }

    public static class DetectionResultHolder {
    }

    public static class EmptyState {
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
