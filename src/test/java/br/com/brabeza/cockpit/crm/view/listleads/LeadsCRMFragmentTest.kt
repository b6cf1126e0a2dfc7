package br.com.brabeza.cockpit.crm.view.listleads

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.shownIn
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.view.login.LoginActivity
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The leads list (LeadsCRMFragment), the main screen's leads tab, of the seed's store 101 against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LeadsCRMFragmentTest : StartedProgramTest() {
    private fun open(): LeadsCRMFragment {
        val main = startMain()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_leads
        return shownIn(main)
    }

    private fun LeadsCRMFragment.shown(): List<Int> = leadsList.map { it.idNegociacao }

    @Test
    fun theFirstInboxListsTheStoresNewLeadsNewestFirstAndASearchListsItsMatches() {
        val fragment = open()
        waitUntil { fragment.leadsAdapter?.itemCount == 2 }
        assertEquals(listOf(3003, 3001), fragment.shown())

        fragment.onQueryTextSubmit("Maria")
        waitUntil { fragment.shown() == listOf(3002) }
        assertEquals(1, fragment.leadsAdapter?.itemCount)
    }

    @Test
    fun aSavedDateFilterNarrowsTheList() {
        SharedPreferencesUtil.getInstance(ApplicationProvider.getApplicationContext()).save("br.com.brabeza.revendedor.datainicio", "15/12/2026")
        val fragment = open()
        waitUntil { fragment.leadsAdapter?.itemCount == 1 }
        assertEquals(listOf(3003), fragment.shown())
    }

    @Test
    fun scrollingDownLoadsTheNextPage() {
        val seed = server.store.table("negociacoes").first { it.get("IdNegociacao").asInt == 3001 }
        repeat(25) { i -> server.store.table("negociacoes").add(seed.deepCopy().apply { addProperty("IdNegociacao", 4000 + i) }) }
        val fragment = open()
        waitUntil { fragment.leadsAdapter?.itemCount == 20 }

        fragment.binding!!.activityRecyclerView.scrollBy(0, 20_000)
        waitUntil { fragment.leadsAdapter?.itemCount == 27 }
        assertEquals(2, fragment.page)
        // the class's other tests list the seed's leads
        server.store.table("negociacoes").removeIf { it.get("IdNegociacao").asInt >= 4000 }
    }

    @Test
    fun anExpiredSessionWhenTheListAsksForItsInboxesAsksToLogInAgain() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val fragment = open()
        waitUntil { fragment.leadsAdapter?.itemCount == 2 }
        // the platform ends the session: the token that the app holds is no longer one that it signed
        val preferences = BrabezaSharedPreferences(app).getSharedPreferencesEditor()
        preferences.edit().putString("user-jwt", preferences.getString("user-jwt", "")!!.substringBeforeLast('.') + ".ended").commit()
        fragment.onClose() // the user closes the search bar: the list asks for its inboxes and leads again

        val title = app.getString(R.string.title_expired_session)
        fun asked() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { shadowOf(it).title == title }
        waitUntil { asked() != null }
        asked()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = generateSequence { shadowOf(fragment.requireActivity()).nextStartedActivity }.first { it.action == "br.com.brabeza.cockpit.login.open" }
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(login, 0)!!.activityInfo.name)
    }
}
