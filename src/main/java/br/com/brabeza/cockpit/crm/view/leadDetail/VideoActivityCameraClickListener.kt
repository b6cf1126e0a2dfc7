/*
 * Click handler that, for classId 0, switches the VideoActivity's capture camera and sets
 * mirroring on whichever view shows the local feed. Any other classId just runs target as a
 * callback. Camera1 capturers switch on their own, while Camera2 capturers are sent explicitly to
 * the id stored in the back or front camera pair.
 */
package br.com.brabeza.cockpit.crm.view.leadDetail

import android.view.View

import androidx.core.view.isVisible

import com.twilio.video.CameraCapturer

class VideoActivityCameraClickListener(private val target: Any, private val classId: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (classId) {
            0 -> {
                val activity = target as VideoActivity

                val cameraSource = activity.cameraCapturerCompat?.cameraSource
                if (activity.cameraCapturerCompat?.camera1Capturer != null) {
                    activity.cameraCapturerCompat?.camera1Capturer?.switchCamera()
                } else {
                    val camera2Capturer = activity.cameraCapturerCompat?.camera2Capturer
                    // If the current Camera2 id maps to the front camera, it moves to the back
                    // pair's id, otherwise to the front pair's id. A missing pair or id leaves the
                    // camera unchanged.
                    if (activity.cameraCapturerCompat?.getCameraSource(camera2Capturer?.cameraId) == CameraCapturer.CameraSource.FRONT_CAMERA) {
                        if (activity.cameraCapturerCompat?.backCameraPair != null &&
                                activity.cameraCapturerCompat?.backCameraPair?.second != null) {
                            camera2Capturer?.switchCamera(activity.cameraCapturerCompat?.backCameraPair?.second!!)
                        }
                    } else if (activity.cameraCapturerCompat?.frontCameraPair != null &&
                            activity.cameraCapturerCompat?.frontCameraPair?.second != null) {
                        camera2Capturer?.switchCamera(activity.cameraCapturerCompat?.frontCameraPair?.second!!)
                    }
                }

                // set local video to mirror only on front cameras
                if (activity.binding?.includeContentVideoTwilio?.thumbnailVideoView?.isVisible == true) {
                    // cameraSource was read before the switch, so mirroring is turned on when the
                    // previous source was the back camera.
                    activity.binding?.includeContentVideoTwilio?.thumbnailVideoView?.setMirror(cameraSource == CameraCapturer.CameraSource.BACK_CAMERA)
                } else {
                    activity.binding?.includeContentVideoTwilio?.primaryVideoView?.setMirror(cameraSource == CameraCapturer.CameraSource.BACK_CAMERA)
                }
            }
            else -> {
                // Any classId other than 0 requires target to be a () -> Unit, and any other type
                // throws ClassCastException here.
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
        }

    }

}
