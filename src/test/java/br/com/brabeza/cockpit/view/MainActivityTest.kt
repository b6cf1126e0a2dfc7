package br.com.brabeza.cockpit.view

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.shownIn
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.crm.view.panel.ui.PainelCRMFragment
import br.com.brabeza.cockpit.notification.view.adapter.GalleryListAdapter
import br.com.brabeza.cockpit.utils.MenuScreenItem
import br.com.brabeza.cockpit.view.notification.NotificationActivity
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main shell as the launcher opens it for the logged-in seller, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : StartedProgramTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun menuItems(main: MainActivity) = views(main.window.decorView).filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .filter { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("menuItem") == true }

    @Test
    fun theMenuTabListsTheSellersEntriesAndOpensThePanel() {
        val main = startMain()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottomNav)
        // the seller's user type (4) has no stock: no stock tab, no stock or ad entries
        assertNull(bar.menu.findItem(R.id.nav_stock))
        bar.selectedItemId = R.id.nav_menu
        waitUntil { menuItems(main).isNotEmpty() }
        assertEquals(listOf(MenuScreenItem.PANEL, MenuScreenItem.LEADS, MenuScreenItem.SANTANDER, MenuScreenItem.UNIVERSITY,
            MenuScreenItem.FAQ, MenuScreenItem.CONFIGURATION, MenuScreenItem.LOGOUT).map { "menuItem${it.id}" },
            menuItems(main).map { it.config[SemanticsProperties.TestTag] })

        menuItems(main).first().config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { main.navController.currentDestination?.id == R.id.painelCRMFragment }
        assertEquals(R.id.nav_painel, bar.selectedItemId)
    }

    @Test
    fun thePanelsBellOpensTheNotificationCentre() {
        val main = startMain()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_painel
        shownIn<PainelCRMFragment>(main)
        shadowOf(main).clickMenuItem(R.id.action_notification)
        val open = shadowOf(main).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, app.packageManager.resolveActivity(open, 0)!!.activityInfo.name)

        val centre = Robolectric.buildActivity(NotificationActivity::class.java, open).setup().get()
        val list = centre.findViewById<RecyclerView>(R.id.rv_notifications)
        waitUntil { list.adapter != null }
        // newest first; the CRM product's notification is not one of the centre's products
        assertEquals(listOf("Nova fatura", "Boas-vindas"), (list.adapter as GalleryListAdapter).notifications.map { it.title })
    }
}
