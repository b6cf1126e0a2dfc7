/*
 * Tests the payment details of a lead's sale against the test server, each opened through
 * payDetails. Each test drives a child screen started from the details and lets it finish. It
 * hands the result back with resultOf, then checks both the negotiation stored on the server and
 * the values the details show. money formats amounts for comparison, so expected texts can be
 * computed from the server's stored numbers. One test removes the negotiation only while a save
 * runs, so that the save is refused, and afterwards puts it back at its old index.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.widget.EditText
import android.widget.TextView
import br.com.brabeza.cockpit.StartedProgramTest
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadNegotiationCRMFragment
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.webmotorsrevendedor.production.R
import java.text.DecimalFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.text

/** The sale's payment details in the started program, opened from the offer price of a lead's negotiation tab. */
@RunWith(RobolectricTestRunner::class)
class PayDetailCrmActivityTest : StartedProgramTest() {
    /**
     * Two decimals with grouping; for example, 72000.0 gives R$ 72,000.00 under an English default
     * locale. The separators come from the JVM's default locale, so they match the screen only if
     * both format alike.
     */
    private fun money(value: Double) = "R$ " + DecimalFormat("##,##0.00").format(value)

    /** The payment details of lead [id], from the offer price of its negotiation tab. */
    private fun payDetails(id: Int): PayDetailCrmActivity {
        val lead = openFromLeadsList(id)
        // single fails unless the lead screen holds exactly one negotiation-tab fragment.
        lead.supportFragmentManager.fragments.filterIsInstance<LeadNegotiationCRMFragment>().single().binding!!.cellOfferPrice.performClick()
        return lead.started(PayDetailCrmActivity::class.java)
    }

    @Test
    fun aDiscountOnTheTradedValueIsSavedAndTheDetailsShowTheNewValues() {
        val details = payDetails(3001)
        // the vehicle of interest's price, with nothing taken off yet
        waitUntil { details.findViewById<TextView>(R.id.tradedValue).text.toString() == money(72000.0) }

        details.findViewById<android.view.View>(R.id.inputTextPay).performClick()
        val traded = details.started(TradedValueCrmActivity::class.java)
        "2000".forEach { traded.findViewById<EditText>(R.id.discountValue).append(it.toString()) }
        // The digits were appended one at a time, as typing would, so the field's input handling
        // applies to them; the stored discount is then read back rather than assumed to be 2000.
        traded.findViewById<android.view.View>(R.id.editTraded).performClick()
        waitUntil { traded.isFinishing }
        details.resultOf(traded)

        val saved = server.store.table("negociacoes").first { it.text("IdNegociacao") == "3001" }
        // Only a positive stored discount is required, and every expected amount below is derived
        // from it.
        val discount = saved.text("DetalhePagamento.ValorDesconto")!!.toDouble()
        assertTrue(discount > 0)
        // The traded value is the price minus the discount; for example, a stored 2000.0 gives
        // money(70000.0).
        waitUntil { details.findViewById<TextView>(R.id.tradedValue).text.toString() == money(72000.0 - discount) }
        // less a trade-in that the other test of this server may have saved
        assertEquals(money(72000.0 - discount - saved.text("DetalhePagamento.ValorVeiculoTroca")!!.toDouble()), details.findViewById<TextView>(R.id.valuePay).text.toString())
    }

    @Test
    fun aTradedValueThatTheServerRefusesIsReportedAndTheScreenStaysOpen() {
        val details = payDetails(3001)
        waitUntil { details.findViewById<TextView>(R.id.tradedValue).text.startsWith("R$") }
        details.findViewById<android.view.View>(R.id.inputTextPay).performClick()
        val traded = details.started(TradedValueCrmActivity::class.java)
        // the negotiation is gone from the server, so the save gets a 404
        val leads = server.store.table("negociacoes")
        val lead = leads.first { it.text("IdNegociacao") == "3001" }
        // The index is kept so that the row goes back in its old place and the table's order is
        // unchanged.
        val at = leads.indexOf(lead)
        leads.remove(lead)
        // Removed only after the traded screen opened, so the details loaded normally and only the
        // save fails.
        try {
            traded.findViewById<android.view.View>(R.id.editTraded).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == traded.getString(R.string.error_save_user_data) }
        } finally {
            leads.add(at, lead)
        }
        assertFalse(traded.isFinishing)
    }

    @Test
    fun aNewSaleFinancedByABankPickedFromTheListWithATradeInIsSavedAndTheDetailsShowItsPaymentForm() {
        val details = payDetails(3001)
        val form = details.findViewById<TextView>(R.id.formPayValue)
        // A new sale starts as cash, and the wait also ensures the details have loaded before the
        // form is opened.
        waitUntil { form.text.toString() == "À vista" } // a new sale's
        details.findViewById<android.view.View>(R.id.constraintLayout8).performClick()
        val payment = details.started(PaymentFormCrmActivity::class.java)

        payment.binding!!.includeEdit.paymentFinancedButton.performClick()
        payment.binding!!.includeEdit.haveFinancing.bancValue.performClick()
        val banks = payment.started(ListBankPayCrmActivity::class.java)
        val list = banks.findViewById<RecyclerView>(R.id.recylerViewBank)
        // The bank list arrives asynchronously, and the server is expected to offer two banks.
        waitUntil { list.adapter?.itemCount == 2 }
        // Clicks the clickable area of the first row, selecting that bank before its result is
        // handed back.
        list.clickRow(0, R.id.constraintClickListenerMarca)
        payment.resultOf(banks)
        assertEquals("Banco Horizonte", payment.binding!!.includeEdit.haveFinancing.bancValue.text.toString())
        // Turns the trade-in on, then types its value digit by digit like the discount above.
        payment.binding!!.includeEdit.switchHaveVehicle.performClick()
        "15000".forEach { payment.binding!!.includeEdit.veicValue.append(it.toString()) }
        payment.binding!!.includeEdit.modelCarValue.setText("Fiat Toro 2019")
        payment.binding!!.editPayForm.performClick()
        waitUntil { payment.isFinishing }
        details.resultOf(payment)

        waitUntil { form.text.toString() == "Financiado" }
        val saved = server.store.table("negociacoes").first { it.text("IdNegociacao") == "3001" }
        assertEquals("Banco Horizonte", saved.text("DetalhePagamento.Instituicao.Descricao"))
        assertEquals(15000.0, saved.text("DetalhePagamento.ValorVeiculoTroca")!!.toDouble(), 0.0)
        assertEquals("Fiat Toro 2019", saved.text("DetalhePagamento.DescricaoVeiculoTroca"))
        // what is left to pay takes off the trade-in, and the form opened again holds the bank and the trade-in
        waitUntil { details.findViewById<TextView>(R.id.valuePay).text.toString() == money(72000.0 - saved.text("DetalhePagamento.ValorDesconto")!!.toDouble() - 15000.0) }
        details.findViewById<android.view.View>(R.id.constraintLayout8).performClick()
        val reopened = details.started(PaymentFormCrmActivity::class.java).binding!!.includeEdit
        assertEquals("Banco Horizonte", reopened.haveFinancing.bancValue.text.toString())
        assertTrue(reopened.switchHaveVehicle.isChecked)
        // Keeps only the digits of the formatted text before comparing it with 15000.
        assertEquals(15000.0, reopened.veicValue.text.toString().filter { it.isDigit() }.toDouble(), 0.0)
        assertEquals("Fiat Toro 2019", reopened.modelCarValue.text.toString())
    }
}
