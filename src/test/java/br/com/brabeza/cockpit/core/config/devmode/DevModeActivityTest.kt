package br.com.brabeza.cockpit.core.config.devmode

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.view.login.SplashScreenActivity
import br.com.brabeza.network.login.BrabezaLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.Permission
import java.time.Duration

/** The environment switch: the dev-mode screen logs out, stores the chosen environment and restarts the app. */
@RunWith(RobolectricTestRunner::class)
class DevModeActivityTest {
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(root: View) = views(root).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    @Test
    fun choosingAnEnvironmentLogsOutStoresItAndRestartsTheApp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val login = BrabezaLogin(app).apply { brabezaSharedPreferences.save("user-jwt", "header.payload.signature") }
        val activity = Robolectric.buildActivity(DevModeActivity::class.java).setup().get()
        nodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Azl" } &&
            n.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()

        // after its countdown the screen starts the launcher again and ends the process: the test's JVM stays
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            override fun checkPermission(perm: Permission) {}
        })
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        } catch (e: Throwable) {
            if (generateSequence(e) { it.cause }.none { it is SecurityException }) throw e
        } finally {
            System.setSecurityManager(null)
        }
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("Azl", SharedPreferencesUtil(app).get("KEY_ENV", ""))
        assertFalse(login.isLogged())
    }
}
