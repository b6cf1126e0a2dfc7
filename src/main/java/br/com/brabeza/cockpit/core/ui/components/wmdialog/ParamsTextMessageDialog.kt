/*
 * Holds dialog message text as a plain String and an optional AnnotatedString, both defaulted.
 */
package br.com.brabeza.cockpit.core.ui.components.wmdialog

import androidx.compose.ui.text.AnnotatedString

data class ParamsTextMessageDialog(
    val message: String = "",
    val annotatedString: AnnotatedString? = null,
)
