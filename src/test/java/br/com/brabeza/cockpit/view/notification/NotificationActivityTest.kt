package br.com.brabeza.cockpit.view.notification

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp.Companion.waitUntil
import br.com.brabeza.cockpit.notification.domain.CDNProducts
import br.com.brabeza.cockpit.notification.utils.BrabezaSharedPreferences
import br.com.brabeza.cockpit.notification.view.adapter.GalleryListAdapter
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notification centre lists the notifications of its products from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CrmScreenTestApp::class)
class NotificationActivityTest {
    private val server = CrmScreenTestApp.startServer()

    @After
    fun stop() = CrmScreenTestApp.stop(server)

    @Test
    fun theCentreListsItsProductsNotificationsNewestFirstWithTheirLogos() {
        BrabezaSharedPreferences(ApplicationProvider.getApplicationContext()).apply {
            save("notification_url", server.baseUrl)
            save("notification_environment", "HK")
        }
        val activity = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_notifications)
        waitUntil { list.adapter != null }

        // The CRM product's notification is not one of the centre's products.
        val shown = (list.adapter as GalleryListAdapter).notifications
        assertEquals(listOf("Nova fatura", "Boas-vindas"), shown.map { it.title })
        assertEquals(CDNProducts.STOCK.logo, shown.first().logo)
    }
}
