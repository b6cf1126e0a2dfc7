/*
 * Connects PaymentConfigurationViewModel to PaymentConfigurationScreen by turning each screen
 * callback into view-model changes and posted actions. The view state comes from LiveData through
 * the lifecycle redirect helper, while the loading flag is collected as Compose state. Step
 * navigation moves currentStepIndex within 0..steps.lastIndex of the PaymentFlowConfig resolved
 * from paymentMethod. When no config is resolved, confirm and in-flow back do nothing.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import br.com.brabeza.cockpit.core.utils.extensions.collectAsStateWithLifecycleRedirect
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentFlowConfig
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationViewModel

@Composable
fun RoutePaymentConfiguration(
    model: PaymentConfigurationViewModel,
    onCancel: () -> Unit,
    onBackPress: () -> Unit,
    onSuccess: () -> Unit,
    onLoading: (value: Boolean) -> Unit
) {
    val viewState = collectAsStateWithLifecycleRedirect(liveData = model.viewState)
    val loadingViewState = model.viewLoading.collectAsState().value
    // This runs during composition, so onLoading fires on every recomposition that sees a non-null
    // value; a null value never reaches the caller.
    loadingViewState?.let { onLoading(it) }

    PaymentConfigurationScreen(
        viewState = viewState.value,
        onSelectDueDate = model::onDueDateSelect,
        onConfirm = {
            val currentConfig = PaymentFlowConfig.fromMethodId(model.paymentMethod)
            if (currentConfig != null) {
                // The index never goes past the last step. With three steps (lastIndex 2),
                // confirming at index 2 leaves it at 2, but NextStep is still posted and the
                // request is still rebuilt.
                if (model.currentStepIndex.intValue < currentConfig.steps.lastIndex) {
                    model.currentStepIndex.intValue++
                }
                // The action is posted before setPaymentConfigRequest, so the request is rebuilt
                // after the index has already moved.
                model.postViewState { PaymentConfigurationAction.NextStep }
                model.setPaymentConfigRequest()
            }
        },
        onCancel = onCancel,
        onBack = {
            if (model.isFirstStep) onBackPress() else {
                // This path runs only off the first step. Leaving the flow is handled by
                // onBackPress above.
                val currentConfig = PaymentFlowConfig.fromMethodId(model.paymentMethod)
                if (currentConfig != null) {
                    // The index stops at 0. At index 0, PageBack is still posted without a
                    // decrement.
                    if (model.currentStepIndex.intValue > 0) {
                        model.currentStepIndex.intValue--
                    }
                    model.postViewState { PaymentConfigurationAction.PageBack }
                }
            }
        },
        onRetry = model::onRetry,
        onChipSelected = { days ->
            model.currentSelectedChipDueDate.intValue = days
            model.postViewState { PaymentConfigurationAction.ChipDueDateSelect(days) }
            model.setPaymentConfigRequest()
        },
        goToPaymentSuccess = onSuccess,
        onBankDetailsChanged = { agency, account, digit, isValid ->
            model.isButtonContinueEnabled.value = isValid
            if (isValid) model.setPaymentConfigRequest(
                agency = agency,
                verifierDigit = digit,
                account = account
            )
            model.postViewState { PaymentConfigurationAction.UpdateContinueButtonState }
        },
        onPullToRefresh = model::onPullToRefresh
    )
}
