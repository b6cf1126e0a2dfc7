package br.com.brabeza.cockpit.view.lgpd

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.lgpd.view.BottomSheetDialog
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.text

/** LGPD consent from its implicit action, in the started program, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LgpdActivityTest : StartedProgramTest() {
    /** The manager (terms not yet accepted) opens the consent screen by its implicit action; the term loads. */
    private fun openTerm(): LgpdActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        loginToStandIn(server, app, "gerente@loja.test", "segredo2")
        val intent = Intent("br.com.brabeza.cockpit.lgpd.open").setPackage(app.packageName)
        assertEquals(LgpdActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(LgpdActivity::class.java, intent).setup().get()
        val term = activity.findViewById<TextView>(R.id.tv_term)
        waitUntil { term.text.contains("LGPD") }
        return activity
    }

    /** The screen's button opens the sheet of answers. */
    private fun answers(activity: LgpdActivity): View {
        activity.findViewById<Button>(R.id.btn_lgpd_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialog>().last().requireView()
    }

    @Test
    fun theManagerReadsTheTermAcceptsItAndLeavesWithTheAcceptedPolicy() {
        val activity = openTerm()
        val sheet = answers(activity)
        sheet.findViewById<CheckBox>(R.id.cb_privacy_policy).performClick()
        sheet.findViewById<CheckBox>(R.id.cb_cookies_policy).performClick()
        sheet.findViewById<Button>(R.id.btn_accept_terms).performClick()

        val next = activity.findViewById<Button>(R.id.btn_lgpd_next)
        waitUntil { next.text == activity.getString(R.string.access_cockpit) }
        next.performClick()
        waitUntil { activity.isFinishing }
        assertEquals("1", SharedPreferencesUtil(activity)["br.com.brabeza.revendedor.status-policy", ""])
    }

    @Test
    fun declinedTwiceTheTermLeavesTheApp() {
        val activity = openTerm()
        answers(activity).findViewById<Button>(R.id.btn_decline_terms).performClick()
        waitUntil { activity.findViewById<TextView>(R.id.tv_term).text == activity.getString(R.string.declined_once_message) }
        answers(activity).findViewById<Button>(R.id.btn_decline_terms).performClick()
        val next = activity.findViewById<Button>(R.id.btn_lgpd_next)
        waitUntil { next.text == activity.getString(R.string.ok_leave) }
        next.performClick()
        waitUntil { activity.isFinishing }
    }

    @Test
    fun aQuestionAboutTheTermReachesThePlatform() {
        val activity = openTerm()
        answers(activity).findViewById<Button>(R.id.btn_doubts).performClick()
        waitUntil { activity.findViewById<View>(R.id.tiet_customer_message) != null }
        activity.findViewById<TextInputEditText>(R.id.tiet_customer_message).setText("Quem vê os dados dos clientes?")
        activity.findViewById<View>(R.id.btn_doubt_message_next).performClick()
        waitUntil { activity.findViewById<TextView>(R.id.tv_doubt_message).text == activity.getString(R.string.success_message_sent) }
        assertTrue(server.store.table("termAnswers").any { it.text("idUsuario") == "8" && it.text("status_term") == "2" && it.text("comment") == "Quem vê os dados dos clientes?" })
    }
}
