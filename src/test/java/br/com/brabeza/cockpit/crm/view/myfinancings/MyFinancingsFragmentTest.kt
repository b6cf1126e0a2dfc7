/*
 * Checks the financing screens reached from the main menu against the test server, plus two
 * standalone checks of EmptyStateView. The first test seeds one simulation and opens the menu
 * entry, waiting for the navigation destination and the first row. It then follows the row's
 * detail click into DetailsFinancingActivity and the contract button into
 * FinancingContractActivity. The second opens the lead-identify screen from the fragment and
 * checks that a pull-to-refresh picks up one new negotiation. The last two build the view directly
 * from an attribute set holding only a title.
 */
package br.com.brabeza.cockpit.crm.view.myfinancings

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.core.tools.EmptyStateView
import br.com.brabeza.cockpit.crm.negotiation
import br.com.brabeza.cockpit.crm.openFromMenu
import br.com.brabeza.cockpit.crm.pull
import br.com.brabeza.cockpit.crm.shownIn
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.cockpit.crm.view.financing.DetailsFinancingActivity
import br.com.brabeza.cockpit.crm.view.financing.FinancingContractActivity
import br.com.brabeza.cockpit.utils.MenuScreenItem
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.json

/** My financings, from the main menu's financing entry, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MyFinancingsFragmentTest : StartedProgramTest() {
    @Test
    fun theMenusFinancingEntryListsTheStoresSimulationsAndOpensTheirDetailsAndContract() {
        // Inserted before the main activity starts, so the first load already holds it; the name
        // is stored upper-case, and the row below is expected to show it title-cased.
        server.store.insert("simulacoes", "IdToken", json("IdNegociacao" to 3001, "idCliente" to 101, "QuantidadeParcelas" to 48,
            "ValorParcela" to 1500.5, "ValorFinanciado" to "48000", "DataSimulacao" to "2026-12-15T10:00:00", "Cliente" to json("Nome" to "JOÃO CLIENTE")))
        val main = startMain()
        openFromMenu(main, MenuScreenItem.SANTANDER)
        waitUntil { main.navController.currentDestination?.id == R.id.myFinancingsFragment }
        // A function rather than a value because the RecyclerView may not exist until the
        // fragment's view is inflated, so each call looks it up again.
        fun list() = main.findViewById<RecyclerView?>(R.id.activity_recycler_view)
        waitUntil { list()?.findViewHolderForAdapterPosition(0) != null }
        val list = list()!!

        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("João Cliente", row.findViewById<TextView>(R.id.cellNameFinancing).text.toString())
        assertEquals("Fiat Argo", row.findViewById<TextView>(R.id.cellVehicleBrandModel).text.toString())
        row.findViewById<android.view.View>(R.id.viewRelativeDetail).performClick()
        // The click only records the intent under Robolectric; the activity is then built by hand
        // from that intent.
        val open = shadowOf(main).nextStartedActivity
        assertEquals(DetailsFinancingActivity::class.java.name, open.component?.className)
        val details = Robolectric.buildActivity(DetailsFinancingActivity::class.java, open).setup().get()
        // The details fill in asynchronously, and 48 is the installment count seeded above, so
        // this confirms the screen shows that simulation.
        waitUntil { details.findViewById<TextView>(R.id.tvInstallmentsQuantityValue).text.startsWith("48") }

        details.findViewById<android.view.View>(R.id.makeContract).performClick()
        val contract = details.started(FinancingContractActivity::class.java)
        // Checks that the contract activity's intent resolves to a declared activity.
        assertNotNull(contract.packageManager.resolveActivity(contract.intent, 0))
    }

    @Test
    fun pullingToRefreshTheLeadsToIdentifyListsEachLeadOnce() {
        val main = startMain()
        openFromMenu(main, MenuScreenItem.SANTANDER)
        waitUntil { main.navController.currentDestination?.id == R.id.myFinancingsFragment }
        shownIn<MyFinancingsFragment>(main).binding!!.icIdentifyLead.performClick()
        val identify = main.started(IdentifyLeadFinancingActivity::class.java)
        val list = identify.binding!!.activityRecyclerViewIdentify
        waitUntil { !identify.isLoadingLeads }
        // Taken after loading has ended, so the later comparison measures only the refresh.
        val shown = list.adapter!!.itemCount

        // a new lead comes in, then the seller pulls the list down
        server.store.table("negociacoes").add(negotiation(3001).deepCopy().apply { addProperty("IdNegociacao", 4200) })
        // The copy of negotiation 3001 under id 4200 is removed in finally, because the server's
        // table is used by other tests too.
        try {
            identify.binding!!.activitySwipeRefreshLayout.pull()
            waitUntil { list.adapter!!.itemCount != shown }
            // Exactly one more row means the refresh replaced the list rather than appending the
            // reloaded leads to it; for example, 5 rows must become 6, not 11.
            assertEquals(shown + 1, list.adapter!!.itemCount)
        } finally {
            server.store.table("negociacoes").removeIf { it.get("IdNegociacao").asInt == 4200 }
        }
    }

    @Test
    fun anEmptyStateDeclaredWithoutAnImageStillInflates() {
        // Only the title attribute is set, so the view has to inflate with no image and no title
        // colour given.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.emptyStateTitle, "Nenhum financiamento").build()
        val view = EmptyStateView(ApplicationProvider.getApplicationContext(), attrs)
        assertEquals("Nenhum financiamento", view.findViewById<TextView>(R.id.tvEmptyStateTitle).text.toString())
    }

    @Test
    fun anEmptyStateDeclaredWithoutATitleColorKeepsItsTitleVisible() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.emptyStateTitle, "Nenhum financiamento").build()
        val title = EmptyStateView(ApplicationProvider.getApplicationContext(), attrs).findViewById<TextView>(R.id.tvEmptyStateTitle)
        // ushr 24 takes the alpha byte of the ARGB colour int, and zero would mean a fully
        // transparent title.
        assertNotEquals(0, title.currentTextColor ushr 24)
    }
}
