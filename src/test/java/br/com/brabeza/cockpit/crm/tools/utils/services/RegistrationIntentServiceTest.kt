package br.com.brabeza.cockpit.crm.tools.utils.services

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp.Companion.waitUntil
import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.cockpit.notification.domain.PostPushRequestModel
import br.com.brabeza.cockpit.notification.infra.Status
import br.com.brabeza.cockpit.notification.utils.BrabezaSharedPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Push registration: the device's token goes to the CRM (v3/user/push) and to the notification centre's subscribers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CrmScreenTestApp::class)
class RegistrationIntentServiceTest {
    private val server = CrmScreenTestApp.startServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = CrmScreenTestApp.stop(server)

    @Test
    fun theStoredTokenIsRegisteredForTheLoggedInUserOnBothServers() {
        SharedPreferencesUtil(context).save("br.com.brabeza.revendedor.firebase-token", "token-do-aparelho")
        RegistrationIntentService.registerFirebase(context, BuildConstants(BASE_URL_CRM = server.baseUrl))
        waitUntil { server.store.table("pushTokens").isNotEmpty() }
        val crm = server.store.table("pushTokens").single()
        assertEquals("token-do-aparelho", crm.get("token").asString)
        assertEquals("7", crm.get("idUsuario").asString)

        BrabezaSharedPreferences(context).save("notification_url", server.baseUrl)
        val sent = runBlocking {
            BrabezaNotification(context).interactor.execute(PostPushRequestModel("token-cdn", "cockpit", "aparelho-1")).asResource()
        }
        assertEquals(Status.SUCCESS, sent.status)
        assertEquals("token-cdn", server.store.table("subscribers").single().get("value").asString)
    }
}
