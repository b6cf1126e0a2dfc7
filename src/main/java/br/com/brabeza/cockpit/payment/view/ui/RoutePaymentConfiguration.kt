/*
 * Connects PaymentConfigurationViewModel to PaymentConfigurationScreen by turning each screen
 * callback into view-model changes and posted actions. The view state and the loading flag are
 * collected with lifecycle awareness. Step navigation moves currentStepIndex within the steps of
 * the PaymentFlowConfig resolved from paymentMethod, which the method step sets.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentComponentType
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationAction
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationViewModel
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationDueDateUpdate
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationStepUpdate
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationMethodUpdate
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationBankUpdate

@Composable
internal fun RoutePaymentConfiguration(
    viewModel: PaymentConfigurationViewModel,
    onBack: () -> Unit,
    onNavigateBack: () -> Unit,
    onPaymentConfigured: () -> Unit,
    showLoading: (Boolean) -> Unit
) {
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val loading by viewModel.viewLoading.collectAsStateWithLifecycle()
    loading?.let { showLoading(it) }
    PaymentConfigurationScreen(
        action = viewState,
        onContinue = { selectedMethod ->
            if (viewModel.isFirstStep()) viewModel.paymentMethod = selectedMethod
            if (viewModel.currentStepIndex.intValue < viewModel.getTotalSteps() - 1) viewModel.currentStepIndex.intValue++
            viewModel.setPaymentConfigRequest()
            viewModel.postViewState { this?.let(PaymentConfigurationMethodUpdate(viewModel)) }
            viewModel.postViewState { this?.let(PaymentConfigurationStepUpdate(viewModel)) }
        },
        onConfirm = {
            viewModel.setPaymentConfigRequest()
            viewModel.updatePaymentConfig()
        },
        onCancel = onNavigateBack,
        onBackPress = {
            if (viewModel.isFirstStep()) onBack() else {
                viewModel.currentStepIndex.intValue--
                viewModel.postViewState { this?.let(PaymentConfigurationStepUpdate(viewModel)) }
            }
        },
        onSelectedRadioButton = { id ->
            if (viewModel.getCurrentStep()?.componentType == PaymentComponentType.RATIO_PAYMENT_BANK) {
                viewModel.currentSelectedOptionRBBank.intValue = id
                viewModel.postViewState { this?.let(PaymentConfigurationBankUpdate(viewModel)) }
            } else {
                viewModel.currentSelectedOptionRBPaymentMethod.intValue = id
                viewModel.postViewState { this?.let(PaymentConfigurationMethodUpdate(viewModel)) }
            }
        },
        onSelectedDueDate = { day ->
            viewModel.currentSelectedChipDueDate.intValue = day
            viewModel.setPaymentConfigRequest()
            viewModel.postViewState { this?.let(PaymentConfigurationDueDateUpdate(viewModel)) }
        },
        onSuccess = onPaymentConfigured,
        onFieldsChange = { agency, account, digit, isValid ->
            viewModel.isButtonContinueEnabled.value = isValid
            if (isValid) viewModel.setPaymentConfigRequest(agency = agency, account = account, accountDigit = digit)
            viewModel.postViewState {
                if (this is PaymentConfigurationAction.PaymentConfiguration) copy(isEnableContinueButtonStatus = isValid) else this
            }
        },
        onTryAgain = viewModel::tryAgainMethods
    )
}
