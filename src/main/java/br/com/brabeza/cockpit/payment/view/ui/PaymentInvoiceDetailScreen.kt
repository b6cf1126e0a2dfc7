/*
 * Renders the invoice detail page for one payment by branching on the latest action. An error
 * action shows an empty-state screen with retry and back handlers. A payment success action shows
 * a top bar with the invoice month, a summary, and the fiscal notes and billing lists. A local
 * flag controls the direct debit explanation dialog: the direct debit message toggles it, and the
 * dialog's button or dismissal clears it. All user events leave through the callback parameters,
 * so the caller owns navigation, export, retry and the bottom sheet's option state.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import br.com.dornetec.core.models.BillingData
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsDialog
import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsDialogTitle
import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsTextMessageDialog
import br.com.brabeza.cockpit.core.utils.extensions.formatCurrency
import br.com.brabeza.cockpit.payment.view.components.DirectDebtMessage
import br.com.brabeza.cockpit.payment.view.components.InvoiceSummary
import br.com.brabeza.cockpit.payment.view.components.ListBilling
import br.com.brabeza.cockpit.payment.view.components.ListFiscalNotes
import br.com.brabeza.cockpit.payment.view.components.PaymentEmptyState
import br.com.brabeza.cockpit.payment.view.components.PaymentEmptyStateType
import br.com.brabeza.cockpit.payment.view.components.TopBarPaymentDetail
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentFlowConfig
import br.com.brabeza.cockpit.payment.viewModel.PaymentDetailAction
import br.com.brabeza.design.components.wmdialog.WMCustomDialog
import br.com.brabeza.design.components.wmdialog.WMDialogButton
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMFontSize
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.figtree
import br.com.brabeza.networkshared.exception.ConnectException
import br.com.brabeza.webmotorsrevendedor.production.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Any action other than an error or a payment success, including null, draws nothing; only the
 * loading callback still fires. selectedOption must be non-null whenever a success action is
 * shown, because the top bar reads it with a non-null assertion.
 */
