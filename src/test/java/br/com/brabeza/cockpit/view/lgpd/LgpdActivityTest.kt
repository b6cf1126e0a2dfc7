package br.com.brabeza.cockpit.view.lgpd

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.lgpd.view.BottomSheetDialog
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** LGPD consent from its implicit action, in the started program, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LgpdActivityTest : StartedProgramTest() {
    @Test
    fun theManagerReadsTheTermAcceptsItAndLeavesWithTheAcceptedPolicy() {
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
