/*
 * Renders the billing detail screen for one selected billing record, with a top bar for export and
 * option choices, the billing content, and a help center entry. Navigation, export and selection
 * events all go up to the caller through callbacks. The only state kept here is whether the help
 * center dialog is shown. Tapping the help center sets that flag; the dialog then either just
 * closes or, on its main button, reports a tracking event, opens an external support page through
 * a view intent and closes.
 */
package br.com.brabeza.cockpit.payment.view.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import br.com.dornetec.core.models.BillingData
import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsDialog
import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsDialogTitle
import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsTextMessageDialog
import br.com.brabeza.cockpit.payment.view.components.BillingDetail
import br.com.brabeza.cockpit.payment.view.components.TopBarBillingDetail
import br.com.brabeza.cockpit.payment.view.components.WMHelpCenter
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.wmdialog.WMCustomDialog
import br.com.brabeza.design.components.wmdialog.WMDialogButton
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The bottom sheet is driven from outside: showBottomSheet and selectedOption come from the
 * caller, and onConfirm, onCancel and onSelected hand the user's action back, so the caller must
 * update these values for the sheet to change.
 */
@Composable
fun PaymentBillingDetailScreen(
    onBackPress: () -> Unit,
    onClickFiscalNote: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    showBottomSheet: Boolean,
    selectedOption: Int,
    onSelected: (Int) -> Unit,
    onClickExport: () -> Unit,
    onClickHelpCenterTracking: () -> Unit,
    selectedBilling: BillingData
) {
    // The context is read here during composition because the dialog button's click lambda runs
    // later, outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // remember keeps the flag across recompositions but not across activity recreation, so a
    // rotation closes an open dialog.
    val showDialog = remember { mutableStateOf(false) }
    Scaffold(
        containerColor = LocalWMColors.current.dsColorsNeutralHighMedium,
        topBar = {
            TopBarBillingDetail(
                title = stringResource(R.string.title_topBar_billing_detail),
                onBackPress = onBackPress,
                onConfirm = { onConfirm() },
                onCancel = onCancel,
                showExportSheet = showBottomSheet,
                selectedOption = selectedOption,
                // the selection from the top bar is always reported as option 1
                onSelected = { onSelected(1) },
                onRightIconClick = onClickExport,
            )
        }) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(LocalWMDimens.current.dsSpacingNano),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This full-width box gives the billing detail a lighter background against the
            // scaffold's neutral container color.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = LocalWMColors.current.dsColorsNeutralHighLighter,
                        shape = RectangleShape
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // onClickFiscalNote is only forwarded, so the fiscal note action is handled by the
                // caller.
                BillingDetail(selectedBilling, onClickFiscalNote)
            }
            // This only opens the dialog; the tracking callback fires later, when the user
            // confirms in the dialog, so cancelling reports nothing.
            WMHelpCenter(onClickHelpCenter = { showDialog.value = true })
        }
    }
    // The dialog sits outside the Scaffold and is always composed; the show parameter decides
    // visibility, so toggling showDialog opens or closes it on recomposition. The confirm button
    // calls onClickHelpCenterTracking before starting the view intent with no options bundle, then
    // clears the flag.
    WMCustomDialog(ParamsDialog(
        iconId = R.drawable.round_alert_square,
        title = ParamsDialogTitle(
            R.string.title_dialog_center_cockpit, LocalWMTypography.current.dsTypeMobileTitleLarge
        ),
        message = ParamsTextMessageDialog(
            message = stringResource(R.string.message_dialog_center_cockpit)
        ),
        buttons = listOf(
            WMDialogButton(
                text = R.string.text_cancel_button,
                onClick = {
                    showDialog.value = false
                },
                style = WMButton.Style.STYLE_SECONDARY,
                type = WMButton.Type.TYPE_OUTLINED
            ),
            WMDialogButton(
                text = R.string.text_dialog_center_cockpit_button, onClick = {
                    onClickHelpCenterTracking()
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://support.example/hc/pt-br/requests/new?ticket_form_id=360001166532")
                    ContextCompat.startActivity(context, intent, null)
                    showDialog.value = false
                }
            )
        ),
        isDialogVisible = showDialog.value
    ) {
        // This trailing lambda clears the flag just like the cancel button, so whatever close
        // event it reports leaves the dialog hidden after the next recomposition.
        showDialog.value = false
    })
}
