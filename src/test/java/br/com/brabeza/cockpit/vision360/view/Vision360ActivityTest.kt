package br.com.brabeza.cockpit.vision360.view

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.grantPaidDealer
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.stock.view.ui.ConsultListMotoFragment
import br.com.brabeza.cockpit.stock.view.ui.ConsultListVehicleFragment
import br.com.brabeza.cockpit.stock.view.ui.ConsultVehicleDetailFragment
import br.com.brabeza.cockpit.stock.view.ui.ConsultVehicleViewPagerFragment
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewFragment
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.design.components.bottomsheet.BottomSheetList
import br.com.brabeza.design.imageeditor.model.ImageModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.TorriTecCameraSdk
import com.torritec.sdk.camera.cameranew.main2.CameraActivity
import com.torritec.sdk.camera.cameranew.main2.CloseupCameraActivity
import com.torritec.sdk.camera.cameranew.main2.ExteriorCameraActivity
import com.torritec.sdk.camera.cameranew.main2.ExteriorStartPositionActivity
import com.torritec.sdk.camera.cameranew.overlay.PositionMarker
import com.torritec.sdk.camera.pressShutter
import com.torritec.sdk.camera.preview.VideoPreviewActivity
import com.torritec.sdk.camera.preview.photo.PhotoPreviewActivity
import com.torritec.sdk.camera2.PhoneCameraStandIn
import com.torritec.sdk.common.model.CaptureMode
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubserver.Store
import stubserver.json
import stubserver.text
import stubserver.toJson
import java.io.File

