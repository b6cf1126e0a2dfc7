/*
 * A plain stand-in for the phone's camera, written for this build: Robolectric (this build's host) lists no camera,
 * never makes a TextureView's surface (that takes a hardware-drawn window), and its camera sessions, image readers and
 * media recorder take no picture and write no file. install() offers one back camera to CameraManager (one lens, JPEG
 * stills of 640x480 and 1280x720, preview and recording streams of the same sizes); tests that capture register these
 * Robolectric shadows (@Config(shadows = ...)):
 * - Preview (TextureView): the preview's surface is made once the view is shown after its listener is set, and the
 *   listener hears that it is available;
 * - Session (CameraCaptureSessionImpl): each capture request posts one frame to each of its target surfaces, so an
 *   ImageReader among them has an image;
 * - Frame (an ImageReader's image): a JPEG reader's image holds the camera's still frame, a grey scene at the reader's
 *   size, encoded as JPEG;
 * - Recording (MediaRecorder): stopping a recording writes its file, a small MP4 (file type box, then that frame as
 *   its media data).
 */
package com.torritec.sdk.camera2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.Image
import android.os.Handler
import android.view.TextureView
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowTextureView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

object PhoneCameraStandIn {
    /** The JPEG (BLOB) and preview/recording (implementation-defined) stream formats of the camera HAL. */
    private const val BLOB = 0x21
    private const val IMPLEMENTATION_DEFINED = 0x22

    /** Offers the back camera "0" to the phone's CameraManager. */
    fun install(context: Context) {
        val sizes = listOf(640 to 480, 1280 to 720)
        val streams = sizes.flatMap { (w, h) -> listOf(BLOB, IMPLEMENTATION_DEFINED).map { StreamConfiguration(it, w, h, false) } }
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, floatArrayOf(4.3f))
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1280, 960))
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMap(streams.toTypedArray(), arrayOf(), arrayOf(),
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, false))
        }
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    /** What the camera sees: a grey scene, as a JPEG of [width] x [height]. */
    private fun frame(width: Int, height: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    @Implements(TextureView::class)
    class Preview : ShadowTextureView() {
        @RealObject private lateinit var view: TextureView
        private var texture: SurfaceTexture? = null

        @Implementation protected fun isAvailable() = texture != null

        @Implementation protected fun getSurfaceTexture() = texture

        @Implementation protected fun setSurfaceTextureListener(listener: TextureView.SurfaceTextureListener?) {
            view.post {
                if (texture == null && listener != null) texture = SurfaceTexture(false).also { listener.onSurfaceTextureAvailable(it, view.width, view.height) }
            }
        }
    }

    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    class Session : ShadowCameraCaptureSessionImpl() {
        @Implementation override fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
            request.targets.forEach { it.unlockCanvasAndPost(it.lockCanvas(null)) }
            return super.capture(request, callback, handler)
        }
    }

    @Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
    class Frame : ShadowImageReader.ShadowSurfaceImage() {
        @RealObject private lateinit var image: Image

        /** The image's one plane: the JPEG frame (a reader of JPEG is the only kind the capture code reads). */
        @Implementation protected fun nativeCreatePlanes(numPlanes: Int, format: Int, usage: Long): Any {
            val plane = Class.forName("android.media.ImageReader\$SurfaceImage\$SurfacePlane")
            val planes = java.lang.reflect.Array.newInstance(plane, 1)
            java.lang.reflect.Array.set(planes, 0, ReflectionHelpers.callConstructor(plane, ClassParameter(image.javaClass, image),
                ClassParameter(Int::class.javaPrimitiveType, 0), ClassParameter(Int::class.javaPrimitiveType, 0),
                ClassParameter(ByteBuffer::class.java, ByteBuffer.wrap(frame(image.width, image.height)))))
            return planes
        }
    }

    @Implements(android.media.MediaRecorder::class)
    class Recording : ShadowMediaRecorder() {
        @Implementation override fun stop() {
            val recording = state == STATE_RECORDING
            super.stop()
            if (!recording) return
            val media = frame(videoWidth, videoHeight)
            File(outputPath).outputStream().use { out ->
                out.write(ByteBuffer.allocate(24).putInt(24).put("ftypisom".toByteArray()).putInt(0x200).put("isommp41".toByteArray()).array())
                out.write(ByteBuffer.allocate(8).putInt(8 + media.size).put("mdat".toByteArray()).array())
                out.write(media)
            }
        }
    }
}
