/*
 * Builds MenuScreenViewModel by hand over a real SharedPreferencesUtil, an in-memory StockDataBase
 * and Firebase Remote Config, then polls its viewState until a menu is shown. Before the view
 * model is created, Firebase is registered and initialised with remote config defaults that turn
 * both university flags on, and the user role is written to preferences. The test checks the exact
 * order of the entries for role 4 and the university entry's new flag. It then deletes the
 * Firebase app so later classes in the same JVM start without one.
 */
package br.com.brabeza.cockpit.viewModel

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.cockpit.datastock.infra.StockDataBase
import br.com.brabeza.cockpit.infra.repositories.MenuScreenRepository
import br.com.brabeza.cockpit.interactors.MenuScreenInteractor
import br.com.brabeza.cockpit.utils.MenuScreenItem
import br.com.brabeza.network.login.BrabezaLogin
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The menu tab's entries: by the user's role, with the university entry from the remote config. */
@RunWith(RobolectricTestRunner::class)
class MenuScreenViewModelTest {
    /**
     * This one application context backs the package manager shadow, Firebase and the preferences
     * below.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun menuFollowsRoleAndUniversityFlags() {
        // Firebase finds its components through this service's metadata (no manifest merger here).
        shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
            // Registered under the app's own package, where Firebase's component discovery looks
            // for the service.
            packageName = context.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                // Each registrar class becomes a metadata key carrying the components prefix, and
                // the value names the registrar interface.
                listOf("com.google.firebase.remoteconfig.RemoteConfigRegistrar", "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                    "com.google.firebase.abt.component.AbtRegistrar", "com.google.firebase.FirebaseCommonKtxRegistrar")
                    .forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        })
        // Initialises only when no app exists, so an app left by an earlier class is reused
        // instead of clashing with a second default app.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("cockpit-test").setApiKey("test-key").build())
        // Defaults rather than a fetch: no config server is contacted, and both university flags
        // read true.
        val defaults = Firebase.remoteConfig.setDefaultsAsync(mapOf("showUniversity" to true, "showMenuIsNewUniversity" to true))
        // Idles the main looper until the defaults task reports done. This wait has no timeout, so
        // a task that never completes hangs the test.
        while (!defaults.isComplete) shadowOf(Looper.getMainLooper()).idle()

        val preferences = SharedPreferencesUtil(context)
        // commit() writes synchronously, so role "4" is stored before the view model is built.
        preferences.getSharedPreferences()!!.edit().putString("br.com.brabeza.revendedor.user-role", "4").commit()
        // The in-memory database keeps nothing between runs and is closed at the end of the test.
        val db = Room.inMemoryDatabaseBuilder(context, StockDataBase::class.java).build()
        val cacheDao = db.cacheModelDao()
        val model = MenuScreenViewModel(BrabezaLogin(context), preferences,
            MenuScreenInteractor(MenuScreenRepository(FirebaseConfigsUtils(context), preferences, cacheDao, Dispatchers.IO)))

        // Polls for up to 60 seconds. Each pass idles the main looper so posted updates are
        // delivered, reads the state, then sleeps 10 ms.
        val end = System.currentTimeMillis() + 60_000
        var menu: MenuScreenViewModel.MenuScreenAction.ShowMenuScreen? = null
        while (menu == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // as? yields null for any other state, so loading states just keep the loop going. A
            // timeout leaves menu null, and the !! below then fails.
            menu = model.viewState.value as? MenuScreenViewModel.MenuScreenAction.ShowMenuScreen
            Thread.sleep(10)
        }
        // role 4 has no stock entries; the university entry is shown and marked new
        assertEquals(listOf(MenuScreenItem.PANEL, MenuScreenItem.LEADS, MenuScreenItem.SANTANDER, MenuScreenItem.UNIVERSITY,
            MenuScreenItem.FAQ, MenuScreenItem.CONFIGURATION, MenuScreenItem.LOGOUT), menu!!.listItemMenuScreen)
        assertTrue(MenuScreenItem.UNIVERSITY.new)
        db.close()
        // Later test classes share this JVM: they start without a Firebase app, as before this one.
        FirebaseApp.getInstance().delete()
    }
}
