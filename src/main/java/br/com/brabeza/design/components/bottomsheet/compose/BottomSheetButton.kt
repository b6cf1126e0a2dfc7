/*
 * Describes one bottom sheet footer button as plain data: its label, WMButton type and style,
 * enabled flag, optional icon resource IDs and a click callback. Because it is a data class, a
 * config can be compared by value or adjusted with copy instead of being rebuilt. The companion
 * factories fix common type and style pairs, so callers supply only the text, tag, enabled state
 * and callback.
 */
package br.com.brabeza.design.components.bottomsheet.compose

import br.com.brabeza.design.components.button.WMButton

/**
 * Configuration for a button inside the bottom sheet footer.
 *
 * @property buttonTag Test tag identifier for the button
 * @property text Button label text
 * @property type WMButton type (CONTAINED, OUTLINED, TEXT)
 * @property style WMButton style
 * @property enabled Whether button is enabled
 * @property leftIcon Optional left icon resource ID
 * @property rightIcon Optional right icon resource ID
 * @property onClick Callback when button is clicked
 */
data class BottomSheetButton(
    val buttonTag: String = "",
    val text: String,
    val type: WMButton.Type,
    val style: WMButton.Style,
    val enabled: Boolean = true,
    val leftIcon: Int? = null,
    val rightIcon: Int? = null,
    val onClick: () -> Unit
) {

    /**
     * The factories never set leftIcon or rightIcon, so both stay null; a button with icons must
     * come from the constructor or from copy. Only contained lets callers pick the style, and it
     * defaults to primary, while outlined always uses the secondary style. text takes no tag or
     * enabled argument, so its tag stays empty and it is always enabled. outlinedTertiary has no
     * default for enabled, so every call must pass it, and it builds a contained type with the
     * tertiary style.
     */
    companion object {
        /**
         * Creates a contained button, primary by default.
         */
        fun contained(
            text: String,
            buttonTag: String = "",
            enabled: Boolean = true,
            style: WMButton.Style = WMButton.Style.STYLE_PRIMARY,
            onClick: () -> Unit
        ) = BottomSheetButton(
            buttonTag = buttonTag,
            text = text,
            type = WMButton.Type.TYPE_CONTAINED,
            style = style,
            enabled = enabled,
            onClick = onClick
        )

        /**
         * Creates an outlined secondary button.
         */
        fun outlined(
            text: String,
            buttonTag: String = "",
            enabled: Boolean = true,
            onClick: () -> Unit
        ) = BottomSheetButton(
            buttonTag = buttonTag,
            text = text,
            type = WMButton.Type.TYPE_OUTLINED,
            style = WMButton.Style.STYLE_SECONDARY,
            enabled = enabled,
            onClick = onClick
        )

        /**
         * Creates a text button.
         */
        fun text(
            text: String,
            style: WMButton.Style = WMButton.Style.STYLE_PRIMARY,
            onClick: () -> Unit
        ) = BottomSheetButton(
            text = text,
            type = WMButton.Type.TYPE_TEXT,
            style = style,
            enabled = true,
            onClick = onClick
        )

        /**
         * Creates a contained button with the tertiary style.
         */
        fun outlinedTertiary(
            text: String,
            buttonTag: String = "",
            enabled: Boolean,
            onClick: () -> Unit
        ) = BottomSheetButton(
            buttonTag = buttonTag,
            text = text,
            type = WMButton.Type.TYPE_CONTAINED,
            style = WMButton.Style.STYLE_TERTIARY,
            enabled = enabled,
            onClick = onClick
        )

        /** contained, outlined, text and outlinedTertiary under the argument names that other callers use. */
        fun contained(
            text: String? = null, title: String? = null, label: String? = null, id: String = "", enable: Boolean = true,
            onClickListener: (() -> Unit)? = null, onClick: () -> Unit = {}
        ) = contained(text ?: title ?: label ?: "", id, enable, onClick = onClickListener ?: onClick)

        fun outlined(
            text: String? = null, title: String? = null, label: String? = null, id: String = "", enable: Boolean = true,
            onclick: (() -> Unit)? = null, onClick: () -> Unit = {}
        ) = outlined(text ?: title ?: label ?: "", id, enable, onClick = onclick ?: onClick)

        fun text(text: String, onClickListener: () -> Unit) = text(text, onClick = onClickListener)

        fun outlinedTertiary(text: String, enabled: Boolean, onclick: () -> Unit) =
            outlinedTertiary(text, enabled = enabled, onClick = onclick)
    }
}
