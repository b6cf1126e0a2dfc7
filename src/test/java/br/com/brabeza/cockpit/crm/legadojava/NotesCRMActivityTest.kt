/*
 * Opens the notes screen directly for negotiation 3001 after logging in to the test server. It
 * types a note and taps OK, waits for the screen to finish, then checks RESULT_OK and that the
 * server's timeline holds exactly that one note.
 */
package br.com.brabeza.cockpit.crm.legadojava

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.NotesCRMActivity
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.crm.notesOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.text

/** The notes screen in the started program; no screen of the app opens it, so the test starts it with its extra. */
@RunWith(RobolectricTestRunner::class)
class NotesCRMActivityTest : StartedProgramTest() {
    @Test
    fun aNoteWrittenOnTheScreenIsSavedOnItsNegotiationAndClosesTheScreen() {
        // Stores the server's base URLs and token, which the screen's network client reads.
        loginToStandIn(server, ApplicationProvider.getApplicationContext())
        // The screen reads the negotiation to annotate from the "NegociationId" extra.
        val intent = Intent(ApplicationProvider.getApplicationContext(), NotesCRMActivity::class.java).putExtra("NegociationId", 3001)
        val activity = Robolectric.buildActivity(NotesCRMActivity::class.java, intent).setup().get()

        activity.binding!!.fragmentObservationInput.setText("Volta no sábado com a esposa")
        activity.binding!!.notesActivityCrmOkButton.performClick()
        waitUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // notesOf keeps only type-11 interactions, so this list holds only the new note.
        assertEquals(listOf("Volta no sábado com a esposa"), notesOf(3001))
    }
}
