/*
 * Holds every argument of one PaymentConfigurationScreen call so Compose can invoke the screen
 * again with the same inputs when that scope recomposes. The composer comes from the runtime at
 * call time, and the recompose flags are derived from the stored mask.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import br.com.brabeza.cockpit.core.base.BaseAction

/** Recomposes [PaymentConfigurationScreen] with the captured arguments. */
class PaymentConfigurationScreenKtExternalSyntheticLambda1(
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
     * The incoming force value is never read; only the mask stored when the scope was registered
     * is used.
     */
    override fun invoke(composer: Composer, force: Int) {
        // OR-ing 1 sets the lowest bit of the stored changed mask, which Compose reads as a forced
        // recomposition; a stored 6 becomes 7 before updateChangedFlags adjusts it.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        PaymentConfigurationScreen(
            action, onEvent, onBack, onNext, onClose, onOptionSelected, onSecondaryOptionSelected,
            onConfirm, content, onDismiss, composer, updateChangedFlags
        )
    }
}
