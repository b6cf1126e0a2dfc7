/*
 * Connects PaymentViewModel to PaymentInvoiceDetailScreen. The view state is observed through the
 * LiveData redirect helper, and the loading flag is collected with lifecycle awareness and handed
 * over as isLoading. Bottom-sheet visibility and the selected option are read straight from the
 * model, and updateOption writes the selection back to it.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import br.com.brabeza.cockpit.core.utils.extensions.collectAsStateWithLifecycleRedirect
import br.com.brabeza.cockpit.payment.viewModel.PaymentViewModel

@Composable
fun RoutePaymentInvoiceDetail(
    model: PaymentViewModel,
    onLoading: (value: Boolean) -> Unit,
    onBackPress: () -> Unit,
    onPullToRefresh: () -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    title: String,
    onClickFiscalNote: (url: String) -> Unit,
    onAction: (action: String, url: String) -> Unit,
    index: Int?
) {

    val viewState = collectAsStateWithLifecycleRedirect(liveData = model.viewState)
    val loadingViewState = model.viewLoading.collectAsStateWithLifecycle().value

    val showBottomSheet = model.showBottomSheet

    val selectedOption = model.selectedOption

    // Two retry callbacks reach the screen: the named onRetry gets model::onRetry, and the
    // caller's onRetry goes positionally to the parameter at that slot. Pull-to-refresh uses the
    // caller's callback, not the model's.
    PaymentInvoiceDetailScreen(
        viewState = viewState.value,
        title = title,
        index = index,
        onLoading = onLoading,
        onBackPress = onBackPress,
        onRetry = model::onRetry,
        showBottomSheet = showBottomSheet,
        selectedOption = selectedOption,
        onClose = onClose,
        onRetry,
        onAction = onAction,
        onClickFiscalNote = onClickFiscalNote,
        onPullToRefresh = onPullToRefresh,
        updateOption = {
            model.selectedOption = it
        },
        isLoading = loadingViewState
    )
}
