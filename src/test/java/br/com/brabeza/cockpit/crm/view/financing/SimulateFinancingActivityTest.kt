package br.com.brabeza.cockpit.crm.view.financing

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadNegotiationCRMFragment
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.webmotorsrevendedor.production.R
import java.text.DecimalFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubserver.text

/** Simulating a financing in the started program, from a lead's negotiation tab, through its terms. */
@RunWith(RobolectricTestRunner::class)
class SimulateFinancingActivityTest : StartedProgramTest() {
    private fun money(value: Int) = "R$ " + DecimalFormat("##,##0.00").format(value)

    @Test
    fun theSellerAcceptsTheTermsAndTheLeadsClientGetsASimulationThatAnotherTermRecalculates() {
        val form = filledForm()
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

        pickTheSecondTerm(result)
        waitUntil { result.findViewById<TextView>(R.id.tvInstallmentsQuantityValue).text.toString() == "24x de " }
        assertEquals(money(57600), result.findViewById<TextView>(R.id.financingValue).text.toString())
    }

    /** The class's tests each read the one simulation they make: the ones made go after each. */
    @After
    fun dropSimulations() { server.store.table("simulacoes").clear() }

    /** Opens the result's list of terms and picks its second row. */
    private fun pickTheSecondTerm(result: ResultSimulateFinancingActivity) {
        result.findViewById<EditText>(R.id.parcelasText).performClick()
        val terms = result.started(ParcelSelectActivity::class.java)
        val list = terms.findViewById<RecyclerView>(R.id.listParcelScheduleRecyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        list.clickRow(1, R.id.listSchedule)
        result.resultOf(terms)
    }

    /** Lead 3001's simulation form for its own client, reached from its negotiation tab through the terms and filled in. */
    private fun filledForm(): SimulateFinancingActivity {
        val lead = openFromLeadsList(3001)
        lead.supportFragmentManager.fragments.filterIsInstance<LeadNegotiationCRMFragment>().single().binding!!.clSimulateFinancing.performClick()
        // the terms go on once read to their end; accepting them opens the simulation
        val reading = lead.started(FinancingTermActivity::class.java)
        val next = reading.findViewById<View>(R.id.wmbTermsNext)
        assertFalse(next.isEnabled)
        // scrolled to their end; a phone's next frame tells the scroll to the window's listeners, which Robolectric draws none of
        reading.findViewById<NestedScrollView>(R.id.nsvFinancingTerms).apply { fullScroll(View.FOCUS_DOWN) }.viewTreeObserver
            .let { ReflectionHelpers.callInstanceMethod<Any?>(it, "dispatchOnScrollChanged") }
        waitUntil { next.isEnabled }
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        reading.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialog>().single().requireView().findViewById<View>(R.id.button_confirm).performClick()
        val form = reading.started(SimulateFinancingActivity::class.java)
        waitUntil { form.findViewById<EditText>(R.id.emailText).text.toString() == "joao@cliente.test" }

        form.findViewById<EditText>(R.id.nameText).setText("João Cliente")
        "11999990001".forEach { form.findViewById<EditText>(R.id.phoneText).append(it.toString()) }
        form.findViewById<EditText>(R.id.cpfText).setText("52998224725")
        form.findViewById<EditText>(R.id.birthText).setText("10/05/1985")
        form.findViewById<EditText>(R.id.stateText).setText("São Paulo")
        return form
    }

    /** The result of lead 3001's simulation for its own client, reached from its negotiation tab through the terms and the form. */
    private fun simulatedResult(): ResultSimulateFinancingActivity {
        val form = filledForm()
        form.findViewById<View>(R.id.simulateFinancingButton).performClick()
        return Robolectric.buildActivity(ResultSimulateFinancingActivity::class.java, nextStarted(form)!!).setup().get()
    }

    @Test
    fun theResultShowsTheInstalmentWithItsCentsAndAnotherTermPickedWithTheEntryClearedKeepsTheScreen() {
        val result = simulatedResult()
        val instalment = server.store.table("simulacoes").single().get("ValorParcela").asDouble
        val shown = "R$ " + DecimalFormat("##,##0.00").format(instalment)
        assertEquals(shown, result.findViewById<TextView>(R.id.tvInstallmentValueValue).text.toString())

        result.findViewById<EditText>(R.id.entradaText).setText("")
        pickTheSecondTerm(result)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(result.isFinishing)
        assertFalse(result.isLoading)
        assertEquals(shown, result.findViewById<TextView>(R.id.tvInstallmentValueValue).text.toString())
    }
}
