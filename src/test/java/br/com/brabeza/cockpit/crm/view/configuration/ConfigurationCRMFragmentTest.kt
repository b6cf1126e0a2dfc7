package br.com.brabeza.cockpit.crm.view.configuration

import androidx.appcompat.widget.SwitchCompat
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp.Companion.waitUntil
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.text

/** The CRM settings, opened as the main menu's settings entry opens them (the menu tab's graph), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CrmScreenTestApp::class)
class ConfigurationCRMFragmentTest {
    private val server = CrmScreenTestApp.startServer()

    @After
    fun stop() = CrmScreenTestApp.stop(server)

    @Test
    fun theUsersNotificationTypesShowAndTurningOneOffIsSavedOnTheServer() {
        val host = Robolectric.buildActivity(CrmScreenTestApp.FragmentHost::class.java).setup().get()
        val settings = host.open(R.id.nav_menu, R.id.configurationCRMFragment) as ConfigurationCRMFragment
        fun switches() = settings.binding!!.customNotifications.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<SwitchCompat>() }
        waitUntil { switches().size == 2 }
        assertEquals(listOf("Novo lead" to true, "Nova mensagem" to true), switches().map { it.text.toString() to it.isChecked })

        switches().first().isChecked = false
        waitUntil { server.store.find("crmConfig", "idUsuario", "7")?.text("notificacao1") == "false" }
        assertEquals("false", server.store.find("crmConfig", "idUsuario", "7")?.text("notificacao1"))
    }
}
