package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.messageScreen
import br.com.brabeza.cockpit.crm.negotiation
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.json
import stubserver.text
import stubserver.toJson

/** Vehicles of the store's stock indicated to a lead over WhatsApp, picked on the screen that the message screen's vehicle button opens. */
@RunWith(RobolectricTestRunner::class)
class IndicateVehicleActivityTest : StartedProgramTest() {
    @Test
    fun twoPublishedVehiclesOfTheStockAreIndicatedToTheLead() {
        // the lead talks over the store's WhatsApp (a provider other than InfoBip), on its client's WhatsApp number; the GOL is published beside the ARGO
        negotiation(3001).add("Integradores", toJson(listOf(json("IdMidia" to 6, "ProvedorIntegracao" to 1, "StatusIntegracao" to 1))))
        negotiation(3001).getAsJsonObject("ClienteLoja").getAsJsonArray("TelefonesContato").add(json("Tipo" to "WhatsApp", "NumeroTelefone" to "11999990001"))
        server.store.insert("publications", "id", json("idCliente" to 101, "vehicleId" to "502", "channelId" to "2", "modalityId" to "3", "modality" to "Padrão"))
        val send = messageScreen(openFromLeadsList(3001), 1, SendMessageActivityCRM::class.java) // WhatsApp
        waitUntil { send.lead != null }

        send.binding!!.indicateVehicle.performClick()
        val indicate = send.started(IndicateVehicleActivity::class.java)
        waitUntil { indicate.viewModel.filteredVehiclesList.size == 2 } // the store's published vehicles; the unpublished moto isn't offered
        indicate.binding!!.listIndicateVehicle.clickRow(0, R.id.cardIndicateVehicle)
        indicate.binding!!.listIndicateVehicle.clickRow(1, R.id.cardIndicateVehicle)
        indicate.binding!!.buttonIndicateVehicle.performClick()
        send.resultOf(indicate)
        assertEquals(2, send.binding!!.recyclerIndicateVehicles.adapter!!.itemCount)
        send.binding!!.sendMessage.performClick()

        waitUntil { server.store.table("message").any { it.text("negotiationId") == "3001" } }
        val sent = server.store.table("message").single { it.text("negotiationId") == "3001" }
        assertEquals(setOf("ARGO | ABC1D23", "GOL | DEF4G56"), sent.getAsJsonArray("vehicleRecommendations").map { it.asJsonObject.text("title") }.toSet())
        assertEquals(listOf("6", "1"), listOf("channelId", "provider").map { sent.text(it) })
    }
}
