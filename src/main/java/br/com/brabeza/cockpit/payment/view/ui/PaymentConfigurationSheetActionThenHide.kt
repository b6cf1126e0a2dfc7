/*
 * Closes the bottom sheet after its action: the sheet type is cleared, the action runs, and the
 * visibility flag is set false.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.MutableState

import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel.BottomSheetType

/** Clears the bottom sheet type, runs the action, then hides the sheet. */
class PaymentConfigurationSheetActionThenHide(
    @JvmField val bottomSheetType: MutableState<BottomSheetType?>,
    @JvmField val isVisible: MutableState<Boolean>,
    @JvmField val onAction: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Cleared first, so the action already sees no sheet type selected.
        bottomSheetType.value = null
        onAction()
        isVisible.value = false
    }
}
