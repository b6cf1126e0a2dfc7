/*
 * Dialog click handler that raises the activity's merge flag before calling editSchedule, whatever
 * button was pressed.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.DialogInterface

class EditScheduleClickListener(private val activity: ScheduleCRMActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.merge = true
        activity.editSchedule()    }
}
