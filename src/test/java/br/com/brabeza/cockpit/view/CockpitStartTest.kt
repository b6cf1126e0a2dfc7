package br.com.brabeza.cockpit.view

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import br.com.brabeza.cockpit.CockpitApplication
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.tools.GenericBottomSheet
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.crm.tools.utils.services.RegistrationIntentService
import br.com.brabeza.cockpit.crm.tools.utils.workmanager.InitialServiceWork
import br.com.brabeza.cockpit.utils.workers.ClearExpired360MediaWorker
import br.com.brabeza.cockpit.view.login.ForgotPasswordActivity
import br.com.brabeza.cockpit.view.login.LoginActivity
import br.com.brabeza.cockpit.view.login.ResetPasswordActivity
import br.com.brabeza.cockpit.view.login.SplashScreenActivity
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.design.components.fields.InputText
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torritec.sdk.repository.helper.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** The program from its launcher, against the stand-in platform server. */
@RunWith(RobolectricTestRunner::class)
class CockpitStartTest : StartedProgramTest() {
    @Test
    fun theLauncherTakesALoggedOutUserToLogin() {
        // Nothing in this test logs in, so the splash decides only on the absence of a session,
        // and its next screen must be the login.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The safe calls turn a missing intent into null, which fails the comparison instead of
        // throwing.
        assertEquals(LoginActivity::class.java.name, nextStarted(splash)?.component?.className)
    }

    @Test
    fun loggingInOpensTheMainScreenAndTheLauncherGoesThereNext() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        logIn(login, "vendedor@loja.test", "segredo1")
        // logIn only taps the button, so the login screen itself must have started MainActivity.
        assertEquals(MainActivity::class.java.name, nextStarted(login)?.component?.className)

