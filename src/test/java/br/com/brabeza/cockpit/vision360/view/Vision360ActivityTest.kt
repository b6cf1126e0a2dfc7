package br.com.brabeza.cockpit.vision360.view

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
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.vision360.util.Vision360ActionType
import br.com.brabeza.cockpit.vision360.view.navigation.NavRoutes
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.PlatformServer
import java.time.Duration

/** Vision360Activity as the vehicle detail starts it for a vehicle with an active plan, with the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class Vision360ActivityTest {
    companion object {
        private lateinit var server: PlatformServer

        @BeforeClass @JvmStatic
        fun startServer() {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
            server = PlatformServer(0).start()
            System.setProperty("cockpit.server", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("cockpit.server")
        }
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(activity: Vision360Activity) = views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun texts(activity: Vision360Activity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun theActivePlanScreenProceedsToTheActivateScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        loginToStandIn(server, app)
        val intent = Intent(app, Vision360Activity::class.java)
            .putExtra("V360_VEHICLE_ID", 501L).putExtra("EXTRA_V360_PUBLISH_ID", "pub501").putExtra("EXTRA_V360_HASH_ID", "VIN501")
            .putExtra("EXTRA_V360_HOME_ROUTE", "active_pbs/").putExtra("EXTRA_V360_ACTION_ROUTE", NavRoutes.Activate360.route)
            .putExtra("EXTRA_360_ACTION_TYPE", Vision360ActionType.ACTIVATE.name).putExtra("EXTRA_V360_VEHICLE_TYPE", 1L)
            .putExtra("EXTRA_V360_VEHICLE_BRAND", "FIAT")
        val activity = Robolectric.buildActivity(Vision360Activity::class.java, intent).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(texts(activity).toString(), app.getString(R.string.v360_active_pbs_info) in texts(activity))

        val proceed = app.getString(R.string.v360_active_pbs_proceed_button)
        nodes(activity).last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == proceed } && n.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // proceed goes on to the requested action, the activate screen
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(texts(activity).toString(), app.getString(R.string.toolbar_home_vision) in texts(activity))
    }
}
