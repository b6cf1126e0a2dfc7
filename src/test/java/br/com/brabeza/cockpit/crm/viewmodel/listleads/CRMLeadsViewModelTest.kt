package br.com.brabeza.cockpit.crm.viewmodel.listleads

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.CockpitApplication
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.interactor.CrmInteractor
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OrderStatus
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.loginToStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The leads kanban's live updates: CRMLeadsViewModel, built from the started program's graph, listens on the
 * CRM WebSocket of the stand-in server; a status change made elsewhere reaches it and reloads that negotiation.
 */
@RunWith(RobolectricTestRunner::class)
class CRMLeadsViewModelTest : StartedProgramTest() {
    @Test
    fun aStatusChangedElsewhereArrivesOverTheSocketAndReloadsThatNegotiation() {
        val app = ApplicationProvider.getApplicationContext<CockpitApplication>()
        val retrofit = loginToStandIn(server, app)
        val graph = app.generatedComponent() as `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
        val crm = graph.crmRepository()
        val interactor = CrmInteractor(graph.stockRepository(), graph.channelRepository(), crm, crm.brabezaLogin)
        val viewModel = CRMLeadsViewModel(interactor, SharedPreferencesUtil(app), crm.inboxesDao, graph.brabezaLogin())
        viewModel.updateState { copy(orderStatus = OrderStatus.ASC) }
        val status = retrofit.create(LeadsCRMProvider::class.java)

        // Negotiation 3002 moves into the first column (the list's default inbox) on the server; the change is
        // sent again each second until the socket, opened by the view model, has carried it over.
        val end = System.currentTimeMillis() + 60_000
        while (interactor.listLeads.none { it.negotiationId == 3002 } && System.currentTimeMillis() < end) {
            assertTrue(status.changeStatusCRM(mapOf("IdNegociacao" to 3002, "IdNovoStatus" to 1)).execute().isSuccessful)
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(100) }
        }

        val lead = interactor.listLeads.single()
        assertEquals(3002, lead.negotiationId)
        assertEquals(1, lead.statusId)
        assertTrue(lead.newLead)
        waitUntil { viewModel.notifyNewLead.value == true }
    }

    @Test
    fun aSavedRatingFilterCountsAmongTheListsFilters() {
        val app = ApplicationProvider.getApplicationContext<CockpitApplication>()
        loginToStandIn(server, app)
        val graph = app.generatedComponent() as `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
        val crm = graph.crmRepository()
        val interactor = CrmInteractor(graph.stockRepository(), graph.channelRepository(), crm, crm.brabezaLogin)
        val viewModel = CRMLeadsViewModel(interactor, SharedPreferencesUtil(app), crm.inboxesDao, graph.brabezaLogin())
        // the filter screen saved the rating "Morna" (2), the one filter set
        SharedPreferencesUtil(app).save("br.com.brabeza.revendedor.lead-filter-rated", "2")
        val before = viewModel._pageRecordsResult.value
        viewModel.requestLeadsList(null)
        waitUntil { viewModel._pageRecordsResult.value !== before }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1L, viewModel.uiState.value.filtering)
    }
}
