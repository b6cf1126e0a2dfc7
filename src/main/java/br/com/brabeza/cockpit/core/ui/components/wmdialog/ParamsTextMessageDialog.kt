/*
 * Holds dialog message text as a plain String and an optional AnnotatedString, both defaulted.
 */
package br.com.brabeza.cockpit.core.ui.components.wmdialog

import androidx.compose.ui.text.AnnotatedString

data class ParamsTextMessageDialog(
    val message: String = "",
    val annotatedString: AnnotatedString? = null,
) {
    /** The same message under the argument names that other callers use. */
    constructor(text: String? = null, customTitle: AnnotatedString? = null, message: String? = null) :
        this(message = text ?: message ?: "", annotatedString = customTitle)
}
