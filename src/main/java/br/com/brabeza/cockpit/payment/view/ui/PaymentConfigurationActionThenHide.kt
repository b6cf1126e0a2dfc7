/*
 * Runs a captured action and then hides whatever the shared visibility state controls.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.MutableState

/** Runs the action, then hides the dialog. */
class PaymentConfigurationActionThenHide(
    @JvmField val onAction: () -> Unit,
    @JvmField val isVisible: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        onAction()
        // Set after the action, so the action runs while the state still reads true.
        isVisible.value = false
    }
}
