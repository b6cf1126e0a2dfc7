/*
 * Collects the payment view model's state and loading flows and passes them into
 * PaymentsCenterScreen, turning each screen callback into a view model update or one of the
 * caller's navigation lambdas. Picking an inbox stores it on the view model, filters
 * combinedInvoices by billing status and reposts the success state with that list. Pull-to-refresh
 * runs onBack, and closing the error dialog runs onFinish.
 */
package br.com.brabeza.cockpit.payment.view.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.brabeza.cockpit.payment.viewModel.PaymentInvoiceAction
import br.com.brabeza.cockpit.payment.viewModel.PaymentViewModel
import br.com.dornetec.core.models.InvoiceStatusInbox

/**
 * Connects PaymentViewModel to PaymentsCenterScreen: an inbox chip filters the loaded invoices, an
 * invoice opens its detail route, and the payment-method button opens the configuration.
 */
@Composable
fun RoutePaymentsCenter(
    viewModel: PaymentViewModel,
    onFinish: () -> Unit,
    onBack: () -> Unit,
    onInvoiceClick: (String) -> Unit,
    showLoading: (Boolean?) -> Unit,
    onChangePaymentMethod: () -> Unit,
    onNavigateToPaymentMethod: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, and each new value recomposes the
    // screen.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val loading by viewModel.viewLoading.collectAsStateWithLifecycle()
    // An invoice tap builds a route such as
    // "payment_detail/12?linkTicketSelected=...&dueDate=...&paymentMethod=0&billingStatus=0". Only
    // the ticket link is URI-encoded, and a missing method or status becomes 0.
    PaymentsCenterScreen(
        onClickInbox = { inbox ->
            viewModel.filterInboxSelected = inbox
            val invoices = viewModel.combinedInvoices.filter {
                // Matching is by inbox code.
                when (inbox.code) {
                    // PAID keeps invoices whose status equals billingStatePaid.
                    InvoiceStatusInbox.PAID.code -> it.billingStatus == viewModel.billingStatePaid
                    // UNPAID keeps every other invoice, including those with a null status; any
                    // other code keeps all of them.
                    InvoiceStatusInbox.UNPAID.code -> it.billingStatus != viewModel.billingStatePaid
                    else -> true
                }
            }
            (viewState as? PaymentInvoiceAction.PaymentInvoiceSuccess)?.let {
                // The list is reposted only while the state is a success; in any other state only
                // the stored selection changes.
                viewModel.postViewState(it.copy(resultPayment = invoices, filterInboxSelected = inbox, showSnackBarOnLoad = false))
            }
        },
        onBackPress = onFinish,
        onClickPaymentMethodButton = onNavigateToPaymentMethod,
        onPullToRefresh = onBack,
        onClickSelectedInvoice = { invoice ->
            onInvoiceClick(
                "payment_detail/${invoice.billingId?.toInt()}?linkTicketSelected=${Uri.encode(invoice.linkTicket.orEmpty())}" +
                    "&dueDate=${invoice.dueDate.orEmpty()}&paymentMethod=${invoice.paymentMethod ?: 0}&billingStatus=${invoice.billingStatus ?: 0}"
            )
        },
        onInvoiceLoading = showLoading,
        paymentsState = viewState,
        onDismissDialogError = onFinish,
        showPaymentInvoiceProgressBar = loading
    )
}
