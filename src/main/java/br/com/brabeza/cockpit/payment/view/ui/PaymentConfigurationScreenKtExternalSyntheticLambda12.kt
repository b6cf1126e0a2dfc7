/*
 * Hands the selected index straight to the captured callback, adding no checks or stored state.
 */
package br.com.brabeza.cockpit.payment.view.ui

/** Forwards the selected index to the callback. */
class PaymentConfigurationScreenKtExternalSyntheticLambda12(
    @JvmField val onSelected: (Int) -> Unit,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        onSelected(index)
    }
}
