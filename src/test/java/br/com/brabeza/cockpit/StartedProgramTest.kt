package br.com.brabeza.cockpit

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import androidx.compose.ui.platform.AndroidUiDispatcher
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubserver.PlatformServer

/**
 * Base of the tests that start the program against the stand-in server: the server starts and the `cockpit.server`
 * setting names it before Robolectric creates the application (CockpitApplication stores the base URLs in onCreate).
 */
abstract class StartedProgramTest {
    /**
     * Compose's main dispatcher lives as long as the test JVM, while each test starts with an empty main looper: a
     * dispatch that it had posted when an earlier test ended is dropped, its "scheduled" marks stay set, and no Compose
     * screen updates again. Clear them, as a fresh process would have them.
     */
    @Before
    fun freeComposeDispatcher() = freeComposeMainDispatcher()

    companion object {
        lateinit var server: PlatformServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = PlatformServer(0).start()
            System.setProperty("cockpit.server", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("cockpit.server")
        }
    }

    /** Runs the main looper until done holds (60 s at most: a loaded machine runs the screens slowly). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            runMainLooper(50, end)
            Thread.sleep(20)
        }
        assertTrue("not done within 60 s", done())
    }

    /**
     * Runs the main looper as idleFor([ms]) does, task by task, and stops once the real time passes [end]: a screen
     * that animates without end (each frame that Robolectric's choreographer runs moves the clock on itself and
     * comes due at once) can't hold a wait past its time. Like idleFor, it runs the frames of an animation to its
     * end: the 360 screens ignore a tap while their navigation's transition runs.
     */
    fun runMainLooper(ms: Long, end: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val until = SystemClock.uptimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            if (!looper.isIdle) looper.runOneTask()
            else {
                val now = SystemClock.uptimeMillis()
                if (now >= until) break
                val next = looper.nextScheduledTaskTime.toMillis()
                ShadowSystemClock.advanceBy(Duration.ofMillis((if (next > now && next < until) next else until) - now))
            }
        }
    }

    /**
     * Runs the main looper until the activity starts another of the app's screens (a permission
     * request isn't one); the user dismisses the offers that bottom sheets make on the way.
     */
    fun nextStarted(activity: FragmentActivity, timeoutMs: Long = 60_000): Intent? {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            runMainLooper(500, end)
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }?.let { return it }
            activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialog>().forEach { it.dialog?.cancel() }
            Thread.sleep(50)
        }
        return null
    }
}

/** See [StartedProgramTest.freeComposeDispatcher]. */
fun freeComposeMainDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    for (mark in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch"))
        AndroidUiDispatcher::class.java.getDeclaredField(mark).apply { isAccessible = true }.setBoolean(dispatcher, false)
}
