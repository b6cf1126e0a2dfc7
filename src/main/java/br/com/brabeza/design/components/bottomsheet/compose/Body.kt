/*
 * Two bottom sheet body variants: a plain message, or checkbox text plus a toggle callback.
 */
package br.com.brabeza.design.components.bottomsheet.compose

sealed class Body {
    data class Message(
        val message: String? = null
    ) : Body()

    data class MessageWithCheckBox(
        val textCheckBox: String? = null,
        val onCheckBoxAction: ((Boolean) -> Unit)? = null
    ) : Body()
}
