package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.crm.view.storeflow.ChannelsStoreFlowActivity
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.at
import stubserver.text

/** The walk-in lead (store flow), opened as the leads list's button opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StoreFlowCRMActivityTest : StartedProgramTest() {
    @Test
    fun aWalkInClientFromAPickedChannelBecomesANewNegotiationOfTheSeller() {
        loginToStandIn(server, ApplicationProvider.getApplicationContext())
        val flow = Robolectric.buildActivity(StoreFlowCRMActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), StoreFlowCRMActivity::class.java)).setup().get()
        waitUntil { flow.leadsCRMProvider != null }

        flow.findViewById<EditText>(R.id.originLead).performClick()
        val pick = shadowOf(flow).nextStartedActivityForResult
        assertEquals(ChannelsStoreFlowActivity::class.java.name, pick.intent.component?.className)
        val channels = Robolectric.buildActivity(ChannelsStoreFlowActivity::class.java, pick.intent).setup().get()
        val list = channels.findViewById<RecyclerView>(R.id.channelsListRecycler)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.constraintClickListener).performClick()
        shadowOf(flow).receiveResult(pick.intent, shadowOf(channels).resultCode, shadowOf(channels).resultIntent)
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
