/*
 * Renders the payments center from a single state value: errors become a retryable empty state,
 * and a successful invoice load becomes either a list of payments or an empty-list view. The
 * caller owns all state and behaviour, and this code only maps `paymentsState` to layouts and
 * forwards user actions through the callbacks. `FilterInvoices` draws the inbox filter chips in
 * both success layouts. `SnackBarConfirmUpdate` hosts the confirmation snackbar, which is shown on
 * load when the success state asks for it and stays until the user dismisses it.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import br.com.dornetec.core.models.Invoice
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.core.ui.components.CellInboxChip
import br.com.brabeza.cockpit.core.ui.components.IconTopBar
import br.com.brabeza.cockpit.core.ui.models.InboxesModel
import br.com.brabeza.cockpit.payment.view.components.ListPayments
import br.com.brabeza.cockpit.payment.view.components.PaymentEmptyState
import br.com.brabeza.cockpit.payment.view.components.PaymentEmptyStateType
import br.com.brabeza.cockpit.payment.view.components.TopBarPaymentCenter
import br.com.brabeza.cockpit.payment.viewModel.PaymentInvoiceAction
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.networkshared.exception.ConnectException
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Opt-in is needed because `pullRefresh` and `rememberPullRefreshState` come from the experimental
 * Material pull-refresh API. Any state other than the error and success types listed below renders
 * nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentsCenterScreen(
    onClickInbox: (InboxModel) -> Unit,
    onBackPress: () -> Unit,
    onClickPaymentMethodButton: () -> Unit,
    onPullToRefresh: () -> Unit,
    onClickSelectedInvoice: (Invoice) -> Unit,
    onInvoiceLoading: (Boolean) -> Unit,
    paymentsState: BaseAction?,
    onDismissDialogError: () -> Unit,
    showPaymentInvoiceProgressBar: Boolean?
) {
    // The remember is keyed on `paymentsState`, so it yields the new value whenever the caller
    // passes a different state.
    val state = remember(paymentsState) { paymentsState }
    val context = LocalContext.current
    val snackBarState = remember { SnackbarHostState() }
    // This forwards the flag on every composition in which it is non-null. A null value leaves the
    // caller's loading state as it was.
    showPaymentInvoiceProgressBar?.let { onInvoiceLoading(it) }
    when (state) {
        is BaseAction.ShowError -> {
            // A `ConnectException` gets the internet-error view with only a retry action. Any
            // other error, or a missing one, gets the generic view, which also takes the dismiss
            // callback.
            val errorState = state.error
            if (errorState != null) {
                if (errorState is ConnectException) {
                    PaymentEmptyState(
                        type = PaymentEmptyStateType.INTERNET_ERROR.setAction({ onPullToRefresh() })
                    )
                } else {
                    PaymentEmptyState(
                        type = PaymentEmptyStateType.GENERIC_ERROR.setAction({ onPullToRefresh() }, onDismissDialogError)
                    )
                }
            } else {
                PaymentEmptyState(
                    type = PaymentEmptyStateType.GENERIC_ERROR.setAction({ onPullToRefresh() }, onDismissDialogError)
                )
            }
        }
        is PaymentInvoiceAction.PaymentInvoiceSuccess -> {
            // The constant key makes the effect run once while this branch stays composed. It runs
            // again only after the flag goes false and then true. `Indefinite` means
            // `showSnackbar` suspends until the snackbar is dismissed. Only the non-empty layout
            // below places a `SnackbarHost` for this state.
            if (state.showSnackBarOnLoad) {
                LaunchedEffect(true) {
                    snackBarState.showSnackbar(context.getString(R.string.snackBarConfirmMessage), duration = SnackbarDuration.Indefinite)
                }
            }
            // A non-empty `resultPayment` gives the list layout, with the filter chips in the top
            // bar. An empty list gives the empty-state layout instead.
            if (state.resultPayment.isNotEmpty()) {
                Scaffold(
                    snackbarHost = {
                        SnackBarConfirmUpdate(snackBarState)
                    },
                    topBar = {
                        Column(
                            modifier = Modifier.background(LocalWMColors.current.dsColorsNeutralHighLighter),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The back callback is passed straight through to the top bar's icon.
                            TopBarPaymentCenter(
                                R.string.title_topBar_paymentsCenter,
                                IconTopBar(),
                                onBackPress
                            )
                            FilterInvoices(
                                state.listFilterInboxModel,
                                onClickInbox,
                                state.filterInboxSelected
                            )
                        }
                    },
                    containerColor = LocalWMColors.current.dsColorsNeutralHighMedium
                ) { paddingValues ->
                    val pullRefreshState = rememberPullRefreshState(
                        refreshing = false,
                        onRefresh = { onPullToRefresh() }
                    )
                    // The Scaffold padding keeps the list below the top bar. The `pullRefresh`
                    // modifier makes the whole body area respond to the pull gesture.
                    Box(
                        modifier = Modifier
                            .padding(paddingValues)
                            .background(LocalWMColors.current.dsColorsNeutralHighMedium)
                            .fillMaxSize()
                            .pullRefresh(pullRefreshState)
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The payment-method button sits above the list, so it scrolls
                            // separately from the list content.
                            PaymentMethodButton(
                                modifier = Modifier
                                    .padding(top = LocalWMDimens.current.dsSpacingNano)
                                    .padding(
                                        horizontal = LocalWMDimens.current.dsSpacingNano
                                    ),
                                onClick = onClickPaymentMethodButton
                            )
                            ListPayments(
                                state.resultPayment,
                                Modifier,
                                onClickSelectedInvoice
                            )
                        }
                    }
                }
            } else {
                // In the empty case the whole view, including the empty state and its
                // payment-method button, is placed in the `topBar` slot, and the body content
                // lambda is left empty. The top bar background here is `dsColorsNeutralHighLight`,
                // unlike the list layout.
                Scaffold(
                    topBar = {
                        Column(
                            modifier = Modifier.background(LocalWMColors.current.dsColorsNeutralHighLight),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            TopBarPaymentCenter(
                                R.string.title_topBar_paymentsCenter,
                                IconTopBar(),
                                onBackPress
                            )
                            FilterInvoices(
                                state.listFilterInboxModel,
                                onClickInbox,
                                state.filterInboxSelected
                            )
                            // The `slot` lets the empty-list view still offer the payment-method
                            // action, so the user can change payment method without any invoices.
                            PaymentEmptyState(
                                type = PaymentEmptyStateType.EMPTY_LIST,
                                function = {
                                    PaymentMethodButton(
                                        modifier = Modifier
                                            .padding(top = LocalWMDimens.current.dsSpacingNano)
                                            .padding(horizontal = LocalWMDimens.current.dsSpacingNano),
                                        onClick = onClickPaymentMethodButton
                                    )
                                }
                            )
                        }
                    },
                    containerColor = LocalWMColors.current.dsColorsNeutralHighMedium
                ) {
                }
            }
        }

        else -> {}
    }
}

/**
 * Shows the inbox chips used to filter invoices. Selection is driven entirely by the caller
 * through `filterInboxSelected`, and chip taps are forwarded to `onClickInbox`.
 */
