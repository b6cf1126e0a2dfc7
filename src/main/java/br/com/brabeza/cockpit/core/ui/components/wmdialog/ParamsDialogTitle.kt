/*
 * Holds a dialog title as an Int resource id plus an optional TextStyle.
 */
package br.com.brabeza.cockpit.core.ui.components.wmdialog

import androidx.compose.ui.text.TextStyle

data class ParamsDialogTitle(
    val title: Int,
    val textStyle: TextStyle?
) {
    /** The same title under the argument names that other callers use. */
    constructor(
        title: Int? = null, typography: TextStyle? = null, text: Int? = null, textStyle: TextStyle? = null,
        titleText: Int? = null, dsType: TextStyle? = null,
    ) : this(title ?: text ?: titleText ?: 0, typography ?: textStyle ?: dsType)
}
