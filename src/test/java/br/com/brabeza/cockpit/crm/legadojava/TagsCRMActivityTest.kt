package br.com.brabeza.cockpit.crm.legadojava

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.TagsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadNegotiationCRMFragment
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.text

/** Tags in the started program, opened from the tags cell of a lead's negotiation tab. */
@RunWith(RobolectricTestRunner::class)
class TagsCRMActivityTest : StartedProgramTest() {
    @Test
    fun aTagPickedFromTheStoreOptionsIsSavedOnTheNegotiation() {
        val details = openFromLeadsList(3001)
        val negotiation = details.supportFragmentManager.fragments.filterIsInstance<LeadNegotiationCRMFragment>().single()
        waitUntil { (negotiation.binding?.activityRecyclerView?.adapter?.itemCount ?: 0) > 0 }
        negotiation.binding!!.activityRecyclerView.clickRow(0, R.id.linearTags) // the tags cell heads the negotiation
        val tags = details.started(TagsCRMActivity::class.java)
        val list = tags.findViewById<RecyclerView>(R.id.list_tags_recycler_view)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }

        list.clickRow(0)
        tags.findViewById<View>(R.id.activity_tags_ok_button).performClick()
        waitUntil { tags.isFinishing }
        details.resultOf(tags)

        // the details reload what was saved (request 4)
        assertTrue(details.binding!!.activitySwipeRefreshLayout.isRefreshing)
        // the options as the screen sends them: each reason's row and whether it is selected
        val sent = server.store.table("{id}/crm/negociacao/{id}/motivos").single { it.text("_path1") == "3001" }
        assertEquals(listOf("Cliente desistiu"), sent.getAsJsonArray("motivos").map { it.asJsonObject }
            .filter { it.text("selected") == "true" }.map { it.text("data.nameValuePairs.DescricaoMotivo") })
    }
}
