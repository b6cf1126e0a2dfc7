/*
 * When its dialog is cancelled, empties the activity's birth-date field; a null binding makes this
 * a no-op.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.DialogInterface

class BirthDateCancelListener(
    private val activity: EditClientCRMActivity
) : DialogInterface.OnCancelListener {

  override fun onCancel(dialogInterface: DialogInterface) {
    activity.binding?.EdtDateBirth?.setText("")
  }
}
