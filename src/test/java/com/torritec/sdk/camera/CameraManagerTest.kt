/*
 * Runs the camera SDK's screens under Robolectric against a PlatformServer on a free port. The
 * phone camera, the Android key store and, in one test, GL rendering are replaced through shadows
 * installed in setUp or named in @Config. setUp initialises TorriTecCameraSdk on a temporary
 * folder, logs in, loads shot lists and creates a spin for VIN, which SpinHelper fills with the
 * asset slots each test reads back. Robolectric does not launch activities itself, so each screen
 * is built from the intent its caller recorded, and results are handed back with receiveResult.
 * Asynchronous work is polled through waitFor, which runs the main looper between tries, and
 * shutter presses go through pressShutter.
 */
package com.torritec.sdk.camera

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.net.Uri
import android.preference.SwitchPreference
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torritec.sdk.camera.instructions.WATutorialPage1Fragment
import com.torritec.sdk.camera.instructions.WATutorialPage2Fragment
import com.torritec.sdk.camera.instructions.WATutorialPagerFragment
import com.torritec.sdk.camera.preview.VideoPreviewActivity
import com.torritec.sdk.camera.preview.photo.PhotoPreviewActivity
import com.torritec.sdk.camera.settings.SettingsActivity
import java.time.Duration
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torritec.sdk.camera.cameranew.main2.CameraActivity
import com.torritec.sdk.camera.preview.damage.DamagePhotoPreviewActivity
import com.torritec.sdk.camera.preview.damage.redesign.DamageTaggingActivity
import com.torritec.sdk.camera.preview.damage.redesign.location.LocationTaggingFragment
import com.torritec.sdk.camera.preview.damage.redesign.severity.SeverityTaggingFragment
import com.torritec.sdk.camera.preview.damage.redesign.type.TypeTaggingFragment
import com.torritec.sdk.camera2.Camera2VideoFragment
import com.torritec.sdk.camera2.PhoneCameraStandIn
import org.robolectric.annotation.Config
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.torritec.sdk.camera.cameranew.captureorder.CaptureOrderActivity
import com.torritec.sdk.camera.cameranew.captureorder.CaptureOrderViewModel
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderIntent
import com.torritec.sdk.camera.cameranew.main2.CloseupCameraActivity
import com.torritec.sdk.camera.cameranew.main2.ExteriorCameraActivity
import com.torritec.sdk.camera.cameranew.main2.InteriorCameraActivity
import com.torritec.sdk.camera.cameranew.main2.viewmodel.CloseupCameraActivityViewModel
import com.torritec.sdk.camera.cameranew.main2.viewmodel.ExteriorCameraActivityViewModel
import com.torritec.sdk.camera.preview.PanoPreviewActivity
import com.torritec.sdk.camera360.OscCameraStandIn
import com.torritec.sdk.camera360.Ricoh360Fragment
import com.torritec.sdk.camera360.SphericalCameraManagerFragment
import com.torritec.sdk.common.CameraSettings
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.common.model.PromptInfo
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.damagetag.DamageInfo
import com.torritec.sdk.repository.helper.AndroidKeyStoreStandIn
import com.torritec.sdk.repository.DbProviderImpl
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageHotspotEntity
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageLocationEntity
import com.torritec.sdk.repository.roomdb.entity.damagetag.DamageSeverityEntity
import com.torritec.sdk.resetTorriTecSdk
import java.io.File
import java.nio.file.Files
import com.torritec.sdk.camera360.cameraWifiAvailable
import com.torritec.sdk.camera360.joinCameraWifi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.PlatformServer
import stubserver.json
import android.view.ViewGroup
import com.torritec.sdk.camera.preview.photo.TextPhotoEditorPreviewFragment
import com.torritec.sdk.common.photo.GlRendererStandIn
import com.torritec.sdk.common.view.CustomEditText
import com.torritec.sdk.common.view.ProgressDialog
import com.torritec.sdk.tasks.UpdateFeatureFlagsRunnable

