package br.com.brabeza.cockpit.crm.legadojava

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp.Companion.waitUntil
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.TagsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.MotivosModel
import br.com.brabeza.webmotorsrevendedor.production.R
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
class TagsCRMActivityTest {
    private val server = CrmScreenTestApp.startServer()

    @After
    fun stop() = CrmScreenTestApp.stop(server)

    @Test
    fun aTagPickedFromTheStoreOptionsIsSavedOnTheNegotiation() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TagsCRMActivity::class.java)
            .putExtra("NegociationId", 3001).putExtra("tags", ArrayList<MotivosModel>())
        val activity = Robolectric.buildActivity(TagsCRMActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list_tags_recycler_view)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.findViewById<android.view.View>(R.id.activity_tags_ok_button).performClick()
        waitUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // the options as the screen sends them: each reason's row and whether it is selected
        val sent = server.store.table("{id}/crm/negociacao/{id}/motivos").single { it.text("_path1") == "3001" }
        assertEquals(listOf("Cliente desistiu"), sent.getAsJsonArray("motivos").map { it.asJsonObject }
            .filter { it.text("selected") == "true" }.map { it.text("data.nameValuePairs.DescricaoMotivo") })
    }
}
