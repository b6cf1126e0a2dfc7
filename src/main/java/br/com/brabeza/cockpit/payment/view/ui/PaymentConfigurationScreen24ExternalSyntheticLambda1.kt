/*
 * Invokes the cancel callback; passed first to updateActions when building the cancel-update
 * sheet.
 */
package br.com.brabeza.cockpit.payment.view.ui

class PaymentConfigurationScreen24ExternalSyntheticLambda1(
    @JvmField val onCancel: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onCancel()
    }
}
