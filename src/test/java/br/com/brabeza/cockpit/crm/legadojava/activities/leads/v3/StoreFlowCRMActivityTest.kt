/*
 * Drives the walk-in form opened from the leads list's button. openWalkIn waits for the form to be
 * ready. pickOrigin goes through ChannelsStoreFlowActivity and back. walkIn chains both with
 * typing name, e-mail and phone and tapping OK. The tests then check the screen started next and
 * the negotiation rows the server stores. They also check the merge screen for a known client's
 * e-mail, the errors on an empty form and how the "Outros" origin shows its own field.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.openLeadsList
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.cockpit.crm.view.storeflow.ChannelsStoreFlowActivity
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.at
import stubserver.text

/** The walk-in lead (store flow) in the started program, opened from the leads list's walk-in button. */
@RunWith(RobolectricTestRunner::class)
class StoreFlowCRMActivityTest : StartedProgramTest() {
    /** The walk-in form from the leads list's walk-in button. */
    private fun openWalkIn(): StoreFlowCRMActivity {
        val list = openLeadsList(3001)
        list.binding!!.icFluxoDeLoja.performClick()
        val flow = list.requireActivity().started(StoreFlowCRMActivity::class.java)
        // The form is used only once its provider field is set.
        waitUntil { flow.leadsCRMProvider != null }
        return flow
    }

    /** Row [row] of the origins that the channels screen offers (Loja, Outros, Telefone) picked on this form. */
    private fun StoreFlowCRMActivity.pickOrigin(row: Int) {
        findViewById<EditText>(R.id.originLead).performClick()
        val channels = started(ChannelsStoreFlowActivity::class.java)
        val channelList = channels.findViewById<RecyclerView>(R.id.channelsListRecycler)
        waitUntil { (channelList.adapter?.itemCount ?: 0) > 0 }
        // The click goes to the row's clickable container, not to the row's root view.
        channelList.clickRow(row, R.id.constraintClickListener)
        // Returns the channels screen's result to the form, which writes the picked origin's name
        // into originLead.
        resultOf(channels)
    }

    /** The walk-in form from the leads list's walk-in button, its first origin picked (a lead channel), filled in and sent. */
    private fun walkIn(name: String, email: String, phone: String): StoreFlowCRMActivity {
        val flow = openWalkIn()
        flow.pickOrigin(0)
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
        // nextStarted gives the intent the form started after OK. Here it must be the vehicle step
        // for the new negotiation.
        val next = nextStarted(flow)!!
        assertEquals(AssociateVehicleActivity::class.java.name, next.component?.className)
        // The new row is found by the client's name, since its id comes from the server.
        val lead = server.store.table("negociacoes").single { it.text("ClienteLoja.Nome") == "Carla Balcão" }
        assertEquals(lead.text("IdNegociacao"), next.getIntExtra("idNegociacao", 0).toString())
        // The stored phone equals the typed digits, so the form's mask characters are not stored
        // with it.
        assertEquals(listOf("50", "Loja", "7", "Novo", "11988887777"), listOf(lead.text("IdCanal"), lead.text("DescricaoCanal"), lead.text("IdUsuarioVendedor"),
            lead.text("NomeKanbanColuna"), lead.at("ClienteLoja.TelefonesContato")!!.asJsonArray[0].asJsonObject.text("NumeroTelefone")))
    }

