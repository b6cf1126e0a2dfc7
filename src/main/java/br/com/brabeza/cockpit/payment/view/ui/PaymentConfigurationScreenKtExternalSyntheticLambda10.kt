/*
 * Keeps the back and next callbacks and the show and enabled flags of both footer buttons.
 * FooterButtonsPaymentConfigScreen can then be called again with identical arguments when its
 * restart scope recomposes.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Recomposes [FooterButtonsPaymentConfigScreen] with the captured arguments. */
class PaymentConfigurationScreenKtExternalSyntheticLambda10(
    @JvmField val onBack: () -> Unit,
    @JvmField val onNext: () -> Unit,
    @JvmField val showBackButton: Boolean,
    @JvmField val showNextButton: Boolean,
    @JvmField val isBackEnabled: Boolean,
    @JvmField val isNextEnabled: Boolean,
    @JvmField val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // Uses the captured changed value with its lowest bit set to force the re-run; the force
        // argument is ignored.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        FooterButtonsPaymentConfigScreen(
            onBack, onNext, showBackButton, showNextButton, isBackEnabled, isNextEnabled,
            composer, updateChangedFlags
        )
    }
}
