/*
 * Draws the payment screen's fallback UI for a PaymentEmptyStateType value, reading the image,
 * colours, snackbar, texts and callbacks from that value. NONE draws nothing, INTERNET_ERROR and
 * EMPTY_LIST fill a WMEmptyState, and GENERIC_ERROR opens a two-button error dialog. Retry paths
 * call the value's actionOnConfirm and dismiss paths call its onDismissErrorDialog, so the value
 * decides what happens next. The composable slot is passed on only to the two WMEmptyState
 * branches.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.brabeza.cockpit.core.ui.components.WMEmptyState
import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsDialog
import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsDialogTitle
import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsTextMessageDialog
import br.com.brabeza.cockpit.core.ui.params.ParamsEmptyState
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.wmdialog.WMCustomDialog
import br.com.brabeza.design.components.wmdialog.WMDialogButton
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun PaymentEmptyState(
    type: PaymentEmptyStateType,
    function: @Composable () -> Unit = {}
) {
    with(type) {
        when (type) {
            // Renders nothing, so the caller's content slot is not shown either.
            PaymentEmptyStateType.NONE -> {
            }
            PaymentEmptyStateType.INTERNET_ERROR -> {
                WMEmptyState(
                    state = ParamsEmptyState(
                        image = type.image,
                        backgroundColor = type.backgroundColor,
                        snackBar = type.snackBar?.let {
                            // The action is wrapped in a lambda so actionOnConfirm runs on tap,
                            // not while composing.
                            ParamsEmptyState.ParamsSnackBar(
                                message = it.message,
                                actionLabel = it.actionLabel,
                                action = { type.actionOnConfirm() },
                                style = it.style
                            )
                        }
                    ),
                    composable = function
                )
            }
            PaymentEmptyStateType.GENERIC_ERROR -> {
                // openDialog is fixed to true, so the dialog shows whenever this branch composes;
                // it closes only once this branch is no longer composed.
                WMCustomDialog(
                    paramsDialog = ParamsDialog(
                        R.drawable.ic_outlined_warning_24,
                        title = ParamsDialogTitle(
                            title = R.string.title_error_generic_dialog,
                            textStyle = LocalWMTypography.current.androidBodyRegularMedium
                        ),
                        message = ParamsTextMessageDialog(
                            message = stringResource(id = R.string.message_error_generic_dialog)
                        ),
                        buttons = listOf(
                            WMDialogButton(
                                text = R.string.text_cancel_button,
                                onClick = { type.onDismissErrorDialog() },
                                style = WMButton.Style.STYLE_SECONDARY,
                                type = WMButton.Type.TYPE_OUTLINED
                            ),
                            WMDialogButton(
                                text = R.string.text_try_again_button,
                                onClick = { type.actionOnConfirm() },
                            )
                        ),
                        isDialogVisible = true,
                        onDismissRequest =  { type.onDismissErrorDialog() }
                    )
                )
            }
            // A null bodyText gives a null message, because stringResource is only called for a
            // present id; the icon is always tinted with the brand primary colour.
            PaymentEmptyStateType.EMPTY_LIST -> {
                WMEmptyState(
                    state = ParamsEmptyState(
                        message = ParamsEmptyState.MessageEmptyState(
                            text = type.bodyText?.let { stringResource(id = it) },
                            icon = type.bodyIcon,
                            iconTint = LocalWMColors.current.dsColorsBrandPrimaryMedium
                        )
                    ),
                    composable = function
                )
            }
        }
    }
}
