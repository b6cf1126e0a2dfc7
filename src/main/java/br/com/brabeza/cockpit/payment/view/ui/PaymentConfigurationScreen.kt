/*
 * Renders the payment-configuration flow from a PaymentConfigurationAction and reports user
 * choices back through callbacks. PaymentConfigurationScreen reacts only to the
 * PaymentConfiguration action. It builds a Scaffold with a top bar, a bottom bar and a
 * HorizontalPager whose page content ShowComponentTypeByStep chooses from the current step's
 * component type. A single SheetState and a remembered currentBottomSheet value are shared by the
 * bars, the error handling and showBottomSheetSafely. A sheet appears when currentBottomSheet
 * holds a type and DisplayBottomSheet draws it. Errors either replace the screen with a retry
 * empty state or open an error bottom sheet.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource

import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.payment.view.components.PaymentEmptyState
import br.com.brabeza.cockpit.payment.view.components.PaymentEmptyStateType
import br.com.brabeza.cockpit.payment.view.components.SetUpPaymentDueDate
import br.com.brabeza.cockpit.payment.view.components.SetUpPaymentRadioButtonBanks
import br.com.brabeza.cockpit.payment.view.components.SetUpPaymentRadioButtonPayment
import br.com.brabeza.cockpit.payment.view.ui.model.BankFlowConfig
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentComponentType
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentFlowConfig
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel.BottomSheetType
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationAction
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetButton
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetIcon
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetTitle
import br.com.brabeza.design.components.bottomsheet.compose.WMBottomSheet
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WM_COLOR_WHITE
import br.com.brabeza.networkshared.exception.ConnectException
import br.com.brabeza.webmotorsrevendedor.production.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen entry point. All step data comes from action, and every user decision leaves through the
 * callbacks, so the screen keeps no business state of its own beyond sheet and error flags.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentConfigurationScreen(
    action: BaseAction?,
    onContinue: (Int) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onBackPress: () -> Unit,
    onSelectedRadioButton: (Int) -> Unit,
    onSelectedDueDate: (Int) -> Unit,
    onSuccess: () -> Unit,
    onFieldsChange: (String, String, String, Boolean) -> Unit,
    onTryAgain: () -> Unit
) {
    // With skipPartiallyExpanded false, the sheet may stop in a partially expanded state as well
    // as fully expanded or hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val coroutineScope = rememberCoroutineScope()

    // Null means no sheet is requested. Any holder of this state opens a sheet by assigning a type
    // and closes it by assigning null.
    val currentBottomSheet = remember { mutableStateOf<PaymentModel.BottomSheetType?>(null) }
    val hasError = remember { mutableStateOf(false) }

    // Restarts whenever the requested sheet type changes and calls show() only when a type is set
    // and the sheet is not already visible, so a sheet already on screen is not shown twice. It
    // sits before the null-action return, so it is composed even when no action is present.
    LaunchedEffect(currentBottomSheet.value) {
        val shouldShow = currentBottomSheet.value != null && !sheetState.isVisible
        if (shouldShow) {
            sheetState.show()
        }
    }

    // A null action renders nothing, but the sheet and error state remembered above are kept for
    // the next action.
    if (action == null) return

    // Only PaymentConfiguration produces UI, and every other action type renders nothing.
    when (action) {
        is PaymentConfigurationAction.PaymentConfiguration -> {
            // Keyed on isSuccessChangePaymentMethod, so onSuccess runs once per distinct non-null
            // value rather than on every recomposition.
            LaunchedEffect(action.isSuccessChangePaymentMethod) {
                if (action.isSuccessChangePaymentMethod != null) {
                    onSuccess()
                }
            }
            val error = action.error
            // Keyed on the error value, so the flag is raised once per distinct error, including
            // on first composition when error is null; in that case the let block below does
            // nothing.
            LaunchedEffect(error) {
                hasError.value = true
            }
            // For errors other than a connection failure, the flag is cleared before the sheet is
            // requested, so one raise leads to a single handling pass until the error value
            // changes again.
            if (hasError.value) {
                error?.let { error ->
                    when (error) {
                        is ConnectException -> {
                            // A connection failure replaces the whole screen with the
                            // internet-error empty state. The retry action calls onTryAgain and
                            // clears the flag.
                            PaymentEmptyState(
                                PaymentEmptyStateType.INTERNET_ERROR.setAction({
                                    onTryAgain()
                                    hasError.value = false
                                })
                            )
                            // Returning here skips the Scaffold and any bottom sheet for this
                            // composition.
                            return
                        }

                        else -> {
                            hasError.value = false
                        }
                    }
                    // Any other error opens the update-configurations error sheet. Both buttons
                    // close the sheet and clear the flag, but only the first also retries through
                    // onTryAgain.
                    showBottomSheetSafely(
                        coroutineScope, sheetState, currentBottomSheet,
                        PaymentModel.BottomSheetType.ERROR_UPDATE_CONFIGURATIONS.updateActions(
                            updateCancelAction = {
                                currentBottomSheet.value = null
                                hasError.value = false
                                onTryAgain()
                            },
                            updateConfirmAction = {
                                currentBottomSheet.value = null
                                hasError.value = false
                            }
                        )
                    )
                }
            }

            // The page count lambda reads action.getStepCount(), so the pager follows the step
            // count of the action it is composed with.
            val pagerState = rememberPagerState(initialPage = 0) { action.totalSteps }

            Scaffold(
                topBar = {
                    PaymentConfigurationHeader(
                        sheetState = sheetState,
                        currentBottomSheet = currentBottomSheet,
                        state = action,
                        onCancel = onCancel,
                        onBackPress = onBackPress,
                        coroutineScope = coroutineScope
                    )()
                },
                bottomBar = {
                    PaymentConfigurationFooter(
                        scope = coroutineScope,
                        sheetState = sheetState,
                        onCancel = onCancel,
                        state = action,
                        onConfirm = onConfirm,
                        onContinue = onContinue,
                        pagerState = pagerState,
                        currentBottomSheet = currentBottomSheet
                    )()
                },
                contentColor = LocalWMColors.current.dsColorsNeutralHighLighter
            ) { innerPadding ->
                val currentStepState = remember { mutableIntStateOf(action.currentStepIndex) }
                // currentStepState is seeded once from action.currentStepIndex by remember. Later
                // index changes reach it only through this effect, which restarts with each new
                // index and passes the action and the step state to PaymentStepEffect.
                LaunchedEffect(action.currentStepIndex) {
                    syncPreviousStep(action, currentStepState)
                }

                Column {
                    // Every page receives identical arguments, so what is drawn depends on action
                    // and currentStepState rather than on the page index.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f)
                    ) { page ->
                        PaymentStepPagerContent(
                            state = action,
                            previousStep = currentStepState,
                            innerPadding = innerPadding,
                            onSelectedDueDate = onSelectedDueDate,
                            onSelectedRadioButton = onSelectedRadioButton,
                            onFieldsChange = onFieldsChange
                        )(this, page)
                    }
                }
            }
            // The sheet is composed only while a type is requested. Assigning null removes it from
            // composition.
            currentBottomSheet.value?.let { DisplayBottomSheet(sheetState, it) }
        }
        else -> {}
    }
}

/**
 * Switches the visible sheet to newTypeSheet, closing any open one first so the two sheets do not
 * overlap.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun showBottomSheetSafely(
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    currentBottomSheet: MutableState<BottomSheetType?>,
    newTypeSheet: BottomSheetType
) {
    // Runs in a coroutine because hide() and show() suspend until their animations finish.
    coroutineScope.launch {
        // Check if any sheet is currently being displayed
        if (sheetState.isVisible) {
            sheetState.hide() // Hide the current sheet
            delay(500L) // Wait a bit for the closing animation
        }
        // Setting the type also restarts the screen's LaunchedEffect, but that effect skips show()
        // once the sheet is already visible.
        currentBottomSheet.value = newTypeSheet

        // Display the new BottomSheet
        sheetState.show()
    }
}

/**
 * Draws one bottom sheet from the texts, icon and callbacks stored in bottomSheetType. Dismissing
 * it calls bottomSheetType.onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DisplayBottomSheet(sheetState: SheetState, bottomSheetType: BottomSheetType) {
    // The second button is left out when onConfirm is this placeholder action
    val emptyConfirm: () -> Unit = remember { {} }
    WMBottomSheet(
        sheetState = sheetState,
        title = BottomSheetTitle(
            text = stringResource(bottomSheetType.title),
            style = LocalWMTypography.current.dsTypeMobileTitleLarge
        ),
        icon = BottomSheetIcon(
            iconRes = bottomSheetType.icon,
            iconColor = LocalWMColors.current.dsColorsBrandPrimaryMedium
        ),
        firstButton = bottomSheetType.firstButtonText?.let {
            // Built only when firstButtonText is non-null; otherwise the sheet has no first
            // button.
            BottomSheetButton.outlined(
                text = stringResource(it),
                onClick = bottomSheetType.onCancel
            )
        },
        secondButton = bottomSheetType.onConfirm.takeIf { it != emptyConfirm }?.let {
            BottomSheetButton.contained(
                text = stringResource(bottomSheetType.secondButtonText),
                onClick = bottomSheetType.onConfirm
            )
        },
        onDismissBottomSheet = bottomSheetType.onDismiss
    ) {
        // The sheet body is the type's message resource drawn as body text.
        WMText(
            text = stringResource(bottomSheetType.message),
            typography = LocalWMTypography.current.dsTypeMobileBodyRegularMedium,
            color = LocalWMColors.current.dsColorsNeutralLowDark
        )
    }
}

/**
 * Footer with a cancel button above a full-width continue button. Only the continue button's
 * enabled state depends on the flags.
 */
