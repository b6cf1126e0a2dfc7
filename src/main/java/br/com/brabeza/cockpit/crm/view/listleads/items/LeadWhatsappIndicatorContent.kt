/*
 * A parameterless composable content lambda that only renders LeadWhatsappIndicator.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable

class LeadWhatsappIndicatorContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LeadWhatsappIndicator()
    }
}
