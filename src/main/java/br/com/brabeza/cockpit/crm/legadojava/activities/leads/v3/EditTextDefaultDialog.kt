package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import br.com.brabeza.webmotorsrevendedor.production.R

/** What the two buttons of [editTextDefaultDialog] do; each runs as its button closes the dialog. */
class DefaultDialogActions {
    var onPositiveButtonClick: () -> Unit = {}
    var onNegativeButtonClick: () -> Unit = {}
}

/**
 * Asks whether to leave a screen with unsaved text: [title] is the question, [positiveText] the
 * button that stays, and the negative button leaves.
 */
fun editTextDefaultDialog(
    context: Context,
    @StringRes title: Int,
    @StringRes positiveText: Int,
    actions: DefaultDialogActions.() -> Unit
) {
    val handlers = DefaultDialogActions().apply(actions)
    AlertDialog.Builder(context)
        .setTitle(title)
        .setPositiveButton(positiveText) { _, _ -> handlers.onPositiveButtonClick() }
        .setNegativeButton(R.string.leave_without_saving) { _, _ -> handlers.onNegativeButtonClick() }
        .show()
}
