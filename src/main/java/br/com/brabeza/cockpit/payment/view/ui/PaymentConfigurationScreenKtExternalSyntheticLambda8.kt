/*
 * Forwards a click to the captured handler without changing any state.
 */
package br.com.brabeza.cockpit.payment.view.ui

class PaymentConfigurationScreenKtExternalSyntheticLambda8(
    @JvmField val onClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
