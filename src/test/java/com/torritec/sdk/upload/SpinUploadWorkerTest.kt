package com.torritec.sdk.upload

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Spin
import com.torritec.sdk.repository.helper.AndroidKeyStoreStandIn
import com.torritec.sdk.resetTorriTecSdk
import com.torritec.sdk.upload.manager.SpinsUploadManager
import com.torritec.sdk.upload.manager.UploadSpinsModel
import com.torritec.sdk.upload.tracker.SpinUploadProgressModel
import com.torritec.sdk.upload.tracker.SpinsUploadProcessTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.PlatformServer
import java.io.File
import java.nio.file.Files

/**
 * The SDK's background upload: SpinsUploadManager (from the SDK's Koin, as TorriTecSdk.init registers it) enqueues
 * SpinUploadWorker, which uploads each spin against the stand-in backend and reports it to the upload tracker.
 */
@RunWith(RobolectricTestRunner::class)
class SpinUploadWorkerTest {
    private lateinit var server: PlatformServer
    private lateinit var dir: File

    @Before
    fun setUp() {
        server = PlatformServer(0).start()
        dir = Files.createTempDirectory("worker").toFile()
        AndroidKeyStoreStandIn.install()
        // Resetting both before and after each test keeps SDK state left by another test out of
        // this one.
        resetTorriTecSdk()
    }

    @After
    fun tearDown() {
        server.stop()
        dir.deleteRecursively()
        resetTorriTecSdk()
    }

    @Test
    fun uploadManagerEnqueuesTheWorkerThatUploadsTheSpins() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val sdk = TorriTecSdk.instance.init(context, server.baseUrl, dir.path, false, File(dir, "media").path)
        sdk.accountManager.login("sdk@loja.test", "sdk-senha")
        sdk.spinManager.createSpin("VIN0006", false)
        // Any non-empty file will do here; toByte wraps, so index 200 is stored as the byte -56.
        val photo = File(dir, "front.jpg").apply { writeBytes(ByteArray(1024) { it.toByte() }) }
        sdk.spinManager.addOrReplaceAsset("VIN0006",
            Asset().setType(Asset.Type.EXTERIOR).setIndexInType(0).setLocalPath(photo.path).setMimeType("image/jpeg"), false)

        GlobalContext.get().get<SpinsUploadManager>().uploadSpins(UploadSpinsModel(listOf("VIN0006"), false))

        // single() fails the test unless exactly one work item carries the upload tag.
        fun state() = WorkManager.getInstance(context).getWorkInfosByTag(SpinUploadWorker.UPLOAD_WORK_TAG).get().single().state
        val deadline = System.currentTimeMillis() + 60_000
        // Each round idles the main looper so that callbacks posted to it run. The deadline bounds
        // the wait, and a timeout shows up as the failed SUCCEEDED assertion below.
        while (!state().isFinished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state())
        assertEquals(Spin.Status.UPLOADED, sdk.spinManager.loadSpin("VIN0006").status)
        assertTrue(server.store.table("uploadFinished").any { it.get("vin").asString == "VIN0006" })
        assertTrue(GlobalContext.get().get<SpinsUploadProcessTracker>().getUploadStatus("VIN0006") is SpinUploadProgressModel.Succeeded)
    }
}
