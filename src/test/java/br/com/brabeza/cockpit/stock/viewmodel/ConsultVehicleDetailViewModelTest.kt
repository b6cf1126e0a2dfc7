package br.com.brabeza.cockpit.stock.viewmodel

import android.os.Looper
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.config.BuildConstantsHml
import br.com.brabeza.cockpit.crm.StockStandIn
import br.com.brabeza.cockpit.crm.grantPaidDealer
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.PriceType
import br.com.brabeza.cockpit.vision360.infra.services.IntegrationService
import br.com.brabeza.cockpit.vision360.infra.services.Vision360Service
import br.com.brabeza.cockpit.vision360.infra.services.repositories.Vision360Repository
import br.com.brabeza.cockpit.vision360.interactor.Vision360Interactor
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The stock vehicle detail's view model against the stand-in server, logged in as the seed's
 * seller (store 101; car 501 is published on channel 4).
 */
@RunWith(RobolectricTestRunner::class)
class ConsultVehicleDetailViewModelTest {

    private val stand = StockStandIn(remoteConfig = true)
    private val app = stand.app
    private val retrofit = stand.retrofit
    private val viewModel = ConsultVehicleDetailViewModel(stand.stockInteractor, BuildConstantsHml("test"),
        Vision360Interactor(Vision360Repository(Dispatchers.IO, retrofit.create(Vision360Service::class.java),
            retrofit.create(IntegrationService::class.java), null, BuildConstants(), app.getSharedPreferences("v360", 0))),
        stand.addVehicle)

    @After
    fun stop() = stand.close()

    /**
     * Polls done every 20 ms and drains the main looper's queued tasks before each sleep, so
     * posted LiveData values arrive. After 60 s it stops without failing and leaves the next
     * assertion to report the missing value.
     */
    private fun waitFor(done: () -> Boolean) { val end = System.currentTimeMillis() + 60_000; while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

    @Test
    fun theDetailShowsTheCarAndItsChannelsThenDuplicatesAndDeletesIt() {
        grantPaidDealer(stand.server, 101)
        // Empty observers make these LiveData active while the test polls them.
        listOf(viewModel.vehicleResult, viewModel.channelsResult, viewModel.deleteResult).forEach { it.observeForever { } }
        viewModel.vehicleId.value = 501L
        viewModel.getVehicle()
        // Waits for three results: the vehicle, the lead-limiter answer and a non-empty channel
        // list.
        waitFor { viewModel.vehicleResult.value != null && viewModel.limitedLeadResult.value != null && !viewModel.channelsResult.value.isNullOrEmpty() }
        assertEquals("ABC1D23", viewModel.vehicleResult.value?.plate)
        // Keeps only channels whose status id is 2 and pairs each id with its modality
        // description. Of the seed's channels, only channel 4 ("Destaque") passes.
        assertEquals(listOf(4 to "Destaque"), viewModel.channelsResult.value?.filter { it.status?.id == 2 }?.map { it.id to it.modality?.description })
        // the seller's store has the paid lead limiter on
        assertEquals(true, viewModel.limitedLeadResult.value?.limitedLead?.active)

        // the price modal's value goes out as the copy's price in the other currency
        viewModel.saveDuplicatedVehicle(14000f, GenericId(PriceType.DOLAR.id, PriceType.DOLAR.description))
        // Either outcome ends the wait, so an error stops it at once; the assertion then tells
        // success from failure.
        waitFor { viewModel.duplicateSuccess.value != null || viewModel.duplicateError.value != null }
        assertEquals(true, viewModel.duplicateSuccess.value)

        viewModel.deleteVehicle()
        waitFor { viewModel.deleteResult.value != null || viewModel.deleteError.value != null }
        assertEquals("Veículo excluído", viewModel.deleteResult.value)
    }
}
