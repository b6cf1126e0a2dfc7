package br.com.brabeza.cockpit.crm.view.paydetail

import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.webmotorsrevendedor.production.R
import java.text.DecimalFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.text

/** The sale's payment details, opened as the negotiation's offer price opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PayDetailCrmActivityTest : StartedProgramTest() {
    private fun money(value: Double) = "R$ " + DecimalFormat("##,##0.00").format(value)

    @Test
    fun aDiscountOnTheTradedValueIsSavedAndTheDetailsShowTheNewValues() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        loginToStandIn(server, app)
        val details = Robolectric.buildActivity(PayDetailCrmActivity::class.java, Intent(app, PayDetailCrmActivity::class.java).putExtra("idNegociation", 3001)).setup().get()
        // the vehicle of interest's price, with nothing taken off yet
        waitUntil { details.findViewById<TextView>(R.id.tradedValue).text.toString() == money(72000.0) }

        details.findViewById<android.view.View>(R.id.inputTextPay).performClick()
        val edit = shadowOf(details).nextStartedActivityForResult
        val traded = Robolectric.buildActivity(TradedValueCrmActivity::class.java, edit.intent).setup().get()
        "2000".forEach { traded.findViewById<EditText>(R.id.discountValue).append(it.toString()) }
        traded.findViewById<android.view.View>(R.id.editTraded).performClick()
        waitUntil { traded.isFinishing }
        shadowOf(details).receiveResult(edit.intent, shadowOf(traded).resultCode, shadowOf(traded).resultIntent)

        val discount = server.store.table("negociacoes").first { it.text("IdNegociacao") == "3001" }.text("DetalhePagamento.ValorDesconto")!!.toDouble()
        assertTrue(discount > 0)
        waitUntil { details.findViewById<TextView>(R.id.tradedValue).text.toString() == money(72000.0 - discount) }
        assertEquals(money(72000.0 - discount), details.findViewById<TextView>(R.id.valuePay).text.toString())
    }
}
