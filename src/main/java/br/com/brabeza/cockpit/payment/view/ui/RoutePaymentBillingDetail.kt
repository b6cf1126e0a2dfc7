/*
 * Binds the billing detail screen to PaymentViewModel, passing navigation callbacks through
 * unchanged and letting the screen open and close its bottom sheet through the model.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.Composable

import br.com.dornetec.core.models.BillingData
import br.com.brabeza.cockpit.payment.viewModel.PaymentViewModel

@Composable
fun RoutePaymentBillingDetail(
    model: PaymentViewModel,
    onBackPress: () -> Unit,
    onClickFiscalNote: () -> Unit,
    onConfirm: () -> Unit,
    onClickHelpCenterTracking: () -> Unit,
    data: BillingData,
) {
    // showBottomSheet is read on each recomposition and passed down as isShowSheetOpen; the helper
    // and close callbacks set it to true and false.
    val openSheet = model.showBottomSheet

    PaymentBillingDetailScreen(
        onBackPress = onBackPress,
        onClickFiscalNote = onClickFiscalNote,
        onConfirm = onConfirm,
        onCloseSheet = { model.showBottomSheet = false },
        isShowSheetOpen = openSheet,
        selectedOption = 0,
        onOptionChange = { _ -> model.selectedOption = model.selectedOption },
        onOpenHelper = { model.showBottomSheet = true },
        onClickHelpCenterTracking = onClickHelpCenterTracking,
        data = data,
    )
}
