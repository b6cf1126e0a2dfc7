/*
 * Copies the step count for the loaded payment method and the selected payment method option into
 * a PaymentConfiguration state; other actions pass through unchanged.
 */
package br.com.brabeza.cockpit.payment.viewModel

import br.com.brabeza.cockpit.core.base.BaseAction

internal class PaymentConfigurationMethodUpdate(
    private val viewModel: PaymentConfigurationViewModel
) : (BaseAction) -> BaseAction {

    override fun invoke(action: BaseAction): BaseAction {
        return if (action is PaymentConfigurationAction.PaymentConfiguration) {
            action.copy(
                totalSteps = viewModel.getTotalSteps(),
                currentSelectedOptionRBPaymentMethod = viewModel.currentSelectedOptionRBPaymentMethod.intValue
            )
        } else {
            action
        }
    }
}