    @Test
    fun aWalkInWithAClientsEmailIsMergedIntoThatClientAsOneNewNegotiation() {
        val flow = walkIn("João da Silva", "joao@cliente.test", "11977776666")
        // This e-mail belongs to the seeded client of 3001, so OK opens the merge screen instead
        // of creating a lead.
        val merge = flow.started(MergeEditClientCRMActivity::class.java)
        assertTrue(server.store.table("negociacoes").none { it.text("ClienteLoja.Nome") == "João da Silva" }) // nothing created before the merge

        // Confirming the merge is what creates the walk-in's negotiation under client 801.
        merge.findViewById<android.view.View>(R.id.buttonMergeOk).performClick()
        val next = nextStarted(merge)!!
        assertEquals(AssociateVehicleActivity::class.java.name, next.component?.className)
        // the client's negotiation and the walk-in's, both of the one merged client
        val leads = server.store.table("negociacoes").filter { it.text("ClienteLoja.IdClienteLoja") == "801" }
        // The rows are in the table's order: seeded 3001 first, then the id handed to the vehicle
        // step.
        assertEquals(listOf("3001", "${next.getIntExtra("idNegociacao", 0)}"), leads.map { it.text("IdNegociacao") })
        // Both rows carry the typed name, so the merge replaced the seeded client's name "João
        // Cliente".
        assertEquals(listOf("João da Silva", "João da Silva"), leads.map { it.text("ClienteLoja.Nome") })
    }

    @Test
    fun anEmptyWalkInShowsEachErrorUnderItsLabelledFieldAndOutrosAsksForTheOtherOrigin() {
        val flow = openWalkIn()
        val form = flow.findViewById<ViewGroup>(R.id.llNewLead)
        // The layouts are checked in order, so each label, field and error appears where this list
        // puts it.
        assertEquals(listOf("txtInputName", "textInputEmail", "textInputErrorPhone", "txtInputCpf", "txtInputOriginLead", "textInputOriginOther",
            "tvStoreFlowCrmUserDataDisclaimer", "flow_ok_button"), form.children.map { flow.resources.getResourceEntryName(it.id) }.toList())
        // OK on an untouched form sets an error on each required layout below.
        flow.findViewById<View>(R.id.flow_ok_button).performClick()
        // each field inside its layout, under its label, with the error that the activity sets on that layout
        val fields = listOf(R.id.txtInputName to R.id.edtNameFlow, R.id.textInputEmail to R.id.edtEmailFlow, R.id.textInputErrorPhone to R.id.edtPhoneFlow,
            R.id.txtInputCpf to R.id.edtClienteIdFlow, R.id.txtInputOriginLead to R.id.originLead)
        assertEquals(listOf("Nome: Campo obrigatório", "E-mail: E-mail inválido", "Telefone: Telefone inválido", "CPF: CPF inválido", "Origem do lead: Origem do lead"),
            fields.map { (box, field) -> flow.findViewById<TextInputLayout>(box).run { assertSame(flow.findViewById<EditText>(field), editText); "$hint: $error" } })

        // the other origin's field, under its label, shown while "Outros" is the origin
        val otherShown = { flow.findViewById<EditText>(R.id.edtOriginOther).isShown }
        assertFalse(otherShown())
        // Row 1 of the channels list is "Outros".
        flow.pickOrigin(1)
        assertEquals("Outros", flow.findViewById<EditText>(R.id.originLead).text.toString())
        assertTrue(otherShown())
        assertEquals("Outra origem", flow.findViewById<TextInputLayout>(R.id.textInputOriginOther).hint)
        // Picking "Loja" again hides the other-origin field.
        flow.pickOrigin(0)
        assertFalse(otherShown())
    }

    @Test
    fun aWalkInSentEmptyOnceGoesThroughWithItsNameAndEmailAlone() {
        val flow = openWalkIn()
        // This first, empty send leaves errors on the fields. The second send must still go
        // through with phone and CPF left blank.
        flow.findViewById<View>(R.id.flow_ok_button).performClick()
        flow.pickOrigin(0)
        flow.findViewById<EditText>(R.id.edtNameFlow).setText("Bia Balcão")
        flow.findViewById<EditText>(R.id.edtEmailFlow).setText("bia@cliente.test")
        flow.findViewById<View>(R.id.flow_ok_button).performClick()
        assertEquals(AssociateVehicleActivity::class.java.name, nextStarted(flow)!!.component?.className)
    }
}
