/*
 * Copies the view model's selected bank option into a PaymentConfiguration state and leaves any
 * other action unchanged.
 */
package br.com.brabeza.cockpit.payment.viewModel

import br.com.brabeza.cockpit.core.base.BaseAction

internal class PaymentConfigurationBankUpdate(
    private val viewModel: PaymentConfigurationViewModel
) : (BaseAction) -> BaseAction {

    override fun invoke(action: BaseAction): BaseAction {
        return if (action is PaymentConfigurationAction.PaymentConfiguration) {
            action.copy(currentSelectedOptionRBBank = viewModel.currentSelectedOptionRBBank.intValue)
        } else {
            action
        }
    }
}
