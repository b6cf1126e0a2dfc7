/*
 * Checks the forgot-password request through ForgotPasswordViewModel and a real LoginRepository,
 * against a PlatformServer started for each test. Setup and teardown follow the same order as the
 * login test: server, Firebase apps cleared, base URLs stored and in-memory databases opened, then
 * closed and stopped in reverse. The test sends a known email, pumps the main looper until
 * resetPasswordModel is set and expects true.
 */
package br.com.brabeza.cockpit.viewModel.login

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.infra.db.CockpitDataBase
import br.com.brabeza.cockpit.datastock.infra.StockDataBase
import br.com.brabeza.cockpit.infra.repositories.LoginRepository
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.network.login.BrabezaLoginLiveData
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.PlatformServer
import java.time.Duration

/** Forgot password and the reset of an expired password, below their screens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordViewModelTest {
    private lateinit var server: PlatformServer
    private lateinit var context: Context
    private lateinit var cockpitDataBase: CockpitDataBase
    private lateinit var stockDataBase: StockDataBase

    @Before
    fun setUp() {
        server = PlatformServer(0).start()
        context = ApplicationProvider.getApplicationContext()
        // Deleting leftover Firebase apps keeps another class's Firebase setup from reaching the
        // network layer.
        FirebaseApp.getApps(context).forEach { it.delete() }
        // Both base URLs are stored before any repository is built, so its calls reach this test's
        // server.
        context.getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE).edit()
            .putString("base_login_url", server.baseUrl).putString("base_cockpit_url", server.baseUrl).commit()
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
     * Builds a new repository on each call, over this test's databases and fresh login objects.
     */
    private fun repository() = LoginRepository(BrabezaLoginLiveData(context), BrabezaLogin(context), cockpitDataBase,
        stockDataBase, AppExecutors(), Dispatchers.IO)

    /**
     * Waits at most 60 seconds, with 20 ms sleeps plus 20 ms of main looper time per pass. A
     * timeout does not fail here.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun forgotPasswordSendsTheLinkForAKnownEmail() {
        val model = ForgotPasswordViewModel(context, repository())
        model.sendNewPassword("vendedor@loja.test")
        idleUntil { model.resetPasswordModel.value != null }
        // Comparing against true fails both on false and on the null left after a timeout.
        assertEquals(true, model.resetPasswordModel.value)
    }
}
