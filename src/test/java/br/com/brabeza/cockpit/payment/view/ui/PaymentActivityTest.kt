package br.com.brabeza.cockpit.payment.view.ui

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The dealer payments centre in the started program (no screen of the app opens it), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest : StartedProgramTest() {
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(activity: PaymentActivity) = views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun texts(activity: PaymentActivity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun theCentreListsTheInvoicesAndOpensAnInvoicesDetailAndABillingsDetail() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        loginToStandIn(server, app)
        val centre = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val invoice = { centre: PaymentActivity -> nodes(centre).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "cellListInvoice0" } }
        waitUntil { invoice(centre) != null && nodes(centre).any { it.config.getOrNull(SemanticsProperties.TestTag) == "cellListInvoice1" } }

        invoice(centre)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { app.getString(R.string.invoice_value) in texts(centre) }

        // the invoice's first billing line opens its detail
        nodes(centre).first { it.config.getOrNull(SemanticsProperties.TestTag) == "cellListBilling0" }.children
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { app.getString(R.string.title_topBar_billing_detail) in texts(centre) }
    }
}
