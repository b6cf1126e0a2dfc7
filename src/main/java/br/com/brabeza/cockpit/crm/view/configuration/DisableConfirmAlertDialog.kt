/*
 * Asks the user to confirm turning alerts off, after CRMConfigurationFragment.onSwitchClick has
 * already posted the switch as off. Cancel hides the dialog and posts isAlertEnabled back to true,
 * which undoes that early change. The confirm button hides the dialog and calls
 * updateAlertCheckBox, using the fragment's idNotification for both identifiers and the isChecked
 * value that was passed in, which is false from that caller.
 */
package br.com.brabeza.cockpit.crm.view.configuration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsDialog
import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsDialogTitle
import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsTextMessageDialog
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.wmdialog.WMCustomDialog
import br.com.brabeza.design.components.wmdialog.WMDialogButton
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun DisableConfirmAlertDialog(
    fragment: CRMConfigurationFragment,
    isChecked: Boolean
) {
    // Starts visible; every exit path sets it to false, and WMCustomDialog reads it through
    // isShowDialog.
    val isShowDialog = remember { mutableStateOf(true) }
    WMCustomDialog(
        dialogParams = ParamsDialog(
            paramsTitle = ParamsDialogTitle(
                title = R.string.title_alert,
                typography = LocalWMTypography.current.getAndroidBodyRegularMedium()
            ),
            idImage = R.drawable.ic_alert,
            paramsDialogTextMessage = ParamsTextMessageDialog(
                message = stringResource(R.string.title_alert_description),
            ),
            listOfOptionsButton = listOf(
                WMDialogButton(
                    title = R.string.cancel_button,
                    onClick = remember(fragment) {
                        {
                            isShowDialog.value = false
                            fragment.configurationViewModel.postViewState {
                                it.copy(isAlertEnabled = true)
                            }
                        }
                    },
                    type = WMButton.Type.TYPE_OUTLINED,
                    style = WMButton.Style.STYLE_SECONDARY,
                ),
                WMDialogButton(
                    title = R.string.text_button_alert,
                    onClick = remember(fragment, isChecked) {
                        {
                            isShowDialog.value = false
                            fragment.configurationViewModel.updateAlertCheckBox(
                                fragment.idNotification,
                                fragment.idNotification,
                                isChecked
                            )
                        }
                    },
                    testTag = ""
                )
            ),
            isShowDialog = isShowDialog.value,
            onDismissDialog = remember(fragment) {
                {
                    // Hides the dialog and posts isAlertEnabled back to true, as cancel does;
                    // updateAlertCheckBox is not called.
                    isShowDialog.value = false
                    fragment.configurationViewModel.postViewState {
                        it.copy(isAlertEnabled = true)
                    }
                }
            }
        )
    )
}
