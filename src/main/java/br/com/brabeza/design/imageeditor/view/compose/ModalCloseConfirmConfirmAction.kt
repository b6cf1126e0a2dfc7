/*
 * Confirm callback as a function object; the dialog state is already false when onConfirm runs.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.runtime.MutableState

/**
 * Confirm action of the close-confirmation modal: hides the dialog, then runs [onConfirm].
 */
internal class ModalCloseConfirmConfirmAction(
    private val onConfirm: () -> Unit,
    private val isDialogVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isDialogVisible.value = false
        onConfirm()
    }
}
