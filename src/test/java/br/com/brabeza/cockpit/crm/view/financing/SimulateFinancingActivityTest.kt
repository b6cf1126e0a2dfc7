package br.com.brabeza.cockpit.crm.view.financing

import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.gson.Gson
import java.text.DecimalFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.text

/** Simulating a financing for a lead, opened as the store flow opens it once the terms were accepted. */
@RunWith(RobolectricTestRunner::class)
class SimulateFinancingActivityTest : StartedProgramTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private fun money(value: Int) = "R$ " + DecimalFormat("##,##0.00").format(value)

    @Test
    fun theLeadsClientGetsASimulationAndAnotherTermRecalculatesIt() {
        loginToStandIn(server, app)
        SharedPreferencesUtil(app).save("IsFinancingTermsAccepted", true)
        val open = Intent(app, SimulateFinancingActivity::class.java).putExtra("isReadOnly", false).putExtra("requester", "FROM_FINANCING")
            .putExtra("acao", 71).putExtra("LEAD_MODEL", Gson().toJson(Registros().apply { idNegociacao = 3001 }))
        val form = Robolectric.buildActivity(SimulateFinancingActivity::class.java, open).setup().get()
        waitUntil { form.findViewById<EditText>(R.id.emailText).text.toString() == "joao@cliente.test" }

        form.findViewById<EditText>(R.id.nameText).setText("João Cliente")
        "11999990001".forEach { form.findViewById<EditText>(R.id.phoneText).append(it.toString()) }
        form.findViewById<EditText>(R.id.cpfText).setText("52998224725")
        form.findViewById<EditText>(R.id.birthText).setText("10/05/1985")
        form.findViewById<EditText>(R.id.stateText).setText("São Paulo")
        form.findViewById<android.view.View>(R.id.simulateFinancingButton).performClick()
        val shown = nextStarted(form)!!
        assertEquals(ResultSimulateFinancingActivity::class.java.name, shown.component?.className)
        val sent = server.store.table("simulacoes").single()
        // the lead's own client, as the lead holds it
        assertEquals(listOf("3001", "19", "joao@cliente.test"), listOf(sent.text("IdNegociacao"), sent.text("IdFormulario"), sent.text("Cliente.Email")))

        // the vehicle's 72,000 less the 20% entry, in 48 instalments
        val result = Robolectric.buildActivity(ResultSimulateFinancingActivity::class.java, shown).setup().get()
        assertEquals(money(57600), result.findViewById<TextView>(R.id.financingValue).text.toString())
        assertEquals("48x de ", result.findViewById<TextView>(R.id.tvInstallmentsQuantityValue).text.toString())

        result.findViewById<EditText>(R.id.parcelasText).performClick()
        val pick = shadowOf(result).nextStartedActivityForResult
        val terms = Robolectric.buildActivity(ParcelSelectActivity::class.java, pick.intent).setup().get()
        val list = terms.findViewById<RecyclerView>(R.id.listParcelScheduleRecyclerView)
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.listSchedule).performClick()
        shadowOf(result).receiveResult(pick.intent, shadowOf(terms).resultCode, shadowOf(terms).resultIntent)
        waitUntil { result.findViewById<TextView>(R.id.tvInstallmentsQuantityValue).text.toString() == "24x de " }
        assertEquals(money(57600), result.findViewById<TextView>(R.id.financingValue).text.toString())
    }
}
