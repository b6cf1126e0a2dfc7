package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.openLeadsList
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.cockpit.crm.view.storeflow.ChannelsStoreFlowActivity
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.at
import stubserver.text

/** The walk-in lead (store flow) in the started program, opened from the leads list's walk-in button. */
@RunWith(RobolectricTestRunner::class)
class StoreFlowCRMActivityTest : StartedProgramTest() {
    @Test
    fun aWalkInClientFromAPickedChannelBecomesANewNegotiationOfTheSeller() {
        val list = openLeadsList(3001)
        list.binding!!.icFluxoDeLoja.performClick()
        val flow = list.requireActivity().started(StoreFlowCRMActivity::class.java)
        waitUntil { flow.leadsCRMProvider != null }

        flow.findViewById<EditText>(R.id.originLead).performClick()
        val channels = flow.started(ChannelsStoreFlowActivity::class.java)
        val channelList = channels.findViewById<RecyclerView>(R.id.channelsListRecycler)
        waitUntil { (channelList.adapter?.itemCount ?: 0) > 0 }
        channelList.clickRow(0, R.id.constraintClickListener)
        flow.resultOf(channels)
        val channel = flow.selectedItem!!
        assertEquals(channel.descricao, flow.findViewById<EditText>(R.id.originLead).text.toString())

        flow.findViewById<EditText>(R.id.edtNameFlow).setText("Carla Balcão")
        flow.findViewById<EditText>(R.id.edtEmailFlow).setText("carla@cliente.test")
        // typed a key at a time, as the phone mask expects
        "11988887777".forEach { flow.findViewById<EditText>(R.id.edtPhoneFlow).append(it.toString()) }
        flow.findViewById<android.view.View>(R.id.flow_ok_button).performClick()
        val next = nextStarted(flow)!!
        assertEquals(AssociateVehicleActivity::class.java.name, next.component?.className)
        val lead = server.store.table("negociacoes").single { it.text("ClienteLoja.Nome") == "Carla Balcão" }
        assertEquals(lead.text("IdNegociacao"), next.getIntExtra("idNegociacao", 0).toString())
        assertEquals(listOf("${channel.idCanal}", "7", "Novo", "11988887777"), listOf(lead.text("IdCanal"), lead.text("IdUsuarioVendedor"), lead.text("NomeKanbanColuna"), lead.at("ClienteLoja.TelefonesContato")!!.asJsonArray[0].asJsonObject.text("NumeroTelefone")))
    }
}
