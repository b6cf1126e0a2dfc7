package com.uxcam.screenshot.surface

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import io.flutter.embedding.android.FlutterSurfaceView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Draws a SurfaceView snapshot to the canvas that was passed in the constructor.
 * @param surfaceView The source snapshot will be copied from
 */
@RequiresApi(Build.VERSION_CODES.N)
class SurfaceSnapshotDrawer(private val surfaceView: FlutterSurfaceView, private val canvas: Canvas) {

    /**
     * Performs asynchronous snapshot copy from the SurfaceView to the Bitmap with
     * Handler provided by an exclusive HandlerThread per draw call
     * @return true if successful
     */
    @MainThread
    suspend fun draw() = suspendCoroutine<Boolean> { continuation ->
        if (surfaceView.visibility != View.VISIBLE || surfaceView.width <= 0 || surfaceView.height <= 0) {
            // A hidden or zero-sized view has nothing to copy, and createBitmap would throw on a
            // zero dimension.
            continuation.resume(false)
            return@suspendCoroutine
        }

        // The screen position is read before the copy so the bitmap lands where the surface sits;
        // it assumes the canvas covers the screen from its origin.
        val surfacePosition = intArrayOf(0, 0)
        surfaceView.getLocationOnScreen(surfacePosition)

        val bitmap = Bitmap.createBitmap(surfaceView.width, surfaceView.height, Bitmap.Config.ARGB_8888)

        val pixelCopyThread = HandlerThread(PIXEL_COPY_THREAD_NAME)
        val pixelCopyListener = PixelCopy.OnPixelCopyFinishedListener { copyResult ->
            val success = if (copyResult == PixelCopy.SUCCESS) {
                // Drawing happens on the copy thread, so the canvas is touched off the main
                // thread.
                canvas.drawBitmap(bitmap, surfacePosition[0].toFloat(), surfacePosition[1].toFloat(), null)

                true
            } else false

            // The continuation is resumed exactly once, on either result; a second resume would
            // throw.
            continuation.resume(success)

            // The thread is ended after each copy because every draw call starts its own thread.
            pixelCopyThread.quitSafely()
        }

        // The thread must be started before its looper is read; an unstarted HandlerThread has no
        // looper.
        pixelCopyThread.start()

        try {
            PixelCopy.request(surfaceView, bitmap, pixelCopyListener, Handler(pixelCopyThread.looper))
        } catch (e: Exception) {
            pixelCopyThread.quitSafely()
            throw e
        }
    }

    companion object {
        private const val PIXEL_COPY_THREAD_NAME = "SurfaceSnapshotDrawer-PixelCopy"
    }
}
