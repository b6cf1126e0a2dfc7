package br.com.brabeza.cockpit.vision360.view

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.vision360.util.Vision360ActionType
import br.com.brabeza.cockpit.vision360.view.navigation.NavRoutes
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.webmotorsrevendedor.production.R
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.repository.helper.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Vision360Activity as the vehicle detail starts it for a vehicle with an active plan, with the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class Vision360ActivityTest : StartedProgramTest() {
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(activity: Vision360Activity) = views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun texts(activity: Vision360Activity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Runs the app's main looper until the text shows (the screens post what the server answers there). */
    private fun awaitText(activity: Vision360Activity, text: Int) = waitUntil { activity.getString(text) in texts(activity) }

    private fun tap(activity: Vision360Activity, text: Int) {
        val label = activity.getString(text)
        nodes(activity).last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } && n.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun activatingA360GoesFromTheActivePlanToTheCaptureTypesAndTheCaptureMode() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        loginToStandIn(server, app)
        AndroidKeyStoreStandIn.install() // the phone's keystore, which the SDK's login keeps its keys in
        val intent = Intent(app, Vision360Activity::class.java)
            .putExtra("V360_VEHICLE_ID", 501L).putExtra("EXTRA_V360_PUBLISH_ID", "pub501").putExtra("EXTRA_V360_HASH_ID", "VIN501")
            .putExtra("EXTRA_V360_HOME_ROUTE", "active_pbs/").putExtra("EXTRA_V360_ACTION_ROUTE", NavRoutes.Activate360.route)
            .putExtra("EXTRA_360_ACTION_TYPE", Vision360ActionType.ACTIVATE.name).putExtra("EXTRA_V360_VEHICLE_TYPE", 1L)
            .putExtra("EXTRA_V360_VEHICLE_BRAND", "FIAT")
        val activity = Robolectric.buildActivity(Vision360Activity::class.java, intent).setup().get()
        awaitText(activity, R.string.v360_active_pbs_info)

        // proceed goes on to the requested action, the activate screen: it logs the SDK in with the dealer's 360
        // account and creates the vehicle's spin, then lists the capture types
        tap(activity, R.string.v360_active_pbs_proceed_button)
        awaitText(activity, R.string.toolbar_home_vision)
        awaitText(activity, R.string.v360_capture_type_exterior)
        assertEquals("VIN501", TorriTecSdk.instance.spinManager.loadSpin("VIN501").vinStock)

        // the exterior, not captured yet, asks for photo or video first
        tap(activity, R.string.v360_capture_type_exterior)
        awaitText(activity, R.string.v360_capture_mode_start_capture)
    }
}
