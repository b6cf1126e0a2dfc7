package com.melsatra.sdkcamera

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.melsatra.insta360.basecamera.camera.CameraType
import com.melsatra.sdkcamera.camera.InstaCameraManager
import com.melsatra.sdkmedia.player.capture.InstaCapturePlayerView
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.TorriTecCameraSdk
import com.torritec.sdk.camera.cameranew.main2.InteriorCameraActivity
import com.torritec.sdk.camera360.Insta360Fragment
import com.torritec.sdk.camera360.OscCameraStandIn
import com.torritec.sdk.camera360.cameraWifiAvailable
import com.torritec.sdk.camera360.joinCameraWifi
import com.torritec.sdk.common.CameraSettings
import com.torritec.sdk.data.Asset
import com.torritec.sdk.repository.helper.AndroidKeyStoreStandIn
import com.torritec.sdk.resetTorriTecSdk
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import stubserver.PlatformServer

/**
 * The 360-camera jobs as the camera SDK's 360 capture runs them through its bridge: an interior
 * pano in InteriorCameraActivity's 360 mode with an Insta360 ONE X on the phone's Wi-Fi.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InstaCameraSDKTest {
    private lateinit var server: PlatformServer
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = PlatformServer(0).start()
        AndroidKeyStoreStandIn.install()
        resetTorriTecSdk()
        val dir = Files.createTempDirectory("insta").toFile()
        val sdk = TorriTecCameraSdk.getInstance().init(app, server.baseUrl, dir.path, false, dir.resolve("media").path).torriTecSdk
        sdk.accountManager.login("sdk@loja.test", "sdk-senha")
        sdk.accountManager.retrieveShotLists()
        val shotList = sdk.accountManager.account.getShotLists()!!.first().id
        sdk.spinManager.createSpin(VIN)
        TorriTecCameraSdk.getInstance().cameraManager.spinHelper.populateSpin(sdk.spinManager.setSpinShotListId(VIN, shotList), null, shotList)
    }

    @After
    fun tearDown() {
        server.stop()
        resetTorriTecSdk()
    }

    @Test
    fun interiorPanoIsTakenOnTheCameraDownloadedExportedAndStored() {
        // The camera's OSC side (info, options, delete) answers at the Insta360 address setting; the
        // vendor SDK reaches its other side, the driver stand-in.
        val osc = OscCameraStandIn("Insta360 ONE X", listOf(2)).start()
        var camera: ActivityController<InteriorCameraActivity>? = null
        try {
            val settings = TorriTecCameraSdk.getInstance().cameraManager.cameraSettings as CameraSettings
            settings.setInsta360IpAddress(osc.address)
            joinCameraWifi(app, "ONE X 2HE8XR.OSC")

            val pano = TorriTecCameraSdk.getInstance().torriTecSdk.spinManager.loadSpin(VIN).getAssetsByType(Asset.Type.INTERIOR).first { it.isPanoramic }
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            TorriTecCameraSdk.getInstance().cameraManager.startInteriorPano360CameraActivity(host, VIN, pano.indexInType)
            camera = Robolectric.buildActivity(InteriorCameraActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            val screen = camera.get()
            cameraWifiAvailable(app)

            // Connected: the bridge read the camera's info and options, and the preview stream reaches its player.
            waitFor("Insta360 previewing") {
                screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it.childFragmentManager.fragments.flatMap { c -> c.childFragmentManager.fragments } }
                    .filterIsInstance<Insta360Fragment>().firstOrNull()
                    ?.view?.findViewById<InstaCapturePlayerView>(R.id.preview_player)?.takeIf { it.framesReceived > 0 }
            }
            assertEquals(CameraType.X3, CameraType.getForType(InstaCameraManager.getInstance().cameraType))
            // HDR off was set under the option name that the fragment reads back at this API level.
            assertEquals("off", osc.options.getString("hdr"))

            // The shutter: the camera takes the picture, the bridge downloads and exports it and, with
            // capture confirmation off in the settings (the pano review is the Ricoh test's), stores it.
            app.getSharedPreferences(settings.sharedPrefsFileName, Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.pref_key_capture_confirmation), false).commit()
            screen.findViewById<View>(R.id.button_shoot).performClick()
            val stored = waitFor("pano saved") {
                runCatching { TorriTecCameraSdk.getInstance().torriTecSdk.spinManager.loadSpin(VIN) }.getOrNull()
                    ?.getAssetByTypeAndIndex(Asset.Type.INTERIOR, pano.indexInType)?.takeIf { it.localPath != null }
            }
            // Exported as a panorama at the 360 image size that the settings give.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(File(stored.localPath).path, bounds)
            assertEquals(settings.sphericalCameraImageSize.width, bounds.outWidth)
        } finally {
            // Leaving the screen closes the camera and lets go of the SDK's callbacks.
            camera?.pause()?.stop()?.destroy()
            osc.stop()
        }
    }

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

    private companion object {
        const val VIN = "9BWZZZ377VT004251"
    }
}
