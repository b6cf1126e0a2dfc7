package com.torritec.sdk.camera

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.cameranew.main2.CloseupCameraActivity
import com.torritec.sdk.camera.cameranew.main2.ExteriorCameraActivity
import com.torritec.sdk.camera.cameranew.main2.viewmodel.CloseupCameraActivityViewModel
import com.torritec.sdk.camera.cameranew.main2.viewmodel.ExteriorCameraActivityViewModel
import com.torritec.sdk.data.Asset
import com.torritec.sdk.repository.helper.AndroidKeyStoreStandIn
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.PlatformServer

/**
 * The camera SDK's capture jobs as Vision360Activity starts them: TorriTecCameraSdk.init against
 * the stand-in backend, an SDK login, a spin, then the camera screen through CameraManager.
 */
@RunWith(RobolectricTestRunner::class)
class CameraManagerTest {
    private lateinit var server: PlatformServer
    private lateinit var dir: File
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = PlatformServer(0).start()
        AndroidKeyStoreStandIn.install()
        TorriTecSdk.instance.koinApplication = null
        dir = Files.createTempDirectory("camera").toFile()
        val camera = TorriTecCameraSdk.getInstance().init(app, server.baseUrl, dir.path, false, dir.resolve("media").path)
        val sdk = camera.torriTecSdk
        sdk.accountManager.login("sdk@loja.test", "sdk-senha")
        sdk.accountManager.retrieveShotLists()
        // As Vision360Repository.createOrUpdateSpin does: a spin on the first shot list, whose
        // placeholders the camera SDK's SpinHelper fills in.
        val shotList = sdk.accountManager.account.getShotLists()!!.first().id
        sdk.spinManager.createSpin(VIN)
        val spin = sdk.spinManager.setSpinShotListId(VIN, shotList)
        camera.cameraManager.spinHelper.populateSpin(spin, null, shotList)
    }

    private companion object {
        const val VIN = "9BWZZZ377VT004251"
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun exteriorWalkAroundStoresEachShotInTheSpin() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TorriTecCameraSdk.getInstance().cameraManager.startExteriorCameraActivity(host, VIN, 0)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ExteriorCameraActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ExteriorCameraActivity::class.java, intent).setup().get()
        assertFalse(screen.isFinishing)

        // The phone camera is a device: each shot arrives as the file it wrote, accepted in turn
        // until the walk-around's group of exterior placeholders is complete.
        val viewModel = screen.getViewModelInstance() as ExteriorCameraActivityViewModel
        val sdk = TorriTecCameraSdk.getInstance().torriTecSdk
        val done = { viewModel.captureCompleteLiveData.value ?: viewModel.completionLiveData.value }
        val shots = mutableMapOf<Int, String>()
        // After the group's last shot the index wraps to its first slot while the spin is saved.
        while (viewModel.currentAssetIdx !in shots) {
            val index = viewModel.currentAssetIdx
            val shot = File(dir, "exterior$index.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
            shots[index] = shot.path
            viewModel.onNewMediaAccepted(shot)
            waitFor("shot $index accepted") { viewModel.currentAssetIdx != index || done() != null }
        }
        waitFor("walk-around saved") { done() }
        assertTrue(shots.size > 1)
        val stored = sdk.spinManager.loadSpin(VIN).getAssetsByType(Asset.Type.EXTERIOR)
        assertEquals(shots, stored.filter { it.indexInType in shots }.associate { it.indexInType to it.localPath })
    }

    @Test
    fun closeUpStoresTheShotAndItsDescriptionOnItsHotspot() {
        val sdk = TorriTecCameraSdk.getInstance().torriTecSdk
        val hotspot = sdk.spinManager.loadSpin(VIN).getAssetsByType(Asset.Type.CLOSEUP).first()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TorriTecCameraSdk.getInstance().cameraManager.startCloseupCameraActivity(host, VIN, hotspot.indexInType)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CloseupCameraActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(CloseupCameraActivity::class.java, intent).setup().get()
        val viewModel = screen.getViewModelInstance() as CloseupCameraActivityViewModel

        val shot = File(dir, "closeup.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        viewModel.onNewMediaAccepted(Bundle().apply { putString("extra_asset_description", "scratch") }, shot)
        // The spin file is polled while the screen writes it, so a read mid-write is retried.
        val stored = waitFor("close-up saved") {
            runCatching { sdk.spinManager.loadSpin(VIN) }.getOrNull()
                ?.getAssetByTypeAndIndex(Asset.Type.CLOSEUP, hotspot.indexInType)?.takeIf { it.localPath == shot.path }
        }
        assertEquals(hotspot.tag, stored.tag)
        assertEquals("scratch", stored.description)
    }

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        var result = value()
        while ((result == null || result == false) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            result = value()
        }
        if (result == null || result == false) throw AssertionError(what)
        return result
    }
}
