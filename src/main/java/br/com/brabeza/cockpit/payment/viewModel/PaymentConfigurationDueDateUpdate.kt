/*
 * Copies the view model's current due-date chip selection into a PaymentConfiguration state. Any
 * other action is returned unchanged, so it can be applied to whatever state is current.
 */
package br.com.brabeza.cockpit.payment.viewModel

import br.com.brabeza.cockpit.core.base.BaseAction

internal class PaymentConfigurationDueDateUpdate(
    private val viewModel: PaymentConfigurationViewModel
) : (BaseAction) -> BaseAction {

    override fun invoke(action: BaseAction): BaseAction {
        return if (action is PaymentConfigurationAction.PaymentConfiguration) {
            action.copy(currentSelectedChipDueDate = viewModel.currentSelectedChipDueDate.intValue)
        } else {
            action
        }
    }
}