@Composable
fun FooterButtonsPaymentConfigScreen(
    onCancel: () -> Unit,
    onContinue: () -> Unit,
    expandButton: Boolean,
    enabledButton: Boolean,
    expandOnlyForFirstStep: Boolean,
    actionLoading: Boolean,
) {
    // Opaque white background with small padding, stacking the buttons from the top-left.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = WM_COLOR_WHITE,
                shape = RectangleShape
            )
            .padding(LocalWMDimens.current.dsSpacing4xSmall),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Cancel is always enabled and not forced to full width.
        WMButtonCompose(
            text = stringResource(id = R.string.text_cancel_button),
            type = WMButton.Type.TYPE_OUTLINED,
            style = WMButton.Style.STYLE_SECONDARY,
            onClick = { onCancel() },
        )

        Spacer(Modifier.height(LocalWMDimens.current.dsSpacingNano))

        // Enabled follows expandButton only when enabledButton is true and expandOnlyForFirstStep
        // is false. In every other case it follows actionLoading; for example, true, true, true
        // gives the actionLoading value.
        WMButtonCompose(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.text_continue_button),
            onClick = { onContinue() },
            enabled = if (enabledButton && !expandOnlyForFirstStep) expandButton else actionLoading
        )
    }
}

/**
 * Picks the input component for the current step from its componentType and wires the matching
 * callback.
 */
