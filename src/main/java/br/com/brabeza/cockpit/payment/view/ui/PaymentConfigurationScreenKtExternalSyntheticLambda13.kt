/*
 * Relays every selected index to the captured callback as is, without validation or state.
 */
package br.com.brabeza.cockpit.payment.view.ui

/** Forwards the selected index to the callback. */
class PaymentConfigurationScreenKtExternalSyntheticLambda13(
    @JvmField val onSelected: (Int) -> Unit,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        onSelected(index)
    }
}
