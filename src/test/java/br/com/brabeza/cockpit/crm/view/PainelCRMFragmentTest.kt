package br.com.brabeza.cockpit.crm.view

import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp.Companion.waitUntil
import br.com.brabeza.cockpit.crm.view.panel.ui.PainelCRMFragment
import br.com.brabeza.webmotorsrevendedor.production.R
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.json
import stubserver.text

@RunWith(RobolectricTestRunner::class)
@Config(application = CrmScreenTestApp::class)
class PainelCRMFragmentTest {
    private val server = CrmScreenTestApp.startServer()

    @After
    fun stop() = CrmScreenTestApp.stop(server)

    @Test
    fun thePanelShowsTheStoresWaitingClientsActivitiesAndBestConversionFromTheServer() {
        // negotiation 3002 (the other seller's) is sold; 3001 has a visit tomorrow
        server.store.table("negociacoes").first { it.text("IdNegociacao") == "3002" }.addProperty("IdKanbanColuna", 4)
        server.store.insert("agendamentos", "IdAgendamento", json("idCliente" to 101, "IdNegociacao" to 3001, "Pendente" to true,
            "DataEvento" to "${LocalDate.now().plusDays(1)}T10:00:00", "DescricaoMotivo" to "Visita", "Cliente" to "João Cliente"))

        val host = Robolectric.buildActivity(CrmScreenTestApp.FragmentHost::class.java).setup().get()
        val panel = host.open(R.id.nav_painel, R.id.painelCRMFragment) as PainelCRMFragment
        val binding = panel.binding!!
        waitUntil { binding.numberConvertionBestSeller.text == host.getString(R.string.textPercent, "100") && panel.mCardAdapter?.count == 1 }

        assertEquals("2", binding.numberClientWaiting.text.toString())
        assertEquals("2", binding.tvNewNegotiationsQuantity.text.toString())
        assertEquals(host.getString(R.string.textPercent, "100"), binding.numberConvertionBestSeller.text.toString())
    }
}
