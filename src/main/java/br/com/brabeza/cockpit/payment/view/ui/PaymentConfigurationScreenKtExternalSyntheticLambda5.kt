/*
 * Stores all arguments of a PaymentConfigurationScreen call so the runtime can invoke the screen
 * again with them on recomposition. Only the composer and the derived flags change between calls.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import br.com.brabeza.cockpit.core.base.BaseAction

/** Recomposes [PaymentConfigurationScreen] with the captured arguments. */
class PaymentConfigurationScreenKtExternalSyntheticLambda5(
    @JvmField val action: BaseAction,
    @JvmField val onEvent: (Int) -> Unit,
    @JvmField val onBack: () -> Unit,
    @JvmField val onNext: () -> Unit,
    @JvmField val onClose: () -> Unit,
    @JvmField val onOptionSelected: (Int) -> Unit,
    @JvmField val onSecondaryOptionSelected: (Int) -> Unit,
    @JvmField val onConfirm: () -> Unit,
    @JvmField val content: Function4<*, *, *, *, *>,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val changed: Int,
) : (Composer, Int) -> Unit {

    /**
     * The force parameter is unused; recomposition flags come solely from the captured changed
     * value.
     */
    override fun invoke(composer: Composer, force: Int) {
        // The lowest bit is forced on before adjustment, so a stored 0 becomes 1 and the screen
        // always re-executes.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        PaymentConfigurationScreen(
            action, onEvent, onBack, onNext, onClose, onOptionSelected, onSecondaryOptionSelected,
            onConfirm, content, onDismiss, composer, updateChangedFlags
        )
    }
}
