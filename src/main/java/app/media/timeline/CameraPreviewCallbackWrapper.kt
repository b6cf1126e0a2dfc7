/*
 * Forwards each camera preview render callback to a CameraPreviewRenderer by wrapping the call in
 * a ResultTask, running it through runResultTask and casting the result back to the interface's
 * return type.
 */
package app.media.timeline

import com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.CameraPreviewRenderCallback
import com.melsatra.arvbmg.previewer.ClipRenderInfo
import com.melsatra.arvbmg.previewer.MultiViewRectInfo
import app.media.camera.CameraPreviewRenderer
import kotlin.collections.runResultTask

class CameraPreviewCallbackWrapper(renderer: CameraPreviewRenderer) :
    CameraPreviewRenderCallback {
    /**
     * The renderer is kept under the callback interface type, so CameraPreviewRenderer must
     * implement CameraPreviewRenderCallback; this is the wrapper's only state.
     */
    val delegate: CameraPreviewRenderCallback = renderer

    override fun onGetCameraHistorgramClipRenderInfo(): ClipRenderInfo {
        // The cast throws if runResultTask returns null or a value of another type.
        return runResultTask(ResultTask { this.delegate.onGetCameraHistorgramClipRenderInfo() }) as ClipRenderInfo
    }

    override fun onGetCameraLiveClipRenerInfo(): ClipRenderInfo {
        return runResultTask(ResultTask { this.delegate.onGetCameraLiveClipRenerInfo() }) as ClipRenderInfo
    }

    override fun onGetCameraLiveMultivewRectInfo(): MultiViewRectInfo {
        return runResultTask(ResultTask { this.delegate.onGetCameraLiveMultivewRectInfo() }) as MultiViewRectInfo
    }

    override fun onGetCameraLiveMultiviewFrameRender(): Boolean {
        // A null result also makes the cast to Boolean throw.
        return runResultTask(ResultTask { this.delegate.onGetCameraLiveMultiviewFrameRender() }) as Boolean
    }

    override fun onGetCameraMultviewTrackClipRenderInfo(): ClipRenderInfo {
        return runResultTask(ResultTask { this.delegate.onGetCameraMultviewTrackClipRenderInfo() }) as ClipRenderInfo
    }
}
