/*
 * Invokes the cancel callback; passed first to updateActions when building the cancel-update
 * sheet.
 */
package br.com.brabeza.cockpit.payment.view.ui

class PaymentConfigurationCancelAction(
    @JvmField val onCancel: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onCancel()
    }
}
