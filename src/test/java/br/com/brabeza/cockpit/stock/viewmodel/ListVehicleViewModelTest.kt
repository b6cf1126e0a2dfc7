package br.com.brabeza.cockpit.stock.viewmodel

import br.com.brabeza.cockpit.crm.StockStandIn
import br.com.brabeza.cockpit.crm.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The filter screen's view model with a stock tab's against the stand-in server, logged in as
 * the seed's seller (store 101: two cars, one motorcycle).
 */
@RunWith(RobolectricTestRunner::class)
class ListVehicleViewModelTest {

    private val stand = StockStandIn()
    private val interactor = stand.stockInteractor

    @After
    fun stop() = stand.close()

    @Test
    fun theFilterNarrowsTheListAndClearingDropsTheSelection() {
        val filter = FilterListVehicleViewModel(interactor)
        filter.filter = mutableMapOf("condition" to "2")
        filter.getFilter(1)
        filter.filterResult.await()
        val condition = filter.filterResult.value!!.single { it.filter == "condition" }
        assertEquals(listOf(2), condition.items.filter { it.checked }.map { it.idItem })

        val cars = ListCarViewModel(interactor)
        cars.search(filter.filter)
        cars.vehicleList.await()
        assertEquals(setOf(501L, 502L), cars.vehicleList.value?.items?.map { it.id }?.toSet())
        filter.filter["condition"] = "1"
        cars.search(filter.filter)
        cars.vehicleList.await { it?.items?.isEmpty() == true }
        assertEquals(0, cars.vehicleList.value?.items?.size)

        filter.clear()
        assertEquals(emptyMap<String, Any>(), filter.filter)
        assertEquals(emptyList<Int>(), filter.filterResult.value!!.flatMap { g -> g.items.filter { it.checked }.map { it.idItem } })
    }
}
