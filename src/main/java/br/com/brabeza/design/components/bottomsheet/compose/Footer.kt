/*
 * Describes what a bottom sheet footer holds as a closed set of immutable value types.
 * ButtonMultiple pairs an optional FirstButton and SecondButton, and those two are Footer variants
 * themselves, so each can also stand alone as a footer.
 */
package br.com.brabeza.design.components.bottomsheet.compose

import br.com.brabeza.design.components.button.WMButton

sealed class Footer {
    /**
     * Both slots default to null, so an empty instance carries no buttons; data class equality
     * compares the nested buttons by value.
     */
    data class ButtonMultiple(
        val firstButton: ButtonSingle.FirstButton? = null,
        val secondButton: ButtonSingle.SecondButton? = null,
        val extraContent: String? = null
    ) : Footer()

    // Groups the footers that carry a single button
    object ButtonSingle {
        data class FirstButton(
            val firstActionText: String? = null,
            val onFirstAction: (() -> Unit)? = null,
            val isFirstButtonPrimary: Boolean = true,
            val firstButtonType: WMButton.Type = WMButton.Type.TYPE_CONTAINED,
            val firstButtonIcon: Int? = null,
            val extraContent: String? = null
        ) : Footer()

        data class SecondButton(
            val secondActionText: String? = null,
            val onClickSecond: (() -> Unit)? = null,
            val isSecondButtonPrimary: Boolean? = true,
            val secondButtonType: WMButton.Type? = WMButton.Type.TYPE_TEXT,
            val secondButtonIcon: Int? = null,
            val extraContent: String? = null
        ): Footer()
    }
}
