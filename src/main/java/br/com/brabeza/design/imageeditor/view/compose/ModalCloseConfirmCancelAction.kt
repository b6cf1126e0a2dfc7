/*
 * Cancel callback for the same modal; it only hides the dialog and never runs a confirm action.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.runtime.MutableState

internal class ModalCloseConfirmCancelAction(
    private val isDialogVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isDialogVisible.value = false
    }
}
