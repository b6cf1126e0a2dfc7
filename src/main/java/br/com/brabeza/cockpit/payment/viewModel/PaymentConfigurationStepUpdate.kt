/*
 * Refreshes the step fields of a PaymentConfiguration state from the view model's step index and
 * payment method, and returns any other action unchanged.
 */
package br.com.brabeza.cockpit.payment.viewModel

import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentFlowConfig

internal class PaymentConfigurationStepUpdate(
    private val viewModel: PaymentConfigurationViewModel
) : (BaseAction) -> BaseAction {

    override fun invoke(action: BaseAction): BaseAction {
        // If the view model has no step for its index, the state keeps its existing step, while
        // the index and the first and last flags still follow the view model.
        return if (action is PaymentConfigurationAction.PaymentConfiguration) {
            action.copy(
                currentStep = viewModel.getCurrentStep() ?: action.currentStep,
                currentStepIndex = viewModel.currentStepIndex.intValue,
                isLastStep = viewModel.isLastStep(),
                isFirstStep = viewModel.isFirstStep(),
                isTicketTypeComponent = viewModel.paymentMethod == PaymentFlowConfig.TICKET.methodId
            )
        } else {
            action
        }
    }
}
