package br.com.brabeza.cockpit.stock.view.ui

import androidx.fragment.app.FragmentManager
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.design.components.button.WMButton

/**
 * The sheet the vehicle detail shows when a channel request fails: a title, a message and one
 * button (cancelMessage) that runs onCancel, drawn with the design BottomSheetDialog.
 */
class NoConnectionServiceDialogFragment(
    private val title: String? = null,
    private val message: String? = null,
    private val cancelMessage: String? = null,
    private val onCancel: (() -> Unit)? = null,
    private val onCancelBtnType: WMButton.Type = WMButton.Type.TYPE_CONTAINED,
    private val showDismissBtn: Boolean = true
) {
    fun show(manager: FragmentManager, tag: String?) {
        BottomSheetDialog(
            title = title,
            message = message,
            firstActionText = cancelMessage,
            onFirstAction = onCancel,
            firstButtonType = onCancelBtnType,
            secondActionText = if (showDismissBtn) "OK" else null
        ).show(manager, tag)
    }
}
