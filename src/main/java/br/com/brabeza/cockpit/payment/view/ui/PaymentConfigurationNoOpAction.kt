/*
 * Does nothing when invoked; fits any slot expecting a no-argument handler.
 */
package br.com.brabeza.cockpit.payment.view.ui

/** Callback that does nothing. */
class PaymentConfigurationNoOpAction : () -> Unit {

    override fun invoke() {
    }
}
