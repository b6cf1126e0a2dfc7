package br.com.brabeza.cockpit.crm.view

import android.widget.TextView
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp.Companion.waitUntil
import br.com.brabeza.cockpit.crm.view.myActivities.ui.MyActivitiesCRMFragment
import br.com.brabeza.webmotorsrevendedor.production.R
import androidx.recyclerview.widget.RecyclerView
import android.widget.CheckBox
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.json
import stubserver.text

@RunWith(RobolectricTestRunner::class)
@Config(application = CrmScreenTestApp::class)
class MyActivitiesCRMFragmentTest {
    private val server = CrmScreenTestApp.startServer()

    @After
    fun stop() = CrmScreenTestApp.stop(server)

    @Test
    fun theMonthsSchedulesAreListedAndCheckingOneMarksItDone() {
        val schedule = server.store.insert("agendamentos", "IdAgendamento", json("idCliente" to 101, "IdNegociacao" to 3001, "Pendente" to true,
            "DataEvento" to "${LocalDate.now()}T23:59:00", "DescricaoMotivo" to "Visita", "Cliente" to "João Cliente"))

        val host = Robolectric.buildActivity(CrmScreenTestApp.FragmentHost::class.java).setup().get()
        val fragment = host.open(R.id.nav_leads, R.id.myActivitiesCRMFragment) as MyActivitiesCRMFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.listMyActivitiesCRM)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }

        assertEquals(1, list.adapter!!.itemCount)
        val card = list.getChildAt(0)
        assertEquals("João Cliente", card.findViewById<TextView>(R.id.clientName).text.toString())
        card.findViewById<CheckBox>(R.id.idIcCheckbox).performClick()
        waitUntil { schedule.text("Pendente") == "false" }

        assertEquals("C", schedule.text("Status"))
    }
}
