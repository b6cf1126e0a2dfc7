/*
 * Drives the dev-mode screen under Robolectric. Each test stores a session token, finds the
 * Compose button labelled Azl and invokes its click action, then moves the main looper on four
 * seconds. To find the button it walks the view tree to its Compose roots and reads their merged
 * semantics. One test backgrounds the screen and expects the environment stored and the session
 * gone; the other finishes and destroys the screen first and expects neither change.
 */
package br.com.brabeza.cockpit.core.config.devmode

import android.app.Application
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
import br.com.brabeza.network.login.BrabezaLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The environment switch: the dev-mode screen logs out and stores the chosen environment (read at the next start). */
@RunWith(RobolectricTestRunner::class)
class DevModeActivityTest {
    /**
     * Depth-first flattening of the view tree, each parent before its children; a leaf gives a
     * list of itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Compose roots implement ViewRootForTest. Merged semantics fold a button's text into its
     * clickable node, so one node carries both the Text and the OnClick.
     */
    private fun nodes(root: View) = views(root).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    @Test
    fun choosingAnEnvironmentLogsOutAndStoresIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A stored user-jwt is what makes isLogged report true before the switch.
        val login = BrabezaLogin(app).apply { brabezaSharedPreferences.save("user-jwt", "header.payload.signature") }
        val screen = Robolectric.buildActivity(DevModeActivity::class.java).setup()
        // Invoking the OnClick action stands in for a tap; first throws if no clickable node shows
        // Azl.
        nodes(screen.get().window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Azl" } &&
            n.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()

        // the screen leaves the foreground before its countdown ends: there it would start the launcher again
        // and end the process (this test's JVM); the switch itself runs on
        screen.pause().stop()
        // Four seconds of looper time run the countdown out while the screen is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The chosen label is stored under KEY_ENV.
        assertEquals("Azl", SharedPreferencesUtil(app).get("KEY_ENV", ""))
        // The session token no longer counts as logged in.
        assertFalse(login.isLogged())
    }

    @Test
    fun leavingTheScreenBeforeTheCountdownEndsKeepsTheSessionAndTheEnvironment() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val login = BrabezaLogin(app).apply { brabezaSharedPreferences.save("user-jwt", "header.payload.signature") }
        val screen = Robolectric.buildActivity(DevModeActivity::class.java).setup()
        nodes(screen.get().window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Azl" } &&
            n.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()

        // the user goes back mid-countdown: the screen finishes for good
        screen.get().finish()
        screen.pause().stop().destroy()
        // The same four seconds as the first test, so any countdown that survived destruction
        // would have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // KEY_ENV falls back to the default empty string, so nothing was stored.
        assertEquals("", SharedPreferencesUtil(app).get("KEY_ENV", ""))
        // The stored token still counts as logged in.
        assertTrue(login.isLogged())
    }
}
