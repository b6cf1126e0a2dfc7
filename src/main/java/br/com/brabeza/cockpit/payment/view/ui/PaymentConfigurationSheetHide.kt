/*
 * Dismisses the bottom sheet without running any action, clearing the selected sheet type and then
 * setting visibility false.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.MutableState

import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel.BottomSheetType

/** Clears the bottom sheet type and hides the sheet. */
class PaymentConfigurationSheetHide(
    @JvmField val bottomSheetType: MutableState<BottomSheetType?>,
    @JvmField val isVisible: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Same clear-then-hide order as the sheet's action path, minus the action.
     */
    override fun invoke() {
        bottomSheetType.value = null
        isVisible.value = false
    }
}
