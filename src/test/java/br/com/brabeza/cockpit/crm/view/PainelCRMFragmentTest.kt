/*
 * Marks a negotiation sold and seeds a visit for tomorrow on the test server, then opens the panel
 * tab. The test checks the counts and conversion figure the panel reads back from the server.
 */
package br.com.brabeza.cockpit.crm.view

import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.shownIn
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.crm.view.panel.ui.PainelCRMFragment
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.json
import stubserver.text

/** The panel, the main screen's panel tab, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PainelCRMFragmentTest : StartedProgramTest() {
    @Test
    fun thePanelShowsTheStoresWaitingClientsActivitiesAndBestConversionFromTheServer() {
        // negotiation 3002 (the other seller's) is sold; 3001 has a visit tomorrow
        server.store.table("negociacoes").first { it.text("IdNegociacao") == "3002" }.addProperty("IdKanbanColuna", 4)
        // It is dated tomorrow; it is the schedule the panel's activity cards must hold as their
        // one card.
        server.store.insert("agendamentos", "IdAgendamento", json("idCliente" to 101, "IdNegociacao" to 3001, "Pendente" to true,
            "DataEvento" to "${LocalDate.now().plusDays(1)}T10:00:00", "DescricaoMotivo" to "Visita", "Cliente" to "João Cliente"))

        val main = startMain()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_painel
        val panel = shownIn<PainelCRMFragment>(main)
        val binding = panel.binding!!
        // These fill in asynchronously, so the counts below are read only once the conversion
        // figure and the single activity card have both arrived.
        waitUntil { binding.numberConvertionBestSeller.text.toString() == "100%" && panel.mCardAdapter?.count == 1 }

        assertEquals("2", binding.numberClientWaiting.text.toString())
        assertEquals("2", binding.tvNewNegotiationsQuantity.text.toString())
    }
}
