/*
 * Drives lead details in the started program through its main actions. These include changing a
 * lead's kanban status, also after the activity is recreated, and playing a call recording that is
 * slow to prepare. Others check the details tab's channel card, schedule an activity from the
 * leads list, forward the lead to another seller, log a call note, and open details from a push
 * notification. Most tests open a lead with openFromLeadsList and then poll with waitUntil,
 * because the screens load from the server asynchronously. Several tests change rows in the shared
 * server store and restore them at the end, so the class's other tests find the lead as before.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import android.view.View
import android.widget.ListView
import com.google.android.material.textfield.TextInputLayout
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadDetailsCRMFragment
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadNegotiationCRMFragment
import br.com.brabeza.cockpit.crm.legadojava.holder.NegociationDetailDataCardViewHolder
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.StatusSelectorFragment
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.negotiation
import br.com.brabeza.cockpit.crm.negotiationTab
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.openLeadsList
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.saveSchedule
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.crm.notesOf
import br.com.brabeza.cockpit.utils.FirebaseMessageService
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.RevendedorModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import br.com.brabeza.cockpit.crm.legadojava.adapter.interfaceleg.AudioInterface
import java.time.Duration
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubserver.json
import com.google.gson.JsonArray
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.text

/** Lead details in the started program, opened from the leads list, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LeadDetailsCRMActivityTest : StartedProgramTest() {
    @Test
    fun aLeadOpenedFromTheListMovesToTheChosenStatus() {
        val details = openFromLeadsList(3001)
        val negotiation = details.supportFragmentManager.fragments.filterIsInstance<LeadNegotiationCRMFragment>().single()
        // statusDatabase fills from the server, and the status selector has nothing to list before
        // that.
        waitUntil { negotiation.statusDatabase.isNotEmpty() }
        // the client tab's engagement: none of its four criteria met by a new lead
        waitUntil { details.engagement.criteria.size == 4 }
        // porcentagem is the share of the criteria met, 0 for this lead.
        assertEquals(0, details.engagement.porcentagem)

        negotiation.binding!!.statusSelectorArea.performClick()
        // Idling lets the click's fragment transaction run so the selector fragment can be found.
        shadowOf(Looper.getMainLooper()).idle()
        val selector = negotiation.parentFragmentManager.fragments.filterIsInstance<StatusSelectorFragment>().single()
        waitUntil { selector.binding != null }
        // The row is found by status code rather than by position, so the order of the list does
        // not matter.
        selector.binding!!.fragmentLeadStatusSelectorRecyclerView.clickRow(selector.statusList!!.indexOfFirst { it.code == 3 })

        val lead = server.store.table("negociacoes").first { it.text("IdNegociacao") == "3001" }
        // The server moves the negotiation to kanban column 3 and stores the column's name along
        // with it.
        waitUntil { lead.text("IdKanbanColuna") == "3" }
        assertEquals("Proposta", lead.text("NomeKanbanColuna"))
    }

    @Test
    fun aLeadWhoseScreenTheSystemRebuiltMovesToTheChosenStatus() {
        // Builds a separate details activity from the intent of one opened from the list, so that
        // this one can be recreated under test control.
        val screen = Robolectric.buildActivity(LeadDetailsCRMActivity::class.java, openFromLeadsList(3003).intent).setup()
        waitUntil { screen.get().supportFragmentManager.fragments.any { it is LeadNegotiationCRMFragment } }
        val details = screen.recreate().get() // a rotation: the negotiation tab comes back through its no-arg constructor
        // Waits until the rebuilt tab has lead 3003 and its statuses again before it is used.
        waitUntil { details.negotiationTab.lead?.idNegociacao == 3003 && details.negotiationTab.statusDatabase.isNotEmpty() }
        val lead = negotiation(3003)
        // A copy taken before the change, used afterwards to restore both column fields.
        val column = lead.deepCopy()
        details.negotiationTab.binding!!.statusSelectorArea.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // In this test the selector is looked up in the activity's fragment manager.
        val selector = details.supportFragmentManager.fragments.filterIsInstance<StatusSelectorFragment>().single()
        waitUntil { selector.binding != null }
        selector.binding!!.fragmentLeadStatusSelectorRecyclerView.clickRow(selector.statusList!!.indexOfFirst { it.code == 2 })

        waitUntil { lead.text("IdKanbanColuna") == "2" }
        listOf("IdKanbanColuna", "NomeKanbanColuna").forEach { lead.add(it, column.get(it)) } // as the class's other tests find it
    }

    @Test
    fun aCallRecordingOnASlowServerLoadsWithoutHoldingTheScreen() {
        val url = "https://calls.example/gravacao.mp3" // its server takes 5 s before the recording can play
        // ShadowMediaPlayer is told that the recording at this address lasts 60 000 ms and takes 5
        // 000 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 5_000))
        val call = json("IdInteracaoTipo" to 2, "Titulo" to "Ligação", "DataInteracao" to "2026-12-15T12:00:00", "Audio" to json("url_audio" to url))
        // Creates an Interacoes array if the negotiation has none, then appends the call. The same
        // array object is kept so the call can be removed at the end.
        val timeline = negotiation(3003).run { getAsJsonArray("Interacoes") ?: JsonArray().also { add("Interacoes", it) } }
        timeline.add(call)
        val list = openFromLeadsList(3003).negotiationTab.binding!!.activityRecyclerView.apply { measure(0, 0); layout(0, 0, 1080, 20000) }
        // Exactly one laid-out row is an AudioInterface holder: the call added above.
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<AudioInterface>().single()

        val tapped = SystemClock.uptimeMillis()
        row.getPlayButton().performClick()
        // The uptime clock is read around the tap. Less than 5 000 ms elapsed means the tap did
        // not wait out the preparation delay.
        assertTrue(SystemClock.uptimeMillis() - tapped < 5_000) // the tap returned at once
        // Advancing the main looper by 5 s lets the preparation finish, and the seek bar then
        // takes the recording's length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(60_000, row.getSeekBar().max) // then the recording played and its row follows it
        // Removes the call so the negotiation's timeline is as it was before.
        timeline.remove(call)
    }

    @Test
    fun theDetailsTabShowsTheNegotiationsChannelAndReceivedDate() {
        val details = openFromLeadsList(3001)
        // Page 2 of the view pager holds the details fragment.
        details.binding!!.tabanimViewpager.currentItem = 2
        var card: NegociationDetailDataCardViewHolder? = null
        // The fragment and its card appear only after the page is created and the lead loads, so
        // the whole search repeats inside waitUntil.
        waitUntil {
            val list = details.supportFragmentManager.fragments.filterIsInstance<LeadDetailsCRMFragment>().firstOrNull()?.binding?.activityRecyclerView
            list?.apply { measure(0, 0); layout(0, 0, 1080, 20000) }
            card = (0 until (list?.childCount ?: 0)).map { list!!.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<NegociationDetailDataCardViewHolder>().firstOrNull()
            card != null
        }
        val row = card!!.itemView
        // Both the channel row and the received-date row must be visible.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.add_name, R.id.received_date).map { row.findViewById<View>(it).visibility })
        // The channel name comes from the negotiation loaded from the server.
        assertEquals("Portal", row.findViewById<android.widget.TextView>(R.id.text_add_name).text.toString())
    }

    /** The one reason that the reasons screen lists ("Retornar ligação") picked on this schedule. */
    private fun ScheduleCRMActivity.pickTheOnlyReason() {
        findViewById<View>(R.id.etReasonSchedule).performClick()
        val reasons = started(ReasonScheduleActivity::class.java)
        val reasonList = reasons.findViewById<RecyclerView>(R.id.listReasonScheduleRecyclerView)
        // Exactly one reason must be listed, so row 0 is that reason.
        waitUntil { reasonList.adapter?.itemCount == 1 }
        reasonList.clickRow(0, R.id.listSchedule)
        resultOf(reasons)
    }

    @Test
    fun anActivityScheduledFromTheListNeedsADateAndIsSavedOnTheNegotiation() {
        val list = openLeadsList(3003)
        // Clicks the schedule icon on the lead's row, which is found by negotiation id.
        list.binding!!.activityRecyclerView.clickRow(list.leadsList.indexOfFirst { it.idNegociacao == 3003 }, R.id.viewRelativeSchedule)
        val schedule = list.requireActivity().started(ScheduleCRMActivity::class.java)

        // nothing filled in: the screen asks for a date first
        schedule.findViewById<View>(R.id.schedule_tags_ok_button).performClick()
        // With nothing filled in, tapping OK sets an error on the date field and the screen stays
        // open.
        assertEquals(schedule.getString(R.string.choose_a_date), schedule.findViewById<TextInputLayout>(R.id.tilDataSchedule).error?.toString())

        schedule.pickTheOnlyReason()
        val day = java.time.LocalDate.now().plusDays(1)
        schedule.saveSchedule(day)

        waitUntil { schedule.isFinishing }
        val saved = server.store.table("agendamentos").single { it.text("IdNegociacao") == "3003" }
        // The stored schedule has a 10:00 start and an 11:00 end on the chosen day, and the reason
        // is kept by its description.
        assertEquals(listOf("${day}T10:00", "${day}T11:00", "Retornar ligação"), listOf(saved.text("DataEvento"), saved.text("DataFim"), saved.text("DescricaoMotivo")))
    }

    @Test
    fun anActivityWhoseDateIsTypedInAnotherFormIsSentAsTyped() {
        val table = server.store.table("agendamentos")
        // A snapshot of the schedules already stored, so the new one can be told apart below.
        val earlier = table.toList()
        val list = openLeadsList(3003)
        list.binding!!.activityRecyclerView.clickRow(list.leadsList.indexOfFirst { it.idNegociacao == 3003 }, R.id.viewRelativeSchedule)
        val schedule = list.requireActivity().started(ScheduleCRMActivity::class.java)
        schedule.pickTheOnlyReason()
        // the date typed by hand, not in the picker's form
        listOf(R.id.etDataSchedule to "05-03-2030", R.id.teStartHourSchedule to "10:00", R.id.teEndHourSchedule to "11:00")
            .forEach { (field, text) -> schedule.findViewById<android.widget.EditText>(field).setText(text) }
        // The fields are set directly, so the date picker's formatting is never applied.
        schedule.findViewById<View>(R.id.schedule_tags_ok_button).performClick()

        waitUntil { schedule.isFinishing }
        val saved = table.single { it !in earlier }
        // The day-month-year text is joined to the start time unchanged.
        assertEquals("05-03-2030T10:00", saved.text("DataEvento"))
        table.remove(saved) // the other schedule case finds the lead's one schedule
    }

    @Test
    fun aLeadIsForwardedToAnotherSellerOfTheStore() {
        val details = openFromLeadsList(3003)
        shadowOf(details).clickMenuItem(R.id.action_menu_details_foward_crm)
        val sellers = details.started(LeadDetailsListSellersCRMActivity::class.java)
        val list = sellers.findViewById<ListView>(R.id.list)
        // Waits until the seller list holds the store's two sellers.
        waitUntil { list.adapter?.count == 2 } // the store's sellers
        // The seller is found by codigoUsuario 10 rather than by position.
        val davi = (0 until list.adapter.count).first { (list.adapter.getItem(it) as RevendedorModel).codigoUsuario == 10 }
        // performItemClick with the row's view picks that seller, and the screen then finishes.
        list.performItemClick(list.adapter.getView(davi, null, list), davi, 0)

        waitUntil { sellers.isFinishing }
        val lead = server.store.table("negociacoes").first { it.text("IdNegociacao") == "3003" }
        // Both the seller's id and name are stored on the negotiation.
        assertEquals(listOf("10", "Davi Pendente"), listOf(lead.text("IdUsuarioVendedor"), lead.text("NomeVendedorResponsavel")))
        // the lead stays the seller's for this class's other tests
        lead.addProperty("IdUsuarioVendedor", 7); lead.addProperty("NomeVendedorResponsavel", "Ana Vendedora")
    }

    @Test
    fun aCallToTheLeadIsLoggedWithItsNoteWhenItEnds() {
        val details = openFromLeadsList(3003)
        details.startPostCallActivity(3003) // what the call's phone listener does when the call ends
        val postCall = details.started(PostCallCRMActivity::class.java)
        postCall.binding!!.noteEditText.setText("Ligou, volta amanhã")
        postCall.binding!!.postCallButton.performClick()

        waitUntil { postCall.isFinishing }
        // notesOf reads the notes stored for the negotiation, and the note typed after the call
        // must be the only one.
        assertEquals(listOf("Ligou, volta amanhã"), notesOf(3003))
    }

    @Test
    fun aPushForALeadOpensItsDetailsWithTheLeadLoaded() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The main screen is started first, so the push arrives while the program is running.
        startMain()
        // the app is in the background: Firebase shows the push itself, its data riding on the tap's intent
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        // handleIntent receives a data message with notification keys. The gcm.n keys carry the
        // title and the deep link to negotiation 3001.
        Robolectric.setupService(FirebaseMessageService::class.java).handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(bundleOf(
            "gcm.n.e" to "1", "gcm.n.title" to "Novo lead", "gcm.n.link_android" to "dealerapp://crm.example/negotiation/details/3001", "cameFromNotification" to "true")))

        // The content intent of the single notification is unwrapped into the intent it would fire
        // on tap.
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
        // The tap intent resolves to the lead details activity.
        assertEquals(LeadDetailsCRMActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
        val details = Robolectric.buildActivity(LeadDetailsCRMActivity::class.java, tap).setup().get()
        // The details screen must load the linked negotiation together with its client.
        waitUntil { details.lead.idNegociacao == 3001 && details.lead.clienteLoja.nome == "João Cliente" }
    }
}
