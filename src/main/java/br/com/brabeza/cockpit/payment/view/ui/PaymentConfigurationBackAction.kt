/*
 * Handles going back in the payment configuration flow. On the first step it opens a cancel-update
 * bottom sheet whose first handler runs the cancel callback and whose dismiss clears the sheet
 * type. On any later step it calls the previous-step callback directly.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel.BottomSheetType
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationAction

import kotlinx.coroutines.CoroutineScope

/**
 * On the first step asks for confirmation before cancelling the update;
 * on any other step goes back to the previous one.
 */
class PaymentConfigurationBackAction(
    @JvmField val sheetState: SheetState,
    @JvmField val bottomSheetType: MutableState<BottomSheetType?>,
    @JvmField val action: BaseAction,
    @JvmField val onPreviousStep: () -> Unit,
    @JvmField val onCancel: () -> Unit,
    @JvmField val scope: CoroutineScope,
) : () -> Unit {

    override fun invoke() {
        // Throws ClassCastException unless the action is a PaymentConfiguration.
        if ((action as PaymentConfigurationAction.PaymentConfiguration).isFirstStep) {
            // updateActions binds the cancel callback and a dismiss that only clears the shared
            // type state to the cancel-update sheet type.
            val type = BottomSheetType.CANCEL_UPDATE_CONFIGURATIONS.updateActions(
                PaymentConfigurationCancelAction(onCancel),
                updateDismissAction = PaymentConfigurationCancelSheetDismiss(bottomSheetType)
            )
            // Showing goes through the helper with the scope, sheet state and shared type state
            // together.
            showBottomSheetSafely(scope, sheetState, bottomSheetType, type)
        } else {
            onPreviousStep()
        }
    }
}
