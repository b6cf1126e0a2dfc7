package br.com.brabeza.cockpit.utils

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push message as the app's registered messaging service receives it. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessageServiceTest : StartedProgramTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each pair is put as a string entry of the Bundle that the RemoteMessage is built from.
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } })

    @Test
    fun aPushWithALinkIsShownAndOpensItsScreenButASellerGetsNoStockPush() {
        // Role "4" is saved before the service is created; with it, the stock push below must not
        // be shown.
        SharedPreferencesUtil(app).save("br.com.brabeza.revendedor.user-role", "4")
        val service = Robolectric.setupService(FirebaseMessageService::class.java)
        service.onMessageReceived(push("custom_uri" to "webmotorspj://cockpit/stock?refresh=true", "title" to "Estoque"))
        service.onMessageReceived(push("custom_uri" to "webmotorspj://crm/my-activities", "title" to "Nova atividade", "alert" to "Visita amanhã"))

        // single fails unless exactly one notification was posted, so a shown stock push would
        // fail here.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Nova atividade", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Visita amanhã", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent held by the content PendingIntent; its data must be the push's
        // custom_uri.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals("webmotorspj://crm/my-activities", open.dataString)
        // Resolving the intent through the package manager checks that it reaches MainActivity.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(open, 0)!!.activityInfo.name)
    }

    @Test
    fun aPlatformPushToALoggedInUserIsShownOnItsChannel() {
        loginToStandIn(server, app)
        Robolectric.setupService(FirebaseMessageService::class.java)
            .onMessageReceived(push("notification" to """{"Id":"ff","Title":"Novo lead","Description":"Um cliente quer o ARGO"}"""))

        val manager = app.getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Novo lead", shown.extras.getString(Notification.EXTRA_TITLE))
        // The channel is looked up by the notification's channel id and compared by its
        // user-visible name.
        assertEquals(app.getString(R.string.cdn_notifications_channel), manager.getNotificationChannel(shown.channelId)?.name)
    }
}
