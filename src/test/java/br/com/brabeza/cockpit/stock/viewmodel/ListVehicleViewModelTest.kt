package br.com.brabeza.cockpit.stock.viewmodel

import android.app.Application
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.infra.db.dao.InternationalDao
import br.com.brabeza.cockpit.core.infra.repositories.InternationalRepository
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.datastock.infra.StockDataBase
import br.com.brabeza.cockpit.datastock.infra.repositories.ChannelRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.StockRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.VehicleRepository
import br.com.brabeza.cockpit.datastock.infra.services.AddVehicleService
import br.com.brabeza.cockpit.datastock.infra.services.ChannelService
import br.com.brabeza.cockpit.datastock.infra.services.PublicationVehicleService
import br.com.brabeza.cockpit.datastock.infra.services.StockService
import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.PlatformServer

/**
 * The stock tabs and the filter screen's view models against the stand-in server, logged in as
 * the seed's seller (store 101: two cars, one motorcycle).
 */
@RunWith(RobolectricTestRunner::class)
class ListVehicleViewModelTest {

    private val server = PlatformServer(0).start()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, StockDataBase::class.java).allowMainThreadQueries().build()

    private val retrofit = run {
        // the client adds Firebase tracing when an earlier test left Firebase started
        FirebaseApp.getApps(app).forEach { it.delete() }
        loginToStandIn(server, app)
    }
    private val executors = AppExecutors()
    private val constants = BuildConstants()
    private val channelService = retrofit.create(ChannelService::class.java)
    private val publication = retrofit.create(PublicationVehicleService::class.java)
    private val interactor = StockInteractor(
        StockRepository(retrofit.create(StockService::class.java), publication, constants, channelService, Dispatchers.IO),
        VehicleRepository(db.vehicleDao(), executors, Dispatchers.IO, retrofit.create(AddVehicleService::class.java), constants, publication),
        ChannelRepository(channelService, db.channelDao(), db.cacheModelDao(), executors, Dispatchers.IO),
        InternationalRepository(java.lang.reflect.Proxy.newProxyInstance(InternationalDao::class.java.classLoader,
            arrayOf(InternationalDao::class.java)) { _, m, _ -> error(m.name) } as InternationalDao, executors, app, FirebaseConfigsUtils(app)),
        FirebaseConfigsUtils(app),
        SharedPreferencesUtil(app)
    )

    @After
    fun stop() {
        FirebaseApp.getApps(app).forEach { it.delete() }
        server.stop()
        db.close()
    }

    /** Lets the server, Room and the main thread answer until [done] holds. */
    private fun settle(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun carsAndMotorcyclesAreListedInTheirTabsAndSearched() {
        val cars = ListCarViewModel(interactor)
        val motorcycles = ListMotorcyleViewModel(interactor)
        cars.getList(mapOf())
        motorcycles.getList(mapOf())
        settle { cars.vehicleList.value != null && motorcycles.vehicleList.value != null }
        assertEquals(setOf(501L, 502L), cars.vehicleList.value?.items?.map { it.id }?.toSet())
        assertEquals(listOf(503L), motorcycles.vehicleList.value?.items?.map { it.id })

        // the search bar's text goes out with the list request
        cars.search(mapOf("search" to "GOL"))
        settle { cars.vehicleList.value?.items?.size == 1 }
        assertEquals(listOf(502L), cars.vehicleList.value?.items?.map { it.id })
    }

    /** The filter groups read remote flags: Firebase with Remote Config, as the app starts it. */
    private fun startRemoteConfig() {
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                listOf(
                    "com.google.firebase.remoteconfig.RemoteConfigRegistrar",
                    "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                    "com.google.firebase.abt.component.AbtRegistrar",
                    "com.google.firebase.FirebaseCommonKtxRegistrar",
                ).forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        })
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("cockpit-test").setApiKey("test-key").build())
    }

    @Test
    fun theFilterNarrowsTheListAndClearingDropsTheSelection() {
        startRemoteConfig()
        val filter = FilterListVehicleViewModel(interactor)
        filter.filter = mutableMapOf("condition" to "2")
        filter.getFilter(1)
        settle { filter.filterResult.value != null }
        val condition = filter.filterResult.value!!.single { it.filter == "condition" }
        assertEquals(listOf(2), condition.items.filter { it.checked }.map { it.idItem })

        val cars = ListCarViewModel(interactor)
        cars.search(filter.filter)
        settle { cars.vehicleList.value != null }
        assertEquals(setOf(501L, 502L), cars.vehicleList.value?.items?.map { it.id }?.toSet())
        filter.filter["condition"] = "1"
        cars.search(filter.filter)
        settle { cars.vehicleList.value?.items?.isEmpty() == true }
        assertEquals(0, cars.vehicleList.value?.items?.size)

        filter.clear()
        assertEquals(emptyMap<String, Any>(), filter.filter)
        assertEquals(emptyList<Int>(), filter.filterResult.value!!.flatMap { g -> g.items.filter { it.checked }.map { it.idItem } })
    }
}
