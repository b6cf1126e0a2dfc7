/*
 * Maps a shortcut's state to its content color from the current theme during composition.
 */
package br.com.brabeza.design.components.shortcut

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import br.com.brabeza.design.core.ui.theme.LocalWMColors

data class ShortcutState(
    val type: ShortcutStateType = ShortcutStateType.DEFAULT
) {
    /** The same state under the argument names that other callers use. */
    constructor(state: ShortcutStateType? = null, shortcutStateType: ShortcutStateType? = null) :
        this(type = state ?: shortcutStateType ?: ShortcutStateType.DEFAULT)


    @Composable
    fun contentColor(): Color {
        // Only DISABLED gets the light neutral tone; HOVER and PRESSED share DEFAULT's dark tone.
        return if (type == ShortcutStateType.DISABLED) {
            LocalWMColors.current.dsColorsNeutralLowLight
        } else {
            LocalWMColors.current.dsColorsNeutralLowDark
        }
    }
}
