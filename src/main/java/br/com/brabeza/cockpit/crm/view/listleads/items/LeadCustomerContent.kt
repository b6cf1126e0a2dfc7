/*
 * Holds a customer name and the hasFastTime flag, then renders LeadCustomer with both as
 * composable content.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable

class LeadCustomerContent(
    private val name: String,
    private val hasFastTime: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LeadCustomer(
            customerName = name,
            hasFastTime = hasFastTime,
        )
    }
}
