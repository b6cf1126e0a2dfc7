package br.com.brabeza.cockpit.crm

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadClientCRMFragment
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadNegotiationCRMFragment
import br.com.brabeza.cockpit.crm.view.listleads.LeadsCRMFragment
import br.com.brabeza.design.components.bottomsheet.BottomSheetList
import br.com.brabeza.webmotorsrevendedor.production.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.text

/**
 * The leads list that the drawer's leads item shows on the main screen, once it lists [id]. The seller logs in from the
 * launcher: the login caches the masks that each screen waits for (with the token stored by hand, the main screen and
 * the list fetched them at once, each deleting and inserting the cached row; in a loaded run a list never showed).
 */
fun StartedProgramTest.openLeadsList(id: Int): LeadsCRMFragment {
    val main = startMain()
    main.onMenuLeadsClick("menuLeads")
    var list: LeadsCRMFragment? = null
    waitUntil { list = main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.filterIsInstance<LeadsCRMFragment>()?.firstOrNull(); list?.leadsList?.any { it.idNegociacao == id } == true }
    return list!!
}

/** The lead [id] opened from the leads list. */
fun StartedProgramTest.openFromLeadsList(id: Int): LeadDetailsCRMActivity {
    val list = openLeadsList(id)
    list.binding!!.activityRecyclerView.clickRow(list.leadsList.indexOfFirst { it.idNegociacao == id }, R.id.fundo_cell_lead)
    val details = list.requireActivity().started(LeadDetailsCRMActivity::class.java)
    // loaded once its tabs are there (a lead of a WhatsApp integration's provider waits for the remote config first)
    waitUntil { details.lead.idNegociacao == id && !details.lead.clienteLoja.nome.isNullOrEmpty() && details.supportFragmentManager.fragments.any { it is LeadClientCRMFragment } }
    return details
}

/** The lead's negotiation tab (its timeline) and client tab. */
val LeadDetailsCRMActivity.negotiationTab get() = supportFragmentManager.fragments.filterIsInstance<LeadNegotiationCRMFragment>().single()
val LeadDetailsCRMActivity.clientTab get() = supportFragmentManager.fragments.filterIsInstance<LeadClientCRMFragment>().single()

/** The dealer's negotiation [id] on the stand-in server. */
fun StartedProgramTest.negotiation(id: Int) = StartedProgramTest.server.store.table("negociacoes").first { it.text("IdNegociacao") == "$id" }

/** The texts of the notes (comments, type 11) on negotiation [id]'s timeline on the stand-in server. */
fun StartedProgramTest.notesOf(id: Int) = negotiation(id).getAsJsonArray("Interacoes").map { it.asJsonObject }.filter { it.text("IdInteracaoTipo") == "11" }.map { it.text("Mensagem") }

/** Taps row [position] of the list (on [id] inside it, where the row's own view doesn't take the tap). */
fun RecyclerView.clickRow(position: Int, id: Int = 0) {
    measure(0, 0); layout(0, 0, 1080, 20000)
    val row = findViewHolderForAdapterPosition(position)!!.itemView
    (if (id == 0) row else row.findViewById<View>(id)).performClick()
}

/** The screen of [type] that this screen started last, started as the system would. */
fun <T : Activity> Activity.started(type: Class<T>): T {
    // a screen that starts it after a server's answer does so later: wait for it (60 s at most, as waitUntil)
    val end = System.currentTimeMillis() + 60_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        val intent = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
        if (intent != null) return Robolectric.buildActivity(type, intent).setup().get()
        check(System.currentTimeMillis() < end) { "${type.simpleName} not started within 60 s" }
        Thread.sleep(20)
    }
}

/** Pulls the list down to refresh it, as the user does: the layout's refresh listener runs. */
fun SwipeRefreshLayout.pull() =
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

/** Hands [screen]'s result back to this screen, which started it for a result. */
fun Activity.resultOf(screen: Activity) {
    val forResult = shadowOf(this).nextStartedActivityForResult ?: error("nothing started for a result")
    shadowOf(this).receiveResult(forResult.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
}

/** The message screen of [type] that the lead's message bar opens, with row [option] of its channel sheet picked. */
fun <T : Activity> StartedProgramTest.messageScreen(details: LeadDetailsCRMActivity, option: Int, type: Class<T>): T {
    waitUntil { details.findViewById<View>(R.id.tvMessage)?.hasOnClickListeners() == true }
    details.findViewById<View>(R.id.tvMessage).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val sheet = details.supportFragmentManager.fragments.filterIsInstance<BottomSheetList>().single()
    sheet.requireView().findViewById<RecyclerView>(R.id.wm_rvBottomSheet).clickRow(option)
    return details.started(type)
}

/** Fills this schedule screen's date (as its date picker writes it) and its hours, 10:00 to 11:00, and saves it. */
fun Activity.saveSchedule(day: java.time.LocalDate) {
    findViewById<android.widget.EditText>(R.id.etDataSchedule).setText("%02d/%02d/%d".format(day.dayOfMonth, day.monthValue, day.year))
    findViewById<android.widget.EditText>(R.id.teStartHourSchedule).setText("10:00")
    findViewById<android.widget.EditText>(R.id.teEndHourSchedule).setText("11:00")
    findViewById<View>(R.id.schedule_tags_ok_button).performClick()
}
