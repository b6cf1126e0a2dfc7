/*
 * Tests AssetsPreviewViewModel and CloseUpItemsListViewModel on one spin, VIN501. setUp creates
 * that spin after logging the SDK in and fetching its shot lists. The photo helper writes a small
 * file named after a tag and adds it as the asset at index 0 of a type, so one tag links the file,
 * the asset and the item the screen shows. Each view model is built from the route's saved-state
 * arguments and watched through v360.await until the expected action arrives.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.vision360.Vision360StandIn
import br.com.brabeza.cockpit.vision360.view.ui.closeuplist.CloseUpItemsListViewModel
import br.com.brabeza.cockpit.vision360.view.ui.closeuplist.CloseUpItemsListViewModel.CloseUpItemsPreviewAction
import br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewViewModel.AssetsPreviewAction
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.data.Asset
import com.torritec.sdk.resetTorriTecSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.PlatformServer
import java.io.File

/**
 * The assets preview (assets_preview/{captureType}?={captureMode}?={vinStock}?=...) and the close-up list
 * (go_to_close_up_list_screen/...), on a spin of the SDK logged in with the dealer's 360 account.
 */
@RunWith(RobolectricTestRunner::class)
class AssetsPreviewViewModelTest {
    private lateinit var server: PlatformServer
    private lateinit var v360: Vision360StandIn
    private val vin = "VIN501"

    @Before
    fun setUp() {
        server = PlatformServer(0).start()
        v360 = Vision360StandIn(server, ApplicationProvider.getApplicationContext<Application>())
        TorriTecSdk.instance.accountManager.login("sdk@loja.test", "sdk-senha")
        // The close-up list below names the hotspots of the shot list, so the shot lists must be
        // fetched before a view model reads them.
        TorriTecSdk.instance.accountManager.retrieveShotLists()
        // Every test works on this one spin. Both helpers use the vin field, so assets and view
        // models all point to it.
        TorriTecSdk.instance.spinManager.createSpin(vin)
    }

    @After
    fun tearDown() {
        resetTorriTecSdk()
        server.stop()
        v360.database.close()
    }

    /**
     * The file content is the tag itself. The test later checks that this file is gone, so it must
     * really exist on disk.
     */
    private fun photo(type: Asset.Type, tag: String) = File(v360.app.filesDir, "$tag.jpg").apply { writeText(tag) }.let {
        TorriTecSdk.instance.spinManager.addOrReplaceAsset(vin,
            Asset().setType(type).setIndexInType(0).setLocalPath(it.path).setTag(tag).setMimeType("image/jpeg"), false)
    }

    /**
     * captureMode is passed as the enum's ordinal Int, not the enum, and
     * came_from_select_capture_mode is false.
     */
    private fun preview(type: String) = AssetsPreviewViewModel(v360.interactor, SavedStateHandle(mapOf("captureType" to type,
        "captureMode" to CaptureMode.MODE_PHOTO.ordinal, "vinStock" to vin, "came_from_select_capture_mode" to false)))

    /** The exterior photos taken are shown; removing the last one opens the camera again at the first index. */
    @Test
    fun previewShowsTheTakenPhotosAndRemovingTheLastReopensTheCamera() {
        photo(Asset.Type.EXTERIOR, "front")
        val model = preview("EXTERIOR")
        val shown = v360.await<AssetsPreviewAction.AssetsPhoto>(model) { it is AssetsPreviewAction.AssetsPhoto }
        // Only the one photo taken appears, and its tag links it back to front.jpg.
        assertEquals(listOf("front"), shown.assets.map { it.tag })

        // Removing the only photo leaves the exterior type empty. That is why the camera action
        // below asks for index 0.
        model.removeAsset(shown.assets.single())
        v360.await<Any>(model) { it == AssetsPreviewAction.ShowCameraSDKDalmedor(0) }
        // Removing the asset also deletes its file from the app's files directory.
        assertFalse(File(v360.app.filesDir, "front.jpg").exists())
    }

    /** Close-ups without photos go to the list, which names each hotspot of the shot list and whether it was taken. */
    @Test
    fun closeUpsGoToTheListOfTheShotListsHotspots() {
        // No close-up has been taken yet, so the preview sends the user to the list instead of
        // showing photos.
        v360.await<Any>(preview("CLOSEUP")) { it == AssetsPreviewAction.RedirectCloseUpList }

        photo(Asset.Type.CLOSEUP, "rear")
        // vehicleType is given as a Long, 1L. The other arguments match the preview's, apart from
        // the missing came_from_select_capture_mode.
        val list = CloseUpItemsListViewModel(v360.interactor, SavedStateHandle(mapOf("captureType" to "CLOSEUP",
            "captureMode" to CaptureMode.MODE_PHOTO.ordinal, "vinStock" to vin, "vehicleType" to 1L)))
        val shots = v360.await<CloseUpItemsPreviewAction.CloseUpItemsPhoto>(list) { it is CloseUpItemsPreviewAction.CloseUpItemsPhoto }
        // Front comes from the shot list even though no front close-up was taken. Only rear was
        // photographed in this test, so only rear is marked captured. The order follows the shot
        // list: front first, then rear.
        assertEquals(listOf("front" to false, "rear" to true), shots.closeUpShots.map { it.tag to it.captured })
    }
}
