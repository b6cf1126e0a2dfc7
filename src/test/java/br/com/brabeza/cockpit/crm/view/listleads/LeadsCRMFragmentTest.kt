/*
 * Covers the leads tab in the started program: the first load's order and inbox counts, and filter
 * picks that combine across reopenings. It also covers a saved date filter, paging on scroll and
 * its reset on pull-to-refresh, and the expired-session dialog that leads to login. It checks that
 * a stopped call listener ignores later phone calls on both SDK branches. open() launches the main
 * screen on the leads tab, and the helpers read the shown ids and the inbox titles.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.PostCallCRMActivity
import br.com.brabeza.cockpit.crm.negotiation
import br.com.brabeza.cockpit.crm.pull
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.shownIn
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.cockpit.crm.view.filter.FilterCRMActivity
import br.com.brabeza.cockpit.crm.view.filter.FilterListOptionsActivity
import br.com.brabeza.cockpit.crm.view.filter.FilterOptionsAdapter
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.cockpit.view.login.LoginActivity
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The leads list (LeadsCRMFragment), the main screen's leads tab, of the seed's store 101 against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LeadsCRMFragmentTest : StartedProgramTest() {
    /**
     * Each test launches the main screen afresh and then selects the leads tab.
     */
    private fun open(): LeadsCRMFragment {
        val main = startMain()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_leads
        return shownIn(main)
    }

    /**
     * Returns the ids in the order the fragment's list holds them, which is the order shown.
     */
    private fun LeadsCRMFragment.shown(): List<Int> = leadsList.map { it.idNegociacao }

    /** The class's tests list the seed's leads: the leads a test adds (ids from 4000) go after it. */
    @After
    fun dropAddedLeads() { server.store.table("negociacoes").removeIf { it.get("IdNegociacao").asInt >= 4000 } }

    /** The inbox strip's texts, each inbox with its count, scrolled to one after the other. */
    private fun LeadsCRMFragment.inboxes(): List<String> = binding!!.recyclerViewInbox.run {
        (0 until (adapter?.itemCount ?: 0)).map { i ->
            scrollToPosition(i); measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 200)
            // The strip binds only what fits, so each position is scrolled to and laid out at 1080
            // by 200 first; a position still unbound fails on the !!.
            findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.cellInboxTitleCrm).text.toString()
        }
    }

    @Test
    fun theFirstOpenShowsTheStoresInboxesAndTheFirstInboxsNewLeadsNewestFirst() {
        val fragment = open()
        // Two leads fill the first inbox, and the strip must have loaded before its titles are
        // read.
        waitUntil { fragment.leadsAdapter?.itemCount == 2 && fragment.inboxes().isNotEmpty() }
        // Newest first: 3003 before 3001.
        assertEquals(listOf(3003, 3001), fragment.shown())
        assertEquals(listOf("Novo (2)", "Em atendimento (1)", "Proposta (0)", "Vendido (0)"), fragment.inboxes())
    }

    /** Opens the toolbar's filter screen, which lists all its filters with the options of each, picks [value] of the filter [name] and applies it. */
    private fun LeadsCRMFragment.filterBy(name: String, value: String) {
        // Performs the menu action directly, as a tap on the toolbar item would.
        requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_leads_filter, 0)
        val filter = requireActivity().started(FilterCRMActivity::class.java)
        waitUntil { (filter.binding!!.listRecycler.adapter?.itemCount ?: 0) > 0 }
        val filters = filter.adapter!!.listFilters
        // The filter screen must list these five filters, in this order.
        assertEquals(listOf("Período", "Qualificação", "Tipo de contato", "Origem", "Status de resposta"), filters.map { it.name })
        // Every filter with a key, except the period one, must come with options; the list of
        // names that lack them must be empty.
        assertEquals(emptyList<String>(), filters.filter { it.key != null && it.key != "periodo" && it.combo.isNullOrEmpty() }.map { it.name })
        // Taps the row of the named filter, which opens its option picker.
        filter.binding!!.listRecycler.clickRow(filters.indexOfFirst { it.name == name }, R.id.constraintClickListenerMarca)
        val picker = filter.started(FilterListOptionsActivity::class.java)
        val options = picker.findViewById<RecyclerView>(R.id.channelsListRecycler)
        // Finds the option whose value matches by its index in the picker's adapter, then taps its
        // radio row.
        options.clickRow((0 until options.adapter!!.itemCount).first { (options.adapter as FilterOptionsAdapter).listFilters!![it].value == value }, R.id.clClickListenerMarcaRadioButton)
        // The picker's result goes back to the filter screen; after applying, the filter screen's
        // result goes back to the main screen.
        filter.resultOf(picker)
        filter.binding!!.applyFilter.performClick()
        requireActivity().resultOf(filter)
    }

    @Test
    fun theToolbarsFilterKeepsTheLeadsOfThePickedOriginThenOfTheContactTypeAddedOnReopeningAndItsSearchListsItsMatches() {
        // by phone on WhatsApp, by phone on a call, on WhatsApp from the seed's channel 1
        for ((id, channel, type) in listOf(Triple(4100, 51, 11), Triple(4101, 51, 2), Triple(4102, 1, 11)))
            // These are copies of lead 3001 that differ only in id, channel and lead type, so each
            // filter picks out known ids.
            server.store.table("negociacoes").add(negotiation(3001).deepCopy().apply { addProperty("IdNegociacao", id); addProperty("IdCanal", channel); addProperty("TipoLead", type) })
        val fragment = open()
        // Two seed leads plus three copies.
        waitUntil { fragment.leadsAdapter?.itemCount == 5 }
        val menu = fragment.requireView().findViewById<Toolbar>(R.id.toolbar).menu
        waitUntil { menu.findItem(R.id.action_leads_filter) != null }

        fragment.filterBy("Origem", "Telefone")
        // Sorted, since only which leads remain is checked here, not their order.
        waitUntil { fragment.shown().sorted() == listOf(4100, 4101) }
        // The inbox count follows the filter, not the store's total.
        assertEquals("Novo (2)", fragment.inboxes().first())
        fragment.filterBy("Tipo de contato", "WhatsApp")
        // The second pick adds to the first: 4102 has the same lead type as 4100, but its channel
        // still leaves it out.
        waitUntil { fragment.shown() == listOf(4100) }
        assertEquals("Novo (1)", fragment.inboxes().first())

        val search = menu.findItem(R.id.action_offer_search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("Maria", true)
        // Submitting the query lists only the lead it matches.
        waitUntil { fragment.shown() == listOf(3002) }
    }

    @Test
    fun aSavedDateFilterNarrowsTheList() {
        // A start date saved before launch must already apply on the first load.
        SharedPreferencesUtil.getInstance(ApplicationProvider.getApplicationContext()).save("br.com.brabeza.revendedor.datainicio", "15/12/2026")
        val fragment = open()
        waitUntil { fragment.leadsAdapter?.itemCount == 1 }
        assertEquals(listOf(3003), fragment.shown())
    }

    /** The list with 25 copies of lead 3001 added, showing its first page of 20. */
    private fun openTwoPages() = run {
        // Twenty-five copies with ids 4000 to 4024, plus the two seed leads, make 27, so the
        // second page holds the last 7.
        val seed = server.store.table("negociacoes").first { it.get("IdNegociacao").asInt == 3001 }
        repeat(25) { i -> server.store.table("negociacoes").add(seed.deepCopy().apply { addProperty("IdNegociacao", 4000 + i) }) }
        open().also { fragment -> waitUntil { fragment.leadsAdapter?.itemCount == 20 } }
    }

    @Test
    fun scrollingDownLoadsTheNextPage() {
        val fragment = openTwoPages()

        // A scroll far past the end reaches the last row and asks for the next page.
        fragment.binding!!.activityRecyclerView.scrollBy(0, 20_000)
        waitUntil { fragment.leadsAdapter?.itemCount == 27 }
        assertEquals(2, fragment.page)
    }

    @Test
    fun pullingToRefreshAfterScrollingListsTheFirstPageAgain() {
        val fragment = openTwoPages()
        val firstPage = fragment.shown()
        fragment.binding!!.activityRecyclerView.scrollBy(0, 20_000)
        waitUntil { fragment.leadsAdapter?.itemCount == 27 }

        // Goes back to the top first, where a pull can start the refresh.
        fragment.binding!!.activityRecyclerView.scrollToPosition(0)
        fragment.binding!!.activitySwipeRefreshLayout.pull()
        // The refresh's request must end before the lists are compared.
        waitUntil { !fragment.isLoadingLeads }
        assertEquals(firstPage, fragment.shown())
        assertEquals(1, fragment.page)
    }

    @Test
    fun anExpiredSessionWhenTheListAsksForItsInboxesAsksToLogInAgain() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val fragment = open()
        waitUntil { fragment.leadsAdapter?.itemCount == 2 }
        // the platform ends the session: the token that the app holds is no longer one that it signed
        val preferences = BrabezaSharedPreferences(app).getSharedPreferencesEditor()
        // Swaps the text after the last dot, the signature, so the header and claims stay readable
        // but the server rejects the token; commit writes the change before the next request.
        preferences.edit().putString("user-jwt", preferences.getString("user-jwt", "")!!.substringBeforeLast('.') + ".ended").commit()
        fragment.onClose() // the user closes the search bar: the list asks for its inboxes and leads again

        val title = app.getString(R.string.title_expired_session)
        // Finds the last shown alert with the expired-session title, or null while none has
        // appeared.
        fun asked() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { shadowOf(it).title == title }
        waitUntil { asked() != null }
        asked()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Started intents are drained until the one with the login action.
        val login = generateSequence { shadowOf(fragment.requireActivity()).nextStartedActivity }.first { it.action == "br.com.brabeza.cockpit.login.open" }
        // That intent is implicit, so the package manager resolves it to the login activity.
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(login, 0)!!.activityInfo.name)
    }

    @Test
    fun aCallFromTheListIsNoLongerFollowedOnceTheMainScreenStopsItsListener() {
        val fragment = open()
        waitUntil { fragment.leadsList.isNotEmpty() }
        val main = fragment.requireActivity() as MainActivity
        // Both permissions are needed: one to place the call, the other to follow the phone's
        // state.
        shadowOf(main.application).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        val phone = shadowOf(main.getSystemService(TelephonyManager::class.java))
        for (sdk in listOf(Build.VERSION_CODES.R, Build.VERSION.SDK_INT)) { // below Android 12 (listen) and from it on (callback)
            val host = Build.VERSION.SDK_INT
            // SDK_INT is a static final field, overwritten by reflection so that the code takes
            // the chosen branch; finally puts the real value back.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
            try {
                fragment.onCallLead(fragment.leadsList.first(), "11999990000", "Ana", "vendedor@loja.test")
                main.stopPhoneCallListener() // what the call's listener does once the call is logged
            } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", host) }
            // a later call on the phone, not placed from the app
            phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK); phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
            // Lets the listeners run on the main looper before anything is counted.
            shadowOf(Looper.getMainLooper()).idle()
            // The later call must start no post-call screen; the message names the SDK branch that
            // failed.
            assertEquals("SDK $sdk", 0, generateSequence { shadowOf(main).nextStartedActivity }.count { it.component?.className == PostCallCRMActivity::class.java.name })
        }
    }
}
