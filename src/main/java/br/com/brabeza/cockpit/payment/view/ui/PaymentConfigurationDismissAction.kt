/*
 * Back-press handler that, when invoked, offers the CANCEL_UPDATE_CONFIGURATIONS bottom sheet
 * instead of leaving straight away.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel
import kotlinx.coroutines.CoroutineScope

internal class PaymentConfigurationDismissAction(
    private val onCancel: () -> Unit,
    private val currentBottomSheet: MutableState<PaymentModel.BottomSheetType?>,
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : () -> Unit {
    override fun invoke() {
        showBottomSheetSafely(
            currentBottomSheet = currentBottomSheet,
            coroutineScope = scope,
            sheetState = sheetState,
            newTypeSheet = PaymentModel.BottomSheetType.CANCEL_UPDATE_CONFIGURATIONS.updateActions(
                updateCancelAction = { onCancel.invoke() },
                updateDismissAction = { currentBottomSheet.value = null }
            )
        )
    }
}
