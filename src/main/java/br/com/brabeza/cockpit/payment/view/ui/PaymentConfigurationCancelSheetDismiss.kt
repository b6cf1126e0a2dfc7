/*
 * Clears the shared bottom sheet type and leaves visibility untouched; the cancel-update sheet
 * receives it as its dismiss handler.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.MutableState

import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel.BottomSheetType

/** Clears the bottom sheet type. */
class PaymentConfigurationCancelSheetDismiss(
    @JvmField val bottomSheetType: MutableState<BottomSheetType?>,
) : () -> Unit {

    override fun invoke() {
        bottomSheetType.value = null
    }
}
