/*
 * Closes the location dialog by cancelling it when the negative button is pressed, and does
 * nothing else.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.DialogInterface

class LocationDialogNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
