package br.com.brabeza.cockpit.crm.view.listleads

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import br.com.brabeza.webmotorsrevendedor.production.R

/** The leads list (LeadsCRMFragment) of the seed's store 101 against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CrmScreenTestApp::class)
class LeadsCRMFragmentTest {
    private val server = CrmScreenTestApp.startServer()

    @After
    fun stop() = CrmScreenTestApp.stop(server)

    /** Hosts the fragment as the main screen's navigation does. */
    class Host : BaseActivity() {
        override fun sendAnalyticsOnStart() {}

        /** The fragment's injector: the test application's, as the graph's activity subcomponent would be. */
        override fun androidInjector() = (application as CrmScreenTestApp).androidInjector()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val navHost = NavHostFragment()
            supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
            // the main graph, opened on the leads tab (its bottom-bar item)
            navHost.navController.graph = navHost.navController.navInflater.inflate(R.navigation.nav_main).apply { setStartDestination(R.id.nav_leads) }
        }
    }

    private fun open(): LeadsCRMFragment {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        return host.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<LeadsCRMFragment>().single()
    }

    private fun LeadsCRMFragment.shown(): List<Int> = leadsList.map { it.idNegociacao }

    @Test
    fun theFirstInboxListsTheStoresNewLeadsNewestFirstAndASearchListsItsMatches() {
        val fragment = open()
        waitUntil { fragment.leadsAdapter?.itemCount == 2 }
        assertEquals(listOf(3003, 3001), fragment.shown())

        fragment.onQueryTextSubmit("Maria")
        waitUntil { fragment.shown() == listOf(3002) }
        assertEquals(listOf(3002), fragment.shown())
        assertEquals(1, fragment.leadsAdapter?.itemCount)
    }

    @Test
    fun aSavedDateFilterNarrowsTheList() {
        SharedPreferencesUtil.getInstance(ApplicationProvider.getApplicationContext()).save("br.com.brabeza.revendedor.datainicio", "15/12/2026")
        val fragment = open()
        waitUntil { fragment.leadsAdapter?.itemCount == 1 }
        assertEquals(listOf(3003), fragment.shown())
    }

    @Test
    fun scrollingDownLoadsTheNextPage() {
        val seed = server.store.table("negociacoes").first { it.get("IdNegociacao").asInt == 3001 }
        repeat(25) { i -> server.store.table("negociacoes").add(seed.deepCopy().apply { addProperty("IdNegociacao", 4000 + i) }) }
        val fragment = open()
        waitUntil { fragment.leadsAdapter?.itemCount == 20 }

        fragment.binding!!.activityRecyclerView.scrollBy(0, 20_000)
        waitUntil { fragment.leadsAdapter?.itemCount == 27 }
        assertEquals(27, fragment.leadsAdapter?.itemCount)
        assertEquals(2, fragment.page)
    }
}
