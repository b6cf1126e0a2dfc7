/*
 * Drives the started program under Robolectric from a lead's details into the tags screen and
 * back, then checks both the server store and the rendered cell. The test opens negotiation 3001,
 * waits for the negotiation fragment's list to fill, taps the tags cell in row 0, picks the first
 * tag, confirms, and hands the finished tags activity's result back to the details screen. It then
 * reads the saved tags from the negociacoes table and polls the timeline's first row until the
 * picked tag appears among the cell's child views.
 */
package br.com.brabeza.cockpit.crm.legadojava

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.negotiationTab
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
    fun aTagPickedFromTheStoreOptionsIsSavedOnTheNegotiationAndShownInItsTagsCell() {
        val details = openFromLeadsList(3001)
        val negotiation = details.supportFragmentManager.fragments.filterIsInstance<LeadNegotiationCRMFragment>().single()
        // The list fills asynchronously from the server, so clicking before itemCount turns
        // positive would hit a missing row.
        waitUntil { (negotiation.binding?.activityRecyclerView?.adapter?.itemCount ?: 0) > 0 }
        negotiation.binding!!.activityRecyclerView.clickRow(0, R.id.linearTags) // the tags cell heads the negotiation
        val tags = details.started(TagsCRMActivity::class.java)
        val list = tags.findViewById<RecyclerView>(R.id.list_tags_recycler_view)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }

        list.clickRow(0)
        tags.findViewById<View>(R.id.activity_tags_ok_button).performClick()
        waitUntil { tags.isFinishing }
        // Delivers the tags screen's result to the details screen, which starts the refresh
        // checked below.
        details.resultOf(tags)

        // the details reload what was saved (request 4)
        assertTrue(details.binding!!.activitySwipeRefreshLayout.isRefreshing)
        val lead = server.store.table("negociacoes").first { it.text("IdNegociacao") == "3001" }
        // Motivos holds the negotiation's tags as objects. Only their descriptions are compared,
        // and the list must be exactly the one picked tag.
        assertEquals(listOf("Cliente desistiu"), lead.getAsJsonArray("Motivos").map { it.asJsonObject.text("DescricaoMotivo") })
        fun shown(): List<String> {
            // Measure and layout with a tall 20000-pixel bound give row 0 a view holder without a
            // real window.
            val timeline = details.negotiationTab.binding!!.activityRecyclerView.apply { measure(0, 0); layout(0, 0, 1080, 20000) }
            // Returns an empty list while row 0 is not laid out, so waitUntil keeps polling
            // instead of failing.
            val cell = timeline.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<LinearLayout>(R.id.linearTags) ?: return emptyList()
            return (0 until cell.childCount).map { (cell.getChildAt(it) as TextView).text.toString() }
        }
        // The cell shows the stored "Cliente desistiu" upper-cased, so it is matched in capitals.
        waitUntil { "CLIENTE DESISTIU" in shown() }
    }
}
