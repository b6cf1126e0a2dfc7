package br.com.brabeza.cockpit.crm

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.config.BuildConstantsHml
import br.com.brabeza.cockpit.core.infra.db.dao.InternationalDao
import br.com.brabeza.cockpit.core.infra.repositories.InternationalRepository
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.cockpit.datastock.infra.StockDataBase
import br.com.brabeza.cockpit.datastock.infra.repositories.AddVehicleRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.ChannelRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.StockRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.VehicleRepository
import br.com.brabeza.cockpit.datastock.infra.services.AddVehicleService
import br.com.brabeza.cockpit.datastock.infra.services.ChannelService
import br.com.brabeza.cockpit.datastock.infra.services.PublicationVehicleService
import br.com.brabeza.cockpit.datastock.infra.services.StockService
import br.com.brabeza.cockpit.domainstock.interactors.AddVehicleInteractor
import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor
import com.google.firebase.FirebaseApp
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.robolectric.Shadows.shadowOf
import stubserver.PlatformServer

/**
 * The stock part's repositories and interactors as the app builds them, on an in-memory StockDataBase, against a
 * stand-in server started for the test and logged into as the seed's seller (store 101). [close] stops both
 * and deletes the test's Firebase app.
 */
class StockStandIn(remoteConfig: Boolean = false) {
    val server = PlatformServer(0).start()
    val app = ApplicationProvider.getApplicationContext<Application>()
    val db = Room.inMemoryDatabaseBuilder(app, StockDataBase::class.java).allowMainThreadQueries().build()
    val retrofit = run {
        // the network client adds Firebase tracing when Firebase is started (the application starts it): a test-built
        // client with it leaves state that a later test's main screen trips on, so the test's clients go without
        FirebaseApp.getApps(app).forEach { it.delete() }
        loginToStandIn(server, app).also {
            // screens that read remote flags get Firebase again, as the application starts it (manifest's registrars)
            if (remoteConfig) FirebaseApp.initializeApp(app)
        }
    }
    private val executors = AppExecutors()
    private val constants = BuildConstants()
    private val addService = retrofit.create(AddVehicleService::class.java)
    private val publication = retrofit.create(PublicationVehicleService::class.java)
    private val channelService = retrofit.create(ChannelService::class.java)
    val vehicles = VehicleRepository(db.vehicleDao(), executors, Dispatchers.IO, addService, constants, publication)
    val catalog = AddVehicleRepository(addService, db.cacheModelDao(), db.vehicleItemsCacheDao(), executors, Dispatchers.IO)
    val stock = StockRepository(retrofit.create(StockService::class.java), publication, constants, channelService, Dispatchers.IO)
    val addVehicle = AddVehicleInteractor(catalog, vehicles, BuildConstantsHml("test"), FirebaseConfigsUtils(app))
    val stockInteractor = StockInteractor(stock, vehicles,
        ChannelRepository(channelService, db.channelDao(), db.cacheModelDao(), executors, Dispatchers.IO),
        // the stock screens never read the international tables
        InternationalRepository(Proxy.newProxyInstance(InternationalDao::class.java.classLoader, arrayOf(InternationalDao::class.java))
            { _, m, _ -> error(m.name) } as InternationalDao, executors, app, FirebaseConfigsUtils(app)),
        FirebaseConfigsUtils(app), SharedPreferencesUtil(app))

    fun close() {
        FirebaseApp.getApps(app).forEach { it.delete() }
        server.stop()
        db.close()
    }
}

/** Runs the main looper until the live data holds a value that [done] accepts (the server, Room and the main thread answer). */
fun <T> LiveData<T>.await(done: (T?) -> Boolean = { it != null }): T? {
    observeForever { }
    val end = System.currentTimeMillis() + 60_000
    while (!done(value) && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (!done(value)) Thread.sleep(20)
    }
    return value
}
