/*
 * Renders the footer buttons of the payment configuration screen and binds them to action objects.
 * Back offers the cancel confirmation sheet through PaymentConfigurationDismissAction. Continue
 * goes through PaymentConfigurationContinueAction, which either confirms on the last step or
 * advances the pager. Both actions share currentBottomSheet with the header, so any of them writes
 * the same sheet state. The button flags come from state, which must be a
 * PaymentConfigurationAction.PaymentConfiguration.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationAction
import kotlinx.coroutines.CoroutineScope

internal class PaymentConfigurationFooter(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onCancel: () -> Unit,
    private val state: BaseAction,
    private val onConfirm: () -> Unit,
    private val onContinue: (Int) -> Unit,
    private val pagerState: PagerState,
    private val currentBottomSheet: MutableState<PaymentModel.BottomSheetType?>
) {
    @Composable
    operator fun invoke() {
        FooterButtonsPaymentConfigScreen(
            onCancel = remember(scope, sheetState, onCancel) {
                PaymentConfigurationDismissAction(
                    onCancel = onCancel,
                    currentBottomSheet = currentBottomSheet,
                    scope = scope,
                    sheetState = sheetState
                )
            },
            onContinue = remember(state, scope, sheetState, onConfirm, onContinue, pagerState) {
                PaymentConfigurationContinueAction(
                    action = state,
                    scope = scope,
                    onConfirm = onConfirm,
                    currentBottomSheet = currentBottomSheet,
                    sheetState = sheetState,
                    onContinue = onContinue,
                    pagerState = pagerState
                )
            },
            expandButton = (state as PaymentConfigurationAction.PaymentConfiguration).isEnableContinueButtonStatus,
            enabledButton = state.isLastStep,
            expandOnlyForFirstStep = state.isTicketTypeComponent,
            actionLoading = state.canUpdatePaymentMethod
        )
    }
}
