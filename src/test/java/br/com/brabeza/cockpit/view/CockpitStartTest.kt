package br.com.brabeza.cockpit.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import br.com.brabeza.cockpit.view.login.ForgotPasswordActivity
import br.com.brabeza.cockpit.view.login.LoginActivity
import br.com.brabeza.cockpit.view.login.SplashScreenActivity
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.design.components.fields.InputText
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.PlatformServer

/** The program from its launcher, against the stand-in platform server. */
@RunWith(RobolectricTestRunner::class)
class CockpitStartTest {
    companion object {
        private lateinit var server: PlatformServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // Crashlytics hands a crash on to the runtime's default handler, which Android has and this
            // JVM hasn't (it would exit): log it, as the device's log would show it
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
            server = PlatformServer(0).start()
            System.setProperty("cockpit.server", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("cockpit.server")
        }

        /**
         * Runs the main looper until the activity starts another of the app's screens (a permission
         * request isn't one); the user dismisses the offers that bottom sheets make on the way.
         */
        fun nextStarted(activity: FragmentActivity, timeoutMs: Long = 15000): Intent? {
            val end = System.currentTimeMillis() + timeoutMs
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
                generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }?.let { return it }
                activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialog>().forEach { it.dialog?.cancel() }
                Thread.sleep(50)
            }
            return null
        }
    }

    @Test
    fun theLauncherTakesALoggedOutUserToLogin() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, nextStarted(splash)?.component?.className)
    }

    @Test
    fun loggingInOpensTheMainScreenAndTheLauncherGoesThereNext() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<InputText>(R.id.itEmail).setText("vendedor@loja.test")
        login.findViewById<InputText>(R.id.itPassword).setText("segredo1")
        login.findViewById<Button>(R.id.btnLogin).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(login)?.component?.className)

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted(splash)?.component?.className)
    }

    @Test
    fun aForgottenPasswordIsSentToTheUsersEmailAndTheScreenGoesBackToLogin() {
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        forgot.findViewById<InputText>(R.id.itEmailToRecoverPassword).setText("vendedor@loja.test")
        forgot.findViewById<View>(R.id.btnForgotPasswordSend).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(forgot)?.component?.className)
    }
}
