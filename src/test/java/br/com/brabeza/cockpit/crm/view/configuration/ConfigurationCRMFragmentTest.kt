/*
 * Opens the CRM settings from the main menu and checks three things. The notification switches are
 * built from the server, and turning one off is saved back to it. The store area, shown to a
 * manager, opens the store list. Tapping the Wi-Fi row flips its switch and stores the choice in
 * preferences.
 */
package br.com.brabeza.cockpit.crm.view.configuration

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.legadojava.activities.store.v3.StoreListCRMActivity
import br.com.brabeza.cockpit.crm.openFromMenu
import br.com.brabeza.cockpit.crm.shownIn
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.cockpit.utils.MenuScreenItem
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.text

/** The CRM settings, opened from the main menu's settings entry, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ConfigurationCRMFragmentTest : StartedProgramTest() {
    @Test
    fun theUsersNotificationTypesShowAndTurningOneOffIsSavedOnTheServer() {
        val main = startMain()
        openFromMenu(main, MenuScreenItem.CONFIGURATION)
        val settings = shownIn<ConfigurationCRMFragment>(main)
        // The switches are read again on each call, because they are added to the group only once
        // the server answers; other child views are skipped.
        fun switches() = settings.binding!!.customNotifications.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<SwitchCompat>() }
        waitUntil { switches().size == 2 }
        assertEquals(listOf("Novo lead" to true, "Nova mensagem" to true), switches().map { it.text.toString() to it.isChecked })

        switches().first().isChecked = false
        // The first switch maps to notificacao1 in the user's crmConfig row on the server.
        waitUntil { server.store.find("crmConfig", "idUsuario", "7")?.text("notificacao1") == "false" }
    }

    @Test
    fun theStoreAreaOpensTheListOfTheGroupsStores() {
        val main = startMain("gerente@loja.test", "segredo2") // a manager, who is shown the store area
        openFromMenu(main, MenuScreenItem.CONFIGURATION)
        shownIn<ConfigurationCRMFragment>(main).binding!!.storeArea.performClick()
        val stores = main.started(StoreListCRMActivity::class.java)
        val list = stores.findViewById<RecyclerView>(R.id.listStoreCRM)
        // Collects the text of every TextView in the tree, depth first, through any nested view
        // groups.
        fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        // Measure and layout are forced on each poll so that rows get bound, with a tall height so
        // that all stores fit. A finishing screen also ends the wait, and the next assert then
        // reports it.
        waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 20000); "Loja Norte" in texts(list) || stores.isFinishing }
        assertFalse(stores.isFinishing)
        assertTrue("Loja Centro" in texts(list))
    }

    @Test
    fun tappingTheWifiRowKeepsTheNewChoiceForTheNextOpening() {
        val main = startMain()
        openFromMenu(main, MenuScreenItem.CONFIGURATION)
        val settings = shownIn<ConfigurationCRMFragment>(main)
        assertEquals(false, settings.binding!!.switchWifiCrm.isChecked)
        // A tap on the row, not on the switch itself, flips the switch.
        settings.binding!!.wifiAreaCrm.performClick()
        assertEquals(true, settings.binding!!.switchWifiCrm.isChecked)
        // the setting the screen loads its switch from
        assertEquals("1", SharedPreferencesUtil.getInstance(ApplicationProvider.getApplicationContext()).get("br.com.brabeza.revendedor.wifi-configuration", "0"))
    }
}
