/*
 * Dismiss callback for the close-confirmation modal; it only clears the shared visibility state.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.runtime.MutableState

internal class ModalCloseConfirmDismissAction(
    private val isDialogVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isDialogVisible.value = false
    }
}
