/*
 * Holds a dialog title as an Int resource id plus an optional TextStyle.
 */
package br.com.brabeza.cockpit.core.ui.components.wmdialog

import androidx.compose.ui.text.TextStyle

data class ParamsDialogTitle(
    val title: Int,
    val textStyle: TextStyle?
)
