/*
 * Robolectric tests that compose the capture-mode and active-plan screens inside a real
 * AppCompatActivity and drive them by tapping visible labels. show builds a fresh activity,
 * provides a TrackingViewModel through LocalTrackingComposition under WMTheme, and idles the main
 * looper so the first frame is composed; it must run before shown or tap, which read the activity
 * it sets. shown gathers merged semantics nodes from every Compose root in the view tree, and tap
 * turns a string resource into a label and clicks the matching node or a clickable view. Each test
 * records callback arguments in a list and asserts on them.
 */
package br.com.brabeza.cockpit.vision360.view.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition
import br.com.brabeza.cockpit.vision360.util.Vision360ActionType
import br.com.brabeza.cockpit.vision360.view.ui.activepbs.ActivePBSScreen
import br.com.brabeza.cockpit.vision360.view.ui.mediaselect.SelectCaptureModeScreen
import br.com.brabeza.cockpit.vision360.viewmodel.TrackingViewModel
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.webmotorsrevendedor.production.R
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.data.Asset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import br.com.brabeza.cockpit.freeComposeMainDispatcher
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The rules of the 360 screens without a view model (capture mode, active plan), each composed in an activity with the
 * tracking view model that Vision360Activity provides them, tapped through their semantics as a user would.
 */
@RunWith(RobolectricTestRunner::class)
class Vision360ScreensTest {

    /**
     * Serves both as the tracking context and to resolve string resources into the exact labels
     * that tap and the assertions match.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Replaced on every show call, so later taps and lookups see only the most recently shown
     * screen.
     */
    private lateinit var activity: AppCompatActivity

    /**
     * The theme is set on the not yet created activity because AppCompat needs an AppCompat theme
     * before onCreate; the final idle runs pending main-thread work so the content exists before
     * any lookup.
     */
    private fun show(content: @Composable () -> Unit) {
        freeComposeMainDispatcher()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        activity = controller.setup().get()
        val tracking = TrackingViewModel().apply { brabezaTracking = BrabezaTracking(app) }
        activity.setContent { WMTheme { CompositionLocalProvider(LocalTrackingComposition provides tracking) { content() } } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first walk returning the view followed by all its descendants, so a Compose host
     * nested anywhere under the decor view is reached.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts on screen, each with its node's tap action (nodes merged with their children). */
    private fun shown(): List<Pair<List<String>, AccessibilityAction<() -> Boolean>?>> =
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .map { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } to node.config.getOrNull(SemanticsActions.OnClick) }

    /**
     * Semantics nodes are tried first; when several clickable nodes carry the label, the last one
     * found is tapped.
     */
    private fun tap(text: Int) {
        val label = app.getString(text)
        val node = shown().lastOrNull { (texts, click) -> label in texts && click != null }
        if (node != null) node.second!!.action!!.invoke() else {
            // a button that the composable hosts as a view (the sheets' WMButton)
            val view: View? = views(activity.window.decorView).filterIsInstance<TextView>().lastOrNull { it.text == label }
            // Climbs from the matching TextView through its parents and clicks the first one with
            // a click listener; if no TextView matches or none is clickable, the test fails
            // listing every text on screen.
            generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }?.performClick()
                ?: error("no '$label' to tap in ${shown().map { it.first }}")
        }
        // frames (a sheet that slides in) come at the display's pace
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The start button reports the chosen mode as a CaptureMode ordinal, which is what the list
     * collects.
     */
    @Test
    fun captureModeStartsInTheTypesModeAndWarnsBeforeReplacingTheOtherMode() {
        val chosen = mutableListOf<Int>()
        // Exterior starts on video; nothing captured yet, so the capture starts at once.
        show { SelectCaptureModeScreen(onBackPress = {}, onAssetsPreviewScreen = { chosen += it }, CaptureType.EXTERIOR, null) }
        // the info card under the modes
        assertTrue(shown().any { app.getString(R.string.v360_select_photo_or_video_media_info) in it.first })
        tap(R.string.v360_capture_mode_start_capture)
        assertEquals(listOf(CaptureMode.MODE_VIDEO.ordinal), chosen)

        // Interior starts on photo; a video already taken asks first, and only "continue" goes on.
        chosen.clear()
        // Only a local path and the video flag are set, enough for the screen to treat it as an
        // existing video capture.
        val video = Asset().setLocalPath(app.filesDir.resolve("interior.mp4").path).setIsVideo(true)
        show { SelectCaptureModeScreen(onBackPress = {}, onAssetsPreviewScreen = { chosen += it }, CaptureType.INTERIOR, listOf(video)) }
        tap(R.string.v360_capture_mode_start_capture)
        // Still empty: with a video present, the start tap only opens the warning and does not
        // call onAssetsPreviewScreen.
        assertEquals(emptyList<Int>(), chosen)
        // The warning is matched by its literal Portuguese text rather than through a string
        // resource.
        assertTrue(shown().any { "A captura em vídeo será substituída por foto." in it.first })
        tap(R.string.v360_capture_mode_continue)
        assertEquals(listOf(CaptureMode.MODE_PHOTO.ordinal), chosen)
    }

    @Test
    fun activePlanLeavesAsIsOrProceeds() {
        val actions = mutableListOf<String>()
        show { ActivePBSScreen(Vision360ActionType.REACTIVATE_EXPIRED, onFinishV360 = { actions += "finish" }, onChooseToProceed = { actions += "proceed" }) }
        tap(R.string.v360_leave_as_is_button)
        tap(R.string.v360_active_pbs_proceed_button)
        // Order matters: each button fires only its own callback, once, in the order tapped.
        assertEquals(listOf("finish", "proceed"), actions)
    }
}
