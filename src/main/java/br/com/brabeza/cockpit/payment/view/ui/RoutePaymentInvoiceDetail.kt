/*
 * Connects PaymentViewModel to PaymentInvoiceDetailScreen. The view state and the loading flag are
 * collected with lifecycle awareness. Bottom-sheet visibility and the selected option are read
 * straight from the model, and the selection is written back to it.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.brabeza.cockpit.payment.viewModel.PaymentViewModel
import br.com.dornetec.core.models.BillingData

@Composable
fun RoutePaymentInvoiceDetail(
    viewModel: PaymentViewModel,
    onDownloadInvoice: () -> Unit,
    paymentMethodId: Int?,
    onFinish: () -> Unit,
    onBack: () -> Unit,
    onClick: () -> Unit,
    closeSheet: () -> Unit,
    dueDate: String,
    showLoading: (Boolean) -> Unit,
    onDetailClick: (BillingData, String) -> Unit
) {
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val loading by viewModel.viewLoading.collectAsStateWithLifecycle()
    val uriHandler = LocalUriHandler.current
    PaymentInvoiceDetailScreen(
        action = viewState,
        dueDate = dueDate,
        paymentMethod = paymentMethodId,
        onLoading = showLoading,
        onBackPress = onBack,
        onClickExport = { viewModel._showBottomSheet = true },
        showBottomSheet = viewModel._showBottomSheet,
        selectedOption = viewModel._selectedOption,
        onCancel = closeSheet,
        onConfirm = onDownloadInvoice,
        onClickSelectedBilling = onDetailClick,
        onClickFiscalNote = { uriHandler.openUri(it) },
        onRetry = onClick,
        onSelectedOption = { viewModel._selectedOption = it },
        loading = loading
    )
}
