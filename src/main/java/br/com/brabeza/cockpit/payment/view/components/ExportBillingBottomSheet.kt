/*
 * Shows a modal bottom sheet where the user picks an export document option and then confirms or
 * cancels. ExportBillingBottomSheet builds the title, the icon, the subtitle, an optional radio
 * group and FooterButtons. The caller owns the selection: choices go out through onSelected and
 * come back in as selectedOption. Confirming calls onConfirm and then onCancel, so the caller's
 * cancel handler also closes the sheet after a confirmation.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import br.com.brabeza.cockpit.payment.utils.Constants
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetIcon
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetTitle
import br.com.brabeza.design.components.bottomsheet.compose.WMBottomSheet
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExportBillingBottomSheet(
    selectedOption: Int?,
    onSelected: (Int) -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Passing true skips the partially expanded state, so the sheet opens fully expanded rather
    // than halfway.
    val state = rememberModalBottomSheetState(true)
    // Dismissing by swipe or outside tap goes to onCancel, the same handler as the Cancel button.
    WMBottomSheet(
        sheetState = state,
        title = BottomSheetTitle(stringResource(R.string.title_bottom_sheet_payment_detail)),
        icon = BottomSheetIcon(
            iconRes = R.drawable.ic_alert_fill_24,
            iconColor = LocalWMColors.current.dsColorsBrandPrimaryMedium
        ),
        onDismissBottomSheet = onCancel
    ) {
        WMText(
            text = stringResource(R.string.subtitle_bottom_sheet_payment_detail),
            style = LocalWMTypography.current.dsTypeMobileBodyRegularMedium,
            color = LocalWMColors.current.dsColorsNeutralLowDark
        )

        // With a null selectedOption no radio group is drawn and the sheet shows only the subtitle
        // and the buttons.
        selectedOption?.let {
            RadioGroupBottomSheet(
                options = Constants.OPTIONS_EXPORT_DOCUMENT,
                selectedOptionId = it,
                onSelected = onSelected
            )
        }
        FooterButtons(onCancel, onConfirm)
    }
}

@Composable
fun FooterButtons(
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Each button has weight 0.5, so the two split the row width equally, with nano spacing
    // between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalWMDimens.current.dsSpacing4xSmall),
        horizontalArrangement = Arrangement.spacedBy(
            LocalWMDimens.current.dsSpacingNano
        ),
        verticalAlignment = Alignment.Top
    ) {
        WMButtonCompose(
            modifier = Modifier
                .wrapContentSize()
                .height(LocalWMDimens.current.dsSpacingMedium)
                .weight(0.5F),
            type = WMButton.Type.TYPE_OUTLINED,
            style = WMButton.Style.STYLE_SECONDARY,
            text = stringResource(id = R.string.text_cancel_button),
            onClick = onCancel
        )
        // onConfirm runs before onCancel, so it can still read state that the cancel handler may
        // clear when it closes the sheet.
        WMButtonCompose(
            modifier = Modifier
                .wrapContentSize()
                .height(LocalWMDimens.current.dsSpacingMedium)
                .weight(0.5F),
            type = WMButton.Type.TYPE_CONTAINED,
            style = WMButton.Style.STYLE_PRIMARY,
            text = stringResource(id = R.string.bt_bottomSheet_Confirm),
            onClick = {
                onConfirm()
                onCancel()
            }
        )
    }
}
