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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.at
import stubserver.text

/** The walk-in lead (store flow) in the started program, opened from the leads list's walk-in button. */
@RunWith(RobolectricTestRunner::class)
class StoreFlowCRMActivityTest : StartedProgramTest() {
    /** The walk-in form from the leads list's walk-in button, its first origin picked (a lead channel), filled in and sent. */
    private fun walkIn(name: String, email: String, phone: String): StoreFlowCRMActivity {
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
        assertEquals("Loja", flow.findViewById<EditText>(R.id.originLead).text.toString())

        flow.findViewById<EditText>(R.id.edtNameFlow).setText(name)
        flow.findViewById<EditText>(R.id.edtEmailFlow).setText(email)
        // typed a key at a time, as the phone mask expects
        phone.forEach { flow.findViewById<EditText>(R.id.edtPhoneFlow).append(it.toString()) }
        flow.findViewById<android.view.View>(R.id.flow_ok_button).performClick()
        return flow
    }

    @Test
    fun aWalkInClientFromALeadChannelBecomesANewNegotiationOfTheSeller() {
        val flow = walkIn("Carla Balcão", "carla@cliente.test", "11988887777")
        val next = nextStarted(flow)!!
        assertEquals(AssociateVehicleActivity::class.java.name, next.component?.className)
        val lead = server.store.table("negociacoes").single { it.text("ClienteLoja.Nome") == "Carla Balcão" }
        assertEquals(lead.text("IdNegociacao"), next.getIntExtra("idNegociacao", 0).toString())
        assertEquals(listOf("50", "Loja", "7", "Novo", "11988887777"), listOf(lead.text("IdCanal"), lead.text("DescricaoCanal"), lead.text("IdUsuarioVendedor"),
            lead.text("NomeKanbanColuna"), lead.at("ClienteLoja.TelefonesContato")!!.asJsonArray[0].asJsonObject.text("NumeroTelefone")))
    }

    @Test
    fun aWalkInWithAClientsEmailIsMergedIntoThatClientAsOneNewNegotiation() {
        val flow = walkIn("João da Silva", "joao@cliente.test", "11977776666")
        val merge = flow.started(MergeEditClientCRMActivity::class.java)
        assertTrue(server.store.table("negociacoes").none { it.text("ClienteLoja.Nome") == "João da Silva" }) // nothing created before the merge

        merge.findViewById<android.view.View>(R.id.buttonMergeOk).performClick()
        val next = nextStarted(merge)!!
        assertEquals(AssociateVehicleActivity::class.java.name, next.component?.className)
        // the client's negotiation and the walk-in's, both of the one merged client
        val leads = server.store.table("negociacoes").filter { it.text("ClienteLoja.IdClienteLoja") == "801" }
        assertEquals(listOf("3001", "${next.getIntExtra("idNegociacao", 0)}"), leads.map { it.text("IdNegociacao") })
        assertEquals(listOf("João da Silva", "João da Silva"), leads.map { it.text("ClienteLoja.Nome") })
    }
}
