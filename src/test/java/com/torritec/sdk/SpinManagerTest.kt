/*
 * Tests SpinManager on its own, built by hand without Koin, on a SpinRepository rooted in a new
 * temporary folder for each test, plus one test of TorriTecSdk.init. setUp makes the folder and
 * the manager. tearDown deletes the folder and stops the SDK's Koin, so an init in one test leaves
 * nothing behind for the next. Failure cases go through assertError, which passes only on a
 * TorriTecError with the expected code.
 */
package com.torritec.sdk

import androidx.test.core.app.ApplicationProvider
import com.torritec.sdk.api.AmazonS3HttpClient
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.helper.VinValidatorImpl
import io.dalmedor.networking.api.TorriTecRestApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import java.io.File
import java.nio.file.Files

/** The SDK's public start and spin calls, on spins kept in a folder that the test gives. */
@RunWith(RobolectricTestRunner::class)
class SpinManagerTest {
    /**
     * A new folder for each test, so spins made in one test never appear in another test's
     * loadSpins.
     */
    private lateinit var dir: File
    private lateinit var spins: SpinManager

    @Before
    fun setUp() {
        dir = Files.createTempDirectory("spins").toFile()
        // Retrofit needs a base URL to build. This class starts no server at that address.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:1/").build()
        spins = SpinManager(SpinRepository(dir), TorriTecRestApi(retrofit), AmazonS3HttpClient(false, 1000, 1000),
            null, null, VinValidatorImpl())
    }

    @After
    fun tearDown() {
        dir.deleteRecursively()
        // initPointsTheSdkAtTheGivenBaseUrl starts the global Koin. Resetting it here lets a later
        // init start it again.
        resetTorriTecSdk()
    }

    /**
     * Returning normally reaches fail(), whose AssertionError is not caught here. Another
     * exception type also propagates as a test error. Only a TorriTecError with exactly this code
     * passes.
     */
    private fun assertError(code: Int, call: () -> Unit) {
        try {
            call()
            fail("expected TorriTecError $code")
        } catch (e: TorriTecError) {
            assertEquals(code, e.code)
        }
    }

    @Test
    fun initPointsTheSdkAtTheGivenBaseUrl() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Reset before init, so that init builds its own Koin with this base URL rather than
        // meeting one left by an earlier test.
        resetTorriTecSdk()
        val sdk = TorriTecSdk.instance.init(context, "http://127.0.0.1:8085/", dir.path, false, File(dir, "media").path)
        // The Retrofit that init registered in the global Koin must carry the base URL passed to
        // init.
        assertEquals("http://127.0.0.1:8085/", GlobalContext.get().get<Retrofit>().baseUrl().toString())
        assertNotNull(sdk.spinManager)
        assertNotNull(sdk.accountManager)
    }

    @Test
    fun createLoadRenameAndRemoveSpins() {
        spins.createSpin("VIN0001", false)
        spins.createSpin("VIN0002", false)
        assertEquals(setOf("VIN0001", "VIN0002"), spins.loadSpins().map { it.vinStock }.toSet())
        // Creating an existing VIN again must fail with 49. A rename onto a VIN that is already
        // taken gives the same code below.
        assertError(49) { spins.createSpin("VIN0001", false) }

        spins.renameSpin("VIN0001", "VIN0003", false)
        assertEquals("VIN0003", spins.loadSpin("VIN0003").vinStock)
        assertFalse(spins.loadSpins().any { it.vinStock == "VIN0001" })
        assertError(49) { spins.renameSpin("VIN0002", "VIN0003", false) }

        // After this removal only VIN0002 is left. Removing VIN0003 a second time must give 51.
        spins.removeSpin("VIN0003", true)
        assertEquals(listOf("VIN0002"), spins.loadSpins().map { it.vinStock })
        assertError(51) { spins.removeSpin("VIN0003", true) }
    }

    @Test
    fun spinRulesRejectBadVins() {
        // The empty VIN and a VIN with a space and non-ASCII letters are both refused with 48.
        assertError(48) { spins.createSpin("", false) }
        assertError(48) { spins.createSpin("VIN ÄÖ", false) }
    }

    @Test
    fun assetsAreAddedReplacedAndRemovedByTypeAndIndex() {
        spins.createSpin("VIN0004", false)
        val photo = File(dir, "a.jpg").apply { writeText("jpeg") }
        // Both adds use EXTERIOR and index 0, so the second replaces the first. That is why one
        // EXTERIOR asset remains and its tag is "again".
        spins.addOrReplaceAsset("VIN0004", Asset().setType(Asset.Type.EXTERIOR).setIndexInType(0).setLocalPath(photo.path), false)
        spins.addOrReplaceAsset("VIN0004", Asset().setType(Asset.Type.EXTERIOR).setIndexInType(0).setLocalPath(photo.path).setTag("again"), false)
        spins.addOrReplaceAsset("VIN0004", Asset().setType(Asset.Type.CLOSEUP).setIndexInType(0).setIsDamage(true), false)
        val spin = spins.loadSpin("VIN0004")
        assertEquals(1, spin.getAssetsByType(Asset.Type.EXTERIOR).size)
        assertEquals("again", spin.getAssetsByType(Asset.Type.EXTERIOR)[0].tag)
        // An index of -1 is refused with 53.
        assertError(53) { spins.addOrReplaceAsset("VIN0004", Asset().setIndexInType(-1), false) }

        // After this removal the slot is empty and photo.exists is false, so the file goes with
        // the asset. Removing the same slot again gives 54.
        spins.removeAsset("VIN0004", Asset.Type.EXTERIOR, 0, true)
        assertTrue(spins.loadSpin("VIN0004").getAssetsByType(Asset.Type.EXTERIOR).isEmpty())
        assertFalse(photo.exists())
        assertError(54) { spins.removeAsset("VIN0004", Asset.Type.EXTERIOR, 0, true) }
    }
}
