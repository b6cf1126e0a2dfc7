/*
 * Adapts a PreviewerRenderCallback by wrapping the delegate passed in, and each override does no
 * more than pack its arguments into a closure and hand it on. Callbacks without a result use a
 * plain Runnable. Callbacks with a result use a ResultRunnable, and the value IL1Iii returns is
 * cast to the override's declared type. The delegate is the only state, and it is fixed at
 * construction.
 */
package app.media.timeline

import com.melsatra.algorithm.SingleTargetTrackInfo
import com.melsatra.algorithm.StapleTrackResult
import com.melsatra.arvbmg.exporter.ViewRect
import com.melsatra.arvbmg.previewer.BMGSessionRender
import com.melsatra.arvbmg.previewer.ClipRenderInfo
import com.melsatra.arvbmg.previewer.MultiViewRectInfo
import com.melsatra.arvbmg.render.filter.BlendImageInfo
import com.melsatra.arvbmg.render.lottie.transform.LottieUpdateInfo
import com.melsatra.insbase.joml.Matrix4f
import kotlin.collections.SetsKt__SetsKt

/**
 * Wraps the SDK callback and forwards every call to it, running each one
 * through SetsKt__SetsKt.IL1Iii; calls with a result hand back what the
 * wrapped callback returned.
 */
