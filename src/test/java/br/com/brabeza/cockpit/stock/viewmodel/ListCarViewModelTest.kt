/*
 * Checks ListCarViewModel's paging with no server, against fake services built with
 * java.lang.reflect.Proxy. The fake stock service serves pages 1 and 2 of three cars each, then
 * empty pages. The interactor is put together by hand: every service and DAO this path must not
 * touch throws on any call, naming the method, and the channel repository runs over an in-memory
 * Room database. Each getList or nextPage is followed by settle, which pumps the main looper until
 * the list LiveData reaches the expected state. The asked list records each request for the final
 * check.
 */
package br.com.brabeza.cockpit.stock.viewmodel

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.db.dao.InternationalDao
import br.com.brabeza.cockpit.core.infra.repositories.InternationalRepository
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.cockpit.datastock.infra.StockDataBase
import br.com.brabeza.cockpit.datastock.infra.dao.VehicleDao
import br.com.brabeza.cockpit.datastock.infra.repositories.ChannelRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.StockRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.VehicleRepository
import br.com.brabeza.cockpit.datastock.infra.services.AddVehicleService
import br.com.brabeza.cockpit.datastock.infra.services.ChannelService
import br.com.brabeza.cockpit.datastock.infra.services.PublicationVehicleService
import br.com.brabeza.cockpit.datastock.infra.services.StockService
import br.com.brabeza.cockpit.datastock.models.Brand
import br.com.brabeza.cockpit.datastock.models.ChannelsModel
import br.com.brabeza.cockpit.datastock.models.Model
import br.com.brabeza.cockpit.datastock.models.VehicleStock
import br.com.brabeza.cockpit.datastock.models.VehicleStockModel
import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor
import br.com.brabeza.network.utils.ApiSuccessResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stock tab's car list: the first page, then each next page added below it. */
@RunWith(RobolectricTestRunner::class)
class ListCarViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries lets Room queries run on the main looper that Robolectric pumps.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, StockDataBase::class.java).allowMainThreadQueries().build()
    /**
     * Each (page, type) pair that the fake stock service receives, in order of arrival.
     */
    private val asked = mutableListOf<Pair<Int, Int>>()

    /**
     * Builds a T whose every method call goes to answer with the method name and its arguments; a
     * call without arguments passes an empty array instead of null. Proxy only implements
     * interfaces, so T must be one.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    // Two pages of three cars, of the type asked for, then an empty page.
    private val stockService = answering<StockService> { name, args ->
        check(name == "getListStock") { name }
        // Argument positions follow getListStock's parameter order: index 0 is the page and index
        // 2 is the vehicle type.
        val page = args[0] as Int
        val type = args[2] as Int
        asked += page to type
        // Ids are page * 10 + i, so page 1 gives 11, 12, 13 and page 2 gives 21, 22, 23. Any page
        // above 2 is empty.
        val items = if (page > 2) mutableListOf() else (1..3).map { i ->
            val id = (page * 10 + i).toLong()
            // The price is 1000 times the id, for example 11000 for car 11.
            VehicleStockModel(id = id, brand = Brand(1, "FIAT", null), model = Model(2, "UNO"), version = null,
                manufactureYear = 2020, modelYear = 2021, price = 1000f * id)
        }.toMutableList()
        // Every page, empty ones included, comes back as a 200 success, so the end of the list
        // shows as an empty page and not as an error.
        ApiSuccessResponse<BaseResponseModel<VehicleStock>, Any>(200, BaseResponseModel(true, VehicleStock(items, page.toLong(), 3, 6)))
    }

    /**
     * Any channel call, whatever the method, answers with an empty channel list.
     */
    private val channelService = answering<ChannelService> { _, _ ->
        ApiSuccessResponse<BaseResponseModel<ChannelsModel>, Any>(200, BaseResponseModel(true, ChannelsModel(emptyList(), "1")))
    }

    private val buildConstants = BuildConstants()
    private val executors = AppExecutors()

    /**
     * Only the stock and channel fakes answer. Any other fake fails with error(methodName), so an
     * unexpected request surfaces as an exception naming that method. Dispatchers.Unconfined runs
     * the repositories' coroutines on the calling thread until they first suspend.
     */
    private val interactor = StockInteractor(
        StockRepository(stockService, answering<PublicationVehicleService> { n, _ -> error(n) }, buildConstants, channelService, Dispatchers.Unconfined),
        VehicleRepository(answering<VehicleDao> { n, _ -> error(n) }, executors, Dispatchers.Unconfined,
            answering<AddVehicleService> { n, _ -> error(n) }, buildConstants, answering<PublicationVehicleService> { n, _ -> error(n) }),
        ChannelRepository(channelService, db.channelDao(), db.cacheModelDao(), executors, Dispatchers.Unconfined),
        InternationalRepository(answering<InternationalDao> { n, _ -> error(n) }, executors, context, FirebaseConfigsUtils(context)),
        FirebaseConfigsUtils(context),
        SharedPreferencesUtil(context)
    )

    // Room answers on its own threads and hands back to the main thread: let both run until [done].
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            // Sleeps before idling, so Room's threads get time to post back before the main
            // looper's queue is drained.
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun nextPagesAreAddedBelowTheFirstUntilAnEmptyPage() {
        val model = ListCarViewModel(interactor)
        // An empty filter map; this asks for page 1.
        model.getList(mapOf())
        settle { model.vehicleList.value?.items?.size == 3 }
        assertEquals(listOf(11L, 12L, 13L), model.vehicleList.value?.items?.map { it.id })

        model.nextPage(mapOf())
        settle { model.vehicleList.value?.items?.size == 6 }
        assertEquals(listOf(11L, 12L, 13L, 21L, 22L, 23L), model.vehicleList.value?.items?.map { it.id })
        // pageIndex is the last page loaded: 2 after the first nextPage.
        assertEquals(2, model.pageIndex)

        model.nextPage(mapOf())
        // The third request gets the empty page 3, which turns hasNext false and leaves the six
        // cars in place.
        settle { !model.hasNext }
        assertEquals(false, model.hasNext)
        assertEquals(6, model.vehicleList.value?.items?.size)
        // Exactly three requests, for pages 1, 2 and 3, all with type 1: no page is asked twice
        // and none after the empty one.
        assertEquals(listOf(1 to 1, 2 to 1, 3 to 1), asked)
    }
}
