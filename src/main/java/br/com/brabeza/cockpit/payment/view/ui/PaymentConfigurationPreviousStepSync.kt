/*
 * Copies the current step index from state into previousStep. The state must be a
 * PaymentConfiguration, or the cast throws.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.MutableIntState
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationAction

internal fun syncPreviousStep(
    state: BaseAction,
    previousStep: MutableIntState
) {
    previousStep.intValue = (state as PaymentConfigurationAction.PaymentConfiguration).currentStepIndex
}
