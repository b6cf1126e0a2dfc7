/*
 * Holds one selectable option as data: an id, string and drawable resource ids, an optional icon
 * tint, and enabled and selected flags.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

typealias IdMessage = Int

data class OptionState (
    val id: IdMessage,
    @StringRes
    val text: Int,
    @DrawableRes
    val icon: Int,
    val iconColor: Color?,
    val enable: Boolean,
    val selected: Boolean
)
