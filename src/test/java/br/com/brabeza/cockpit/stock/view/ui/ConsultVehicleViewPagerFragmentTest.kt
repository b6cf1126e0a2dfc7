package br.com.brabeza.cockpit.stock.view.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.vehiclemanager.view.ui.SummaryCarFragment
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.design.components.bottomsheet.BottomSheetList
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.json
import stubserver.text

/** The stock list, opened from the drawer of the started program by the store's manager, against the stand-in server (store 101). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, room for the list below the stock screen's bars
class ConsultVehicleViewPagerFragmentTest : StartedProgramTest() {
    /** The cards' images load on Glide's threads: they stop with the test, not in the next one. */
    @After
    fun stopGlide() = Glide.tearDown()

    /** Logs the manager in from the launcher (the login caches the masks that each screen waits for) and opens the stock list as the drawer's stock item does. */
    private fun openStock(): ConsultVehicleViewPagerFragment {
        val main = startMain("gerente@loja.test", "segredo2")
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

        // back on the cars (which kept their own type, listed again), the search bar's text narrows the list
        val before = cars().viewModel.vehicleList.value
        pager.binding!!.tlStock.getTabAt(0)!!.select()
        waitUntil { cars().viewModel.vehicleList.value !== before }
        assertEquals(listOf("Carro"), cars().viewModel.vehicleList.value!!.items!!.map { it.type?.description }.distinct())
        // a listing that the tabs asked for may answer after the search: the user searches again
        var last = cars().viewModel.vehicleList.value
        pager.searchView!!.setQuery("GOL0003", true)
        waitUntil { cars().viewModel.vehicleList.value.let { if (it !== last && it?.items?.size != 1) { last = it; pager.searchView!!.setQuery("GOL0003", true) }; it?.items?.size == 1 } }
        assertEquals("GOL0003", cars().viewModel.vehicleList.value!!.items!!.single().plate)
        // its card shows the price once, with the sign of the store's money (reais)
        waitUntil { list(cars()).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvCellOfferCarLicensePlate)?.text?.toString() == "GOL0003" }
        val card = list(cars()).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("R$ 61.000,00", listOf(R.id.tvCellOfferCurrency, R.id.tvCellOfferPrice).joinToString(" ") { card.findViewById<TextView>(it).text })
        assertEquals(emptyList<String>(), views(card).mapNotNull { (it as? TextView)?.text?.toString() }.filter { "BRL" in it })

        // the layout switch lays the cards out as a list; its icon becomes the grid that lays them out as cards again
        pager.binding!!.lyFilter.changeLayout.performClick()
        assertEquals(R.drawable.dsv3_ic_grid, shadowOf(pager.binding!!.lyFilter.ivLayout.drawable).createdFromResId)
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the view showing [text] (or the row holding it), once it shows. */
    private fun tap(root: () -> View?, text: String) {
        waitUntil { root()?.let { r -> views(r).any { it is TextView && it.text.toString() == text } } == true }
        var v: View? = views(root()!!).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (v != null && v !is android.widget.CompoundButton && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    @Test
    fun theFilterScreenNarrowsTheCarsPageByPageAndTheOrderSortsThem() {
        // 20 more used cars and a new one (the store's cars are used): the list's pages hold 20
        val gol = server.store.table("vehicles").single { it.get("id").asInt == 502 }
        val added = (0 until 20).map { server.store.insert("vehicles", "id", gol.deepCopy().apply { remove("id"); addProperty("plate", "USD%04d".format(it)) }) } +
            server.store.insert("vehicles", "id", gol.deepCopy().apply { remove("id"); addProperty("plate", "NEW0001"); add("condition", json("id" to 1, "description" to "Novo")) })
        try {
            val used = server.store.table("vehicles").count { it.text("idCliente") == "101" && it.text("type.id") == "1" && it.text("condition.id") == "2" }
            val pager = openStock()
            waitUntil { pager.cars().viewModel.vehicleList.value != null }

            // order: the highest price first
            pager.binding!!.lyFilter.clOrder.performClick()
            tap({ pager.childFragmentManager.fragments.filterIsInstance<BottomSheetList>().singleOrNull()?.view }, "Maior preço")
            waitUntil { pager.cars().viewModel.vehicleList.value?.items?.firstOrNull()?.id == 501L }
            val prices = pager.cars().viewModel.vehicleList.value!!.items!!.map { it.price!! }
            assertEquals(prices.sortedDescending(), prices)

            // filter: only used cars; scrolling to the end brings their next page, still filtered
            pager.binding!!.lyFilter.clFilter.performClick()
            val host = pager.parentFragmentManager
            waitUntil { (host.primaryNavigationFragment as? FilterListVehiclesFragment)?.viewModel?.filterResult?.value != null }
            val filter = host.primaryNavigationFragment as FilterListVehiclesFragment
            tap({ filter.view }, "Usado")
            filter.view!!.findViewById<View>(R.id.btFilter).performClick()
            waitUntil { pager.cars().viewModel.vehicleList.value?.totalItems == used.toLong() }
            waitUntil { list(pager.cars()).scrollBy(0, 100000); list(pager.cars()).adapter!!.itemCount > 20 }
            val listed = pager.cars().viewModel.vehicleList.value!!.items!!
            assertEquals(minOf(used, 40) to listOf(2), listed.size to listed.map { it.condition?.id?.toInt() }.distinct())
        } finally {
            server.store.table("vehicles").removeAll(added) // the other tests count the store's cars
        }
    }

    /** Searches the stock list for the car [id] by its [plate] and taps its card, until its detail shows. */
    private fun openDetail(id: Long, plate: String): ConsultVehicleDetailFragment {
        val pager = openStock()
        waitUntil { pager.cars().viewModel.vehicleList.value != null }
        pager.searchView!!.setQuery(plate, true)
        waitUntil { pager.cars().viewModel.vehicleList.value?.items?.map { it.id } == listOf(id) }
        waitUntil { list(pager.cars()).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvCellOfferCarLicensePlate)?.text?.toString() == plate }
        list(pager.cars()).findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val host = pager.parentFragmentManager
        waitUntil { (host.primaryNavigationFragment as? ConsultVehicleDetailFragment)?.viewModel?.vehicleResult?.value != null }
        val detail = host.primaryNavigationFragment as ConsultVehicleDetailFragment
        waitUntil { detail.view!!.findViewById<TextView>(R.id.tvCellOfferCarLicensePlate).text.toString() == plate }
        return detail
    }

    @Test
    fun aCarOpensFromTheListInItsDetailAndIsDeletedThere() {
        val copy = server.store.table("vehicles").single { it.get("id").asInt == 502 }.deepCopy().apply { remove("id"); addProperty("plate", "DEL1A23") }
        val id = server.store.insert("vehicles", "id", copy).get("id").asLong
        val detail = openDetail(id, "DEL1A23")
        val host = detail.parentFragmentManager

        // delete, confirmed in the sheet: the platform's answer shows and the car is gone
        detail.view!!.findViewById<View>(R.id.wbtDeleteVehicle).performClick()
        tap({ host.fragments.filterIsInstance<BottomSheetDialog>().lastOrNull()?.view }, "Excluir")
        tap({ host.fragments.filterIsInstance<BottomSheetDialog>().lastOrNull()?.view }, "OK")
        assertEquals(null, server.store.table("vehicles").firstOrNull { it.get("id").asLong == id })
    }

    @Test
    fun aCarsAdIsEditedFromItsDetailThroughItsSummary() {
        val detail = openDetail(501, "ABC1D23")
        val host = detail.parentFragmentManager
        detail.view!!.findViewById<View>(R.id.btnEditVehicle).performClick()
        waitUntil { (host.primaryNavigationFragment as? SummaryCarFragment)?.view?.findViewById<TextView>(R.id.tvYearsText)?.text?.toString() == "2023/2022" }
        val summary = host.primaryNavigationFragment as SummaryCarFragment
        assertEquals("Fiat Argo", summary.view!!.findViewById<TextView>(R.id.tvModelText).text.toString())

        // saving sends the ad to the platform and goes back to the detail
        summary.view!!.findViewById<View>(R.id.btnAddVehicle).performClick()
        waitUntil { host.primaryNavigationFragment is ConsultVehicleDetailFragment }
    }
}
