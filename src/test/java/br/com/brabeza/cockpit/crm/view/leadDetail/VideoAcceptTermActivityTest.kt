package br.com.brabeza.cockpit.crm.view.leadDetail

import android.view.View
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.negotiation
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.Tokens
import stubserver.json
import stubserver.text

/** The online visit of a lead, joined from its details once the user accepts the term. */
@RunWith(RobolectricTestRunner::class)
class VideoAcceptTermActivityTest : StartedProgramTest() {
    @Test
    fun theLeadsOnlineVisitOpensTheMeetingWithTheRoomsAccessToken() {
        negotiation(3001).addProperty("AgendaVirtual", true)
        server.store.insert("agendamentos", "IdAgendamento", json("idCliente" to 101, "IdNegociacao" to 3001, "DataEvento" to "2026-12-20T10:00",
            "VisitaOnline" to json("MeetingId" to "visita-3001")))
        val details = openFromLeadsList(3001)
        val camera = details.findViewById<View>(R.id.ivCallVideoConference)
        waitUntil { camera.visibility == View.VISIBLE }
        camera.performClick()

        val term = details.started(VideoAcceptTermActivity::class.java)
        term.binding!!.switchCompat.isChecked = true
        term.binding!!.btEnterVideoConference.performClick()

        waitUntil { term.isFinishing }
        val meeting = generateSequence { shadowOf(term).nextStartedActivity }.first { it.component?.className == VideoActivity::class.java.name }
        assertEquals(server.store.table("meetings").single { it.text("room") == "visita-3001" }.text("id"), meeting.getStringExtra("roomName"))
        assertEquals("visita-3001", Tokens.verify(meeting.getStringExtra("twilioAccessToken"))?.text("room"))
    }
}
