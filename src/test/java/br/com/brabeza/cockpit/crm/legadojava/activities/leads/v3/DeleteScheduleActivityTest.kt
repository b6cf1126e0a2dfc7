/*
 * Follows one scheduled activity through its life: it is created for lead 3001 from the message
 * screen, then found and removed from the panel's my-activities list. pickReason serves both
 * halves. It taps a reason field, waits for the reasons screen's list to reach the expected count,
 * clicks a row and returns the result to the calling activity. The test checks the agendamentos
 * table after saving, and both agendamentos and agendamentosExcluidos after deleting.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.messageScreen
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.shownIn
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.crm.saveSchedule
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.cockpit.crm.view.myActivities.ui.MyActivitiesCRMFragment
import br.com.brabeza.cockpit.crm.view.panel.ui.PainelCRMFragment
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import stubserver.text

/** An activity scheduled for a lead from its message screen, then deleted from my activities, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DeleteScheduleActivityTest : StartedProgramTest() {
    /** Picks row [row] of the reasons that [screen] opens from [field], once they are [count], and hands it back. */
    private fun Activity.pickReason(field: Int, count: Int, row: Int) {
        findViewById<View>(field).performClick()
        val reasons = started(ReasonScheduleActivity::class.java)
        val list = reasons.findViewById<RecyclerView>(R.id.listReasonScheduleRecyclerView)
        // Waits on an exact count rather than a non-empty list, so the caller's row index refers
        // to a fully loaded list.
        waitUntil { list.adapter?.itemCount == count }
        // Clicks the listSchedule view inside the row, not the row itself.
        list.clickRow(row, R.id.listSchedule)
        // Hands the reasons screen's result back to this activity, which fills the reason field.
        resultOf(reasons)
    }

    @Test
    fun anActivityScheduledFromTheLeadsMessageScreenIsDeletedWithTheJustificationPicked() {
        val send = messageScreen(openFromLeadsList(3001), 0, SendMessageActivityCRM::class.java)
        // send.lead is null until the message screen has loaded the negotiation.
        waitUntil { send.lead != null }
        send.binding!!.addSchedule.performClick()
        val schedule = send.started(ScheduleCRMActivity::class.java)
        schedule.pickReason(R.id.etReasonSchedule, 1, 0) // "Retornar ligação"
        val day = LocalDate.now()
        schedule.saveSchedule(day)
        waitUntil { schedule.isFinishing }
        val saved = server.store.table("agendamentos").single { it.text("IdNegociacao") == "3001" }
        // The saved event joins the ISO day with a 10:00 start, and the reason is stored by its
        // description.
        assertEquals(listOf("${day}T10:00", "Retornar ligação"), listOf(saved.text("DataEvento"), saved.text("DescricaoMotivo")))

        val main = startMain()
        // Selecting the panel tab shows PainelCRMFragment, whose menu carries the my-activities
        // item clicked next.
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_painel
        shownIn<PainelCRMFragment>(main)
        shadowOf(main).clickMenuItem(R.id.action_my_activities)
        val list = shownIn<MyActivitiesCRMFragment>(main).requireView().findViewById<RecyclerView>(R.id.listMyActivitiesCRM)
        // Waits for both the single adapter item and a laid-out child, because getChildAt(0) below
        // needs an actual view.
        waitUntil { list.adapter?.itemCount == 1 && list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.moreOptions).performClick()
        // Robolectric's popup shadow returns the most recently shown menu. Its listener is then
        // invoked directly with the exclude item.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.exclude))
        val delete = main.started(DeleteScheduleActivity::class.java)
        // The delete screen lists two reasons, and row 1 is picked.
        delete.pickReason(R.id.etDeleteReasonSchedule, 2, 1) // "Visita cancelada"
        delete.findViewById<View>(R.id.btDeleteSchedule).performClick()

        waitUntil { delete.isFinishing }
        // After deletion, no schedule remains and exactly one deletion record is kept, carrying
        // the picked reason's type id.
        assertEquals(emptyList<Any>(), server.store.table("agendamentos"))
        assertEquals("5", server.store.table("agendamentosExcluidos").single().text("IdTipoMotivoAlteracao"))
    }
}