/**
 * The 360 flow as the manager of store 101 (granted a plan of two 360 videos) reaches it from the start: login, the drawer's
 * stock, a car's detail, its 360 video options; the detail starts Vision360Activity, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", // a phone's screen, room for the stock list below its bars
    shadows = [PhoneCameraStandIn.Preview::class, PhoneCameraStandIn.Session::class, PhoneCameraStandIn.Frame::class, PhoneCameraStandIn.Recording::class])
class Vision360ActivityTest : StartedProgramTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val opened = mutableListOf<ActivityController<Vision360Activity>>()
    private val cars = listOf(501L, 502L)
    private val motorcycle = 503L

    private fun vehicle(id: Long) = server.store.table("vehicles").single { it.get("id").asLong == id }

    /** The vehicle's 360 media as the platform lists them: [type] 1 photo, 2 video; [status] 1 active, 2 disabled. */
    private fun media(id: Long, type: Int, status: Int) = vehicle(id).add("midia", toJson(listOf(json("id" to type, "status" to json("id" to status, "description" to "")))))

    @Before
    fun seed() {
        AndroidKeyStoreStandIn.install() // the phone's keystore, which the SDK's login keeps its keys in
        PhoneCameraStandIn.install(app) // the phone's back camera
        server.store.table("media360").clear() // no 360 of the plan used yet
        grantPaidDealer(server, 101) // a plan of two 360s
        // the store's 360 video product (21, plan 36899), both cars and the motorcycle published on the portal with their 360 ids
        val products = server.store.table("stores").single { it.get("idCliente").asInt == 101 }.getAsJsonArray("produtos")
        if (products.none { it.asJsonObject.get("idProduto").asInt == 21 }) products.add(json("idProduto" to 21, "nomeProduto" to "360 Vídeo",
            "planos" to listOf(json("cdNumProduto" to 36899, "idPlano" to 9, "idProduto" to 21, "nomePlano" to "360 Vídeo", "funcionalidade" to emptyList<Any>(), "funcioanlidade" to emptyList<Any>()))))
        for (id in listOf("502", "$motorcycle")) if (server.store.table("publications").none { it.get("vehicleId").asString == id })
            server.store.insert("publications", "id", json("idCliente" to 101, "vehicleId" to id, "channelId" to "4", "modalityId" to "1", "modality" to "Destaque"))
        for (id in cars + motorcycle) vehicle(id).apply { addProperty("hashId", "VIN$id"); remove("midia") }
    }

    @After
    fun close() {
        // Compose's main dispatcher keeps a dispatch that the next test's looper never runs unless the screens (an upload's
        // running progress bar) are gone and their last tasks ran
        opened.forEach { it.pause().stop().destroy() }
        runMainLooper(1000, System.currentTimeMillis() + 60_000)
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
        fun node() = nodes(activity).lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } &&
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Disabled) == null }
        fun view() = generateSequence(views(activity).filterIsInstance<TextView>().lastOrNull { it.text == label } as View?) { it.parent as? View }
            .firstOrNull { it.hasOnClickListeners() }
        waitUntil { node() != null || view() != null } // a control is enabled once what it waits for has loaded
        node()?.let { it.config[SemanticsActions.OnClick].action!!.invoke() } ?: view()!!.performClick()
    }

    private fun tap(activity: Vision360Activity, text: Int) = tap(activity, activity.getString(text))

    /** Taps the view showing [text] under [root] (or the row holding it), once it shows. */
    private fun tap(root: () -> View?, text: String) {
        fun shown() = root()?.let { r -> views(r).lastOrNull { it is TextView && it.text.toString() == text } }
        waitUntil { shown() != null }
        generateSequence(shown()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** The manager logs in and opens the stock from the drawer. */
    private fun stock() = startMain("gerente@loja.test", "segredo2").also { it.onMenuEstoqueClick("drawerMenuEstoque") }

    /** On the stock list (the motorcycles' tab for the motorcycle), taps the vehicle's card, then in its detail the 360 video options and [option]. */
    private fun pick360Option(main: MainActivity, vehicle: Long, option: String): ConsultVehicleDetailFragment {
        fun shown() = main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
        if (vehicle == motorcycle) waitUntil { (shown() as? ConsultVehicleViewPagerFragment)?.binding?.tlStock?.getTabAt(1)?.select() != null }
        tap({ (shown() as? ConsultVehicleViewPagerFragment)?.childFragmentManager?.fragments?.filterIsInstance<ConsultListVehicleFragment>()
            ?.singleOrNull { (it is ConsultListMotoFragment) == (vehicle == motorcycle) }?.view?.findViewById(R.id.recyclerConsultVehicleList) },
            this@Vision360ActivityTest.vehicle(vehicle).get("plate").asString)
        waitUntil { (shown() as? ConsultVehicleDetailFragment)?.view?.findViewById<View>(R.id.cvVision360Video)?.isVisible == true }
        val detail = shown() as ConsultVehicleDetailFragment
        assertEquals(vehicle, detail.viewModel.vehicleResult.value?.id)
        detail.view!!.findViewById<View>(R.id.ivIcon360VideoOptions).performClick()
        tap({ detail.childFragmentManager.fragments.filterIsInstance<BottomSheetList>().lastOrNull()?.view }, option)
        return detail
    }

    /** [pick360Option]'s vehicle and option: the 360 screen that it starts. */
    private fun open360(main: MainActivity, vehicle: Long, option: String = "Ativar 360º Vídeo"): Vision360Activity {
        pick360Option(main, vehicle, option)
        return Robolectric.buildActivity(Vision360Activity::class.java, nextStarted(main)!!).setup().also { opened += it }.get()
    }

    private fun open360(vehicle: Long, option: String = "Ativar 360º Vídeo") = open360(stock(), vehicle, option)

    /** The vehicle's spin with its exterior photo taken (the camera screens save it so). */
    private fun exteriorTaken(vehicle: Long): File {
        val sdk = TorriTecSdk.instance
        sdk.accountManager.login("sdk@loja.test", "sdk-senha")
        sdk.spinManager.createSpin("VIN$vehicle")
        val photo = File(app.filesDir, "VIN$vehicle.jpg").apply { writeBytes(ByteArray(512) { it.toByte() }) }
        sdk.spinManager.addOrReplaceAsset("VIN$vehicle", Asset().setType(Asset.Type.EXTERIOR).setIndexInType(0).setLocalPath(photo.path).setMimeType("image/jpeg"))
        return photo
    }

    /** Publishes the spin from the activate screen; off Wi-Fi the user sends it anyway. */
    private fun publish(activity: Vision360Activity) {
        awaitText(activity, R.string.v360_capture_type_exterior)
        tap(activity, R.string.text_publish_360)
        awaitText(activity, R.string.v360_wifi_dialog_dismiss_btn)
        tap(activity, R.string.v360_wifi_dialog_dismiss_btn)
    }

    @Test
    fun activatingA360GoesThroughTheActivePlanToTheCaptureTypesAndTheCaptureMode() {
        val main = stock()
        for (vehicle in listOf(501L, motorcycle)) {
            media(vehicle, 1, 1) // an active 360 photo: the active plan's screen comes first
            val activity = open360(main, vehicle)
            awaitText(activity, R.string.v360_active_pbs_info)
            tap(activity, R.string.v360_active_pbs_proceed_button)
            // the activate screen logs the SDK in with the dealer's 360 account and creates the vehicle's spin
            awaitText(activity, R.string.v360_capture_type_exterior)
            assertEquals("VIN$vehicle", TorriTecSdk.instance.spinManager.loadSpin("VIN$vehicle").vinStock)
            // a motorcycle has no interior
            assertEquals(vehicle != motorcycle, activity.getString(R.string.v360_capture_type_interior) in texts(activity))

            // the exterior, not captured yet, asks for photo or video first
            tap(activity, R.string.v360_capture_type_exterior)
            awaitText(activity, R.string.v360_capture_mode_start_capture)
            main.onBackPressedDispatcher.onBackPressed()
        }
    }

    @Test
    fun theTutorialCardListsTheTutorialsWhoseVideoLeadsToTheCapture() {
        val activity = open360(502)
        awaitText(activity, R.string.v360_capture_type_exterior)
        // the card below the capture types
        tap(activity, R.string.v360_tutorial_title)
        awaitText(activity, R.string.v360_exterior_tutorial_thumbnail)
        tap(activity, R.string.v360_exterior_tutorial_thumbnail)
        awaitText(activity, R.string.v360_exterior_tutorial_title)
        tap(activity, R.string.text_button_start_capture)
        awaitText(activity, R.string.v360_capture_mode_start_capture)
    }

    @Test
    fun deactivatingGivesThe360BackAndReactivatingReturnsToTheCaptureTypes() {
        val main = stock()
        for (vehicle in cars) {
            server.store.insert("media360", "id", json("vehicleId" to "$vehicle", "idCliente" to 101))
            media(vehicle, 2, 1)
            var activity = open360(main, vehicle, "Desativar 360º Vídeo para este veículo")
            awaitText(activity, R.string.v360_deactivate_info1)
            tap(activity, R.string.v360_deactivate_button)
            awaitText(activity, R.string.v360_deactivation_dialog_success)
            assertTrue(server.store.table("media360").isEmpty())
            tap(activity, R.string.v360_deactivation_button_understood)
            assertTrue(activity.isFinishing)
            // the car's detail reads the vehicle again: the platform shows its 360 video disabled
            assertEquals(app.getString(R.string.status_active), detailStatus(main))
            shadowOf(main).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            waitUntil { detailStatus(main) == app.getString(R.string.status_disabled) }

            // back on the stock list, the car's detail offers to reactivate it
            main.onBackPressedDispatcher.onBackPressed()
            activity = open360(main, vehicle, "Reativar 360º Vídeo")
            awaitText(activity, R.string.v360_reactivate_info)
            tap(activity, R.string.v360_reactivate_title)
            awaitText(activity, R.string.v360_capture_type_exterior)
            main.onBackPressedDispatcher.onBackPressed()
        }
    }

    /** The car's detail and the 360 video status that it shows. */
    private fun detailStatus(main: MainActivity) = ((main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager
        ?.primaryNavigationFragment as? ConsultVehicleDetailFragment)?.view?.findViewById<TextView>(R.id.tvStatus360Video))?.text?.toString()

    /** The camera screen that [started] opens on the phone's camera (PhoneCameraStandIn), which the user lets the app use. */
    private fun <T : CameraActivity> camera(type: Class<T>, started: Intent): T {
        assertEquals(type.name, started.component?.className)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // the phone's GPU, which the photo review's editor draws with
        shadowOf(app.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /** A shot with the camera's shutter, whose review ([review], a player for a video) the user accepts: the shot's file. */
    private fun shootAndAccept(camera: CameraActivity, review: Class<out Activity>): File {
        camera.pressShutter(::waitUntil)
        val opened = nextStarted(camera)!!
        assertEquals(review.name, opened.component?.className)
        val shot = File(opened.getStringExtra("extra_path")!!)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(shot).toString()), ShadowMediaPlayer.MediaInfo(3000, 0))
        val preview = Robolectric.buildActivity(review, opened).setup().get()
        preview.findViewById<View>(com.torritec.sdk.R.id.button_accept).performClick()
        shadowOf(camera).receiveResult(opened, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        return shot
    }

    /** The camera screen, done, gives the 360 screen that [started] it its answer. */
    private fun closed(activity: Vision360Activity, camera: CameraActivity, started: Intent) {
        waitUntil { camera.isFinishing }
        shadowOf(activity).receiveResult(started, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }

    /** Start capture on the exterior's capture mode screen opens the camera on the walk-around video, recorded and accepted. */
    private fun captureExteriorVideo(activity: Vision360Activity): File {
        tap(activity, R.string.v360_capture_type_exterior)
        awaitText(activity, R.string.v360_capture_mode_start_capture)
        tap(activity, R.string.v360_capture_mode_start_capture) // video, the exterior's first choice
        val started = nextStarted(activity)!!
        val camera = camera(ExteriorCameraActivity::class.java, started)
        assertEquals(CaptureMode.MODE_VIDEO, camera.getViewModelInstance().currentCaptureMode)
        val clip = shootAndAccept(camera, VideoPreviewActivity::class.java)
        closed(activity, camera, started)
        return clip
    }

    @Test
    fun theExteriorVideoCapturedFromTheStartIsPreviewedUploadedAndTheDetailShowsThe360() {
        val main = stock()
        for (vehicle in cars) {
            val activity = open360(main, vehicle)
            assertEquals(app.getString(R.string.status_disabled), detailStatus(main))
            awaitText(activity, R.string.v360_capture_type_exterior)
            val clip = captureExteriorVideo(activity)
            // the camera stored the video in the vehicle's spin, and the preview shows it
            awaitText(activity, R.string.v360_finish_exterior_capture)
            val video = TorriTecSdk.instance.spinManager.loadSpin("VIN$vehicle").getAssetsByType(Asset.Type.EXTERIOR).single { it.localPath != null }
            assertEquals(clip.path, video.localPath)
            assertTrue(video.isVideo)
            // the camera's recording: an MP4 file
            assertEquals("ftyp", String(clip.readBytes().copyOfRange(4, 8)))
            tap(activity, R.string.v360_finish_exterior_capture)

            publish(activity)
            awaitText(activity, R.string.v360_title_upload_success)
            // sign-upload, the video to the presigned URL, upload-finished: the server built the spin and holds one of the plan's 360s
            assertTrue(server.store.table("uploadStatus").any { it.get("vin").asString == "VIN$vehicle" && it.get("size").asLong == clip.length() })
            assertTrue(server.store.table("uploadFinished").any { it.get("vin").asString == "VIN$vehicle" })
            assertTrue(server.store.table("media360").any { it.get("vehicleId").asString == "$vehicle" })
            tap(activity, R.string.v360_title_upload_confirm)
            assertTrue(activity.isFinishing)

            // back on the vehicle's detail, which reads the vehicle again: its 360 video is processing
            shadowOf(main).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            waitUntil { detailStatus(main) == app.getString(R.string.status_processing) }
            main.onBackPressedDispatcher.onBackPressed()
        }
    }

    @Test
    fun publishingWithThePlanUsedUpMeanwhileShowsNoQuota() {
        val main = stock()
        for (vehicle in cars) {
            exteriorTaken(vehicle)
            server.store.table("media360").clear()
            val activity = open360(main, vehicle)
            // the plan's two 360s go to other vehicles meanwhile
            for (other in listOf("503", "504")) server.store.insert("media360", "id", json("vehicleId" to other, "idCliente" to 101))
            publish(activity)
            awaitText(activity, R.string.v360_no_quota_info)
            assertTrue(server.store.table("media360").none { it.get("vehicleId").asString == "$vehicle" })
            tap(activity, R.string.v360_button_back_generic)
            assertTrue(activity.isFinishing)
            main.onBackPressedDispatcher.onBackPressed()
        }
    }

    @Test
    fun activatingWithoutA360PlanStopsAtTheDetail() {
        // store 101 as the seed holds it: no 360 plan (the other tests grant it)
        val seeded = Store.seeded().find("dealerConfig", "idCliente", 101)!!
        server.store.table("dealerConfig").replaceAll { if (it.text("idCliente") == "101") seeded else it }
        val main = stock()
        val detail = pick360Option(main, 501, "Ativar 360º Vídeo")
        // the plan has no 360 left (the interactor answers that as an error): the detail says the 360 can't be had
        tap({ detail.childFragmentManager.fragments.filterIsInstance<BottomSheetDialog>().lastOrNull()?.view
            ?.takeIf { v -> views(v).any { it is TextView && it.text.toString() == app.getString(R.string.v360_video_error_info) } } }, app.getString(R.string.v360_btn_understood))
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == Vision360Activity::class.java.name })
    }

    @Test
    fun aTakenExteriorOpensItsPreview() {
        val photo = exteriorTaken(502)
        val activity = open360(502)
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
    fun theBinEmptiesTheCloseUpThatItsPreviewOpensOn() {
        val sdk = TorriTecSdk.instance
        sdk.accountManager.login("sdk@loja.test", "sdk-senha")
        sdk.spinManager.createSpin("VIN501")
        val photo = File(app.filesDir, "rear.jpg").apply { writeBytes(ByteArray(512) { it.toByte() }) }
        sdk.spinManager.addOrReplaceAsset("VIN501", Asset().setType(Asset.Type.CLOSEUP).setIndexInType(0).setTag("rear").setLocalPath(photo.path).setMimeType("image/jpeg"))
        val activity = open360(501)
        awaitText(activity, R.string.v360_capture_type_closeup)
        tap(activity, R.string.v360_capture_type_closeup)
        awaitText(activity, R.string.v360_finish_closeup_capture)

        // the bin in the top bar, with no other photo picked first
        fun bin() = nodes(activity).lastOrNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Deeltar") &&
            n.config.getOrNull(SemanticsActions.OnClick) != null }
        waitUntil { bin() != null }
        bin()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // the bin saves the spin on a worker, which rewrites its file in place: a read in the middle finds it cut short
        waitUntil { runCatching { sdk.spinManager.loadSpin("VIN501").getAssetsByType(Asset.Type.CLOSEUP).none { it.localPath != null } }.getOrDefault(false) }
    }

    @Test
    fun aCloseUpPhotographedFromItsListIsStoredOnItsHotspot() {
        val activity = open360(501)
        awaitText(activity, R.string.v360_capture_type_closeup)
        tap(activity, R.string.v360_capture_type_closeup)
        awaitText(activity, R.string.v360_title_closeup)
        waitUntil { "rear" in texts(activity) }
        tap(activity, "rear")
        val started = shadowOf(activity).nextStartedActivity
        val camera = camera(CloseupCameraActivity::class.java, started)
        val shot = shootAndAccept(camera, PhotoPreviewActivity::class.java)
        closed(activity, camera, started)
        val stored = TorriTecSdk.instance.spinManager.loadSpin("VIN501").getAssetsByType(Asset.Type.CLOSEUP).single { it.localPath != null }
        assertEquals(listOf("rear", shot.path), listOf(stored.tag, stored.localPath))
        assertEquals(listOf<Byte>(-1, -40), shot.readBytes().take(2)) // the camera's still frame, a JPEG
    }

    @Test
    fun theExteriorPhotosAreStoredFromTheStartPositionConfirmed() {
        val activity = open360(502)
        awaitText(activity, R.string.v360_capture_type_exterior)
        tap(activity, R.string.v360_capture_type_exterior)
        awaitText(activity, R.string.v360_capture_mode_start_capture)
        tap(activity, R.string.v360_photo)
        tap(activity, R.string.v360_capture_mode_start_capture)
        val started = nextStarted(activity)!!
        val camera = camera(ExteriorCameraActivity::class.java, started)
        val model = camera.getViewModelInstance()
        val photos = { TorriTecSdk.instance.spinManager.loadSpin("VIN502").getAssetsByTypeAndFlags(Asset.Type.EXTERIOR, mapOf("isVideo" to false)) }
        waitUntil { model.currentAsset != null }
        // the walk-around: each shot reviewed and accepted, then on to the next position
        val shots = photos().indices.map { n -> model.currentAssetIdx.let { slot -> shootAndAccept(camera, PhotoPreviewActivity::class.java).also { if (n < photos().size - 1) waitUntil { model.currentAssetIdx != slot } } } }

        // the start position: the user picks the third shot as the first frame and confirms
        val selection = nextStarted(camera)!!
        assertEquals(ExteriorStartPositionActivity::class.java.name, selection.component?.className)
        val start = Robolectric.buildActivity(ExteriorStartPositionActivity::class.java, selection).setup().get()
        val markers = { views(start.findViewById<View>(com.torritec.sdk.R.id.overlay_container)).filterIsInstance<PositionMarker>() }
        waitUntil { markers().size == shots.size }
        markers()[2].performClick()
        start.findViewById<View>(com.torritec.sdk.R.id.right_title_button).performClick()
        assertTrue(start.isFinishing)
        shadowOf(camera).receiveResult(selection, shadowOf(start).resultCode, shadowOf(start).resultIntent)
        closed(activity, camera, started)
        awaitText(activity, R.string.v360_finish_exterior_capture)
        assertEquals(shots.drop(2) + shots.take(2), photos().sortedBy { it.indexInType }.map { File(it.localPath) })
        assertEquals(shots.size - 2, TorriTecCameraSdk.getInstance().cameraManager.cameraSettings.getDriverIndex("VIN502", Asset.EXTERIOR_INDEX_GROUP))
    }

    @Test
    fun theQuotaCountShowsThePlansRemaining360s() {
        server.store.insert("media360", "id", json("vehicleId" to "$motorcycle", "idCliente" to 101)) // one of the plan's two 360s used
        pick360Option(stock(), 502, "Consultar a quantidade de cotas")
        // the count's dialog (another may say that the phone lacks Google Play Services)
        fun count() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && shadowOf(it).title.toString() == "Cotas disponíveis" }
        waitUntil { count() != null }
        assertEquals("1", shadowOf(count()!!).message.toString())
    }
}
