/*
 * Prepares each part of a video sequence for playback and builds preview proxies for the player
 * view. The static preparation routine walks the parts of a SequenceParams in order and runs a
 * fixed chain of stages on each: extra data, proxy generation, stabilizer loading and
 * post-processing, GPS, optimization runnables, record callbacks, flash and single-frame denoise.
 * Each stage runs only while the view still reports the same seek index and no earlier stage has
 * set a non-zero result, so one failure or a newer seek skips everything after it. Registered
 * listeners get progress calls per stage, and each stage's duration is logged.
 */
package com.melsatra.insta360.basemedia.ui.player.video;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleObserver;
import app.camera.keyframe.DefaultMotionProfile;
import app.camera.keyframe.KeyframeList;
import app.export.progress.callback.TranscodeParams;
import app.media.timeline.SequenceStabilizerLoader;
import app.player.video.AntiShakeProgressDispatcher;
import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;
import app.player.viewport.ClipController;
import app.player.viewport.ClipLayer;
import app.player.viewport.ClipSource;
import app.player.viewport.ControllerHolder;
import app.player.viewport.CropRectResolver;
import app.player.viewport.CutSceneTransitionCamera;
import app.player.viewport.FlashDataAligner;
import app.player.viewport.MultiViewController;
import app.player.viewport.ProxyCallback;
import app.player.viewport.ProxyGenerator;
import app.player.viewport.ProxyGenerator$$ExternalSyntheticLambda1;
import app.player.viewport.ProxyProgressNotifier;
import app.player.viewport.RecordTransformHelper;
import app.render.settings.MediaProject;
import app.stabilizer.TrackerAdapter;
import com.melsatra.arvbmg.previewer.BMGPreviewerSource;
import com.melsatra.arvbmg.previewer.BMGSourceClip;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.ui.player.listener.IOptimizationRunnable;
import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;
import com.melsatra.insta360.basemedia.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class VideoPlayerView extends FrameLayout implements LifecycleObserver {

    /**
     * Shared by every instance; each preparation stage's timing and the overall total are logged
     * through it.
     */
    public static final MediaLogger logger = MediaLogger.getLogger(VideoPlayerView.class);

    public PlayerEvents source;
    public List<ControllerHolder> controllerHolders;
    public List<ClipSource> cameraControllers;
    public List<ClipLayer> clipLayers;
    public List<CropRectResolver> clipList;
    public List<MultiViewController> clipList2;
    public List<Integer> clipIndexList;
    public List<Double> clipDurations;
    public List<RecordTransformHelper> cameraPaths;
    public List<ClipController> cameraRenderers;
    public List<CutSceneTransitionCamera> bgmClips;
    /**
     * Appended to the "VideoPlayerView" tag strings passed to the loaders, so their logs can tell
     * which clip made the call.
     */
    public int currentClip;
    /**
     * Notified during extra-data loading, optimization runnables and record-callback preparation,
     * always with the part index and part count so they can report progress.
     */
    public List<IVideoPlayerViewListener> listeners;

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
                    result = -10004;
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
}
