package br.com.brabeza.cockpit.crm.view.configuration

import androidx.appcompat.widget.SwitchCompat
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.openFromMenu
import br.com.brabeza.cockpit.crm.shownIn
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.utils.MenuScreenItem
import org.junit.Assert.assertEquals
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
        fun switches() = settings.binding!!.customNotifications.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<SwitchCompat>() }
        waitUntil { switches().size == 2 }
        assertEquals(listOf("Novo lead" to true, "Nova mensagem" to true), switches().map { it.text.toString() to it.isChecked })

        switches().first().isChecked = false
        waitUntil { server.store.find("crmConfig", "idUsuario", "7")?.text("notificacao1") == "false" }
    }
}
