/*
 * Returns totalSteps of the captured configuration as an untyped value.
 */
package br.com.brabeza.cockpit.payment.view.ui

import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationAction

/** Supplies the total number of steps of the configuration. */
class PaymentConfigurationTotalStepsSupplier(
    @JvmField val action: BaseAction,
) : () -> Any? {

    override fun invoke(): Any? {
        // The cast throws ClassCastException for any BaseAction that is not a
        // PaymentConfiguration.
        return (action as PaymentConfigurationAction.PaymentConfiguration).totalSteps
    }
}
