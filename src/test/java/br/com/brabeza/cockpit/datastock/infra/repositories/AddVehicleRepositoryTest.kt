/*
 * Checks that the add-vehicle repository asks the catalog service for brands only on the first
 * request for a vehicle type, serves later requests from the Room database, and asks again when
 * refresh is set. The service is a dynamic proxy that accepts only getBrands, records each
 * requested type in catalogCalls and answers two brands whose ids are derived from that type. The
 * repository uses an in-memory database and an unconfined dispatcher, and each flow is collected
 * to its last emission inside runBlocking.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.infra.StockDataBase
import br.com.brabeza.cockpit.datastock.infra.services.AddVehicleService
import br.com.brabeza.cockpit.datastock.models.BrandResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The brand step of the ad editor: brands come from the catalog once and then from the stock database. */
@RunWith(RobolectricTestRunner::class)
class AddVehicleRepositoryTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets an empty database.
     * Main-thread queries are allowed because the test reads the DAO directly from the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), StockDataBase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Types passed to getBrands, in call order. Comparing this list shows how many catalog
     * requests the repository actually made.
     */
    private val catalogCalls = mutableListOf<Long>()

    // The catalog answers only the brand list, computed from the type it is asked for.
    private val service = Proxy.newProxyInstance(
        AddVehicleService::class.java.classLoader, arrayOf(AddVehicleService::class.java)
    ) { _, method, args ->
        check(method.name == "getBrands") { method.name }
        // Any call other than getBrands fails the check above, so the repository must not reach
        // other service methods here.
        val type = args[0] as Long
        catalogCalls += type
        // Ids are type * 10 + 1 and + 2, so type 2 gives 21 and 22, which the refresh assertion
        // reads back from the database.
        ApiSuccessResponse<BaseResponseModel<List<BrandResponse>>, Any>(
            200, BaseResponseModel(true, listOf(BrandResponse(type * 10 + 1, "ALFA ROMEO"), BrandResponse(type * 10 + 2, "VOLKSWAGEN")))
        )
    } as AddVehicleService

    private val repository = AddVehicleRepository(
        service, db.cacheModelDao(), db.vehicleItemsCacheDao(), AppExecutors(), Dispatchers.Unconfined
    )

    @After
    fun close() = db.close()

    @Test
    fun brandsAreFetchedOnceThenReadFromTheCache() = runBlocking {
        val first = repository.getBrands(1, false).last()
        assertEquals(Status.SUCCESS, first.status)
        // The catalog answers upper-case names, but the repository's data is expected in title
        // case.
        assertEquals(listOf("Alfa Romeo", "Volkswagen"), first.data?.map { it.description })

        val second = repository.getBrands(1, false).last()
        assertEquals(listOf("Alfa Romeo", "Volkswagen"), second.data?.map { it.description })
        // The second read came from the database: the list still holds only the first call's type.
        assertEquals(listOf(1L), catalogCalls)

        // refresh asks the catalog again and replaces the stored brands
        repository.getBrands(2, true).last()
        assertEquals(listOf(1L, 2L), catalogCalls)
        // Reads the DAO rather than the flow, to show that refresh stored type 2's brands with
        // their derived ids.
        assertEquals(listOf(21L, 22L), db.vehicleItemsCacheDao().getAllBrands(2).map { it.id })
    }
}
