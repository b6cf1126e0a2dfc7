/*
 * Holds one dialog button's setup: a string resource label, a click callback, an optional tag, and
 * a style and type that default to a primary contained button.
 */
package br.com.brabeza.design.components.wmdialog

import androidx.annotation.StringRes
import br.com.brabeza.design.components.button.WMButton

data class WMDialogButton(
    @StringRes val text: Int,
    val onClick: () -> Unit,
    val style: WMButton.Style = WMButton.Style.STYLE_PRIMARY,
    val type: WMButton.Type = WMButton.Type.TYPE_CONTAINED,
    val buttonTag: String? = null
) {
    /** The same button under the argument names that other callers use. */
    constructor(
        title: Int? = null, textButton: Int? = null, text: Int? = null, onClick: (() -> Unit)? = null,
        onClickButton: (() -> Unit)? = null, action: (() -> Unit)? = null, click: (() -> Unit)? = null,
        style: WMButton.Style = WMButton.Style.STYLE_PRIMARY, type: WMButton.Type = WMButton.Type.TYPE_CONTAINED,
        testTag: String? = null, testTagXmlName: String? = null,
    ) : this(title ?: textButton ?: text ?: 0, onClick ?: onClickButton ?: action ?: click ?: {}, style, type, testTag ?: testTagXmlName)
}
