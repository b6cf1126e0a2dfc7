/*
 * Seeds one pending schedule on the test server and opens the panel tab, then My activities from
 * its menu. The test checks that the list shows the schedule and that ticking its checkbox updates
 * the server's row. Loading and saving both happen asynchronously, so each step polls.
 */
package br.com.brabeza.cockpit.crm.view

import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.shownIn
import br.com.brabeza.cockpit.crm.startMain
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
import stubserver.json
import stubserver.text

/** My activities, opened from the panel's menu, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MyActivitiesCRMFragmentTest : StartedProgramTest() {
    @Test
    fun theMonthsSchedulesAreListedAndCheckingOneMarksItDone() {
        // It is dated today at 23:59, so it always falls within the current month.
        val schedule = server.store.insert("agendamentos", "IdAgendamento", json("idCliente" to 101, "IdNegociacao" to 3001, "Pendente" to true,
            "DataEvento" to "${LocalDate.now()}T23:59:00", "DescricaoMotivo" to "Visita", "Cliente" to "João Cliente"))

        val main = startMain()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_painel
        shownIn<PainelCRMFragment>(main)
        shadowOf(main).clickMenuItem(R.id.action_my_activities)
        val list = shownIn<MyActivitiesCRMFragment>(main).requireView().findViewById<RecyclerView>(R.id.listMyActivitiesCRM)
        // The test needs both the adapter's count and a bound child, because it reads the card's
        // views next.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }

        assertEquals(1, list.adapter!!.itemCount)
        val card = list.getChildAt(0)
        assertEquals("João Cliente", card.findViewById<TextView>(R.id.clientName).text.toString())
        card.findViewById<CheckBox>(R.id.idIcCheckbox).performClick()
        // The checkbox saves to the server, and the test polls the row until it changes.
        waitUntil { schedule.text("Pendente") == "false" }

        assertEquals("C", schedule.text("Status"))
    }
}
