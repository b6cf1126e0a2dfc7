/*
 * Runs a real login through LoginViewModel, LoginRepository and InternationalRepository against a
 * PlatformServer started for each test. setUp works in order: start the server, delete any
 * Firebase apps, store the server's URL as both network base URLs, then open fresh in-memory
 * Cockpit and Stock databases. tearDown closes the databases and stops the server. The test sends
 * credentials and pumps the main looper until loginModel is set. It then checks the JWT's email,
 * BrabezaLogin's logged state and the email saved to preferences.
 */
package br.com.brabeza.cockpit.viewModel.login

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.infra.db.CockpitDataBase
import br.com.brabeza.cockpit.core.infra.repositories.InternationalRepository
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.cockpit.datastock.infra.StockDataBase
import br.com.brabeza.cockpit.infra.repositories.LoginRepository
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.network.login.BrabezaLoginLiveData
import br.com.brabeza.network.model.JwtModel
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.PlatformServer
import java.time.Duration

/** The login job below its screen: the view model and repository against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private lateinit var server: PlatformServer
    private lateinit var context: Context
    private lateinit var cockpitDataBase: CockpitDataBase
    private lateinit var stockDataBase: StockDataBase

    @Before
    fun setUp() {
        // A new server for each test, so one test's login leaves nothing behind for another.
        server = PlatformServer(0).start()
        context = ApplicationProvider.getApplicationContext()
        // Another test's Firebase app would make the network layer ask for Firebase Performance.
        FirebaseApp.getApps(context).forEach { it.delete() }
        // The login base URL that the application stores at start, here on the stand-in server.
        context.getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE).edit()
            .putString("base_login_url", server.baseUrl).putString("base_cockpit_url", server.baseUrl).commit()
        // Fresh in-memory databases for each test, handed to the repositories directly.
        cockpitDataBase = Room.inMemoryDatabaseBuilder(context, CockpitDataBase::class.java).build()
        stockDataBase = Room.inMemoryDatabaseBuilder(context, StockDataBase::class.java).build()
    }

    @After
    fun tearDown() {
        cockpitDataBase.close()
        stockDataBase.close()
        server.stop()
    }

    /**
     * Wires the view model by hand: one AppExecutors shared by both repositories, and
     * Dispatchers.IO for the login repository.
     */
    private fun viewModel(): LoginViewModel {
        val executors = AppExecutors()
        val repository = LoginRepository(BrabezaLoginLiveData(context), BrabezaLogin(context), cockpitDataBase,
            stockDataBase, executors, Dispatchers.IO)
        val international = InternationalRepository(cockpitDataBase.vehicleDao(), executors, context, FirebaseConfigsUtils(context))
        return LoginViewModel(SharedPreferencesUtil(context), repository, international)
    }

    /**
     * Waits at most 60 seconds. Each pass sleeps 20 ms of real time for background work, then
     * advances the paused main looper by 20 ms so posted updates run. A timeout returns silently,
     * so the assertions that follow report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun loginStoresTheSessionAndHandsOnTheTokensClaims() {
        val model = viewModel()
        model.sendLoginRequest("vendedor@loja.test", "segredo1")
        // Any non-null value ends the wait, and the cast below fails if that value is not a
        // JwtModel.
        idleUntil { model.loginModel.value != null }

        val jwt = model.loginModel.value as JwtModel
        assertEquals("vendedor@loja.test", jwt.email)
        // Fresh BrabezaLogin instances are used, so these checks read the session through
        // BrabezaLogin rather than through the view model's own objects.
        assertTrue(BrabezaLogin(context).isLogged())
        assertEquals("vendedor@loja.test", BrabezaLogin(context).getJWT()?.email)
        assertEquals("vendedor@loja.test", SharedPreferencesUtil(context).get("br.com.brabeza.revendedor.user-email", ""))
    }
}
