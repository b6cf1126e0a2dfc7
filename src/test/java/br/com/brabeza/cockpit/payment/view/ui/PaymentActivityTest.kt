/*
 * Launches PaymentActivity after logging in to the server provided by StartedProgramTest, and
 * drives its Compose UI through semantics nodes. The helpers read every window root from
 * WindowManagerGlobal by reflection, walk each view tree to find Compose roots, and collect their
 * merged semantics nodes. click invokes the OnClick action of the first matching clickable node,
 * and texts gathers every text shown. The test opens the first invoice and then its first billing
 * line, exports the slip, confirms in the bottom sheet, and checks that the VIEW intent started
 * points at the slip link for invoice 9002.
 */
package br.com.brabeza.cockpit.payment.view.ui

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dealer payments centre in the started program (no screen of the app opens it), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest : StartedProgramTest() {
    /**
     * Depth-first list of a view and all its descendants; a view that is not a ViewGroup yields
     * only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The screen's windows: the activity's and the bottom sheets' (android.view.WindowManagerGlobal holds their roots). */
    @Suppress("UNCHECKED_CAST")
    private fun windows() = Class.forName("android.view.WindowManagerGlobal").let { c ->
        c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<View> }

    /**
     * Only Compose roots implement ViewRootForTest. Merging is enabled so a clickable row carries
     * its children's texts.
     */
    private fun nodes() = windows().flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Picks the first node that matches and has an OnClick action, and invokes it. first throws if
     * no node qualifies.
     */
    private fun click(match: (SemanticsNode) -> Boolean) =
        nodes().first { match(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Every text on every window, bottom sheets included.
     */
    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun theCentreListsTheInvoicesOpensTheirDetailsAndTheBankSlip() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        loginToStandIn(server, app)
        val centre = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        // A lambda, so each call searches the current tree again, because nodes are rebuilt as the
        // UI recomposes.
        val invoice = { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "cellListInvoice0" } }
        // Waits for the first two invoice cells, so the list has loaded both invoices.
        waitUntil { invoice() != null && nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "cellListInvoice1" } }

        invoice()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The invoice detail is open once its value label appears.
        waitUntil { app.getString(R.string.invoice_value) in texts() }

        // the invoice's first billing line opens its detail
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "cellListBilling0" }.children
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        // The billing detail is open once its top-bar title appears.
        waitUntil { app.getString(R.string.title_topBar_billing_detail) in texts() }

        // the slip: export, confirm, and the invoice's slip link opens
        click { it.config.getOrNull(SemanticsProperties.TestTag) == "btnExportPDF" }
        // The bottom sheet is open once its confirm label appears.
        waitUntil { app.getString(R.string.bt_bottomSheet_Confirm) in texts() }
        click { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(R.string.bt_bottomSheet_Confirm) } }
        // The intent the activity started on confirm is the one that opens the slip.
        val slip = shadowOf(centre).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, slip.action)
        assertEquals(server.baseUrl + "api/payment/ticket/9002", slip.dataString)
    }
}
