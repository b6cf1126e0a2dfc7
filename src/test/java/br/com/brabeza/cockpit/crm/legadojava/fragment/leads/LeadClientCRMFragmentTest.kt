/*
 * Gives the client of negotiation 3003 the CPF that the seed's credit offer matches, then opens
 * 3003's details. It waits for the client tab to show the pre-approved credit text. Tapping the
 * financing card's link and confirming the dialog must then post a financing suggestion for 3003
 * that carries the client's e-mail.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.content.DialogInterface
import android.widget.TextView
import android.app.AlertDialog
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clientTab
import br.com.brabeza.cockpit.crm.negotiation
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.text

/** The client tab of a lead's details: the client's credit offer. */
@RunWith(RobolectricTestRunner::class)
class LeadClientCRMFragmentTest : StartedProgramTest() {
    @Test
    fun aClientWithPreApprovedCreditIsToldSoAndSentAFinancingSimulation() {
        // The CPF is set before the details open, because the client tab loads the client with it.
        negotiation(3003).getAsJsonObject("ClienteLoja").addProperty("Cpf", "123.456.789-09") // the CPF of the seed's offer
        val details = openFromLeadsList(3003)
        val client = details.clientTab.binding!!.activityClientRecyclerView
        // Lays the recycler out again on each call, so a card bound later can be found. It returns
        // null until that card exists.
        fun card(id: Int): TextView? { client.measure(0, 0); client.layout(0, 0, 1080, 20000); return client.findViewById(id) }
        waitUntil { card(R.id.first_text_financing)?.text?.toString() == details.getString(R.string.text_client_pre_approved_credit) }

        card(R.id.inform_data_financing)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The suggestion is posted after the dialog's positive button is tapped, so the test waits
        // for its row.
        waitUntil { server.store.table("sugestoesFinanciamento").any { it.text("IdNegociacao") == "3003" } }
        assertEquals("pedro@cliente.test", server.store.table("sugestoesFinanciamento").single().text("Email"))
    }
}
