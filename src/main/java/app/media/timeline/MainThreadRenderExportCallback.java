/*
 * Relays render-time queries from the export renderer to a
 * ProjectToVideoTask.ExportRenderCallback. Most methods wrap the matching target call in a lambda,
 * pass it to SetsKt__SetsKt.IL1Iii and cast the Object that IL1Iii returns to the interface's
 * return type; void methods ignore that value. onSkySegmentSetup alone calls target directly and
 * handles failure itself. target is the only state and is fixed at construction.
 */
package app.media.timeline;

import app.media.util.CrashReportRunnable;

import androidx.media3.session.MediaSessionLegacyStub$$ExternalSyntheticLambda2;

import com.melsatra.arvbmg.Applets.RoadFlowResourceManager;
import com.melsatra.arvbmg.Applets.SkySegment;
import com.melsatra.arvbmg.exporter.BlockDenoiseData;
import com.melsatra.arvbmg.exporter.DashBoardImage;
import com.melsatra.arvbmg.exporter.OneRenderExport;
import com.melsatra.arvbmg.exporter.ViewRect;
import com.melsatra.arvbmg.previewer.BMGSessionRender;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.previewer.MultiViewRectInfo;
import com.melsatra.arvbmg.render.filter.BlendImageInfo;
import com.melsatra.arvbmg.render.lottie.transform.LottieUpdateInfo;
import com.melsatra.insbase.joml.Matrix4f;
import com.melsatra.insta360.basemedia.export.task.single.ProjectToVideoTask;

import kotlin.collections.SetsKt__SetsKt;

/**
 * Forwards render export callbacks to the wrapped callback through the callback runner.
 */
public final class MainThreadRenderExportCallback implements OneRenderExport.RenderExportCallback {
    public final OneRenderExport.RenderExportCallback target;
    /**
     * Storing a ProjectToVideoTask.ExportRenderCallback in a RenderExportCallback field means the
     * former is a subtype of the latter.
     */
    public MainThreadRenderExportCallback(ProjectToVideoTask.ExportRenderCallback target) {
        this.target = target;
    }

    @Override
    public final LottieUpdateInfo onLottieUpdate(int i, int i1, double d, double d1, double d2) {
        // The cast throws ClassCastException if IL1Iii returns anything other than a
        // LottieUpdateInfo; a null result passes through the cast unchanged.
        return (LottieUpdateInfo) kotlin.collections.SetsKt__SetsKt.IL1Iii
                (() -> this.target.onLottieUpdate(i, i1, d, d1, d2));
    }

    @Override
    public final boolean onMultiviewFrameRender(int i, double d, double d1, double d2, double d3) {
        Boolean b = (Boolean) kotlin.collections.SetsKt__SetsKt.IL1Iii
                (() -> this.target.onMultiviewFrameRender(i, d, d1, d2, d3));
        // Auto-unboxing throws NullPointerException here if IL1Iii returned null, so a null result
        // never reaches the caller as false.
        return b;
    }

    @Override
    public final void onFrameRender(int i, double d, double d2, double d3, double d4,
                                    int i1, boolean z) {
        kotlin.collections.SetsKt__SetsKt.IL1Iii
                (() -> this.target.onFrameRender(i, d, d2, d3, d4, i1, z));
    }

    @Override
    public final BMGSessionRender.LottieSetupInfo onLottieSetup(int i, int i1, double d, double d1,
                                                                double d2, double d3) {
        return (BMGSessionRender.LottieSetupInfo) kotlin.collections.SetsKt__SetsKt.IL1Iii
                (() -> this.target.onLottieSetup(i, i1, d, d1, d2, d3));
    }

    @Override
    public final DashBoardImage onGetDashboard(int i, double d, double d1, double d2) {
        return (DashBoardImage) kotlin.collections.SetsKt__SetsKt.IL1Iii
                (() -> this.target.onGetDashboard(i, d, d1, d2));
    }

    @Override
    public final SkySegment onSkySegmentSetup() {
        // This method runs target on the calling thread without IL1Iii, and any Exception from
        // target ends in a RuntimeException rather than a return value.
        try {
            return this.target.onSkySegmentSetup();
        } catch (Exception e) {
            // A separate thread runs CrashReportRunnable with the cause, and the sleep below holds
            // this thread for 5000 ms before the exception propagates, giving that thread time to
            // run.
            new Thread(new CrashReportRunnable(e)).start();
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException interrupted) {
                // An interrupt only cuts the wait short; the RuntimeException is still thrown with
                // the original exception as its cause.
                interrupted.printStackTrace();
            }
            throw new RuntimeException("runJniCallbackWithThrowException2 crash", e);
        }
    }

    @Override
    public final Matrix4f onSkyMirrorRender(int i, double t1,double t2,double t3,double t4) {
        return (Matrix4f) kotlin.collections.SetsKt__SetsKt.IL1Iii
                (() -> this.target.onSkyMirrorRender(i, t1, t2, t3, t4));
    }

    @Override
    public final RoadFlowResourceManager onRoadFlowSetup() {
        // Here the object given to IL1Iii is a MediaSessionLegacyStub$$ExternalSyntheticLambda2
        // built around target, not a lambda written in this class.
        return (RoadFlowResourceManager) kotlin.collections.SetsKt__SetsKt.IL1Iii
                (new MediaSessionLegacyStub$$ExternalSyntheticLambda2(this.target));
    }

    @Override
    public final BlendImageInfo onTrackFlash(int index, double tStart, double tEnd, double time) {
        return (BlendImageInfo) kotlin.collections.SetsKt__SetsKt.IL1Iii
                (() -> this.target.onTrackFlash(index, tStart, tEnd, time));
    }

    @Override
    public final BlockDenoiseData onBlockDenoiseDataSetup(int tileIdx) {
        return (BlockDenoiseData) kotlin.collections.SetsKt__SetsKt.IL1Iii(() -> this.target.onBlockDenoiseDataSetup(tileIdx));
    }

    @Override
    public final ClipRenderInfo onGetClipRenderInfo(int index) {
        // Two IL1Iii calls are nested: the outer one gets this lambda, and inside it the
        // ClipRenderInfo from target is first passed to IL1Iii on its own and then returned as the
        // lambda's value.
        return (ClipRenderInfo) kotlin.collections.SetsKt__SetsKt.IL1Iii(() -> {
            ClipRenderInfo n = target.onGetClipRenderInfo(index);
            kotlin.collections.SetsKt__SetsKt.IL1Iii(n);
            return n;
        });
    }

    @Override
    public final MultiViewRectInfo onUpdateMultiviewInfo(int index, double timec, double time,
                                                         double framenum, double d5) {
        return (MultiViewRectInfo) SetsKt__SetsKt.IL1Iii
                (() -> target.onUpdateMultiviewInfo(index, timec, time, framenum, d5));
    }

    @Override
    public final ViewRect onViewRect(int i, double d, double d2, double d3) {
        return (ViewRect) kotlin.collections.SetsKt__SetsKt.IL1Iii
                (() -> this.target.onViewRect(i, d, d2, d3));
    }

    @Override
    public final void onCutSceneFrameRender(int i, double d, double d2, double d3,
                                            double d4, double startTime, int flashIdx, double timec,
                                            double d6, double d7, double d8, double caf) {
        // All twelve arguments are captured unchanged and passed in the same order; nothing is
        // returned to the renderer.
        kotlin.collections.SetsKt__SetsKt.IL1Iii
                (() -> this.target.onCutSceneFrameRender(i, d, d2, d3, d4, startTime, flashIdx,
                        timec, d6, d7, d8, caf));
    }
}
