/*
 * Dismisses the dialog passed to the constructor whenever the view it is attached to is clicked.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Dialog
import android.view.View

class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
