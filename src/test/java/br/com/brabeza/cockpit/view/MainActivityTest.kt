/*
 * Checks the logged-in main screen: its bottom tabs, the Compose menu tab, the drawer, the panel's
 * notification bell, deep links and implicit actions, and what happens when a session expires.
 * Compose content is reached without a Compose test rule: views() flattens the view tree, nodes()
 * picks the Compose roots in it and reads their merged semantics, and taps invoke a node's OnClick
 * action directly. screenShown names the fragment resumed in the navigation host. Started
 * activities are read from the shadow activity's queue, so tests drain it with generateSequence
 * before judging. Glide is torn down after each test.
 */
package br.com.brabeza.cockpit.view

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.core.legado.components.CustomMenu
import br.com.brabeza.cockpit.crm.openFromMenu
import br.com.brabeza.cockpit.crm.shownIn
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.crm.view.panel.ui.PainelCRMFragment
import br.com.brabeza.cockpit.fragment.AboutScreenFragment
import br.com.brabeza.cockpit.notification.view.adapter.GalleryListAdapter
import br.com.brabeza.cockpit.utils.MenuScreenItem
import br.com.brabeza.cockpit.view.login.LoginActivity
import br.com.brabeza.cockpit.view.notification.NotificationActivity
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.uxcam.UXCam
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The main shell as the launcher opens it for the logged-in seller, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : StartedProgramTest() {
    /**
     * This context resolves intents through the package manager and reads strings and preferences.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Lists v and every view below it, depth first with the parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Only ViewRootForTest views carry a semantics owner. With merging on, a clickable row and its
     * texts come back as a single node.
     */
    private fun nodes(root: View) = views(root).filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Menu entries are the nodes tagged "menuItem" followed by the item's id, for example
     * "menuItem" + MenuScreenItem.PANEL.id.
     */
    private fun menuItems(main: MainActivity) = nodes(main.window.decorView)
        .filter { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("menuItem") == true }

    @Test
    fun theMenuTabListsTheSellersEntriesAndOpensThePanel() {
        val main = startMain()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottomNav)
        // the seller's user type (4) has no stock: no stock tab, no stock or ad entries
        assertNull(bar.menu.findItem(R.id.nav_stock))
        // Setting selectedItemId runs the same selection listener that a tap runs.
        bar.selectedItemId = R.id.nav_menu
        waitUntil { menuItems(main).isNotEmpty() }
        // The tags are compared in the order the nodes come back, so the order of the entries
        // counts as well as their set.
        assertEquals(listOf(MenuScreenItem.PANEL, MenuScreenItem.LEADS, MenuScreenItem.SANTANDER, MenuScreenItem.UNIVERSITY,
            MenuScreenItem.FAQ, MenuScreenItem.CONFIGURATION, MenuScreenItem.ABOUT, MenuScreenItem.LOGOUT).map { "menuItem${it.id}" },
            menuItems(main).map { it.config[SemanticsProperties.TestTag] })

        // Invokes the first entry, the panel. Both the navigation destination and the highlighted
        // tab must follow it.
        menuItems(main).first().config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { main.navController.currentDestination?.id == R.id.painelCRMFragment }
        assertEquals(R.id.nav_painel, bar.selectedItemId)
    }

    @Test
    fun theMenusAboutShowsTheAppsVersionReportsAProblemAndGoesBackToTheMenu() {
        val main = startMain("gerente@loja.test", "segredo2")
        openFromMenu(main, MenuScreenItem.ABOUT)
        val about = shownIn<AboutScreenFragment>(main)
        waitUntil { about.internationalModel != null } // the report link comes with the tenant's masks
        // node returns the first node of the about screen that matches. tap runs a node's click
        // action and throws if either the node or the action is missing.
        fun node(match: (SemanticsNode) -> Boolean) = nodes(about.requireView()).firstOrNull(match)
        fun tap(node: SemanticsNode?) = node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The version is matched as one of the node's texts, and the wait lasts until the screen
        // has composed it.
        waitUntil { node { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "5.77.9 (719)" } == true } != null }

        tap(node { it.config.getOrNull(SemanticsProperties.TestTag) == "reportProblem" })
        // generateSequence drains every started activity, and last() takes the most recent one,
        // the link to the report page.
        assertEquals("https://ajuda.example/cockpit/denuncie", generateSequence { shadowOf(main).nextStartedActivity }.last().dataString)
        assertTrue("plusMenuAbout" in UXCam.getLoggedEvents())

        // The back arrow is picked as the only clickable node without a test tag, so adding
        // another untagged clickable node would change which one is tapped.
        tap(node { SemanticsActions.OnClick in it.config && SemanticsProperties.TestTag !in it.config }) // the bar's back arrow
        waitUntil { main.navController.currentDestination?.id == R.id.menuScreenFragment }
    }

    @Test
    fun thePanelsBellOpensTheNotificationCentre() {
        val main = startMain()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_painel
        shownIn<PainelCRMFragment>(main)
        // The bell is an options menu item, clicked through the shadow as the toolbar would click
        // it.
        shadowOf(main).clickMenuItem(R.id.action_notification)
        val open = shadowOf(main).nextStartedActivity
        // The intent may be implicit, so it is resolved through the package manager to see which
        // activity it reaches.
        assertEquals(NotificationActivity::class.java.name, app.packageManager.resolveActivity(open, 0)!!.activityInfo.name)

        // The centre is built with the bell's own intent, extras and all.
        val centre = Robolectric.buildActivity(NotificationActivity::class.java, open).setup().get()
        val list = centre.findViewById<RecyclerView>(R.id.rv_notifications)
        // The adapter is set only once the notifications have loaded.
        waitUntil { list.adapter != null }
        // newest first; the CRM product's notification is not one of the centre's products
        assertEquals(listOf("Nova fatura", "Boas-vindas"), (list.adapter as GalleryListAdapter).notifications.map { it.title })
    }

    /** The stock list's images load on Glide's threads: they stop with the test, not in the next one. */
    @After
    fun stopGlide() = Glide.tearDown()

    /** The screen of the main screen's navigation host, once resumed. */
    private fun screenShown(main: MainActivity) = main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager
        ?.primaryNavigationFragment?.takeIf { it.isResumed }?.javaClass?.simpleName

    @Test
    fun eachDrawerItemOpensItsScreen() {
        val main = startMain("gerente@loja.test", "segredo2")
        val menu = main.findViewById<CustomMenu>(R.id.activity_home_custom_menu)
        waitUntil { menu.menuClickHandler != null } // the main screen wires its drawer once the masks are loaded
        // the manager's drawer: panel, stock, leads, my activities, financing, university, FAQ, settings, log out
        assertEquals(listOf(0, 1, 2, 3, 4, 8, 7, 5, 6), menu.adapter!!.items)
        // For each drawer position in turn, this is what tapping it must open: a fragment's simple
        // name, a link for the entries that start a view intent, or an activity's simple name.
        val screens = listOf("PainelCRMFragment", "ConsultVehicleViewPagerFragment", "LeadsCRMFragment", "MyActivitiesCRMFragment",
            "MyFinancingsFragment", "webmotorspj://university/home", "https://ajuda.example/cockpit/perguntas-frequentes",
            "ConfigurationCRMFragment", "LoginActivity")
        val started = mutableListOf<String>()
        // Drains the shadow's queue and records each intent by the simple name of its explicit
        // class, else by its data string, else by the simple name of the activity it resolves to.
        fun collectStarted() = generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it.component?.className?.substringAfterLast('.')
            ?: it.dataString ?: app.packageManager.resolveActivity(it, 0)!!.activityInfo.name.substringAfterLast('.') }
        for ((position, screen) in screens.withIndex()) {
            // Drains and forgets what earlier entries started, so each entry is judged only by
            // what it opens itself.
            collectStarted()
            started.clear()
            shadowOf(main).clickMenuItem(android.R.id.home) // the toolbar's menu button opens the drawer
            // A RecyclerView only has holders for bound rows, so the row is scrolled to before it
            // is looked up.
            menu.scrollToPosition(position)
            waitUntil { menu.findViewHolderForAdapterPosition(position) != null }
            menu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // Logging out asks for confirmation first, and the positive button confirms.
            if (screen == "LoginActivity") (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Either outcome passes: the expected activity or link was started, or the expected
            // fragment is resumed in the host.
            waitUntil { collectStarted(); screen in started || screenShown(main) == screen }
        }
    }

    /**
     * The screen that [intent] opens in the started program: the activity that it resolves to or, for a deep link, the
     * activity that the main screen's graph starts or the fragment that it shows (once resumed, unless not [render]).
     */
    private fun screenOpenedBy(intent: Intent, render: Boolean): String {
        // setPackage keeps resolution inside this app, so a link or action resolves to one of its
        // activities; !! fails if none does.
        val target = app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)!!.activityInfo.name
        // Only create() runs at first, so the screen that the main graph picks can be read before
        // anything renders.
        val controller = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), intent).create()
        val main = controller.get() as? MainActivity
        // For the main screen, an activity it started comes first, otherwise the graph's current
        // fragment destination. Any other activity counts as its own resolved name.
        val opens = main?.let { shadowOf(it).nextStartedActivity?.component?.className ?: (it.navController.currentDestination as FragmentNavigator.Destination).className } ?: target
        if (render) controller.start().postCreate(null).resume().visible()
        // Only fragments of the main screen are waited on until they resume; activities are judged
        // by name alone.
        if (render && main != null && opens.endsWith("Fragment")) waitUntil { screenShown(main) == opens.substringAfterLast('.') }
        return opens.substringAfterLast('.')
    }

    @Test
    fun theDeepLinksAndTheImplicitActionsOpenTheirScreens() {
        // The login comes first so that links needing a session open their screens.
        startMain()
        val links = listOf(
            "webmotorspj://cockpit/panel" to "PainelCRMFragment", "webmotorspj://crm/manage-leads/kanban" to "LeadsCRMFragment",
            "webmotorspj://crm/my-activities" to "MyActivitiesCRMFragment", "webmotorspj://app/configuration" to "ConfigurationCRMFragment",
            "webmotorspj://university/home" to "UniversityWebView", "webmotorspj://cockpit/stock" to "ConsultVehicleViewPagerFragment",
            "webmotorspj://stock/include" to "IncludeSelectVehicleFragment", "webmotorspj://cockpit/include/motocycle" to "IncludeMainDataMotorcycleFragment",
            "dealerapp://crm.example/negotiation/details/3001" to "LeadDetailsCRMActivity",
            "br.com.brabeza.cockpit.login.open" to "LoginActivity", "br.com.brabeza.cockpit.notification.open" to "NotificationActivity",
            "br.com.brabeza.cockpit.lgpd.open" to "LgpdActivity", "br.com.brabeza.cockpit.crm.storelist.open" to "StoreListCRMActivity",
            // last, and only to the screen's start: the car's ad form
            "webmotorspj://cockpit/include/car?vehicleId=0&isSearchPlate=false" to "IncludeMainDataCarFragment")
        for ((link, screen) in links)
            // A link containing "://" is sent as ACTION_VIEW with its URI, anything else as an
            // action name. Only the last link is created and not rendered, and each link is the
            // assertion's message.
            assertEquals(link, screen, screenOpenedBy(if ("://" in link) Intent(Intent.ACTION_VIEW, Uri.parse(link)) else Intent(link), render = link != links.last().first))
    }

    @Test
    fun anExpiredSessionAsksToLogInAgainAndTheLoginReopensTheLink() {
        startMain()
        // the platform ends the session: the token that the app holds is no longer one that it signed
        val preferences = BrabezaSharedPreferences(app).getSharedPreferencesEditor()
        // Keeps everything before the last dot of the token and replaces the rest with ".ended",
        // so "h.p.s" becomes "h.p.ended". commit writes synchronously, before the next activity
        // reads it.
        preferences.edit().putString("user-jwt", preferences.getString("user-jwt", "")!!.substringBeforeLast('.') + ".ended").commit()

        // the panel, by its link, asks the platform for its figures
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("webmotorspj://cockpit/panel")).setPackage(app.packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val title = app.getString(R.string.title_expired_session)
        // The question is found among all shown dialogs by its title, and lastOrNull takes the
        // newest if there are several.
        fun asked() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { shadowOf(it).title == title }
        waitUntil { asked() != null }
        asked()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The idle runs what the confirmation posted before the started activities are read.
        shadowOf(Looper.getMainLooper()).idle()

        // first() throws if no started activity carries the login action.
        val login = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == "br.com.brabeza.cockpit.login.open" }
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(login, 0)!!.activityInfo.name)
        // The login receives the panel link under deepLinkToOpen, which ties it to the screen the
        // user was opening.
        assertEquals(link.dataString, login.getStringExtra("deepLinkToOpen"))
        // The main screen finishes, so it does not stay open behind the login.
        assertTrue(main.isFinishing)
    }
}
