package br.com.brabeza.cockpit.crm.legadojava

import android.app.Application
import android.content.pm.ServiceInfo
import android.os.Bundle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.view.panel.ui.PainelCRMFragment
import br.com.brabeza.cockpit.crm.viewmodel.panel.PainelViewModel
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.webmotorsrevendedor.production.R
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import br.com.brabeza.cockpit.core.infra.db.CockpitDataBase
import br.com.brabeza.cockpit.core.infra.repositories.InternationalRepository
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.tracking.analytics.BrabezaTracking
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import br.com.brabeza.cockpit.core.di.CoreComponent
import dagger.android.AndroidInjector
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.android.HasAndroidInjector
import java.util.concurrent.Executor
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import stubserver.PlatformServer

/**
 * The application the old CRM screens run in under test: it hands each screen the fields that the
 * start's graph injects into every BaseActivity, with every base URL on the stand-in server.
 */
class CrmScreenTestApp : Application(), HasAndroidInjector, GeneratedComponentManager<Any> {
    var serverUrl = ""

    private fun constants() = BuildConstants(BASE_URL_CRM = serverUrl, BASE_URL = serverUrl, BASE_URL_CRM_INTERNATIONAL_LEGACY = serverUrl,
        BASE_URL_COCKPIT = serverUrl, BASE_URL_VIDEOMEETING = serverUrl, BASE_URL_SEND_MESSAGE = serverUrl,
        NOTIFICATION_ENVIRONMENT = BrabezaNotification.Environment.HK)

    /** What the graph's CoreComponent entry point hands the network helpers. */
    override fun generatedComponent(): Any = object : CoreComponent, GeneratedComponent {
        override fun buildConstants() = constants()
        override fun brabezaLogin() = BrabezaLogin(this@CrmScreenTestApp)
    }

    override fun onCreate() {
        super.onCreate()
        // Crashlytics ends the process on an uncaught error unless a handler was there before it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> System.err.println("uncaught: $e") }
        // BaseActivity and the network client reach Crashlytics, Analytics and Performance; Firebase
        // finds them through this service's metadata (no manifest merger here).
        shadowOf(packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = this@CrmScreenTestApp.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                listOf("crashlytics.CrashlyticsRegistrar", "perf.FirebasePerfRegistrar", "sessions.FirebaseSessionsRegistrar",
                    "datatransport.TransportRegistrar", "installations.FirebaseInstallationsRegistrar",
                    "remoteconfig.RemoteConfigRegistrar", "abt.component.AbtRegistrar", "FirebaseCommonKtxRegistrar")
                    .forEach { putString("com.google.firebase.components:com.google.firebase.$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        })
        // play-services-basement's manifest entry, which GoogleApiAvailability checks (the panel asks it)
        shadowOf(packageManager).getInternalMutablePackageInfo(packageName).applicationInfo.apply {
            metaData = (metaData ?: Bundle()).apply { putInt("com.google.android.gms.version", resources.getInteger(R.integer.google_play_services_version)) }
        }
        FirebaseApp.getApps(this).forEach { it.delete() }
        FirebaseApp.initializeApp(this, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("cockpit-test").setApiKey("test").build())
    }

    override fun androidInjector() = AndroidInjector<Any> { screen ->
        val db = Room.inMemoryDatabaseBuilder(this, CockpitDataBase::class.java).allowMainThreadQueries().build()
        val direct = Executor { it.run() }
        // a screen's fragment (BaseFragment) gets the same fields as its activity
        if (screen is BaseFragment) screen.apply {
            buildConstants = constants()
            internationalRepository = InternationalRepository(db.vehicleDao(), AppExecutors(direct, direct, direct), this@CrmScreenTestApp, FirebaseConfigsUtils(this@CrmScreenTestApp))
            brabezaTracking = BrabezaTracking(this@CrmScreenTestApp)
            (this as? PainelCRMFragment)?.viewModelFactory = viewModelFactory {
                initializer { PainelViewModel(BrabezaLogin(this@CrmScreenTestApp), SharedPreferencesUtil(this@CrmScreenTestApp)) }
            }
        } else (screen as BaseActivity).apply {
            buildConstants = constants()
            firebaseConfigsUtils = FirebaseConfigsUtils(this@CrmScreenTestApp)
            internationalRepository = InternationalRepository(db.vehicleDao(), AppExecutors(direct, direct, direct), this@CrmScreenTestApp, firebaseConfigsUtils)
            brabezaTracking = BrabezaTracking(this@CrmScreenTestApp)
            brabezaLogin = BrabezaLogin(this@CrmScreenTestApp)
        }
    }

    /** Hosts one CRM fragment (the main shell's tabs), injected by this application. */
    class FragmentHost : BaseActivity() {
        override fun sendAnalyticsOnStart() {}
        override fun androidInjector() = (application as HasAndroidInjector).androidInjector()

        /** Opens [screen] of the main shell's [tab] through the app's navigation graph, as the shell does. */
        fun open(tab: Int, screen: Int): Fragment {
            val host = NavHostFragment().also { supportFragmentManager.beginTransaction().add(android.R.id.content, it).setPrimaryNavigationFragment(it).commitNow() }
            host.navController.graph = host.navController.navInflater.inflate(R.navigation.nav_main).apply {
                setStartDestination(tab)
                (findNode(tab) as NavGraph).setStartDestination(screen)
            }
            host.childFragmentManager.executePendingTransactions()
            return host.childFragmentManager.fragments.first()
        }
    }

    companion object {
        /** Starts the stand-in server, logs the seed's seller in and points the screens at it. */
        fun startServer(): PlatformServer {
            val server = PlatformServer(0).start()
            val app = ApplicationProvider.getApplicationContext<CrmScreenTestApp>()
            app.serverUrl = server.baseUrl
            loginToStandIn(server, app)
            return server
        }

        /** Stops the server and Firebase, which later test classes start without. */
        fun stop(server: PlatformServer) {
            server.stop()
            FirebaseApp.getApps(ApplicationProvider.getApplicationContext()).forEach { it.delete() }
        }

        /** Runs the main looper until [done] holds (the server answers on other threads). */
        fun waitUntil(done: () -> Boolean) {
            repeat(250) {
                if (done()) return
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
        }
    }
}
