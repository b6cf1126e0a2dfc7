/*
 * Draws the payment detail top bar with an export action on the right. While showExport is true,
 * it also shows the billing export bottom sheet, passing it the billing id and the option, cancel
 * and confirm callbacks. The sheet is visible only because of the caller's flag, so closing it is
 * up to the caller.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import br.com.brabeza.cockpit.core.ui.components.IconTopBar
import br.com.brabeza.cockpit.core.ui.components.TopBar
import br.com.brabeza.webmotorsrevendedor.production.R
import br.com.brabeza.design.core.ui.theme.LocalWMColors

@Composable
fun TopBarPaymentDetail(
    title: String?,
    elevation: Dp,
    onBackPress: (() -> Unit)?,
    rightIcon: IconTopBar? = IconTopBar(),
    onRightPress: (() -> Unit)?,
    billingId: Int,
    showExport: Boolean,
    onSelectedOption: (Int) -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    val colors = LocalWMColors.current
    // rememberUpdatedState holds the latest showExport on every recomposition, so reading it here
    // gives the current argument.
    val showSheet = rememberUpdatedState(newValue = showExport)
    // A null rightIcon shows no right icon. A non-null one always has its drawable replaced with
    // the export icon, so only its other settings carry over.
    TopBar(
        title = title.orEmpty(),
        leftIcon = IconTopBar().copy(tint = colors.dsColorsNeutralLowDark),
        onBackPressed = onBackPress,
        onRightPressed = onRightPress,
        rightIcon = rightIcon?.copy(
            painter = R.drawable.ds_ic_export,
            tint = colors.dsColorsNeutralLowDark
        ),
        elevation = elevation,
        tagRightTestable = "btnExportPDF",
    )
    // The sheet is emitted after the bar and stays only while the flag is true.
    if (showSheet.value) {
        ExportBillingBottomSheet(
            selectedOption = billingId,
            onSelected = onSelectedOption,
            onCancel = onCancel,
            onConfirm = onConfirm
        )
    }
}
