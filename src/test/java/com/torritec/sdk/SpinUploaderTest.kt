/*
 * Drives SpinManager.uploadSpin end to end against a PlatformServer that the test starts on a free
 * port. Each test logs in, creates a spin holding one 2048-byte photo, and uploads it; the first
 * test then asks for the upload status. The networking module is built into a local
 * koinApplication, not the global one, so these tests start no global Koin. An interceptor adds
 * the x-token header from the token field. The field is null for the login call and is set from
 * the login response, so login must come before any spin call that reaches the server.
 */
package com.torritec.sdk

import com.torritec.sdk.api.AmazonS3HttpClient
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.helper.VinValidatorImpl
import com.torritec.sdk.upload.SpinUploadProgressCallback
import io.dalmedor.networking.api.TorriTecRestApi
import io.dalmedor.networking.di.getNetworkingModule
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import stubserver.PlatformServer
import java.io.File
import java.nio.file.Files

/**
 * A spin's upload against the stand-in backend: sign-upload, the post to the presigned URL,
 * upload-finished, then the upload status.
 */
@RunWith(RobolectricTestRunner::class)
class SpinUploaderTest {
    private lateinit var server: PlatformServer
    private lateinit var dir: File
    /**
     * The interceptor reads this on every request. It stays null until login returns, so the login
     * request itself goes without x-token.
     */
    private var token: String? = null

    @Before
    fun setUp() {
        // Port 0 lets the server pick a free port; server.baseUrl gives the address the clients
        // use.
        server = PlatformServer(0).start()
        dir = Files.createTempDirectory("upload").toFile()
    }

    @After
    fun tearDown() {
        server.stop()
        dir.deleteRecursively()
    }

    @Test
    fun uploadSignsSendsFinishesAndReportsStatus() {
        // Rebuilds each request, adding x-token only when a token is set.
        val tokenHeader = Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().removeHeader("@@@").apply { token?.let { header("x-token", it) } }.build())
        }
        // A Koin built but never started globally, so tearDown has no Koin to stop.
        val koin = koinApplication { modules(getNetworkingModule(server.baseUrl, 5000, 5000, listOf(tokenHeader))) }.koin
        val api = TorriTecRestApi(koin.get())
        val login = api.retrofitClient.login("sdk@loja.test", "sdk-senha").execute()
        token = login.body()?.token
        // The message carries the HTTP code and error body, to show why a login failed.
        assertTrue("login: ${login.code()} ${login.errorBody()?.string()}", token != null)
        val spins = SpinManager(SpinRepository(dir), api, AmazonS3HttpClient(false, 5000, 5000), null, null, VinValidatorImpl())

        spins.createSpin("VIN0005", false)
        // A 2048-byte file, so the upload's total byte count should come to 2048.
        val photo = File(dir, "front.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        spins.addOrReplaceAsset("VIN0005",
            Asset().setType(Asset.Type.EXTERIOR).setIndexInType(0).setLocalPath(photo.path).setMimeType("image/jpeg"), false)

        var lastProgress = 0L to 0L
        var finished: String? = null
        // The asserts below run right after uploadSpin returns, so they expect the callbacks to
        // have run by then.
        spins.uploadSpin("VIN0005", object : SpinUploadProgressCallback {
            override fun onSpinUploadProgress(currentAsset: Asset, spinBytesUploaded: Long, spinBytesTotal: Long): Boolean {
                lastProgress = spinBytesUploaded to spinBytesTotal
                // Returning true lets the upload go on. The cancel test returns false.
                return true
            }
            override fun onSuccess(vinStock: String) { finished = vinStock }
            // Rethrows, so a failed upload ends the test with its own error instead of leaving
            // finished null.
            override fun onFailure(vinStock: String, error: Throwable) = throw error
        }, false)

        assertEquals("VIN0005", finished)
        // With one 2048-byte asset, the last report must read 2048 of 2048.
        assertEquals(2048L, lastProgress.second)
        assertEquals(lastProgress.second, lastProgress.first)
        assertEquals(Spin.Status.UPLOADED, spins.loadSpin("VIN0005").status)

        // Asking the server for the upload status moves the spin from UPLOADED to PUBLISHED.
        assertEquals(Spin.Status.PUBLISHED, spins.updateSpinUploadStatus("VIN0005").status)
        // The server's uploadFinished table must hold a row with this VIN, so the finish call
        // reached the server.
        assertTrue(server.store.table("uploadFinished").any { it.get("vin").asString == "VIN0005" })
    }

    @Test
    fun uploadCancelledByTheUserFailsAsCancelled() {
        val tokenHeader = Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().removeHeader("@@@").apply { token?.let { header("x-token", it) } }.build())
        }
        // Same setup as the first test: local Koin, login, then a manager on that api.
        val api = TorriTecRestApi(koinApplication { modules(getNetworkingModule(server.baseUrl, 5000, 5000, listOf(tokenHeader))) }.koin.get())
        token = api.retrofitClient.login("sdk@loja.test", "sdk-senha").execute().body()?.token
        val spins = SpinManager(SpinRepository(dir), api, AmazonS3HttpClient(false, 5000, 5000), null, null, VinValidatorImpl())
        spins.createSpin("VIN0005", false)
        // Zero-filled bytes; only the size matters here.
        val photo = File(dir, "front.jpg").apply { writeBytes(ByteArray(2048)) }
        spins.addOrReplaceAsset("VIN0005",
            Asset().setType(Asset.Type.EXTERIOR).setIndexInType(0).setLocalPath(photo.path).setMimeType("image/jpeg"), false)

        // The cancel surfaces as a TorriTecError thrown out of uploadSpin, caught by assertThrows.
        // The callbacks do nothing here.
        val error = assertThrows(TorriTecError::class.java) {
            spins.uploadSpin("VIN0005", object : SpinUploadProgressCallback {
                // Returning false on the first progress report asks the upload to stop.
                override fun onSpinUploadProgress(currentAsset: Asset, spinBytesUploaded: Long, spinBytesTotal: Long) = false
                override fun onSuccess(vinStock: String) {}
                override fun onFailure(vinStock: String, error: Throwable) {}
            }, false)
        }
        // 60 is the SDK's code for an upload the user cancelled
        assertEquals(60, error.code)
    }
}