class RenderCallbackForwarder(
    @JvmField val delegate: BMGSessionRender.PreviewerRenderCallback
) : BMGSessionRender.PreviewerRenderCallback {

    /**
     * Takes an id and four doubles for each of two frames, and passes all ten on in the same
     * order.
     */
    override fun onCutSceneFrameRender(
        firstId: Int, a0: Double, a1: Double, a2: Double, a3: Double,
        secondId: Int, b0: Double, b1: Double, b2: Double, b3: Double
    ) {
        // The lambda captures primitive arguments by value, so the delegate gets the values from
        // this call whenever the Runnable runs.
        SetsKt__SetsKt.IL1Iii(Runnable {
            delegate.onCutSceneFrameRender(firstId, a0, a1, a2, a3, secondId, b0, b1, b2, b3)
        })
    }

    override fun onFrameRender(id: Int, t0: Double, t1: Double, t2: Double, t3: Double) {
        SetsKt__SetsKt.IL1Iii(Runnable { delegate.onFrameRender(id, t0, t1, t2, t3) })
    }

    /**
     * The return type is non-null, so the cast below is non-null too, and a null from IL1Iii
     * throws here.
     */
    override fun onGetClipRenderInfo(time: Int): ClipRenderInfo {
        // The lambda's last expression is its result, so the delegate's return value is what
        // ResultRunnable yields.
        return SetsKt__SetsKt.IL1Iii(ResultRunnable {
            val info: ClipRenderInfo = delegate.onGetClipRenderInfo(time)
            info
        }) as ClipRenderInfo
    }

    /**
     * The nullable cast lets a null from the delegate pass back to the caller unchanged.
     */
    override fun onLottieSetup(lottieId: Int, index: Int, time: Double): BMGSessionRender.LottieSetupInfo? {
        return SetsKt__SetsKt.IL1Iii(ResultRunnable {
            delegate.onLottieSetup(lottieId, index, time)
        }) as BMGSessionRender.LottieSetupInfo?
    }

    override fun onLottieUpdate(lottieId: Int, index: Int, time: Double): LottieUpdateInfo? {
        return SetsKt__SetsKt.IL1Iii(ResultRunnable {
            delegate.onLottieUpdate(lottieId, index, time)
        }) as LottieUpdateInfo?
    }

    /**
     * Casting to Boolean unboxes the result, so a null returned by IL1Iii throws here.
     */
    override fun onMultiviewFrameRender(id: Int, t0: Double, t1: Double, t2: Double, t3: Double): Boolean {
        return SetsKt__SetsKt.IL1Iii(ResultRunnable {
            delegate.onMultiviewFrameRender(id, t0, t1, t2, t3)
        }) as Boolean
    }

    override fun onRenderBefore() {
        SetsKt__SetsKt.IL1Iii(Runnable { delegate.onRenderBefore() })
    }

    /**
     * what, arg1 and arg2 are passed on untouched, and the forwarder gives none of them a meaning.
     */
    override fun onRenderNotify(what: Int, arg1: Int, arg2: Int) {
        SetsKt__SetsKt.IL1Iii(Runnable { delegate.onRenderNotify(what, arg1, arg2) })
    }

    override fun onSingleTargetTrackError(code: Int) {
        SetsKt__SetsKt.IL1Iii(Runnable { delegate.onSingleTargetTrackError(code) })
    }

    /**
     * A null result is forwarded as is, since the parameter is nullable on both sides.
     */
    override fun onSingleTargetTrackResult(result: SingleTargetTrackInfo.TrackResult?) {
        SetsKt__SetsKt.IL1Iii(Runnable { delegate.onSingleTargetTrackResult(result) })
    }

    override fun onSingleTargetTrackStop(code: Int) {
        SetsKt__SetsKt.IL1Iii(Runnable { delegate.onSingleTargetTrackStop(code) })
    }

    override fun onSkyMirrorRender(id: Int, t0: Double, t1: Double, t2: Double, t3: Double): Matrix4f? {
        return SetsKt__SetsKt.IL1Iii(ResultRunnable {
            delegate.onSkyMirrorRender(id, t0, t1, t2, t3)
        }) as Matrix4f?
    }

    override fun onStapleTrackError(code: Int) {
        SetsKt__SetsKt.IL1Iii(Runnable { delegate.onStapleTrackError(code) })
    }

    override fun onStapleTrackResult(result: StapleTrackResult?) {
        SetsKt__SetsKt.IL1Iii(Runnable { delegate.onStapleTrackResult(result) })
    }

    override fun onStapleTrackStop() {
        SetsKt__SetsKt.IL1Iii(Runnable { delegate.onStapleTrackStop() })
    }

    /**
     * This id is a Long, unlike the Int ids elsewhere, and it is passed on without narrowing.
     */
    override fun onStopTrack(id: Long) {
        SetsKt__SetsKt.IL1Iii(Runnable { delegate.onStopTrack(id) })
    }

    override fun onSubStreamFrameRender(id: Int, t0: Double, t1: Double, t2: Double, t3: Double) {
        SetsKt__SetsKt.IL1Iii(Runnable { delegate.onSubStreamFrameRender(id, t0, t1, t2, t3) })
    }

    /**
     * Takes three doubles where the frame callbacks take four, and the nullable cast keeps a null
     * result.
     */
    override fun onTrackFlash(id: Int, t0: Double, t1: Double, t2: Double): BlendImageInfo? {
        return SetsKt__SetsKt.IL1Iii(ResultRunnable {
            delegate.onTrackFlash(id, t0, t1, t2)
        }) as BlendImageInfo?
    }

    override fun onTrackStart(filePath: String?, b: Boolean) {
        SetsKt__SetsKt.IL1Iii(Runnable { delegate.onTrackStart(filePath, b) })
    }

    /**
     * The three FloatArray arguments are captured by reference, so if the caller changes them
     * before the Runnable runs, the delegate sees the changed contents.
     */
    override fun onTrackUpdate(
        id: Int, time: Long, value: Float,
        first: FloatArray?, second: FloatArray?, third: FloatArray?
    ) {
        SetsKt__SetsKt.IL1Iii(Runnable { delegate.onTrackUpdate(id, time, value, first, second, third) })
    }

    override fun onUpdateMultiviewInfo(id: Int, t0: Double, t1: Double, t2: Double, t3: Double): MultiViewRectInfo? {
        return SetsKt__SetsKt.IL1Iii(ResultRunnable {
            delegate.onUpdateMultiviewInfo(id, t0, t1, t2, t3)
        }) as MultiViewRectInfo?
    }

    /**
     * Works like onUpdateMultiviewInfo: an id and four doubles go in, and a nullable result comes
     * back cast to ViewRect.
     */
    override fun onUpdateViewRect(id: Int, t0: Double, t1: Double, t2: Double, t3: Double): ViewRect? {
        return SetsKt__SetsKt.IL1Iii(ResultRunnable {
            delegate.onUpdateViewRect(id, t0, t1, t2, t3)
        }) as ViewRect?
    }

}