@Composable
fun FilterInvoices(
    listFilterInboxModel: InboxesModel?,
    onClickInbox: (InboxModel) -> Unit,
    filterInboxSelected: InboxModel?
) {
    // When nothing is selected, the first inbox is highlighted. Kotlin's `first()` throws on an
    // empty list, so `inboxes` must be non-empty in that case. A null model or a null `inboxes`
    // yields a null selection.
    CellInboxChip(
        inboxesModel = listFilterInboxModel,
        currentInbox = filterInboxSelected ?: listFilterInboxModel?.inboxes?.first(),
        onClickInbox = onClickInbox,
        color = LocalWMColors.current.dsColorsNeutralHighLighter
    )
}

/**
 * Supplies a custom snackbar look for `snackBarHostState`. It must be placed in a Scaffold's
 * `snackbarHost` for snackbars requested on that state to appear.
 */
@Composable
fun SnackBarConfirmUpdate(snackBarHostState: SnackbarHostState) {

    // The snackbar lambda ignores the `SnackbarData` it receives, so the message string passed to
    // `showSnackbar` is not displayed.
    SnackbarHost(
        hostState = snackBarHostState,
        snackbar = {
            Snackbar(
                modifier = Modifier
                    .padding(WMTheme.dimens.dsSpacing4xSmall)
                    .fillMaxWidth()
                    .size(WMTheme.dimens.dsSpacingMedium),
                shape = RoundedCornerShape(WMTheme.dimens.dsSpacingQuark),
                containerColor = WMTheme.colors.dsColorsNeutralLowDark,
                contentColor = WMTheme.colors.dsColorsNeutralHighLight,
                content = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The displayed text is fixed here, whatever message the caller passes.
                        WMText(
                            text = "Forma de pagamento alterada!",
                            typography = LocalWMTypography.current.dsTypeMobileBodyRegularXSmall,
                            textColor = LocalWMColors.current.dsColorsNeutralHighLighter
                        )
                        // Dismissing the current snackbar resumes the suspended `showSnackbar`
                        // call in the `LaunchedEffect`. The safe call does nothing when no
                        // snackbar is showing.
                        TextButton(onClick = { snackBarHostState.currentSnackbarData?.dismiss() }) {
                            WMText(
                                text = "Fechar",
                                typography = LocalWMTypography.current.dsTypeMobileBodyRegularXSmall,
                                textColor = LocalWMColors.current.dsColorsNeutralHighLighter
                            )
                        }
                    }
                }
            )
        }
    )
}
