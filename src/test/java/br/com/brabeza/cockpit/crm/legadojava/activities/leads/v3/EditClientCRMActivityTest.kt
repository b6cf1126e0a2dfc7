/*
 * Exercises the edit-client form reached from a lead's details menu. It covers moving the client
 * to another state and city with an e-mail that triggers a merge, rejecting a client with neither
 * an e-mail nor a valid phone, and saving changed phone rows. editClientOf opens the form and
 * waits for its phone fields to be drawn. pick drives the state and city picker screens and hands
 * each result back to the form. A test that changes a shared row in the server store puts it back,
 * because the class's other tests read the same rows.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import br.com.brabeza.cockpit.crm.tools.utils.ItemPickerDialogFragment
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.at
import stubserver.text

/** Editing a lead's client from its details (the client menu item), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class EditClientCRMActivityTest : StartedProgramTest() {
    private fun editClientOf(id: Int): EditClientCRMActivity {
        val details = openFromLeadsList(id)
        shadowOf(details).clickMenuItem(R.id.action_menu_details_client_crm)
        val edit = details.started(EditClientCRMActivity::class.java)
        // listIdTextNumber holds the ids of the phone number fields. It is empty until the
        // client's phones are drawn, and the tests write into those fields.
        waitUntil { edit.listIdTextNumber.isNotEmpty() }
        return edit
    }

    /** Picks row [row] of the list that [screen] shows once it lists [count] rows, and hands the pick back to the form. */
    private fun EditClientCRMActivity.pick(screen: android.app.Activity, list: Int, count: Int, row: Int) {
        val rows = screen.findViewById<RecyclerView>(list)
        // The exact count ensures the list has loaded before row is clicked.
        waitUntil { rows.adapter?.itemCount == count }
        rows.clickRow(row, R.id.listSchedule)
        // Returns the picker's result to the form, which fills the field.
        resultOf(screen)
    }

    @Test
    fun theClientMovesToAnotherStateAndCityAndTheDuplicateWithItsEmailIsMerged() {
        val edit = editClientOf(3001)
        val form = edit.binding!!
        // The form resolves the client's state and city from the server's lists. Waiting for the
        // city shows the lookup finished before the state is changed.
        waitUntil { form.edtCity.text.toString() == "Campinas" } // the client's state and city, found in the server's lists

        form.edtState.performClick()
        edit.pick(edit.started(ListStateActivity::class.java), R.id.list_state_schedule_recycler_view, 2, 0) // RJ, SP
        // Picking a new state clears the city, so the city has to be picked again.
        assertEquals(listOf("Rio de Janeiro", ""), listOf(form.edtState.text.toString(), form.edtCity.text.toString()))
        form.edtCity.performClick()
        edit.pick(edit.started(ListCityActivity::class.java), R.id.list_city_schedule_recycler_view, 2, 0) // Niterói, Rio de Janeiro
        form.edtEmail.setText("maria@cliente.test") // the e-mail of another client of the store
        // Saving with an e-mail that another client of the store already uses opens the merge
        // screen instead of finishing.
        form.clientOkButton.performClick()

        val merge = edit.started(MergeEditClientCRMActivity::class.java)
        // The two rows are the edited client and the client that shares its e-mail.
        waitUntil { merge.findViewById<RecyclerView>(R.id.recyclerMergedClient).adapter?.itemCount == 2 }
        merge.findViewById<android.view.View>(R.id.buttonMergeOk).performClick()
        waitUntil { merge.isFinishing }
        val leads = server.store.table("negociacoes")
        val client = leads.first { it.text("IdNegociacao") == "3001" }
        // The store keeps the state as its two-letter code, while the form showed the state's
        // name.
        assertEquals(listOf("RJ", "Niterói", "maria@cliente.test"), listOf("Estado", "Cidade", "Email").map { client.text("ClienteLoja.$it") })
        // the duplicate's negotiation now belongs to the merged client
        assertEquals("801", leads.first { it.text("IdNegociacao") == "3002" }.text("ClienteLoja.IdClienteLoja"))
    }

    @Test
    fun aClientWithNeitherAnEmailNorAValidPhoneIsNotSaved() {
        val edit = editClientOf(3003)
        val form = edit.binding!!
        form.edtEmail.setText("")
        // Every phone field gets the same four digits, which the form rejects as a phone.
        edit.listIdTextNumber.forEach { edit.findViewById<EditText>(it).setText("1234") }
        form.clientOkButton.performClick()

        // Both errors appear at once, and nothing is saved: the stored e-mail is unchanged.
        assertEquals(listOf(edit.getString(R.string.txt_invalid_phone), edit.getString(R.string.txt_invalid_email)),
            listOf(form.textInputErrorPhone.error?.toString(), form.textInputEmail.error?.toString()))
        assertEquals("pedro@cliente.test", server.store.table("negociacoes").first { it.text("IdNegociacao") == "3003" }.text("ClienteLoja.Email"))
    }

    @Test
    fun aPhoneRowsPickedTypeAndADeletedRowAreWhatIsSaved() {
        val edit = editClientOf(3003) // Celular and WhatsApp, the same number
        val form = edit.binding!!
        // A deep copy of the phones array is taken before the edit so it can be restored at the
        // end.
        val before = server.store.table("negociacoes").first { it.text("IdNegociacao") == "3003" }.at("ClienteLoja.TelefonesContato")!!.deepCopy()
        // Tapping the first phone row's tagged field opens the phone-type picker dialog.
        form.linearNewItens.findViewWithTag<EditText>(edit.listIdTextTag[0]).performClick()
        // Idling the main looper lets the dialog fragment attach before it is looked up by its
        // tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val types = ((edit.supportFragmentManager.findFragmentByTag("modalPhoneType") as ItemPickerDialogFragment).dialog as AlertDialog).listView
        // performItemClick on position 1 selects that type for the first row.
        types.performItemClick(types.adapter.getView(1, null, types), 1, 1) // Residencial
        (form.linearNewItens.getChildAt(1) as ViewGroup).getChildAt(2).performClick() // the WhatsApp row's delete icon
        form.clientOkButton.performClick()

        waitUntil { edit.isFinishing }
        val lead = server.store.table("negociacoes").first { it.text("IdNegociacao") == "3003" }
        val phones = lead.at("ClienteLoja.TelefonesContato")!!.asJsonArray.map { it.asJsonObject }
        // Only the first row remains, now typed Residencial. Keeping only digits makes the check
        // ignore the number's formatting.
        assertEquals(listOf("Residencial" to "11999990003"), phones.map { it.text("Tipo") to it.text("NumeroTelefone")!!.filter(Char::isDigit) })
        lead.getAsJsonObject("ClienteLoja").add("TelefonesContato", before) // as the class's other tests expect it
    }
}
