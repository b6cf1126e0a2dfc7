/*
 * Rejects lead 3001 from its details screen through the refusal-message screen. That screen's
 * layout has no ids, so the list is child 0 of its form and the send button is child 1. The first
 * case checks the negotiation stored on the server and the details reload. The second places a 200
 * reply that says the refusal failed at the front of the server's route list. It then expects the
 * screen to stay open and show a toast, and it removes the route afterwards.
 */
package br.com.brabeza.cockpit.crm.legadojava

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.RejectionMessagesCRMActivity
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.PlatformServer
import stubserver.json
import stubserver.text

/** Refusing a lead in the started program, from the reject button of its details. */
@RunWith(RobolectricTestRunner::class)
class RejectionMessagesCRMActivityTest : StartedProgramTest() {
    @Test
    fun refusingALeadSendsTheChosenMessageAndAnswersTheDetails() {
        val details = openFromLeadsList(3001)
        details.binding!!.buttonReject.performClick()
        val rejection = details.started(RejectionMessagesCRMActivity::class.java)

        val form = rejection.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val messages = form.getChildAt(0) as ListView
        // The list has two refusal messages for this lead.
        assertEquals(2, messages.adapter.count) // the lead's refusal messages
        // Picks position 1, the second message; the server then records IdMensagemRecusa "2".
        messages.performItemClick(messages.adapter.getView(1, null, messages), 1, 1)
        form.getChildAt(1).performClick()
        waitUntil { rejection.isFinishing }
        // The details screen started the rejection for a result, so that result is passed back by
        // hand.
        details.resultOf(rejection)

        assertTrue(details.binding!!.activitySwipeRefreshLayout.isRefreshing) // the details reload (request 9)
        val lead = server.store.table("negociacoes").single { it.text("IdNegociacao") == "3001" }
        assertEquals(listOf("false", "2"), listOf(lead.text("LeadAceito"), lead.text("IdMensagemRecusa")))
    }

    @Test
    fun aRefusalThatTheServerAnswersAsNotDoneKeepsTheScreenOpenWithItsError() {
        // the server takes the refusal with a 2xx whose body says it was not done: its answer goes first this once
        @Suppress("UNCHECKED_CAST")
        val routes = PlatformServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(server) as MutableList<Any>
        server.on("POST", "v3/crm/negociacao/lead/{id}/aceite-recusa", PlatformServer.Family.CRM) {
            PlatformServer.Reply(200, json("Sucesso" to false, "Mensagem" to "Lead já respondido").toString())
        }
        // on() appends the route, so moving it to index 0 makes it match before the server's own
        // refusal route.
        routes.add(0, routes.removeAt(routes.lastIndex))
        try {
            val details = openFromLeadsList(3001)
            details.binding!!.buttonReject.performClick()
            val rejection = details.started(RejectionMessagesCRMActivity::class.java)
            val form = rejection.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
            val send = form.getChildAt(1)
            send.performClick()
            // The send button becomes enabled again after the reply, or the screen finishes;
            // either one ends the wait.
            waitUntil { send.isEnabled || rejection.isFinishing }

            assertFalse(rejection.isFinishing) // the user sees the error and can send again
            assertEquals(rejection.getString(R.string.could_not_possible_to_reprove_this_lead), ShadowToast.getTextOfLatestToast())
        } finally {
            // Removing index 0 in finally restores the server's own refusal route for later tests.
            routes.removeAt(0)
        }
    }
}
