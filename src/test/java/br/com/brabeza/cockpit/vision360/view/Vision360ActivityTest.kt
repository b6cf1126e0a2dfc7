package br.com.brabeza.cockpit.vision360.view

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewFragment
import br.com.brabeza.design.imageeditor.model.ImageModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.cameranew.main2.CloseupCameraActivity
import com.torritec.sdk.data.Asset
import com.torritec.sdk.repository.helper.AndroidKeyStoreStandIn
import com.torritec.sdk.resetTorriTecSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.json
import java.io.File
import java.time.Duration

/**
 * Vision360Activity started as the vehicle detail starts it (openVision360: home route, action route and type), with the
 * app's start, against the stand-in server: the seller of store 101 (a plan of two 360s) and its vehicles 501-503.
 */
@RunWith(RobolectricTestRunner::class)
class Vision360ActivityTest : StartedProgramTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val opened = mutableListOf<ActivityController<Vision360Activity>>()

    @Before
    fun logIn() {
        loginToStandIn(server, app)
        AndroidKeyStoreStandIn.install() // the phone's keystore, which the SDK's login keeps its keys in
        server.store.table("media360").clear() // no 360 of the plan used yet
    }

    @After
    fun close() {
        // Compose's main dispatcher keeps a dispatch that the next test's looper never runs unless the screens (an upload's
        // running progress bar) are gone and their last tasks ran
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        resetTorriTecSdk() // the next test's application starts the SDK anew
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The activity's views and those of the dialog it shows. */
    private fun views(activity: Vision360Activity) = (listOf(activity.window.decorView) +
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)).flatMap { views(it) }

    private fun nodes(activity: Vision360Activity) = views(activity).filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun texts(activity: Vision360Activity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun awaitText(activity: Vision360Activity, text: Int) = waitUntil { activity.getString(text) in texts(activity) }

    /** Taps an enabled control with the label, or a button that a composable hosts as a view (the sheets' WMButton). */
    private fun tap(activity: Vision360Activity, label: String) {
        val node = nodes(activity).lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } &&
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Disabled) == null }
        if (node != null) node.config[SemanticsActions.OnClick].action!!.invoke()
        else generateSequence(views(activity).filterIsInstance<TextView>().lastOrNull { it.text == label } as View?) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
    }

    private fun tap(activity: Vision360Activity, text: Int) = tap(activity, activity.getString(text))

    private fun open(vehicle: Long, home: String, action: NavRoutes, type: Vision360ActionType?): Vision360Activity {
        val intent = Intent(app, Vision360Activity::class.java)
            .putExtra("V360_VEHICLE_ID", vehicle).putExtra("EXTRA_V360_PUBLISH_ID", "pub$vehicle").putExtra("EXTRA_V360_HASH_ID", "VIN$vehicle")
            .putExtra("EXTRA_V360_HOME_ROUTE", home).putExtra("EXTRA_V360_ACTION_ROUTE", action.route)
            .putExtra("EXTRA_V360_VEHICLE_TYPE", 1L).putExtra("EXTRA_V360_VEHICLE_BRAND", "FIAT")
        type?.let { intent.putExtra("EXTRA_360_ACTION_TYPE", it.name) }
        return Robolectric.buildActivity(Vision360Activity::class.java, intent).setup().also { opened += it }.get()
    }

    /** The vehicle's spin with its exterior photo taken (the camera screens, P6's, save it so). */
    private fun exteriorTaken(vehicle: Long): File {
        val sdk = TorriTecSdk.instance
        sdk.accountManager.login("sdk@loja.test", "sdk-senha")
        sdk.spinManager.createSpin("VIN$vehicle")
        val photo = File(app.filesDir, "VIN$vehicle.jpg").apply { writeBytes(ByteArray(512) { it.toByte() }) }
        sdk.spinManager.addOrReplaceAsset("VIN$vehicle", Asset().setType(Asset.Type.EXTERIOR).setIndexInType(0).setLocalPath(photo.path).setMimeType("image/jpeg"))
        return photo
    }

    /** Publishes the spin from the activate screen; off Wi-Fi the user sends it anyway. */
    private fun publish(vehicle: Long): Vision360Activity {
        exteriorTaken(vehicle)
        val activity = open(vehicle, NavRoutes.Activate360.route, NavRoutes.Activate360, Vision360ActionType.ACTIVATE)
        awaitText(activity, R.string.v360_capture_type_exterior)
        tap(activity, R.string.text_publish_360)
        awaitText(activity, R.string.v360_wifi_dialog_dismiss_btn)
        tap(activity, R.string.v360_wifi_dialog_dismiss_btn)
        return activity
    }

    @Test
    fun activatingA360GoesFromTheActivePlanToTheCaptureTypesAndTheCaptureMode() {
        val activity = open(501, "active_pbs/", NavRoutes.Activate360, Vision360ActionType.ACTIVATE)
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

    @Test
    fun deactivatingGivesThe360BackAndReactivatingReturnsToTheCaptureTypes() {
        server.store.insert("media360", "id", json("vehicleId" to "502", "idCliente" to 101, "publishId" to "pub502"))
        var activity = open(502, NavRoutes.Deactivate360.route, NavRoutes.Deactivate360, null)
        awaitText(activity, R.string.v360_deactivate_info1)
        tap(activity, R.string.v360_deactivate_button)
        awaitText(activity, R.string.v360_deactivation_dialog_success)
        assertTrue(server.store.table("media360").isEmpty())
        tap(activity, R.string.v360_deactivation_button_understood)
        assertTrue(activity.isFinishing)

        activity = open(502, NavRoutes.Reactivate360.route, NavRoutes.Reactivate360, Vision360ActionType.REACTIVATE_NOT_EXPIRED)
        awaitText(activity, R.string.v360_reactivate_info)
        tap(activity, R.string.v360_reactivate_title)
        awaitText(activity, R.string.v360_capture_type_exterior)
    }

    @Test
    fun publishingUploadsTheSpinAndHoldsOneOfThePlans360s() {
        val activity = publish(503)
        awaitText(activity, R.string.v360_title_upload_success)
        // sign-upload, the upload to the presigned URL, upload-finished: the server built the spin
        assertTrue(server.store.table("uploadFinished").any { it.get("vin").asString == "VIN503" })
        assertTrue(server.store.table("media360").any { it.get("vehicleId").asString == "503" })
        tap(activity, R.string.v360_title_upload_confirm)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun publishingWithThePlanUsedUpShowsNoQuota() {
        for (vehicle in listOf("501", "502")) server.store.insert("media360", "id", json("vehicleId" to vehicle, "idCliente" to 101))
        val activity = publish(503)
        awaitText(activity, R.string.v360_no_quota_info)
        assertTrue(server.store.table("media360").none { it.get("vehicleId").asString == "503" })
        tap(activity, R.string.v360_button_back_generic)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTakenExteriorOpensItsPreview() {
        val photo = exteriorTaken(501)
        val activity = open(501, NavRoutes.Activate360.route, NavRoutes.Activate360, Vision360ActionType.ACTIVATE)
        awaitText(activity, R.string.v360_capture_type_exterior)
        tap(activity, R.string.v360_capture_type_exterior)
        awaitText(activity, R.string.v360_finish_exterior_capture)
        val preview = activity.supportFragmentManager.fragments.filterIsInstance<AssetsPreviewFragment>().single()
        assertEquals(listOf(photo.path), preview.imageList.map { (it as ImageModel).url })

        // done with it: back to the capture types
        tap(activity, R.string.v360_finish_exterior_capture)
        awaitText(activity, R.string.text_publish_360)
    }

    @Test
    fun closeUpsListTheShotListsItemsAndOpenTheCameraOnOne() {
        val activity = open(501, NavRoutes.Activate360.route, NavRoutes.Activate360, Vision360ActionType.ACTIVATE)
        awaitText(activity, R.string.v360_capture_type_closeup)
        tap(activity, R.string.v360_capture_type_closeup)
        awaitText(activity, R.string.v360_title_closeup)
        waitUntil { "rear" in texts(activity) }
        tap(activity, "rear")
        assertEquals(CloseupCameraActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
