/*
 * Passes each selected index unchanged to the captured callback, with no range check or state of
 * its own.
 */
package br.com.brabeza.cockpit.payment.view.ui

/** Forwards the selected index to the callback. */
class PaymentConfigurationScreenKtExternalSyntheticLambda11(
    @JvmField val onSelected: (Int) -> Unit,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        onSelected(index)
    }
}