        // A second splash is built after the login and reads the session that the login left, so
        // this time it must go to MainActivity. The two halves only work in this order.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted(splash)?.component?.className)
    }

    @Test
    fun aForgottenPasswordIsSentToTheUsersEmailAndTheScreenGoesBackToLogin() {
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        forgot.findViewById<InputText>(R.id.itEmailToRecoverPassword).setText("vendedor@loja.test")
        // The email typed here is one the server knows; the next test uses one it doesn't, which
        // keeps the screen open with an error.
        forgot.findViewById<View>(R.id.btnForgotPasswordSend).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(forgot)?.component?.className)
    }

    @Test
    fun anUnknownEmailOnTheForgotPasswordScreenGetsThePlatformsMessage() {
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        forgot.findViewById<InputText>(R.id.itEmailToRecoverPassword).setText("ninguem@loja.test")
        forgot.findViewById<View>(R.id.btnForgotPasswordSend).performClick()
        // texts() searches every TextView under the window's decor view, so the message is found
        // wherever in that tree the screen puts it.
        waitUntil { "E-mail não encontrado" in texts(forgot.window.decorView) }
    }

    @Test
    fun theStartRunsThePushRegistrationOnceAndTheDailyCleanupOfOld360Media() {
        val app = ApplicationProvider.getApplicationContext<CockpitApplication>()
        val work = WorkManager.getInstance(app)
        // This polls the work tagged with InitialServiceWork's class name. singleOrNull gives null
        // for zero or several items, so the wait only ends when exactly one exists and has
        // succeeded.
        waitUntil { work.getWorkInfosByTag(InitialServiceWork::class.java.name).get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
        // nextStartedService takes the first service that the application started, and that must
        // be the push registration.
        assertEquals(RegistrationIntentService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        // made by the app's worker factory (WorkManager's own can't make it: the work would fail), run, and due again in a day
        waitUntil {
            // single() throws if the unique work name maps to no item or to several. The condition
            // means the work ran and was queued again: 23 × 3,600,000 ms is 82,800,000 ms, an hour
            // short of a day, so a next run a day away passes.
            work.getWorkInfosForUniqueWork(ClearExpired360MediaWorker::class.java.name).get().single()
                .run { state == WorkInfo.State.ENQUEUED && nextScheduleTimeMillis > System.currentTimeMillis() + 23 * 3_600_000L }
        }
    }

    @Test
    fun aUserEnrolsTheFingerprintAfterLoggingInAndTheNextStartLogsInWithIt() {
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<CockpitApplication>()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true) // a phone with a fingerprint enrolled
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        logIn(login, "vendedor@loja.test", "segredo1")
        // A fragment can be attached before its view exists, so the wait needs the view too;
        // otherwise requireView below would throw.
        waitUntil { login.supportFragmentManager.fragments.any { it is BottomSheetDialog && it.view != null } }
        // single() also asserts that the login shows exactly one BottomSheetDialog; button_confirm
        // accepts enrolling the fingerprint.
        login.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialog>().single().requireView().findViewById<View>(R.id.button_confirm).performClick()
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // The prompt is answered as a matching finger; the main screen is expected only after
        // that.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertEquals(MainActivity::class.java.name, nextStarted(login)?.component?.className)

        // the session expires: the app clears its data but the enrolled credentials and opens the login (redirectToLogin), which asks for the finger
        SharedPreferencesUtil(app).cleanAllData(true)
        // The second login screen is fresh, with no fields filled. Reaching MainActivity through
        // the prompt alone shows that the enrolled credentials survived cleanAllData(true).
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertEquals(MainActivity::class.java.name, nextStarted(again)?.component?.className)
    }

    @Test
    fun aLoggedOutUserWhoLeavesDuringTheSplashIsNotTakenToLogin() {
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val splash = controller.get()
        waitUntil { splash.findViewById<View>(R.id.splashVideoView) != null } // the splash video plays before the login
        // The splash is paused, stopped and destroyed while its video is still playing, which is
        // the user leaving.
        controller.pause().stop().destroy()
        // Runs the main looper so that any navigation the splash had delayed gets its chance to
        // fire after the destroy.
        runMainLooper(10_000, System.currentTimeMillis() + 60_000)
        // Drains every activity the splash started and looks for the login among them. Null means
        // no login was launched, not even before the destroy.
        assertNull(generateSequence { shadowOf(splash).nextStartedActivity }.firstOrNull { it.component?.className == LoginActivity::class.java.name })
    }

    /**
     * Collects the text of every TextView in the tree under v, depth first with the parent before
     * its children. A view that is neither a TextView nor a ViewGroup adds nothing, and typed
     * field text counts too.
     */
    private fun texts(v: View): List<String> =
        listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theLauncherSendsAnExpiredOrPendingSessionBackToLogin() {
        // Two seeded users, as email-to-password pairs, whose sessions the launcher must not
        // accept.
        for ((email, password) in listOf("expirada@loja.test" to "antiga1", "pendente@loja.test" to "provisoria1")) {
            // Logs in directly against the server, without the login screen, so the splash finds a
            // session in that user's state.
            loginToStandIn(server, ApplicationProvider.getApplicationContext(), email, password)
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            // The email is the assertion's message, so a failure names the user that reached the
            // wrong screen.
            assertEquals(email, LoginActivity::class.java.name, nextStarted(splash)?.component?.className)
        }
    }

    @Test
    fun anEmptyFieldAndAWrongPasswordGiveTheirMessages() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With both fields empty, the fill_email message must come first.
        login.findViewById<Button>(R.id.btnLogin).performClick()
        waitUntil { login.getString(R.string.fill_email) in texts(login.window.decorView) }
        // the manager holds a queued snackbar weakly: a collection while the first one still shows would drop the next
        waitUntil { login.getString(R.string.fill_email) !in texts(login.window.decorView) }

        // A known email with a wrong password gets the server's own message.
        logIn(login, "vendedor@loja.test", "errada")
        waitUntil { "E-mail ou senha inválidos" in texts(login.window.decorView) }
    }

    @Test
    fun anExpiredPasswordIsRenewedAndTheNewOneLogsIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        logIn(login, "expirada@loja.test", "antiga1")
        // The old password of an expired user leads to the renewal screen rather than the main
        // one; !! fails here if nothing was started.
        val renew = nextStarted(login)!!
        assertEquals(ResetPasswordActivity::class.java.name, renew.component?.className)

        // The renewal screen is built from the very intent that the login started, so it receives
        // whatever extras that intent carries.
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, renew).setup().get()
        reset.findViewById<InputText>(R.id.itNewPassword).setText("Nova-senha1")
        reset.findViewById<InputText>(R.id.itConfirmNewPassword).setText("Nova-senha1")
        reset.findViewById<View>(R.id.btnResetPassword).performClick()
        // The GenericBottomSheet appearing is the sign that the server accepted the new password.
        waitUntil { reset.supportFragmentManager.fragments.any { it is GenericBottomSheet } }
        // store 102's user logs in from the launcher with the new password and sees the main screen with its tabs
        val bar = startMain("expirada@loja.test", "Nova-senha1").findViewById<BottomNavigationView>(R.id.bottomNav)
        // All five tabs in menu order, including the stock tab.
        assertEquals(listOf(R.id.nav_painel, R.id.nav_leads, R.id.nav_stock, R.id.nav_financing, R.id.nav_menu), (0 until bar.menu.size()).map { bar.menu.getItem(it).itemId })
        // Restores the user's old password and expired status so the other tests find it as
        // seeded.
        keepTheSeededUserExpired()
    }

    @Test
    fun theRenewedPasswordsSheetOutlivesARotation() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        logIn(login, "expirada@loja.test", "antiga1")
        // The screen is built through a controller so that it can be recreated later.
        val controller = Robolectric.buildActivity(ResetPasswordActivity::class.java, nextStarted(login)!!).setup()
        // The finally block restores the server's user even when an assertion in the middle fails.
        try {
            controller.get().findViewById<InputText>(R.id.itNewPassword).setText("Nova-senha1")
            controller.get().findViewById<InputText>(R.id.itConfirmNewPassword).setText("Nova-senha1")
            controller.get().findViewById<View>(R.id.btnResetPassword).performClick()
            waitUntil { controller.get().supportFragmentManager.fragments.any { it is GenericBottomSheet } }

            // recreate destroys and rebuilds the activity as a rotation does. The idle runs what
            // the rebuild posted to the main looper before the checks read the screen.
            controller.recreate()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // one sheet, the success message with the button that logs out, as before the rotation
            val reset = controller.get()
            // single() fails if the rebuild added a second sheet or lost the first one.
            val sheet = reset.supportFragmentManager.fragments.filterIsInstance<GenericBottomSheet>().single()
            val content = sheet.requireView() as ViewGroup
            // The sheet's root holds the message as child 0 and the button as child 1.
            assertEquals(reset.getString(R.string.success_message_reset_password), (content.getChildAt(0) as TextView).text.toString())
            content.getChildAt(1).performClick()
            // The button opens the login through its implicit action rather than its class, so the
            // action string is compared.
            assertEquals("br.com.brabeza.cockpit.login.open", shadowOf(reset).nextStartedActivity?.action)
        } finally {
            keepTheSeededUserExpired()
        }
    }

    /** Fills the login screen with [email] and [password] and taps its button, as the user does. */
    private fun logIn(login: LoginActivity, email: String, password: String) {
        login.findViewById<InputText>(R.id.itEmail).setText(email)
        login.findViewById<InputText>(R.id.itPassword).setText(password)
        login.findViewById<Button>(R.id.btnLogin).performClick()
    }

    /** Gives the seeded user back the old password and the expired status, for this class's other tests. */
    private fun keepTheSeededUserExpired() {
        // The user record is found by email, and !! fails if it is missing. Setting senha and
        // status in place changes the server's copy for the later tests.
        server.store.find("users", "email", "expirada@loja.test")!!.apply { addProperty("senha", "antiga1"); addProperty("status", "senhaExpirada") }
    }
}
