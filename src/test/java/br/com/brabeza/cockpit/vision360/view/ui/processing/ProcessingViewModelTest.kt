/*
 * Runs ProcessingViewModel against a PlatformServer, with dealer 101 granted a paid plan and the
 * SDK logged in before each test. The process helper makes a spin with one exterior photo for a
 * VIN if the SDK has none. It then builds the view model from the upload route's saved-state
 * arguments and waits for one of the two final actions. The assertions read two places: the SDK's
 * spin status, and the server's uploadFinished and media360 tables. Both show whether the view
 * model uploaded the spin and held a 360.
 */
package br.com.brabeza.cockpit.vision360.view.ui.processing

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.crm.grantPaidDealer
import br.com.brabeza.cockpit.vision360.Vision360StandIn
import br.com.brabeza.cockpit.vision360.domain.HoldV360QuotaPOSTModel
import br.com.brabeza.cockpit.vision360.view.ui.processing.ProcessingViewModel.ProcessingAction
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Spin
import com.torritec.sdk.resetTorriTecSdk
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.PlatformServer
import java.io.File

/**
 * The upload screen (upload_process/{vinStock}?={publishId}?={vehicleId}?={actionType}): the captured spin is
 * uploaded and the vehicle's 360 takes one from the dealer's plan (two, granted), by action type.
 */
@RunWith(RobolectricTestRunner::class)
class ProcessingViewModelTest {
    private lateinit var server: PlatformServer
    private lateinit var v360: Vision360StandIn

    @Before
    fun setUp() {
        server = PlatformServer(0).start()
        // The plan granted here is what the holds draw on. The test uses it up with exactly two
        // holds: 501 through process and 502 directly.
        grantPaidDealer(server, 101)
        v360 = Vision360StandIn(server, ApplicationProvider.getApplicationContext<Application>())
        // process calls the SDK's spin manager, so the login has to come before any test body.
        TorriTecSdk.instance.accountManager.login("sdk@loja.test", "sdk-senha")
    }

    @After
    fun tearDown() {
        // TorriTecSdk.instance is one shared object across tests, so it is reset here before the
        // server and database go away.
        resetTorriTecSdk()
        server.stop()
        v360.database.close()
    }

    /**
     * Returns the first action that ends the upload. The predicate below accepts either outcome,
     * so a test can assert on either one.
     */
    private fun process(vehicleId: String, actionType: String): ProcessingAction {
        val vin = "VIN$vehicleId"
        val spins = TorriTecSdk.instance.spinManager
        // The none check lets a second call for the same vehicle reuse its spin. For example, 503
        // runs first with ACTIVATE and then with REACTIVATE_NOT_EXPIRED, and the second run keeps
        // the spin and photo the first one made.
        if (spins.loadSpins().none { it.vinStock == vin }) {
            spins.createSpin(vin)
            // Writes a 512-byte file with a counter that wraps past 127 into negative bytes, so
            // the asset points at a real, non-empty file.
            val photo = File(v360.app.filesDir, "$vin.jpg").apply { writeBytes(ByteArray(512) { it.toByte() }) }
            spins.addOrReplaceAsset(vin, Asset().setType(Asset.Type.EXTERIOR).setIndexInType(0).setLocalPath(photo.path).setMimeType("image/jpeg"))
        }
        // The keys are the route's argument names, and publishId is built as "pub" plus the
        // vehicle id, matching the POST model used in the test.
        val model = ProcessingViewModel(v360.interactor, SavedStateHandle(mapOf("vinStock" to vin, "publishId" to "pub$vehicleId",
            "vehicleId" to vehicleId, "actionType" to actionType)))
        return v360.await(model) { it == ProcessingAction.SuccessUploadSpin || it == ProcessingAction.NoQuotasAvailable }
    }

    /**
     * Returns the vehicleId of each stored media360 row in table order. The test compares it with
     * ordered lists.
     */
    private fun media360() = server.store.table("media360").map { it.get("vehicleId").asString }

    /**
     * ACTIVATE uploads the spin and holds one 360 of the plan; once the plan is used up an activation ends on the
     * no-quota screen without uploading, while a reactivation that has not expired goes on (the plan's "no quota
     * left" answer, 400, counts as held).
     */
    @Test
    fun activateHoldsThePlanUntilItIsUsedUpAndReactivateGoesOn() {
        assertEquals(ProcessingAction.SuccessUploadSpin, process("501", "ACTIVATE"))
        assertEquals(Spin.Status.UPLOADED, TorriTecSdk.instance.spinManager.loadSpin("VIN501").status)
        assertTrue(server.store.table("uploadFinished").any { it.get("vin").asString == "VIN501" })
        assertEquals(listOf("501"), media360())

        // Holds 502's 360 straight through the interactor, with no spin or upload, only to use up
        // the plan. toList drains the flow so the hold finishes before the next step.
        runBlocking { v360.interactor.holdV360VideoQuota("502", HoldV360QuotaPOSTModel("pub502", "VIN502")).toList() }
        assertEquals(ProcessingAction.NoQuotasAvailable, process("503", "ACTIVATE"))
        // MODIFIED rather than UPLOADED shows that the refused activation never started the
        // upload.
        assertEquals(Spin.Status.MODIFIED, TorriTecSdk.instance.spinManager.loadSpin("VIN503").status)

        assertEquals(ProcessingAction.SuccessUploadSpin, process("503", "REACTIVATE_NOT_EXPIRED"))
        assertEquals(Spin.Status.UPLOADED, TorriTecSdk.instance.spinManager.loadSpin("VIN503").status)
        // 503 is missing even though its reactivation uploaded, because the plan refused the hold
        // and no media360 row was stored for it.
        assertEquals(listOf("501", "502"), media360())
    }
}
