package br.com.brabeza.cockpit.stock.view.ui

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The stock list, opened from the drawer of the started program, against the stand-in server (store 101). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, room for the list below the stock screen's bars
class ConsultVehicleViewPagerFragmentTest : StartedProgramTest() {
    /** Opens the stock list as the drawer's stock item does, on the seed's seller's main screen. */
    private fun openStock(): ConsultVehicleViewPagerFragment {
        loginToStandIn(server, ApplicationProvider.getApplicationContext())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onMenuEstoqueClick("drawerMenuEstoque")
        lateinit var pager: ConsultVehicleViewPagerFragment
        waitUntil { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
            .let { it as? ConsultVehicleViewPagerFragment }?.also { pager = it }?.childFragmentManager?.fragments?.isNotEmpty() == true }
        return pager
    }

    private fun ConsultVehicleViewPagerFragment.cars() = childFragmentManager.fragments.filterIsInstance<ConsultListCarFragment>().single()

    private fun list(f: Fragment) = f.view!!.findViewById<RecyclerView>(R.id.recyclerConsultVehicleList)

    @Test
    fun theDrawersStockItemListsCarsAndMotorcyclesSearchesAndPages() {
        // 20 more cars of the seller's store (2 cars and 1 motorcycle seeded): the list's pages hold 20
        val gol = server.store.table("vehicles").single { it.get("id").asInt == 502 }
        repeat(20) { server.store.insert("vehicles", "id", gol.deepCopy().apply { remove("id"); addProperty("plate", "GOL%04d".format(it)) }) }
        val pager = openStock()
        val cars = { pager.cars() }
        waitUntil { cars().viewModel.vehicleList.value != null }
        assertEquals(20, list(cars()).adapter!!.itemCount)
        assertEquals("22 veículos", cars().view!!.findViewById<TextView>(R.id.tvQtyVehicles).text.toString())

        // scrolling to the end brings the next page
        list(cars()).scrollBy(0, 100000)
        waitUntil { list(cars()).adapter!!.itemCount == 22 }

        // the motorcycles tab lists the motorcycle
        pager.binding!!.tlStock.getTabAt(1)!!.select()
        val motorcycles = { pager.childFragmentManager.fragments.filterIsInstance<ConsultListMotoFragment>().single() }
        waitUntil { pager.childFragmentManager.fragments.any { it is ConsultListMotoFragment } && motorcycles().viewModel.vehicleList.value != null }
        assertEquals(listOf(503L), motorcycles().viewModel.vehicleList.value!!.items!!.map { it.id })

        // back on the cars (which kept their own type), the search bar's text narrows the list
        pager.binding!!.tlStock.getTabAt(0)!!.select()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(listOf("Carro"), cars().viewModel.vehicleList.value!!.items!!.map { it.type?.description }.distinct())
        pager.searchView!!.setQuery("GOL0003", true)
        waitUntil { cars().viewModel.vehicleList.value?.items?.size == 1 }
        assertEquals("GOL0003", cars().viewModel.vehicleList.value!!.items!!.single().plate)
    }
}
