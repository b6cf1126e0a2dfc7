/*
 * Tests push-token registration in the started program. A token saved in preferences before launch
 * must reach the CRM server's pushTokens table for the logged-in user, and the notification
 * interactor must post a token into the subscribers table. A second test runs the registration
 * service's handler by itself and searches its log for unset lateinit properties.
 */
package br.com.brabeza.cockpit.crm.tools.utils.services

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.cockpit.notification.domain.PostPushRequestModel
import br.com.brabeza.cockpit.notification.infra.Status
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Push registration: on logging in, the device's token goes to the CRM (v3/user/push) and to the notification centre's subscribers. */
@RunWith(RobolectricTestRunner::class)
class RegistrationIntentServiceTest : StartedProgramTest() {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theStoredTokenIsRegisteredForTheLoggedInUserOnBothServers() {
        // It is saved before startMain, so the launch finds a token already stored under this key.
        SharedPreferencesUtil(context).save("br.com.brabeza.revendedor.firebase-token", "token-do-aparelho")
        startMain()
        // Registration runs off the test thread, so the test polls for the row instead of reading
        // it at once.
        waitUntil { server.store.table("pushTokens").isNotEmpty() }
        val crm = server.store.table("pushTokens").single()
        assertEquals("token-do-aparelho", crm.get("token").asString)
        assertEquals("7", crm.get("idUsuario").asString)

        // what the login's CDN registration sends once Firebase hands the CDN app its token
        val sent = runBlocking {
            BrabezaNotification(context).interactor.execute(PostPushRequestModel("token-cdn", "cockpit", "aparelho-1")).asResource()
        }
        assertEquals(Status.SUCCESS, sent.status)
        assertEquals("token-cdn", server.store.table("subscribers").single().get("value").asString)
    }

    @Test
    fun theServiceStartedAtLaunchHandlesItsIntentWithTheAppsClients() {
        // Only onCreate has run on the service when its handler is called.
        val service = Robolectric.buildService(RegistrationIntentService::class.java).create().get()
        // The log is cleared after create, so only the handler's own lines are checked.
        ShadowLog.clear()
        // The handler cannot be called from the test directly, so it is reached through
        // reflection.
        RegistrationIntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent())
        // Kotlin's message for a lateinit property read before it is set contains this phrase; no
        // logged line may carry it.
        assertEquals(emptyList<String>(), ShadowLog.getLogs().map { "${it.tag} ${it.msg}" }.filter { "not been initialized" in it })
    }
}