@Composable
fun PaymentInvoiceDetailScreen(
    action: BaseAction?,
    dueDate: String?,
    paymentMethod: Int?,
    onLoading: (Boolean) -> Unit,
    onBackPress: () -> Unit,
    onClickExport: () -> Unit,
    showBottomSheet: Boolean,
    selectedOption: Int?,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    onClickSelectedBilling: (BillingData, String) -> Unit,
    onClickFiscalNote: (String) -> Unit,
    onRetry: () -> Unit,
    onSelectedOption: (Int) -> Unit,
    loading: Boolean?,
) {
    // Holding the action in a local val lets the when branches smart cast it; the remembered value
    // is replaced only when a new action that is not equal to the previous one arrives.
    val rememberAction = remember(action) { action }

    // Starts hidden and lasts only while this composable stays in the composition; only the direct
    // debit message can open it.
    var showDialog by remember { mutableStateOf(false) }

    // Forwards the loading flag on every composition in which it is non-null; a null flag leaves
    // the caller's loading state untouched.
    loading?.let { onLoading(it) }

    when (rememberAction) {
        is BaseAction.ShowError -> when {
            // A missing error and an unrecognized one both give the generic error screen with
            // retry and back actions; only a connection failure switches to the internet error
            // screen, which receives just the retry handler.
            rememberAction.error == null ->
                PaymentEmptyState(
                    PaymentEmptyStateType.GENERIC_ERROR.setAction(
                        actionConfirm = onRetry,
                        actionDismiss = onBackPress
                    )
                )

            (rememberAction.error as Throwable) is ConnectException ->
                PaymentEmptyState(
                    PaymentEmptyStateType.INTERNET_ERROR.setAction(onRetry)
                )

            else -> {
                PaymentEmptyState(
                    PaymentEmptyStateType.GENERIC_ERROR.setAction(onRetry, onBackPress)
                )
            }
        }

        is PaymentDetailAction.PaymentDetailSuccess -> {

            // Automatic debit payments pass 3.dp to the top bar, and every other method, including
            // null, passes 0.dp. The payment's month, written as two-digit month and year, is
            // reformatted into the full Portuguese month name followed by the year, so a month
            // formatted as março is shown as Março.
            Scaffold(
                topBar = {
                    val topBarDp =
                        if (paymentMethod == PaymentFlowConfig.AUTOMATIC_DEBIT.methodId) 3.dp else 0.dp

                    val monthYear = rememberAction.resultPayment?.monthPayment?.toString()
                    val outputFormat = SimpleDateFormat("MMMM/yyyy", Locale("pt", "BR"))
                    val inputFormat = SimpleDateFormat("MM/yyyy", Locale("pt", "BR"))

                    val formattedMonthYear = monthYear?.let {
                        outputFormat.format(inputFormat.parse(it) as Date)
                    }.orEmpty()

                    TopBarPaymentDetail(
                        formattedMonthYear.replaceFirstChar {
                            // Title-cases only the first character; the rest of the month name and
                            // the year stay exactly as the formatter produced them.
                            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                        },
                        topBarDp,
                        onBackPress,
                        null,
                        onClickExport,
                        selectedOption!!,
                        showBottomSheet,
                        onSelectedOption,
                        onCancel,
                        onConfirm
                    )
                },
                containerColor = LocalWMColors.current.dsColorsNeutralHighMedium
            ) { innerPadding ->
                rememberAction.resultPayment?.let {
                    // The body is drawn only when the success action carries a payment result;
                    // otherwise the scaffold shows just the top bar on the neutral background.
                    Column(
                        modifier = Modifier.padding(innerPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The full-width banner box is always placed, but it holds content only
                        // for payment methods other than automatic debit.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .background(
                                    LocalWMColors.current.dsColorsNeutralHighLighter,
                                    RectangleShape
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            val automaticDebitId = PaymentFlowConfig.AUTOMATIC_DEBIT.methodId
                            when (paymentMethod) {
                                // A null method is treated like automatic debit, so neither case
                                // shows the direct debit message.
                                null, automaticDebitId -> {
                                    // do nothing
                                }

                                else -> {
                                    // Each click flips the dialog flag, so with the dialog hidden
                                    // it opens it; closing is normally done by the dialog's own
                                    // button or dismissal.
                                    DirectDebtMessage(
                                        onClick = {
                                            showDialog = !showDialog
                                        }
                                    )
                                }
                            }
                        }

                        // Three single items in fixed order: the summary with currency-formatted
                        // totals and the due date, then the fiscal notes, then the billing
                        // entries, which also receive the fiscal notes list.
                        LazyColumn {
                            item {
                                InvoiceSummary(
                                    totalValue = it.totalValue.formatCurrency(),
                                    discountValue = it.totalDiscount.formatCurrency(),
                                    totalWithDiscount = it.totalWithDiscount.formatCurrency(),
                                    dueDate = dueDate,
                                    billingStatus = rememberAction.billingStatus
                                )
                            }

                            item {
                                ListFiscalNotes(
                                    list = it.fiscalNotes,
                                    onClickFiscalNote = onClickFiscalNote
                                )
                            }

                            item {
                                ListBilling(
                                    listBilling = it.billingData.toMutableList(),
                                    onClickSelectedBilling = onClickSelectedBilling,
                                    fiscalNotes = it.fiscalNotes.toMutableList()
                                )
                            }
                        }
                    }
                }
            }

            // Composed on every success render regardless of visibility; it follows showDialog,
            // and both its button and its dismissal set the flag to false rather than toggling it.
            WMCustomDialog(
                paramsDialog = ParamsDialog(
                    iconId = R.drawable.ic_direct_debt_alternative_header_portrait_318,
                    title = ParamsDialogTitle(
                        title = R.string.direct_debt,
                        textStyle = LocalWMTypography.current.dsTypeMobileTitleLarge
                    ),
                    message = ParamsTextMessageDialog(
                        annotatedString = buildAnnotatedString {
                            append(stringResource(R.string.direct_debt_dialog_message_top))
                            // Only the subtitle appended between this push and the pop below gets
                            // the large bold figtree style; the top and bottom texts keep the
                            // default style.
                            pushStyle(
                                SpanStyle(
                                    fontSize = LocalWMFontSize.current.dsFontSizeLarge,
                                    fontWeight = FontWeight(700),
                                    fontFamily = figtree
                                )
                            )
                            append(stringResource(R.string.direct_debt_dialog_message_subtitle))
                            // Ends the bold span; without it the trailing subtext would inherit
                            // the subtitle's size, weight and font.
                            pop()
                            append(stringResource(R.string.direct_debt_dialog_message_subtext))
                        }
                    ),
                    buttons = listOf(
                        WMDialogButton(
                            text = R.string.textDialogUnderstand,
                            onClick = { showDialog = false },
                            buttonTag = "btnDirectDebtDialogOk"
                        )
                    ),
                    isDialogVisible = showDialog,
                    onDismissRequest = { showDialog = false }
                )
            )
        }
    }
}