@Composable
fun ShowComponentTypeByStep(
    action: PaymentConfigurationAction.PaymentConfiguration,
    onSelectedDueDate: (Int) -> Unit,
    onSelectedRadioButton: (Int) -> Unit,
    onFieldsChange: (String, String, String, Boolean) -> Unit
) {
    // Read from action.currentStep, so the shown component changes whenever the action's current
    // step changes.
    when (action.currentStep.componentType) {
        PaymentComponentType.RATIO_PAYMENT_METHOD -> {
            // The options are fixed: TICKET first, then AUTOMATIC_DEBIT, each taking id, text and
            // icon from PaymentFlowConfig.
            val radioOptionsButtons = listOf(
                PaymentModel.RadioOptionPayment(
                    paymentMethod = PaymentFlowConfig.TICKET.methodId,
                    textOption = PaymentFlowConfig.TICKET.textOption,
                    iconOption = PaymentFlowConfig.TICKET.iconOption
                ),
                PaymentModel.RadioOptionPayment(
                    paymentMethod = PaymentFlowConfig.AUTOMATIC_DEBIT.methodId,
                    textOption = PaymentFlowConfig.AUTOMATIC_DEBIT.textOption,
                    iconOption = PaymentFlowConfig.AUTOMATIC_DEBIT.iconOption
                )
            )
            // The selection and whether the method may be changed both come from the action. Picks
            // are reported through onSelectedRadioButton.
            SetUpPaymentRadioButtonPayment(
                paymentOptions = radioOptionsButtons,
                onSelected = onSelectedRadioButton,
                selectedOption = action.currentSelectedOptionRBPaymentMethod,
                canUpdate = action.canUpdatePaymentMethod
            )

        }

        // Due-date step; the chips come straight from action.listPaymentDays.
        PaymentComponentType.DATE -> {
            val listDueDate =
                action.listPaymentDays
            // With no payment days, nothing is rendered for this step.
            if (listDueDate.isNotEmpty()) {
                SetUpPaymentDueDate(
                    listPaymentDays = listDueDate,
                    selectedDay = action.currentSelectedChipDueDate,
                    onSelectedDay = onSelectedDueDate
                )
            }
        }

        // Two fixed BankFlowConfig entries in this order. Only the second sets an icon color.
        PaymentComponentType.RATIO_PAYMENT_BANK -> {
            val radioOptionsBanks = listOf(
                PaymentModel.RadioOptionPayment(
                    paymentMethod = BankFlowConfig.SANTANDER.id,
                    textOption = BankFlowConfig.SANTANDER.textOption,
                    iconOption = BankFlowConfig.SANTANDER.iconOption
                ),
                PaymentModel.RadioOptionPayment(
                    paymentMethod = BankFlowConfig.ITAU.id,
                    textOption = BankFlowConfig.ITAU.textOption,
                    iconOption = BankFlowConfig.ITAU.iconOption,
                    iconOptionColor = BankFlowConfig.ITAU.iconOptionColor
                )
            )
            // Bank picks go through the same onSelectedRadioButton callback as the payment method.
            // Field edits are reported through onFieldsChange as three strings and a flag.
            SetUpPaymentRadioButtonBanks(
                listOptions = radioOptionsBanks,
                onSelected = onSelectedRadioButton,
                selectedOption = action.currentSelectedOptionRBBank,
                onFieldsChange = onFieldsChange
            )
        }
    }
}
