/*
 * Turns an Invoice callback value into a navigation to the payment_detail route, with the rounded
 * billing as the path id and four invoice fields as query parameters.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import br.com.dornetec.core.models.Invoice
import br.com.brabeza.cockpit.payment.view.navigation.NavControllerPayment
import br.com.brabeza.cockpit.payment.viewModel.PaymentViewModel
import kotlin.math.roundToInt

class PaymentNavigationHandler(
    private val payment: NavControllerPayment,
    model: PaymentViewModel,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val invoice = value as Invoice
        // Nothing happens when billing is null. A billing of 12.6 rounds to 13.
        invoice.billing?.roundToInt()?.let { id ->
            val items = listOf(
                "linkTicketSelected=" + (invoice.linkTicket ?: ""),
                "dueDate=" + (invoice.dueDate ?: ""),
                "paymentMethod=${invoice.paymentMethod ?: ""}",
                "billingStatus=${invoice.billingStatus ?: ""}",
            )
            // Missing fields become empty values, as in
            // "payment_detail/13?linkTicketSelected=&dueDate=…".
            payment.navController.navigate("payment_detail/$id?${items.joinToString("&")}")
        }
    }
}
