/*
 * Renders the billing detail top bar with a back icon and a share icon. It also shows
 * ExportBillingBottomSheet while showExportSheet is true. A share click only calls
 * onRightIconClick. Nothing here sets showExportSheet, so opening and closing the sheet depend on
 * the caller passing a new value.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState

import br.com.brabeza.cockpit.R
import br.com.brabeza.cockpit.core.ui.components.IconTopBar
import br.com.brabeza.cockpit.core.ui.components.TopBar
import br.com.brabeza.design.core.ui.theme.LocalWMColors

@Composable
fun TopBarBillingDetail(
    title: String,
    onBackPress: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    showExportSheet: Boolean,
    selectedOption: Int,
    onSelected: (Int) -> Unit,
    onRightIconClick: () -> Unit
) {
    // Wraps the flag and the selection so each composition reads their latest passed values.
    val showSheetState = rememberUpdatedState(showExportSheet)
    val selectedOptionState = rememberUpdatedState(selectedOption)

    TopBar(
        title = title,
        iconLeft = IconTopBar(
            tint = LocalWMColors.current.dsColorsNeutralLowDark
        ),
        onBackPress = onBackPress,
        iconRight = IconTopBar(
            painter = R.drawable.ic_share,
            contentDescription = "",
            tint = LocalWMColors.current.dsColorsNeutralLowDark
        ),
        onRightIconClick = onRightIconClick,
        testTagTopBarRight = "btnExportPDF"
    )

    if (showSheetState.value) {
        // The sheet's current choice and its callbacks are passed straight through, so selecting,
        // cancelling and confirming are all handled by the caller.
        ExportBillingBottomSheet(
            selectedOption = selectedOptionState.value,
            onSelected = onSelected,
            onCancel = onCancel,
            onConfirm = onConfirm
        )
    }
}
