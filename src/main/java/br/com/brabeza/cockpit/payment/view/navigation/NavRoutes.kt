/*
 * Defines the payment flow's navigation route patterns as sealed singletons.
 */
package br.com.brabeza.cockpit.payment.view.navigation

/**
 * Braced segments are argument placeholders: those in the path are required, and query ones follow
 * the question mark.
 */
sealed class NavRoutes(val route: String) {
    data object PaymentMethod : NavRoutes("go_to_payment_method/{paymentMethodType}?paymentDueDate={paymentDueDate}")
    data object PaymentsDetails : NavRoutes("payment_detail/{chargeId}?linkTicketSelected={linkTicketSelected}&dueDate={dueDate}&paymentMethod={paymentMethod}&billingStatus={billingStatus}")
    data object PaymentsBillingDetail : NavRoutes("go_to_payments_billing_detail/{billing}?linkFiscalNote={linkFiscalNote}?linkTicketSelected={linkTicketSelected}")
    data object PaymentsCenter : NavRoutes("go_to_payments_center")
}
