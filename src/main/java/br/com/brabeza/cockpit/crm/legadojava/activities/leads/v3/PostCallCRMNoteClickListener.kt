/*
 * Puts the cursor in the note field and opens the keyboard for it.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class PostCallCRMNoteClickListener(private val activity: PostCallCRMActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        view.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
