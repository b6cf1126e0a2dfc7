package br.com.brabeza.cockpit.crm.view.leadDetail

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.twilio.video.Camera2Capturer
import com.twilio.video.CameraCapturer
import com.twilio.video.CameraCapturer.CameraSource
import com.twilio.video.VideoCapturer

/**
 * The camera of the video meeting: the Camera2 capturer where the phone supports Camera2, else the Camera1 one,
 * started on [source] when the phone has it. The front and back cameras are paired with their Camera2 ids, which
 * the camera switch (VideoActivityCameraClickListener) moves between.
 */
class CameraCapturerCompat(context: Context, source: CameraSource) {
    var camera1Capturer: CameraCapturer? = null
    var camera2Capturer: Camera2Capturer? = null
    var frontCameraPair: Pair<CameraSource, String>? = null
    var backCameraPair: Pair<CameraSource, String>? = null

    // declared before init, which hands it to the capturer
    private val camera2Listener = object : Camera2Capturer.Listener {
        override fun onFirstFrameAvailable() {}
        override fun onCameraSwitched(newCameraId: String) {}
        override fun onError(exception: Camera2Capturer.Exception) {}
    }

    init {
        if (Camera2Capturer.isSupported(context)) {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            for (id in manager.cameraIdList) {
                when (manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)) {
                    CameraCharacteristics.LENS_FACING_FRONT -> frontCameraPair = frontCameraPair ?: Pair(CameraSource.FRONT_CAMERA, id)
                    CameraCharacteristics.LENS_FACING_BACK -> backCameraPair = backCameraPair ?: Pair(CameraSource.BACK_CAMERA, id)
                }
            }
            val pair = if (source == CameraSource.FRONT_CAMERA) frontCameraPair ?: backCameraPair else backCameraPair ?: frontCameraPair
            camera2Capturer = pair?.let { Camera2Capturer(context, it.second, camera2Listener) }
        } else if (CameraCapturer.isSourceAvailable(source)) {
            camera1Capturer = CameraCapturer(context, source)
        }
    }

    /** The capturer in use; null on a phone without a camera. */
    val videoCapturer: VideoCapturer? get() = camera1Capturer ?: camera2Capturer

    /** The side of the camera in use. */
    val cameraSource: CameraSource get() = camera1Capturer?.cameraSource ?: getCameraSource(camera2Capturer?.cameraId)

    /** The side of the Camera2 camera [cameraId]: front when it is the front camera's id, else back. */
    fun getCameraSource(cameraId: String?): CameraSource =
        if (cameraId != null && cameraId == frontCameraPair?.second) CameraSource.FRONT_CAMERA else CameraSource.BACK_CAMERA
}
