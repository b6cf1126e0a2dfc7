package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Dialog
import android.view.View

/**
 * Runs the confirm action and dismisses the dialog.
 *
 * @property actionConfirmClick invoked on click
 * @property dialogConfirm the dialog dismissed after the action
 */
class ConfirmClickListener(
    private val actionConfirmClick: () -> Unit,
    private val dialogConfirm: Dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The action runs before dismiss; if it throws, the dialog stays open.
        actionConfirmClick()
        dialogConfirm.dismiss()
    }

}
