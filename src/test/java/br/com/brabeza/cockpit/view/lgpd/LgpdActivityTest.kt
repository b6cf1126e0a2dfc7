package br.com.brabeza.cockpit.view.lgpd

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.lgpd.view.BottomSheetDialog
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.PlatformServer

/** LGPD consent from its implicit action, in the started program, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LgpdActivityTest {
    companion object {
        private lateinit var server: PlatformServer

        // The setting is read when the program starts (CockpitApplication.onCreate, before the test's instance exists)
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

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun theManagerReadsTheTermAcceptsItAndLeavesWithTheAcceptedPolicy() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> System.err.println("uncaught: $e") }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        loginToStandIn(server, app, "gerente@loja.test", "segredo2")
        val intent = Intent("br.com.brabeza.cockpit.lgpd.open").setPackage(app.packageName)
        assertEquals(LgpdActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(LgpdActivity::class.java, intent).setup().get()

        val term = activity.findViewById<TextView>(R.id.tv_term)
        waitUntil { term.text.contains("LGPD") }
        activity.findViewById<Button>(R.id.btn_lgpd_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialog>().single().requireView()
        sheet.findViewById<CheckBox>(R.id.cb_privacy_policy).performClick()
        sheet.findViewById<CheckBox>(R.id.cb_cookies_policy).performClick()
        sheet.findViewById<Button>(R.id.btn_accept_terms).performClick()

        val next = activity.findViewById<Button>(R.id.btn_lgpd_next)
        waitUntil { next.text == activity.getString(R.string.access_cockpit) }
        next.performClick()
        waitUntil { activity.isFinishing }
        assertEquals("1", SharedPreferencesUtil(activity)["br.com.brabeza.revendedor.status-policy", ""])
    }
}
