package br.com.brabeza.cockpit.stock.viewmodel

import android.app.Application
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.config.BuildConstantsHml
import br.com.brabeza.cockpit.core.infra.db.dao.InternationalDao
import br.com.brabeza.cockpit.core.infra.repositories.InternationalRepository
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.datastock.infra.StockDataBase
import br.com.brabeza.cockpit.datastock.infra.repositories.AddVehicleRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.ChannelRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.StockRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.VehicleRepository
import br.com.brabeza.cockpit.datastock.infra.services.AddVehicleService
import br.com.brabeza.cockpit.datastock.infra.services.ChannelService
import br.com.brabeza.cockpit.datastock.infra.services.PublicationVehicleService
import br.com.brabeza.cockpit.datastock.infra.services.StockService
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.PriceType
import br.com.brabeza.cockpit.domainstock.interactors.AddVehicleInteractor
import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor
import br.com.brabeza.cockpit.vision360.infra.services.IntegrationService
import br.com.brabeza.cockpit.vision360.infra.services.Vision360Service
import br.com.brabeza.cockpit.vision360.infra.services.repositories.Vision360Repository
import br.com.brabeza.cockpit.vision360.interactor.Vision360Interactor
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
 * The stock vehicle detail's view model against the stand-in server, logged in as the seed's
 * seller (store 101; car 501 is published on channel 4).
 */
@RunWith(RobolectricTestRunner::class)
class ConsultVehicleDetailViewModelTest {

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
    private val addService = retrofit.create(AddVehicleService::class.java)
    private val vehicles = VehicleRepository(db.vehicleDao(), executors, Dispatchers.IO, addService, constants, publication)
    private val viewModel = ConsultVehicleDetailViewModel(
        StockInteractor(
            StockRepository(retrofit.create(StockService::class.java), publication, constants, channelService, Dispatchers.IO),
            vehicles,
            ChannelRepository(channelService, db.channelDao(), db.cacheModelDao(), executors, Dispatchers.IO),
            InternationalRepository(java.lang.reflect.Proxy.newProxyInstance(InternationalDao::class.java.classLoader,
                arrayOf(InternationalDao::class.java)) { _, m, _ -> error(m.name) } as InternationalDao, executors, app, FirebaseConfigsUtils(app)),
            FirebaseConfigsUtils(app),
            SharedPreferencesUtil(app)
        ),
        BuildConstantsHml("test"),
        Vision360Interactor(Vision360Repository(Dispatchers.IO, retrofit.create(Vision360Service::class.java),
            retrofit.create(IntegrationService::class.java), null, constants, app.getSharedPreferences("v360", 0))),
        AddVehicleInteractor(AddVehicleRepository(addService, db.cacheModelDao(), db.vehicleItemsCacheDao(), executors, Dispatchers.IO),
            vehicles, BuildConstantsHml("test"), FirebaseConfigsUtils(app))
    )

    @After
    fun stop() {
        FirebaseApp.getApps(app).forEach { it.delete() }
        server.stop()
        db.close()
    }

    /** Lets the server, Room and the main thread answer until [done] holds. */
    private fun settle(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The channels read a remote flag: Firebase with Remote Config, as the app starts it. */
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
        FirebaseApp.initializeApp(app,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("cockpit-test").setApiKey("test-key").build())
    }

    @Test
    fun theDetailShowsTheCarAndItsChannelsThenDuplicatesAndDeletesIt() {
        startRemoteConfig()
        listOf(viewModel.vehicleResult, viewModel.channelsResult, viewModel.deleteResult).forEach { it.observeForever { } }
        viewModel.vehicleId.value = 501L
        viewModel.getVehicle()
        settle { viewModel.vehicleResult.value != null && viewModel.limitedLeadResult.value != null && !viewModel.channelsResult.value.isNullOrEmpty() }
        assertEquals("ABC1D23", viewModel.vehicleResult.value?.plate)
        assertEquals(listOf(4 to "Destaque"), viewModel.channelsResult.value?.map { it.id to it.modality?.description })
        // the seller's store has the lead limiter on
        assertEquals(true, viewModel.limitedLeadResult.value?.limitedLead?.active)

        // the price modal's value goes out as the copy's price in the other currency
        viewModel.saveDuplicatedVehicle(14000f, GenericId(PriceType.DOLAR.id, PriceType.DOLAR.description))
        settle { viewModel.duplicateSuccess.value != null || viewModel.duplicateError.value != null }
        assertEquals(true, viewModel.duplicateSuccess.value)

        viewModel.deleteVehicle()
        settle { viewModel.deleteResult.value != null || viewModel.deleteError.value != null }
        assertEquals("Veículo excluído", viewModel.deleteResult.value)
    }
}