/**
 * The camera SDK's capture jobs as Vision360Activity starts them: TorriTecCameraSdk.init against
 * the stand-in backend, an SDK login, a spin, then the camera screen through CameraManager, on the
 * phone's camera (PhoneCameraStandIn), which the user lets the app use.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PhoneCameraStandIn.Preview::class, PhoneCameraStandIn.Session::class, PhoneCameraStandIn.Frame::class, PhoneCameraStandIn.Recording::class])
class CameraManagerTest {
    private lateinit var server: PlatformServer
    private lateinit var dir: File
    /**
     * The application used for permission grants, the camera shadow, system services and init.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Port 0 lets the server pick a free port; init below uses its baseUrl.
        server = PlatformServer(0).start()
        // Both are installed before init further down, so the SDK starts with them in place.
        AndroidKeyStoreStandIn.install()
        PhoneCameraStandIn.install(app)
        // CAMERA is granted up front, so the screens can open the camera without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Clears a Koin left by an earlier test, so init starts a fresh one pointed at this test's
        // server.
        resetTorriTecSdk()
        dir = Files.createTempDirectory("camera").toFile()
        val camera = TorriTecCameraSdk.getInstance().init(app, server.baseUrl, dir.path, false, dir.resolve("media").path)
        val sdk = camera.torriTecSdk
        // Login and shot list retrieval come first, because the spin below takes the id of the
        // account's first shot list.
        sdk.accountManager.login("sdk@loja.test", "sdk-senha")
        sdk.accountManager.retrieveShotLists()
        // As Vision360Repository.createOrUpdateSpin does: a spin on the first shot list, whose
        // placeholders the camera SDK's SpinHelper fills in.
        val shotList = sdk.accountManager.account.getShotLists()!!.first().id
        sdk.spinManager.createSpin(VIN)
        val spin = sdk.spinManager.setSpinShotListId(VIN, shotList)
        // After this the spin holds the CLOSEUP, EXTERIOR and INTERIOR slots that the tests look
        // up with loadSpin.
        camera.cameraManager.spinHelper.populateSpin(spin, null, shotList)
    }

    private companion object {
        /**
         * Used by setUp and by every test; setUp creates this spin again for each test.
         */
        const val VIN = "9BWZZZ377VT004251"
    }

    @After
    fun tearDown() {
        server.stop()
        resetTorriTecSdk()
    }

    @Test
    fun closeUpStoresTheShotAndItsDescriptionOnItsHotspot() {
        val sdk = TorriTecCameraSdk.getInstance().torriTecSdk
        // The first CLOSEUP slot from populateSpin; its tag must survive the shot.
        val hotspot = sdk.spinManager.loadSpin(VIN).getAssetsByType(Asset.Type.CLOSEUP).first()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // CameraManager only starts an intent on host. nextStartedActivity reads it back so the
        // screen can be built from it.
        TorriTecCameraSdk.getInstance().cameraManager.startCloseupCameraActivity(host, VIN, hotspot.indexInType)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CloseupCameraActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(CloseupCameraActivity::class.java, intent).setup().get()
        val viewModel = screen.getViewModelInstance() as CloseupCameraActivityViewModel

        val shot = File(dir, "closeup.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        // Hands the file straight to the view model, as an accepted review would, without the
        // shutter. The bundle's extra_asset_description carries the text that becomes the slot's
        // description.
        viewModel.onNewMediaAccepted(Bundle().apply { putString("extra_asset_description", "scratch") }, shot)
        // The spin file is polled while the screen writes it, so a read mid-write is retried.
        val stored = waitFor("close-up saved") {
            runCatching { sdk.spinManager.loadSpin(VIN) }.getOrNull()
                ?.getAssetByTypeAndIndex(Asset.Type.CLOSEUP, hotspot.indexInType)?.takeIf { it.localPath == shot.path }
        }
        // The slot keeps the tag it had from populateSpin and gains the description from the
        // bundle.
        assertEquals(hotspot.tag, stored.tag)
        assertEquals("scratch", stored.description)
    }

    @Test
    fun exteriorVideoIsPlayedForReviewAndStoredOnTheGroupsWalkAroundVideo() {
        val (screen, video) = startWalkAroundVideo()
        // For this video screen, shoot starts and stops a recording and returns the intent of the
        // review it opens.
        val review = shoot(screen)
        assertEquals(VideoPreviewActivity::class.java.name, review.component!!.className)
        // The phone's player is a device: it knows the clip that the camera wrote.
        val clip = review.getStringExtra("extra_path")!!
        // Registers a 3000 ms clip for exactly this file URI. Without it ShadowMediaPlayer has no
        // media info for the preview's data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(File(clip)).toString()), ShadowMediaPlayer.MediaInfo(3000, 0))
        val preview = Robolectric.buildActivity(VideoPreviewActivity::class.java, review).setup().get()
        // Checked before accept, so a preview that closed itself while loading the clip fails
        // here.
        assertFalse(preview.isFinishing)
        preview.findViewById<View>(R.id.button_accept).performClick()
        // Robolectric delivers no activity results on its own, so the preview's code and intent
        // are passed back to the camera screen by hand.
        shadowOf(screen).receiveResult(review, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        val viewModel = screen.getViewModelInstance() as ExteriorCameraActivityViewModel
        // waitFor returns the first non-null completion value, which must then report isValid.
        assertTrue(waitFor("video saved") { viewModel.completionLiveData.value }.isValid)
        val stored = TorriTecCameraSdk.getInstance().torriTecSdk.spinManager.loadSpin(VIN).getAssetByTypeAndIndex(Asset.Type.EXTERIOR, video.indexInType)
        // The slot's localPath is the clip path that the review was given.
        assertEquals(clip, stored.localPath)
        assertTrue(stored.isVideo)
    }

    @Test
    fun turningCaptureConfirmationOffInTheSettingsStoresTheVideoWithoutReview() {
        val (screen, video) = startWalkAroundVideo()
        screen.findViewById<View>(R.id.button_settings).performClick()
        // Polls until the settings button has started an activity, then takes that intent.
        val opened = waitFor("settings") { shadowOf(screen).nextStartedActivity }
        assertEquals(SettingsActivity::class.java.name, opened.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
        // The user taps the capture confirmation switch, which was on.
        val confirmation = settings.findPreference(settings.getString(R.string.pref_key_capture_confirmation)) as SwitchPreference
        // The list view gets its adapter after setup, so it is polled until one is set.
        val list = waitFor("preferences") { settings.listView.takeIf { it.adapter != null } }
        // Finds the adapter row holding this exact preference object and clicks it, as a tap
        // would. The switch was on, so one click turns it off.
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) === confirmation }, 0)
        assertFalse(confirmation.isChecked)
        // Back closes settings. Its result goes to the camera screen by hand, as with the other
        // screens.
        settings.onBackPressed()
        shadowOf(screen).receiveResult(opened, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)

        // pressShutter waits through waitFor, so a camera that never opens fails with the name
        // camera.
        screen.pressShutter { waitFor("camera", it) }
        val stored = waitFor("video saved") {
            runCatching { TorriTecCameraSdk.getInstance().torriTecSdk.spinManager.loadSpin(VIN) }.getOrNull()
                ?.getAssetByTypeAndIndex(Asset.Type.EXTERIOR, video.indexInType)?.takeIf { it.localPath != null }
        }
        // A non-empty file shows that the recording wrote data without any review step.
        assertTrue(stored.isVideo && File(stored.localPath).length() > 0)
        // generateSequence drains every intent the screen started until null. None may name
        // VideoPreviewActivity.
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.none { it.component?.className == VideoPreviewActivity::class.java.name })
    }

    @Test
    fun recreatedSettingsStillShowTheUserAndHideWhatTheAccountLacks() {
        val (screen, _) = startWalkAroundVideo()
        screen.findViewById<View>(R.id.button_settings).performClick()
        val opened = waitFor("settings") { shadowOf(screen).nextStartedActivity }
        // A configuration change, such as a rotation, builds the screen again.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().recreate().get()
        assertEquals("sdk@loja.test", settings.findViewById<TextView>(R.id.username).text.toString())
        // The account has no gyro guided capture, so that option goes away.
        waitFor("gyro option hidden") { settings.findPreference(settings.getString(R.string.pref_key_gyro_guided_capture)) == null }
    }

    @Test
    fun walkAroundInstructionsOpenFromTheInfoButtonAndCloseOnStart() {
        val (screen, _) = startWalkAroundVideo()
        screen.findViewById<View>(R.id.button_info).performClick()
        // The info button adds the tutorial pager to the screen's fragments; it is polled until
        // present.
        val tutorial = waitFor("tutorial") { screen.supportFragmentManager.fragments.filterIsInstance<WATutorialPagerFragment>().firstOrNull() }
        // Frames of the pager's page scroll run as the clock moves.
        val page = { type: Class<out Fragment> ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            tutorial.childFragmentManager.fragments.firstOrNull { type.isInstance(it) && it.isResumed }?.view
        }
        // Each try of page moves the main looper clock by 50 ms and looks for a resumed child of
        // the asked type. It returns null until the scroll to that page has finished, so waitFor
        // keeps stepping the clock.
        waitFor("first page") { page(WATutorialPage1Fragment::class.java) }.findViewById<View>(R.id.next_button).performClick()
        waitFor("second page") { page(WATutorialPage2Fragment::class.java) }.findViewById<View>(R.id.start_button).performClick()
        // Start on the second page removes the pager fragment. The next line checks that the
        // camera screen stays open.
        waitFor("tutorial closed") { screen.supportFragmentManager.fragments.none { it is WATutorialPagerFragment } }
        assertFalse(screen.isFinishing)
    }

    /** As Vision360Activity opens the walk-around video: the first group's video slot. */
    private fun startWalkAroundVideo(): Pair<ExteriorCameraActivity, Asset> {
        // The flag map picks the first EXTERIOR slot marked isVideo, the one this helper opens.
        val video = TorriTecCameraSdk.getInstance().torriTecSdk.spinManager.loadSpin(VIN)
            .getAssetsByTypeAndFlags(Asset.Type.EXTERIOR, mapOf("isVideo" to true)).first()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TorriTecCameraSdk.getInstance().cameraManager.startExteriorVideoCameraActivity(host, VIN, video.indexInType)
        val screen = Robolectric.buildActivity(ExteriorCameraActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // This slot must open the screen in video mode.
        assertEquals(CaptureMode.MODE_VIDEO, screen.getViewModelInstance().currentCaptureMode)
        return screen to video
    }

    @Test
    fun photoReviewReshootsThenAcceptsEachShot() {
        // The phone's GPU: OpenGL ES 2.0, which the review's photo editor renders with.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        // A bare activity acting as the caller; it only records the intent that CameraManager
        // starts.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opens the first exterior slot. The review lambda reads the current slot from the view
        // model rather than assuming 0.
        TorriTecCameraSdk.getInstance().cameraManager.startExteriorPhotoCameraActivity(host, VIN, 0)
        val screen = Robolectric.buildActivity(ExteriorCameraActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val viewModel = screen.getViewModelInstance()
        // Shoots once, opens the photo review, checks the icons and taps accept or reshoot. It
        // returns the slot index at the time of the shot and the file path the review got. After
        // an accept it waits until the view model has moved to another slot; after a reshoot it
        // does not wait.
        val review = { accept: Boolean ->
            val index = viewModel.currentAssetIdx
            val opened = shoot(screen)
            assertEquals(PhotoPreviewActivity::class.java.name, opened.component!!.className)
            val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java, opened).setup().get()
            // The review's buttons and the camera's own show an image that the user can see and tap.
            listOf(preview.findViewById<ImageView>(if (accept) R.id.button_accept else R.id.button_reshoot), screen.findViewById(R.id.button_exit), screen.findViewById(R.id.button_settings))
                .forEach { assertNotNull(it.drawable) }
            preview.findViewById<View>(if (accept) R.id.button_accept else R.id.button_reshoot).performClick()
            waitFor("review closed") { preview.isFinishing }
            shadowOf(screen).receiveResult(opened, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
            if (accept) waitFor("next slot") { viewModel.currentAssetIdx != index }
            index to opened.getStringExtra("extra_path")!!
        }
        // Reshoot drops the shot and the same slot is taken again.
        val (dropped, droppedPath) = review(false)
        // The reshot file is deleted, and the view model stays on the same slot.
        assertFalse(File(droppedPath).exists())
        assertEquals(dropped, viewModel.currentAssetIdx)
        // Accepting keeps the shot for its slot and moves on to the next slot, shot after shot
        // (the walk-around stores the group's shots in the spin once it is complete).
        val shots = listOf(review(true), review(true))
        // Two accepts starting from the dropped slot take it and the next one: if the dropped slot
        // was 0, the shots were for 0 and 1.
        assertEquals(listOf(dropped, dropped + 1), shots.map { it.first })
        // Both files must start with the same two bytes that the other tests check on shots.
        shots.forEach { assertEquals(listOf<Byte>(-1, -40), File(it.second).readBytes().take(2)) }
    }

    @Test
    @Config(shadows = [GlRendererStandIn.Surface::class, GlRendererStandIn.Offscreen::class, GlRendererStandIn.Textures::class])
    fun textAddedInThePhotoReviewIsDrawnIntoTheShot() {
        // The backend turns the account's text overlay on; the SDK reads it with the account's other features.
        val accountManager = TorriTecCameraSdk.getInstance().torriTecSdk.accountManager
        // Waits until the features read at login are in, closeups among them, and no feature
        // refresh is scheduled, before adding text_overlay on the server.
        waitFor("features read at login") { accountManager.account.isFeatureFlagEnabled("closeups") && !UpdateFeatureFlagsRunnable.getInstance().isScheduled }
        // Adds the flag to the server's features table. retrieveFeatures then reads it into the
        // account.
        server.store.table("features").add(json("name" to "text_overlay", "enabled" to true))
        accountManager.retrieveFeatures()
        // Same GL version as in the photo review test, for the editor.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TorriTecCameraSdk.getInstance().cameraManager.startExteriorPhotoCameraActivity(host, VIN, 0)
        val screen = Robolectric.buildActivity(ExteriorCameraActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val opened = shoot(screen)
        val shot = File(opened.getStringExtra("extra_path")!!)
        // The bytes as shot, kept so that a later rewrite of the file by the editor can be
        // detected.
        val taken = shot.readBytes()
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java, opened).setup().get()
        // Frames (scene transitions, layout) run as the clock moves.
        fun <T> settled(what: String, value: () -> T?) = waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); value() }
        // single() fails if the review holds no text editor or more than one.
        val editor = preview.supportFragmentManager.fragments.filterIsInstance<TextPhotoEditorPreviewFragment>().single()
        // Waits until layout has given the surface view a width other than MATCH_PARENT.
        settled("photo in the editor") { editor.glSurfaceView?.takeIf { it.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT } }

        // Add text: its overlay shows on the photo; a tap on it opens it for typing.
        preview.findViewById<View>(R.id.button_add_text).performClick()
        // Looked up on each call, because a different overlay view instance holds focus once
        // typing starts.
        val overlay = { editor.requireView().findViewById<CustomEditText>(R.id.edit_text_overlay) }
        // requestFocus on the first overlay view plays the user's tap.
        val tapped = settled("text overlay") { overlay() }.apply { requestFocus() }
        // Waits for a view other than the tapped one to hold focus, then types into it.
        settled("typing") { overlay()?.takeIf { it !== tapped && it.hasFocus() } }.setText("Revisado")
        // The text's accept draws the photo with the text into the shot's file; the text is kept for the next photo.
        (preview.findViewById<View>(R.id.button_text_color).parent as View).findViewById<View>(R.id.button_accept).performClick()
        // Polls until the file's bytes differ from those taken, which shows that the editor wrote
        // into the shot's own file.
        waitFor("text drawn into the shot") { !shot.readBytes().contentEquals(taken) }
        assertEquals(listOf<Byte>(-1, -40), shot.readBytes().take(2))
        // The typed text is kept in cameraSettings for the next photo.
        assertTrue("Revisado" in TorriTecCameraSdk.getInstance().cameraManager.cameraSettings.textOverlayInfoString!!)
    }

    @Test
    fun interiorPhotoIsStoredOnItsPosition() {
        val sdk = TorriTecCameraSdk.getInstance().torriTecSdk
        // (The screen opens position 0 on the last empty position, so position 1 is taken.)
        val position = sdk.spinManager.loadSpin(VIN).getAssetsByType(Asset.Type.INTERIOR).filter { !it.isPanoramic }[1]
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Built from getStartIntent directly rather than through CameraManager, with the index of
        // the second non-pano INTERIOR slot.
        val intent = InteriorCameraActivity.getStartIntent(host, VIN, position.indexInType)
        val screen = Robolectric.buildActivity(InteriorCameraActivity::class.java, intent).setup().get()
        val viewModel = screen.getViewModelInstance()
        assertEquals(CaptureMode.MODE_PHOTO, viewModel.currentCaptureMode)

        val shot = File(dir, "interior.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        // The interior view model takes only the file, with no bundle as in the close-up test.
        viewModel.onNewMediaAccepted(shot)
        val stored = waitFor("interior saved") {
            runCatching { sdk.spinManager.loadSpin(VIN) }.getOrNull()
                ?.getAssetByTypeAndIndex(Asset.Type.INTERIOR, position.indexInType)?.takeIf { it.localPath == shot.path }
        }
        // The stored interior asset carries image/jpeg as its mime type.
        assertEquals("image/jpeg", stored.mimeType)
    }

    @Test
    fun interiorPanoThroughTheRicohTakesThePictureFromTheCamera() {
        // The RICOH THETA is a device: the OSC stand-in on this machine, at the Ricoh address setting.
        val camera = OscCameraStandIn().start()
        try {
            (TorriTecCameraSdk.getInstance().cameraManager.cameraSettings as CameraSettings).setRicoh360IpAddress(camera.address)
            joinCameraWifi(app, "THETAYL00100100.OSC")

            // The first INTERIOR slot marked panoramic, the one this test fills.
            val pano = TorriTecCameraSdk.getInstance().torriTecSdk.spinManager.loadSpin(VIN).getAssetsByType(Asset.Type.INTERIOR).first { it.isPanoramic }
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            TorriTecCameraSdk.getInstance().cameraManager.startInteriorPano360CameraActivity(host, VIN, pano.indexInType)
            val screen = Robolectric.buildActivity(InteriorCameraActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            // The spherical fragment may sit directly in the screen's fragments or one level down
            // in their children, so both levels are searched.
            val spherical = waitFor("360 page") {
                screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                    .filterIsInstance<SphericalCameraManagerFragment>().firstOrNull()
            }
            // The phone joins the camera's Wi-Fi, which then becomes available.
            cameraWifiAvailable(app)
            // deviceInfo stays null until the Ricoh fragment has read it from the camera, so it is
            // polled.
            val ricoh = waitFor("Ricoh connected") {
                spherical.childFragmentManager.fragments.filterIsInstance<Ricoh360Fragment>().firstOrNull()?.takeIf { it.deviceInfo != null }
            }
            assertEquals("RICOH THETA V", ricoh.deviceInfo!!.model)

            // The shutter: the Ricoh takes the pano, the screen downloads it and shows it for review.
            screen.findViewById<View>(R.id.button_shoot).performClick()
            // The review opens only after the pano has been taken and downloaded, so its intent is
            // polled for.
            val review = waitFor("pano review") { shadowOf(screen).nextStartedActivity }
            assertEquals(PanoPreviewActivity::class.java.name, review.component!!.className)
            val preview = Robolectric.buildActivity(PanoPreviewActivity::class.java, review).setup().get()
            preview.findViewById<View>(R.id.button_accept).performClick()
            shadowOf(screen).receiveResult(review, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
            // Polls until the pano slot has a localPath, tolerating reads of the spin file while
            // it is written.
            val stored = waitFor("pano saved") {
                runCatching { TorriTecCameraSdk.getInstance().torriTecSdk.spinManager.loadSpin(VIN) }.getOrNull()
                    ?.getAssetByTypeAndIndex(Asset.Type.INTERIOR, pano.indexInType)?.takeIf { it.localPath != null }
            }
            // The camera's still frame, a JPEG.
            assertEquals(listOf<Byte>(-1, -40), File(stored.localPath).readBytes().take(2))
        } finally {
            // Stopped in finally, so a failed step does not leave the local camera server running.
            camera.stop()
        }
    }

    @Test
    fun captureOrderSavesTheReorderedCloseupsOnTheDevice() {
        val accountManager = TorriTecCameraSdk.getInstance().torriTecSdk.accountManager
        // The same first shot list that setUp used for the spin.
        val shotList = accountManager.account.getShotLists()!!.first()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = CaptureOrderActivity.getStartIntent(host, shotList.id)
        val screen = Robolectric.buildActivity(CaptureOrderActivity::class.java, intent).setup().get()
        val viewModel = screen.getViewModelInstance() as CaptureOrderViewModel
        // The reversed closeup list is what the view model receives as the new order.
        val reordered = shotList.hotspotInfos.reversed()
        viewModel.onIntentReceived(CaptureOrderIntent.CloseupReorderIntent(reordered))
        // A pending change makes the view model offer save.
        waitFor("save offered") { viewModel.stateLiveData.value!!.showSaveButton }
        // Closing with unsaved changes asks first; Cancel closes the prompt and stays.
        var prompt: PromptInfo? = null
        // Records the prompt from any state that carries a close-unsaved dialog.
        viewModel.stateLiveData.observeForever { state -> state.closeUnsavedDialog?.getValue()?.let { prompt = it } }
        viewModel.onIntentReceived(CaptureOrderIntent.CloseIntent)
        // Runs the prompt's cancel action, as the user's Cancel would.
        waitFor("leave prompt") { prompt }.cancelAction!!.run()
        waitFor("prompt closed") { viewModel.stateLiveData.value!!.closeUnsavedDialog == null }
        assertFalse(screen.isFinishing)
        // Save stores the order and closes the screen.
        viewModel.onIntentReceived(CaptureOrderIntent.SaveCaptureOrderIntent)
        waitFor("saved and closed") { screen.isFinishing }

        // The order saved on the device, keyed by the shot list's id.
        val saved = accountManager.accountRepository.loadHotspotInfoLocal()[shotList.id]!!
        assertEquals(reordered.map { it.name }, saved.map { it.name })
        // Orders are renumbered by position: a list reversed to [b, a] is saved with b at 0 and a
        // at 1.
        assertEquals(listOf(0, 1), saved.map { it.order })
        // The account's in-memory copy carries the same reordered labels as the device.
        assertEquals(reordered.map { it.label }, accountManager.account.hotspotInfoLocal[shotList.id]!!.map { it.label })
    }

    @Test
    fun captureOrderResetOfOneShotListLeavesTheOthersUnsavedOrderOffTheDevice() {
        // A second shot list on the account, whose order was never saved on the device.
        server.store.table("shotlists").add(json("id" to "interior", "name" to "Interior", "default" to false, "last_update_timestamp" to 1700000001,
            "closeups" to listOf(json("name" to "dash", "label" to "Painel", "mandatory" to true, "icon" to "dash"), json("name" to "seats", "label" to "Bancos", "mandatory" to false, "icon" to "seats"))))
        // After the row is added on the server, retrieveShotLists gives the account both the
        // exterior list and the new interior one.
        val accountManager = TorriTecCameraSdk.getInstance().torriTecSdk.accountManager
        accountManager.retrieveShotLists()
        val exterior = accountManager.account.getShotLists()!!.first { it.id == "exterior" }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(CaptureOrderActivity::class.java, CaptureOrderActivity.getStartIntent(host, exterior.id)).setup().get()
        val viewModel = screen.getViewModelInstance() as CaptureOrderViewModel
        // Reads the current state each time it is called.
        val state = { viewModel.stateLiveData.value!! }
        // The interior list is reordered but not saved; then the exterior list is reset.
        viewModel.onIntentReceived(CaptureOrderIntent.ShotListSelectedIntent("Interior"))
        // Closeups are taken only once the selection is interior, so an exterior list still
        // showing is not the one reversed.
        val shown = waitFor("interior shown") { state().closeups.takeIf { state().selectedShotList?.first?.id == "interior" } }
        viewModel.onIntentReceived(CaptureOrderIntent.CloseupReorderIntent(shown.reversed()))
        waitFor("save offered") { state().showSaveButton }
        // Switches back to exterior while the interior change is still unsaved.
        viewModel.onIntentReceived(CaptureOrderIntent.ShotListSelectedIntent(exterior.name))
        waitFor("exterior shown") { state().selectedShotList?.first?.id == exterior.id }
        var prompt: PromptInfo? = null
        viewModel.stateLiveData.observeForever { it.resetToDefaultDialog?.getValue()?.let { info -> prompt = info } }
        viewModel.onIntentReceived(CaptureOrderIntent.ResetToDefaultTapIntent)
        // Runs the prompt's OK action, which resets the exterior list.
        waitFor("reset prompt") { prompt }.okAction!!.run()
        // The save button goes away once the reset is done.
        waitFor("reset done") { !state().showSaveButton }

        // The interior reorder was never saved, so the device has no entry for interior after the
        // exterior reset.
        assertEquals(null, accountManager.accountRepository.loadHotspotInfoLocal()["interior"])
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    fun damageCloseUpIsTaggedWithLocationTypeAndSeverity() {
        val sdk = TorriTecCameraSdk.getInstance().torriTecSdk
        // The CLOSEUP count before the shot. The damage shot adds one beyond it.
        val closeups = sdk.spinManager.loadSpin(VIN).getAssetsByType(Asset.Type.CLOSEUP).size
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TorriTecCameraSdk.getInstance().cameraManager.startCloseupDamageCameraActivity(host, VIN, 0)
        val screen = Robolectric.buildActivity(CloseupCameraActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val review = shoot(screen)
        // A damage close-up opens the damage review rather than the plain photo review.
        assertEquals(DamagePhotoPreviewActivity::class.java.name, review.component!!.className)
        val preview = Robolectric.buildActivity(DamagePhotoPreviewActivity::class.java, review).setup().get()

        // Tag the damage: a location, then its type, then its severity, from the catalogue the backend serves.
        preview.findViewById<View>(R.id.button_tag_damage).performClick()
        val tagging = waitFor("tagging opened") {
            // Drains started-for-result intents, skipping others, until it finds the tagging one.
            generateSequence { shadowOf(preview).nextStartedActivityForResult?.intent }.firstOrNull { it.component?.className == DamageTaggingActivity::class.java.name }
        }
        // Handed over as the system does, parceled (a copy of the damage info, not the preview's own object).
        val delivered = Parcel.obtain().run { tagging.writeToParcel(this, 0); setDataPosition(0); Intent.CREATOR.createFromParcel(this).also { recycle() } }
        // The tagging screen is built from the parceled copy, not from the preview's own intent.
        val tagger = Robolectric.buildActivity(DamageTaggingActivity::class.java, delivered).setup().get()
        // Waits until the location step is showing and its list from the backend is non-empty. The
        // names picked below match the pt-rBR qualifier on this test.
        val location = waitFor("locations") { (tagger.currentFragment as? LocationTaggingFragment)?.takeIf { it.viewModel.stateLiveData.value?.locations?.isNotEmpty() == true } }
        location.onItemClick(location.requireView(), location.viewModel.stateLiveData.value!!.locations.first { it.name == "Teto" })
        // Select on each step moves on to the next: location, then type, then severity.
        location.onBtnSelectClick()
        val type = waitFor("types") { (tagger.currentFragment as? TypeTaggingFragment)?.takeIf { it.viewModel.stateLiveData.value?.types?.isNotEmpty() == true } }
        type.onItemClick(type.requireView(), type.viewModel.stateLiveData.value!!.types.first { it.name == "Amassado" })
        type.onBtnSelectClick()
        val severity = waitFor("severities") { (tagger.currentFragment as? SeverityTaggingFragment)?.takeIf { it.viewModel.stateLiveData.value?.severities?.isNotEmpty() == true } }
        severity.onItemClick(severity.requireView(), severity.viewModel.stateLiveData.value!!.severities.first { it.name == "Grave" })
        severity.onBtnSelectClick()
        // The tagging screen finishes after the severity is selected.
        waitFor("tags chosen") { tagger.isFinishing }
        // The tagging result goes back to the preview by hand, before accept.
        shadowOf(preview).receiveResult(tagging, shadowOf(tagger).resultCode, shadowOf(tagger).resultIntent)

        preview.findViewById<View>(R.id.button_accept).performClick()
        val stored = waitFor("damage saved") {
            // The damage shot adds a new CLOSEUP asset, so the test waits for the count to grow
            // and takes the last asset.
            runCatching { sdk.spinManager.loadSpin(VIN) }.getOrNull()?.getAssetsByType(Asset.Type.CLOSEUP)?.takeIf { it.size > closeups }?.last()
        }
        // The location, the type (kept in description) and the severity that were chosen on the
        // three steps.
        assertEquals(listOf("Teto", "Amassado", "Grave"), listOf(stored.location, stored.description, stored.severity))
        assertTrue(stored.isDamage)
        assertEquals(listOf<Byte>(-1, -40), File(stored.localPath).readBytes().take(2))
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    fun backOnTheDamageTypeStepReturnsToTheLocationStep() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opened directly with an empty DamageInfo and null extras, without a camera or review.
        val tagger = Robolectric.buildActivity(DamageTaggingActivity::class.java, DamageTaggingActivity.getStartIntent(host, DamageInfo(), null, null, null, null)).setup().get()
        val location = waitFor("locations") { (tagger.currentFragment as? LocationTaggingFragment)?.takeIf { it.viewModel.stateLiveData.value?.locations?.isNotEmpty() == true } }
        location.onItemClick(location.requireView(), location.viewModel.stateLiveData.value!!.locations.first { it.name == "Teto" })
        location.onBtnSelectClick()
        waitFor("types") { (tagger.currentFragment as? TypeTaggingFragment)?.takeIf { it.viewModel.stateLiveData.value?.types?.isNotEmpty() == true } }
        // The phone's back key on the type step.
        tagger.onBackPressed()
        // Back on the type step brings the location step back, and the next line checks that the
        // activity stays open.
        waitFor("location step again") { tagger.currentFragment as? LocationTaggingFragment }
        assertFalse(tagger.isFinishing)
    }

    @Test
    fun damageCatalogueRowWithAStoredIdKeepsTheStoredCopy() {
        // The DAOs declare IGNORE: a row whose id is already stored is skipped, the stored copy wins.
        val db = DbProviderImpl(app).getAppDb()
        // Id 7 is inserted twice with different rows under the language xx.
        db.damageHotspotDao().insert(DamageHotspotEntity(7, "Teto", 0.5, 0.1, "roof", "top", "xx"))
        db.damageHotspotDao().insert(DamageHotspotEntity(7, "Capô", 0.5, 0.9, "hood", "front", "xx"))
        // Only the first row for id 7 is kept: the list for xx holds Teto and not Capô. The
        // location and severity tables below behave the same way.
        assertEquals(listOf("Teto"), db.damageHotspotDao().selectAllByLang("xx").map { it.name })
        db.damageLocationDao().insert(DamageLocationEntity(7, 1, "Teto", "xx"))
        db.damageLocationDao().insert(DamageLocationEntity(7, 2, "Capô", "xx"))
        assertEquals(listOf("Teto"), db.damageLocationDao().selectAllByLang("xx").map { it.name })
        db.damageSeverityDao().insert(DamageSeverityEntity(7, 1, "Grave", "xx"))
        db.damageSeverityDao().insert(DamageSeverityEntity(7, 2, "Leve", "xx"))
        assertEquals(listOf("Grave"), db.damageSeverityDao().selectAllByLang("xx").map { it.name })
    }

    @Test
    fun progressHiddenRightAfterItIsShownLeavesNoSpinner() {
        // As the damage tagging screen does when the damage catalogue comes back at once: show, then hide.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Show and hide run with no looper turn between them.
        ProgressDialog.show(screen)
        ProgressDialog.hide(screen)
        // Runs the pending fragment work after both calls; no ProgressDialog may be left.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.fragments.none { it is ProgressDialog })
    }

    /** A shot with the screen's shutter: the review that it opens. */
    private fun shoot(screen: CameraActivity): Intent {
        // pressShutter waits through waitFor, so a camera that never opens fails with the name
        // camera.
        screen.pressShutter { waitFor("camera", it) }
        // The screen starts the review after the capture, so its intent is polled for.
        return waitFor("review") { shadowOf(screen).nextStartedActivity }
    }

    /**
     * Polls value until it gives something other than null or false, for up to 60 s. It returns
     * that value: true for a Boolean condition, the object itself otherwise. On timeout it throws
     * an AssertionError named by what.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        var result = value()
        // false counts like null, so Boolean conditions can be polled. true or any other non-null
        // value ends the loop.
        while ((result == null || result == false) && System.currentTimeMillis() < end) {
            // Runs the main looper's pending work, such as LiveData posts and fragment
            // transactions, between tries. The 5 ms sleep gives other threads time to move on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            result = value()
        }
        // Still null or false at the deadline: fails with what, naming the step that never
        // happened.
        if (result == null || result == false) throw AssertionError(what)
        return result
    }
}

/**
 * The user's shutter on a camera screen, once its camera is open: a photo, or a recording's start and then its stop.
 * [waitUntil] runs the screens until what it is given holds.
 */
fun CameraActivity.pressShutter(waitUntil: (() -> Boolean) -> Unit) {
    // The shutter is clicked only after cameraId has been set.
    waitUntil { cameraId != null }
    val shutter = findViewById<View>(R.id.button_shoot)
    // On a page whose camera fragment is a Camera2VideoFragment, this click starts a recording;
    // the next step waits for isRecordingVideo and clicks again to stop it. Any other page takes
    // this one click.
    shutter.performClick()
    (currentCapturePage!!.cameraFragment as? Camera2VideoFragment)?.let { video -> waitUntil { video.isRecordingVideo }; shutter.performClick() }
}
