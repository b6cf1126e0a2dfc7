/*
 * Runs the camera-manager singleton against a camera reached over Wi-Fi under Robolectric. It
 * checks connection info, capture and download, delete, file listing, the preview stream, SD card
 * events and the sequential options fetch. connect gives every test an open camera and close
 * releases it. waitFor is the shared polling loop: it idles the main looper and sleeps until the
 * condition holds or 60 s pass, then asserts the condition. capture and fetch wrap the capture
 * listener and the HTTP download that several tests use.
 */
package com.melsatra.sdkcamera.camera

import android.app.Application
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.camera.config.CameraEventRelay
import app.camera.options.OptionsCache
import app.camera.options.SequentialOptionsFetcher
import com.melsatra.camera.command.GetFileListCmd
import com.melsatra.insta360.basecamera.camera.BaseCamera
import com.melsatra.insta360.basecamera.camera.BaseCameraController
import com.melsatra.insta360.basecamera.camera.CameraManager
import com.melsatra.insta360.basecamera.camera.CameraType
import com.melsatra.onecamera.OneDriver
import com.melsatra.onecamera.camerarequest.GetFileList
import com.melsatra.sdkcamera.InstaCameraSDK
import com.melsatra.sdkcamera.camera.callback.ICameraChangedCallback
import com.melsatra.sdkcamera.camera.callback.ICameraOperateCallback
import com.melsatra.sdkcamera.camera.callback.ICaptureStatusListener
import com.melsatra.sdkcamera.camera.callback.IPreviewStatusListener
import com.melsatra.sdkmedia.InstaMediaSDK
import com.melsatra.sdkmedia.player.capture.CaptureParamsBuilder
import com.melsatra.sdkmedia.player.capture.InstaCapturePlayerView
import com.melsatra.sdkmedia.player.listener.PlayerViewListener
import com.melsatra.sdkmedia.work.WorkWrapper
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The 360-camera jobs as the camera SDK's bridge runs them, against the stand-in camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InstaCameraManagerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager get() = InstaCameraManager.getInstance()
    /**
     * Null until the first status callback arrives; connect waits for true.
     */
    private var connected: Boolean? = null
    /**
     * -1 until a battery level is reported; the info test compares it with the manager's current
     * level.
     */
    private var battery = -1
    private val callback = object : ICameraChangedCallback {
        override fun onCameraStatusChanged(opened: Boolean) {
            connected = opened
        }

        override fun onCameraBatteryUpdate(level: Int, charging: Boolean) {
            battery = level
        }
    }

    /**
     * Sleeps 5 ms between checks and idles the main looper, so callbacks posted there can run.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The condition is checked once more, so a timeout fails the test with the description
        // instead of passing silently.
        assertTrue(what, condition())
    }

    @Before
    fun connect() {
        InstaCameraSDK.init(app)
        InstaMediaSDK.init(app)
        // The callback is registered before openCamera, so the open status reaches connected and
        // ends the wait below.
        manager.registerCameraChangedCallback(callback)
        manager.openCamera(2)
        waitFor("camera connects") { connected == true }
    }

    @After
    fun close() {
        manager.unregisterCameraChangedCallback(callback)
        manager.closeCamera()
    }

    private fun capture(hdr: Boolean): Array<String> {
        var urls: Array<String>? = null
        // Replaces any earlier capture listener. The listener may run on another thread, and
        // waitFor polls until urls is set.
        manager.setCaptureStatusListener(ICaptureStatusListener { urls = it })
        if (hdr) manager.startHDRCapture(false) else manager.startNormalCapture(false)
        waitFor("capture finishes") { urls != null }
        // Returns the camera URLs of the taken files: one for a normal shot and three for HDR, as
        // takesPicturesAndFetchesThem checks.
        return urls!!
    }

    private fun fetch(url: String): Pair<Int, ByteArray> {
        val connection = URL(url).openConnection() as HttpURLConnection
        return try {
            val code = connection.responseCode
            // The body is read only for 200. Any other code yields an empty array instead of
            // reading the error stream, so a deleted file gives (404, empty). The connection is
            // disconnected in every case.
            code to if (code == 200) connection.inputStream.readBytes() else ByteArray(0)
        } finally {
            connection.disconnect()
        }
    }

    @Test
    fun connectsAndReadsInfoAndState() {
        assertEquals(BaseCamera.ConnectType.WIFI.ordinal, manager.cameraConnectedType)
        assertEquals(CameraType.X3, CameraType.getForType(manager.cameraType))
        assertTrue(manager.cameraVersion.isNotEmpty() && manager.cameraSerial.isNotEmpty())
        // The relay re-sends the battery once the camera is ready.
        assertEquals(manager.cameraCurrentBatteryLevel, battery)
        assertTrue(manager.isSdCardEnabled)
        // Free space equals total space before anything is captured; the capture test checks that
        // a shot lowers it.
        assertEquals(manager.cameraStorageTotalSpace, manager.cameraStorageFreeSpace)
        // Connecting fetched the options of every photo mode, one after another, into the cache.
        val entry = OptionsCache.instance.entries[manager.cameraSerial]!!
        assertEquals(BaseCameraController.PHOTO_MODES.size, entry.data.multiPhotoOptions.size)
    }

    @Test
    fun takesPicturesAndFetchesThem() {
        val photo = capture(hdr = false)
        assertEquals(1, photo.size)
        val (code, bytes) = fetch(photo[0])
        assertEquals(200, code)
        // A decodable image shows the download is a real picture, not just a 200.
        assertNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        assertTrue(manager.cameraStorageFreeSpace < manager.cameraStorageTotalSpace)

        val hdr = capture(hdr = true)
        assertEquals(3, hdr.size)
        // The wrapper tells the bracket apart from a single shot only by the URL arrays it is
        // given here.
        assertTrue(WorkWrapper(hdr).isHDRPhoto)
        assertFalse(WorkWrapper(photo).isHDRPhoto)
    }

    @Test
    fun deletesFilesOnTheCamera() {
        val urls = capture(hdr = false)
        var result: String? = null
        // Each outcome sets a different string, so the wait ends on any answer, and the check then
        // requires success.
        manager.deleteFileList(WorkWrapper(urls).urlsForDelete.toList(), object : ICameraOperateCallback {
            override fun onSuccessful() { result = "ok" }
            override fun onFailed() { result = "failed" }
            override fun onCameraConnectError() { result = "error" }
        })
        waitFor("delete answers") { result != null }
        assertEquals("ok", result)
        // After the delete, the file's URL answers 404, which fetch returns without reading a
        // body.
        assertEquals(404, fetch(urls[0]).first)
    }

    @Test
    fun listsCapturedFilesThroughTheListCommand() {
        // The camera manager has no list call; the SDK's list command asks the camera's driver.
        val driver = OneDriver(app)
        val camera = BaseCamera(BaseCamera.ConnectType.WIFI, driver)
        camera.open()
        try {
            // Per the capture test, one normal and one HDR capture give four URLs: 1 + 3.
            val urls = camera.capture(false) + camera.capture(true)
            // start 1 with limit 2 asks for the second and third files. The expected page is
            // urls[1..2] as paths, so start counts from 0.
            val page = GetFileListCmd(GetFileList().apply { start = 1; limit = 2 }).exeCmd(driver)
            assertEquals(urls.slice(1..2).map { URL(it).path }, page)
        } finally {
            // The camera is closed even when an assertion fails.
            camera.close()
        }
    }

    @Test
    fun previewStreamReachesThePlayer() {
        val player = InstaCapturePlayerView(app)
        var state = ""
        manager.setPreviewStatusChangedListener(object : IPreviewStatusListener {
            override fun onOpened() {
                state = "opened"
                // Clears any earlier pipeline; the player's pipeline is attached only after the
                // player has finished loading.
                manager.setPipeline(null)
                player.setPlayerViewListener(object : PlayerViewListener {
                    override fun onLoadingFinish() {
                        manager.setPipeline(player.pipeline)
                    }
                })
                player.prepare(CaptureParamsBuilder().setCameraType(manager.cameraType))
                player.play()
                manager.setStreamEncode()
            }

            override fun onIdle() {
                state = "idle"
                // Going idle destroys the player, which leaves its pipeline null for the last
                // assertion.
                player.destroy()
            }
        })
        // Resolutions for stream 0; the first one starts the stream.
        val resolutions = manager.getSupportedPreviewStreamResolution(0)
        manager.startPreviewStream(resolutions[0], 0)
        waitFor("preview opens") { state == "opened" }
        // Exactly one frame has reached the player by the time the stream reports opened.
        assertEquals(1L, player.framesReceived)
        manager.closePreviewStream()
        waitFor("preview closes") { state == "idle" }
        assertEquals(null, player.pipeline)
    }

    @Test
    fun relayReportsOnlySdCardFlips() {
        val camera = CameraManager.getInstance().camera
        val seen = mutableListOf<Boolean>()
        val sd = object : ICameraChangedCallback {
            override fun onCameraSDCardStateChanged(inserted: Boolean) {
                seen.add(inserted)
            }
        }
        manager.registerCameraChangedCallback(sd)
        val relay = CameraEventRelay(manager)
        // Three state changes go straight to the relay, but only two values are expected below, so
        // one of these calls is not forwarded.
        relay.onCameraSDCardStateChanged(camera, 0, 3)
        relay.onCameraSDCardStateChanged(camera, 2, 5)
        relay.onCameraSDCardStateChanged(camera, 3, 0)
        // Runs whatever the relay posted to the main looper before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Unregistered so that the manager singleton does not keep this callback for later tests.
        manager.unregisterCameraChangedCallback(sd)
        assertEquals(listOf(false, true), seen)
    }

    @Test
    fun optionFetchStopsAtFirstError() {
        val closed = BaseCamera(BaseCamera.ConnectType.WIFI, OneDriver(app))
        var result = 0
        // One-element array shared with the fetcher, so the test can read how far the index was
        // advanced.
        val index = intArrayOf(0)
        val fetcher = SequentialOptionsFetcher(closed, index, intArrayOf(0, 1, 2), null) { result = it }
        // Completes mode index 0 with no data on a camera that was never opened. The fetcher
        // reports -9999 once and advances the index to 1 only, without going on to modes 1 and 2.
        fetcher.onOptionsFetched(0, null)
        assertEquals(-9999, result)
        assertEquals(1, index[0])
    }
}
