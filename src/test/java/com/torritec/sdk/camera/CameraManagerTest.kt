package com.torritec.sdk.camera

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.cameranew.main2.ExteriorCameraActivity
import com.torritec.sdk.repository.helper.AndroidKeyStoreStandIn
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = PlatformServer(0).start()
        AndroidKeyStoreStandIn.install()
        TorriTecSdk.instance.koinApplication = null
        val dir = Files.createTempDirectory("camera").toFile()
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
    fun exteriorWalkAroundOpensTheCameraScreen() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TorriTecCameraSdk.getInstance().cameraManager.startExteriorCameraActivity(host, VIN, 0)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ExteriorCameraActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ExteriorCameraActivity::class.java, intent).setup().get()
        assertEquals(false, screen.isFinishing)
    }
}
