package br.com.brabeza.cockpit.crm.legadojava

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp.Companion.waitUntil
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.RejectionMessagesCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.MensagemRecusa
import com.google.gson.Gson
import java.io.Serializable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.text

@RunWith(RobolectricTestRunner::class)
@Config(application = CrmScreenTestApp::class)
class RejectionMessagesCRMActivityTest {
    private val server = CrmScreenTestApp.startServer()

    @After
    fun stop() = CrmScreenTestApp.stop(server)

    @Test
    fun refusingALeadSendsTheChosenMessageAndAnswersTheDetails() {
        val messages = Gson().fromJson("""[{"IdMensagem":1,"Mensagem":"Sem o veículo"},{"IdMensagem":2,"Mensagem":"Fora da região"}]""",
            Array<MensagemRecusa>::class.java).toCollection(ArrayList())
        // the extras that the lead details' reject button gives (request 9)
        val intent = Intent(ApplicationProvider.getApplicationContext(), RejectionMessagesCRMActivity::class.java)
            .putExtra("SelectedMessageId", 1).putExtra("rejectedMessages", messages as Serializable).putExtra("idLead", 3001)
        val activity = Robolectric.buildActivity(RejectionMessagesCRMActivity::class.java, intent).setup().get()

        val form = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        (form.getChildAt(0) as ListView).setItemChecked(1, true)
        form.getChildAt(1).performClick()
        waitUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val lead = server.store.table("negociacoes").single { it.text("IdNegociacao") == "3001" }
        assertEquals(listOf("false", "2"), listOf(lead.text("LeadAceito"), lead.text("IdMensagemRecusa")))
    }
}
