/*
 * Captures the current payment configuration, both option-selection callbacks and the content
 * lambda. ShowComponentTypeByStep can then be re-run with exactly these arguments whenever its
 * restart scope recomposes.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationAction

/** Recomposes [ShowComponentTypeByStep] with the captured arguments. */
class PaymentConfigurationScreenKtExternalSyntheticLambda14(
    @JvmField val configuration: PaymentConfigurationAction.PaymentConfiguration,
    @JvmField val onOptionSelected: (Int) -> Unit,
    @JvmField val onSecondaryOptionSelected: (Int) -> Unit,
    @JvmField val content: Function4<*, *, *, *, *>,
    @JvmField val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // The lowest bit of the captured mask is set to force that re-run; the force argument
        // passed in is not read.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        ShowComponentTypeByStep(
            configuration, onOptionSelected, onSecondaryOptionSelected, content, composer, updateChangedFlags
        )
    }
}
