/*
 * Dismiss callback that only sets currentBottomSheet to null, clearing the selected bottom sheet
 * without running any other action.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.MutableState
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel

internal class PaymentConfigurationClearSheetAction(
    private val currentBottomSheet: MutableState<PaymentModel.BottomSheetType?>
) :
    () -> Unit {
    override fun invoke() {
        currentBottomSheet.value = null
    }
}
