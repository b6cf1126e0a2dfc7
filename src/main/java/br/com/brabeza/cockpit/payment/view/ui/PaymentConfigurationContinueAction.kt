/*
 * Handles the continue button of the multi-step payment configuration. On the last step it offers
 * a confirmation sheet. Otherwise it reports the chosen payment option and moves the pager forward
 * one page.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PaymentConfigurationContinueAction(
    private val action: BaseAction,
    private val scope: CoroutineScope,
    private val onConfirm: () -> Unit,
    private val currentBottomSheet: MutableState<PaymentModel.BottomSheetType?>,
    private val sheetState: SheetState,
    private val onContinue: (Int) -> Unit,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        // The action is the state captured when this object was built, so isLastStep reflects that
        // snapshot. Any action that is not a PaymentConfiguration throws ClassCastException.
        if ((action as PaymentConfigurationAction.PaymentConfiguration).isLastStep) {
            showBottomSheetSafely(
                currentBottomSheet = currentBottomSheet,
                coroutineScope = scope,
                sheetState = sheetState,
                newTypeSheet = PaymentModel.BottomSheetType.CONFIRM_UPDATE_CONFIGURATIONS.updateActions(
                    updateConfirmAction = PaymentConfigurationCloseSheetAction(onConfirm, currentBottomSheet),
                    updateDismissAction = PaymentConfigurationClearSheetAction(currentBottomSheet)
                )
            )
        } else {
            // scrollToPage is a suspend function, so the step advance runs in a coroutine on the
            // given scope.
            scope.launch {
                val currentSelectedOption =
                    action.currentSelectedOptionRBPaymentMethod
                onContinue.invoke(currentSelectedOption)
                // Runs after onContinue has received the option. For example, from page 2 the
                // pager scrolls to page 3.
                pagerState.scrollToPage(pagerState.currentPage + 1)
            }
        }
    }
}
