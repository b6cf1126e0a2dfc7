/*
 * Toggles the note hint label while the user types. Every edit first hides it, and it is shown
 * again only when the field becomes empty while the activity is in note mode.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class NoteTextWatcher(private val crm: SendMessageActivityCRM) : TextWatcher {
    /**
     * Nothing is needed here, because onTextChanged already sets the label's final visibility.
     */
    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        crm.binding?.textNote?.visibility = View.GONE
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isEmpty() && crm.isNote) {
            crm.binding?.textNote?.visibility = View.VISIBLE
        } else {
            crm.binding?.textNote?.visibility = View.GONE
        }
    }
}
