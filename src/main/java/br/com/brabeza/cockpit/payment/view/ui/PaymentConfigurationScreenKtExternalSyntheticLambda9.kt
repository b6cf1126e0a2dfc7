/*
 * Passes each click through to the captured handler unchanged.
 */
package br.com.brabeza.cockpit.payment.view.ui

class PaymentConfigurationScreenKtExternalSyntheticLambda9(
    @JvmField val onClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
