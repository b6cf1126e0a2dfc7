/*
 * Confirm callback for the bottom sheet. It runs onConfirm first and then sets currentBottomSheet
 * to null, clearing the sheet selection.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.MutableState
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel

internal class PaymentConfigurationCloseSheetAction(
    private val onConfirm: () -> Unit,
    private val currentBottomSheet: MutableState<PaymentModel.BottomSheetType?>
) :
    () -> Unit {
    override fun invoke() {
        onConfirm.invoke()
        currentBottomSheet.value = null
    }
}
