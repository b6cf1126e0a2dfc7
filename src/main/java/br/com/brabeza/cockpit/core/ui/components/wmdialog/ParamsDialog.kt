/*
 * Bundles what a dialog needs: an icon resource with optional tint and size, title and message
 * parameters, buttons, a visibility flag and a dismiss callback.
 */
package br.com.brabeza.cockpit.core.ui.components.wmdialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import br.com.brabeza.design.components.wmdialog.WMDialogButton

data class ParamsDialog(
    val iconId: Int,
    val iconTint : Color = Color.Unspecified,
    val iconSize : Dp? = null,
    val title: ParamsDialogTitle,
    val message: ParamsTextMessageDialog,
    val buttons: List<WMDialogButton>,
    val isDialogVisible: Boolean,
    val onDismissRequest: () -> Unit
)
