/*
 * Drives the consent screen end to end in a started app. openTerm logs a manager in, selects the
 * panel tab and waits for the panel to fire the consent intent, then builds LgpdActivity from that
 * intent and waits for the term to load. answers taps the screen's button and returns the newest
 * BottomSheetDialog's view, which each test uses to accept, decline or ask a question. The tests
 * read the outcome from the activity's texts, its finishing state, shared preferences and the
 * server's termAnswers table. The accept test removes its row from that table so the other tests
 * still find the terms pending.
 */
package br.com.brabeza.cockpit.view.lgpd

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.shownIn
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.crm.view.panel.ui.PainelCRMFragment
import br.com.brabeza.cockpit.lgpd.view.BottomSheetDialog
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.text

/** LGPD consent in the started program, opened by the panel after the login, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LgpdActivityTest : StartedProgramTest() {
    /** The manager (terms not yet accepted) logs in; the panel opens the consent screen by its implicit action; the term loads. */
    private fun openTerm(): LgpdActivity {
        // The panel tab must be selected and the panel fragment shown before its policy check can
        // fire the consent intent.
        val main = startMain("gerente@loja.test", "segredo2")
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_painel
        shownIn<PainelCRMFragment>(main)
        var intent: Intent? = null // the panel fires it once its policy check answers
        // Each poll drains every activity the main activity has started so far and keeps one with
        // the consent action. The `?: intent` keeps a match from an earlier poll, because an
        // intent is consumed once it has been read.
        waitUntil { intent = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == "br.com.brabeza.cockpit.lgpd.open" } ?: intent; intent != null }
        // Checks that the action resolves through the manifest to LgpdActivity, not merely that
        // some intent was sent.
        assertEquals(LgpdActivity::class.java.name, main.packageManager.resolveActivity(intent!!, 0)!!.activityInfo.name)
        // Robolectric records started activities without launching them, so the activity is built
        // here from the captured intent.
        val activity = Robolectric.buildActivity(LgpdActivity::class.java, intent).setup().get()
        val term = activity.findViewById<TextView>(R.id.tv_term)
        // The term arrives asynchronously, so waiting for its text keeps the tests from clicking
        // before the screen has content.
        waitUntil { term.text.contains("LGPD") }
        return activity
    }

    /** The screen's button opens the sheet of answers. */
    private fun answers(activity: LgpdActivity): View {
        activity.findViewById<Button>(R.id.btn_lgpd_next).performClick()
        // Idling the main looper lets the transaction that shows the sheet commit, so its view
        // exists.
        shadowOf(Looper.getMainLooper()).idle()
        // If more than one sheet is listed, last() takes the newest one, which is the sheet just
        // opened.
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
        // Waiting for the label change keeps the next click from reaching the button in its
        // earlier role.
        waitUntil { next.text == activity.getString(R.string.access_cockpit) }
        next.performClick()
        waitUntil { activity.isFinishing }
        // The default "" makes a missing key fail here, just as any value other than "1" does.
        assertEquals("1", SharedPreferencesUtil(activity)["br.com.brabeza.revendedor.status-policy", ""])
        // the manager's terms stay open for this class's other tests
        server.store.table("termAnswers").removeAll { it.text("idUsuario") == "8" }
    }

    @Test
    fun declinedTwiceTheTermLeavesTheApp() {
        val activity = openTerm()
        answers(activity).findViewById<Button>(R.id.btn_decline_terms).performClick()
        // After the first decline the term view shows the declined-once message, so the sheet is
        // opened again for the second decline.
        waitUntil { activity.findViewById<TextView>(R.id.tv_term).text == activity.getString(R.string.declined_once_message) }
        answers(activity).findViewById<Button>(R.id.btn_decline_terms).performClick()
        val next = activity.findViewById<Button>(R.id.btn_lgpd_next)
        // The second decline turns the button into the leave action, and its click finishes the
        // activity.
        waitUntil { next.text == activity.getString(R.string.ok_leave) }
        next.performClick()
        waitUntil { activity.isFinishing }
    }

    @Test
    fun aQuestionAboutTheTermReachesThePlatform() {
        val activity = openTerm()
        answers(activity).findViewById<Button>(R.id.btn_doubts).performClick()
        // The message field only exists once the doubts button has brought in its view, so it is
        // looked up until found.
        waitUntil { activity.findViewById<View>(R.id.tiet_customer_message) != null }
        activity.findViewById<TextInputEditText>(R.id.tiet_customer_message).setText("Quem vê os dados dos clientes?")
        activity.findViewById<View>(R.id.btn_doubt_message_next).performClick()
        waitUntil { activity.findViewById<TextView>(R.id.tv_doubt_message).text == activity.getString(R.string.success_message_sent) }
        // The question must reach the server as a termAnswers row for user 8 with status_term "2"
        // and exactly the typed comment.
        assertTrue(server.store.table("termAnswers").any { it.text("idUsuario") == "8" && it.text("status_term") == "2" && it.text("comment") == "Quem vê os dados dos clientes?" })
    }
}
