/*
 * Binds the billing detail screen to PaymentViewModel, passing navigation callbacks through
 * unchanged and letting the screen open and close its bottom sheet through the model.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.Composable
import br.com.brabeza.cockpit.payment.viewModel.PaymentViewModel
import br.com.dornetec.core.models.BillingData

@Composable
fun RoutePaymentBillingDetail(
    viewModel: PaymentViewModel,
    onBackClick: () -> Unit,
    onDownloadFiscalNote: () -> Unit,
    onBankInvoiceClick: () -> Unit,
    onHelpCenterClick: () -> Unit,
    billingData: BillingData,
) {
    PaymentBillingDetailScreen(
        onBackPress = onBackClick,
        onClickFiscalNote = onDownloadFiscalNote,
        onConfirm = onBankInvoiceClick,
        onCancel = { viewModel._showBottomSheet = false },
        showBottomSheet = viewModel._showBottomSheet,
        selectedOption = viewModel._selectedOption,
        onSelected = { viewModel._selectedOption = it },
        onClickExport = { viewModel._showBottomSheet = true },
        onClickHelpCenterTracking = onHelpCenterClick,
        selectedBilling = billingData,
    )
}
