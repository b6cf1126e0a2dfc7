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
) {
    /** The same dialog under the argument names that other callers use. */
    constructor(
        img: Int? = null, title: ParamsDialogTitle? = null, message: ParamsTextMessageDialog? = null,
        idImage: Int? = null, drawable: Int? = null, paramsTitle: ParamsDialogTitle? = null,
        paramsDialogTextMessage: ParamsTextMessageDialog? = null, paramsTextMessageDialog: ParamsTextMessageDialog? = null,
        dialog: ParamsTextMessageDialog? = null, listOfOptionsButton: List<WMDialogButton>? = null,
        listOfDialogButton: List<WMDialogButton>? = null, dialogButtonList: List<WMDialogButton>? = null,
        listButton: List<WMDialogButton>? = null, isShowDialog: Boolean? = null, openDialog: Boolean? = null,
        visibleDialog: Boolean? = null, show: Boolean? = null, onDismissDialog: (() -> Unit)? = null,
        onDismiss: () -> Unit = {},
    ) : this(
        iconId = img ?: idImage ?: drawable ?: 0,
        title = (title ?: paramsTitle)!!,
        message = message ?: paramsDialogTextMessage ?: paramsTextMessageDialog ?: dialog ?: ParamsTextMessageDialog(),
        buttons = listOfOptionsButton ?: listOfDialogButton ?: dialogButtonList ?: listButton ?: emptyList(),
        isDialogVisible = isShowDialog ?: openDialog ?: visibleDialog ?: show ?: false,
        onDismissRequest = onDismissDialog ?: onDismiss,
    )
}
