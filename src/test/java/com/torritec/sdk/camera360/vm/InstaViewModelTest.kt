/*
 * Runs InstaViewModel over InstaServiceImpl under Robolectric and follows its LiveData state from
 * InitInsta to an exported photo. waitFor repeatedly drains the main looper and polls a state
 * field, because the view model's results arrive asynchronously. The test checks the preview's
 * capture parameters, the device info and the exported file. After each test the shared
 * InstaCameraManager instance is closed.
 */
package com.torritec.sdk.camera360.vm

import android.app.Application
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.melsatra.sdkcamera.camera.InstaCameraManager
import com.melsatra.sdkmedia.player.capture.CaptureParamsBuilder
import com.torritec.sdk.camera360.state.Camera360Intent
import com.torritec.sdk.camera360.state.InstaIntent
import com.torritec.sdk.camera360.state.InstaState
import com.torritec.sdk.camera360.vm.service.InstaServiceImpl
import java.io.File
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The 360-camera bridge as InstaFragment drives it: InstaViewModel over InstaServiceImpl connects
 * to the (stand-in) camera, opens the preview stream, and turns a capture into an exported
 * panorama file downloaded from the camera.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InstaViewModelTest {

    /**
     * JUnit creates the folder before each test and deletes it afterwards, so the InitInsta
     * directory and pano.jpg start fresh.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun close() {
        // InstaCameraManager is a process-wide instance, so closing it keeps one test's connection
        // from reaching the next.
        InstaCameraManager.getInstance().closeCamera()
    }

    /**
     * Evaluates value once, then up to 60 s idles the main looper, so posted LiveData updates run,
     * sleeps 5 ms and asks again. It returns the first non-null result or throws AssertionError
     * labelled with what.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        var result = value()
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            result = value()
        }
        return result ?: throw AssertionError(what)
    }

    @Test
    fun connectsPreviewsAndExportsACapture() {
        val viewModel = InstaViewModel(InstaServiceImpl(OkHttpClient()))
        val state = { viewModel.stateLiveData.value as InstaState }
        viewModel.onIntentReceived(InstaIntent.InitInsta(app, folder.newFolder("insta").path))

        // Connecting reads the device info and starts the preview, whose opened stream carries the
        // capture parameters the player is prepared with.
        val params = waitFor("preview opens") { state().previewStreamOpened?.getValue() }
        assertTrue(params is CaptureParamsBuilder)
        assertTrue(state().cameraReady)
        // The device info must carry the same serial as the camera manager reports.
        val info = waitFor("device info") { viewModel.deviceInfo }
        assertEquals(InstaCameraManager.getInstance().cameraSerial, info.serialNumber)

        val dest = File(folder.root, "pano.jpg")
        viewModel.onIntentReceived(Camera360Intent.TakePhoto(dest, false, true))
        val captured = waitFor("capture exported") {
            // Throwing a reported error ends the wait at once, instead of after the 60 s timeout.
            state().capturedImageFile?.getValue() ?: state().error?.getValue()?.let { throw it }
        }
        assertEquals(dest, captured)
        // inJustDecodeBounds reads only the size, and positive dimensions show the file is a
        // decodable image.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(dest.path, bounds)
        assertTrue(bounds.outWidth > 0 && bounds.outHeight > 0)
        // Taking the photo closed the preview stream.
        assertNotNull(state().previewStreamClosed)
        assertNull(state().error?.getValue())
    }
}
