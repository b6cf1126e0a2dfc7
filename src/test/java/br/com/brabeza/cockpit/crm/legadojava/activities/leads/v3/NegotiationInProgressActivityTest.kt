/*
 * Adds a second negotiation, 3005, for the same client as 3001. It then opens 3001's details from
 * the leads list and taps the client tab's link to the negotiations in progress. The test checks
 * that NegotiationInProgressActivity lists both, with the added one first. It also checks that
 * tapping a row's vehicle card opens the lead details of the negotiation picked.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.clientTab
import br.com.brabeza.cockpit.crm.negotiation
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.json

/** The other negotiations of a lead's client, opened from the client tab's store history. */
@RunWith(RobolectricTestRunner::class)
class NegotiationInProgressActivityTest : StartedProgramTest() {
    @Test
    fun theClientsOpenNegotiationsAreListedAndAnotherOneOpens() {
        // João Cliente comes back for a Gol, while his Argo negotiation is open
        server.store.table("negociacoes").add(negotiation(3001).deepCopy().apply {
            addProperty("IdNegociacao", 3005); addProperty("DataInclusao", "2026-12-18T10:00:00")
            add("VeiculoInteresse", json("IdVeiculo" to 502, "Marca" to "VOLKSWAGEN", "Modelo" to "GOL"))
        })
        val details = openFromLeadsList(3001)
        val client = details.clientTab.binding!!.activityClientRecyclerView
        waitUntil { client.adapter?.itemCount ?: 0 > 0 }
        // The recycler is measured and laid out by hand at a tall height, so its rows are bound as
        // child views. Only then can findViewById reach the store-history link.
        client.measure(0, 0); client.layout(0, 0, 1080, 20000)
        client.findViewById<View>(R.id.store_history_negociations_in_progress).performClick()

        val others = details.started(NegotiationInProgressActivity::class.java)
        waitUntil { others.vehiclesList.size == 2 }
        assertEquals(listOf(3005, 3001), others.vehiclesList.map { it.idNegociacao })
        others.binding!!.listNegociationInProgress.clickRow(0, R.id.cardAssociateVehicle)
        val opened = others.started(LeadDetailsCRMActivity::class.java)
        // The lead details load after the screen starts. Waiting for the GOL vehicle makes sure
        // the id below is read from 3005's loaded lead.
        waitUntil { opened.lead.veiculoInteresse.modelo == "GOL" }
        assertEquals(3005, opened.lead.idNegociacao)
    }
}
