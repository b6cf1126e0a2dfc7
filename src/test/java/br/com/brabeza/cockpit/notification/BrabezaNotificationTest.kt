/*
 * Parses push payloads with getCDNPushObject and checks the intent built by getDeepLinkIntent. If
 * one of a push's actions has an Android deep link, the result is a VIEW intent for that link,
 * restricted to the app's package. A push without actions gives no intent, and text that is not a
 * push parses to null.
 */
package br.com.brabeza.cockpit.notification

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification centre's push payloads, as the splash screen and the push service open them. */
@RunWith(RobolectricTestRunner::class)
class BrabezaNotificationTest {
    private val notification = BrabezaNotification(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun aPushOpensItsFirstAndroidDeepLinkAndAnythingElseOpensNothing() {
        // The first action has only a web Url and the second has the deep link, so the intent must
        // skip the first.
        val push = notification.getCDNPushObject(
            """{"Id":"ff","Title":"Novo lead","Description":"Um cliente quer o ARGO","NotificationActions":[
               {"Id":"1","Title":"Web","Url":"https://example.test/x"},
               {"Id":"2","Title":"Abrir","DeepLinkAndroid":"webmotorspj://cockpit/stock"}]}""")!!
        assertEquals("Novo lead", push.title)

        val intent = notification.getDeepLinkIntent(push)!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("webmotorspj://cockpit/stock", intent.data.toString())
        // The package is set, so the link opens only inside this app.
        assertEquals(ApplicationProvider.getApplicationContext<Context>().packageName, intent.`package`)

        assertNull(notification.getDeepLinkIntent(notification.getCDNPushObject("""{"Id":"1","Title":"Aviso"}""")!!))
        // The companion's getCDNPushObject answers null for text that is not a push, instead of
        // throwing.
        assertNull(BrabezaNotification.getCDNPushObject("not a push"))
    }
}
