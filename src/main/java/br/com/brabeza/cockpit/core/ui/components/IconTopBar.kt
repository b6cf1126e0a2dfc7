/*
 * Describes a top bar icon as an optional drawable resource id, an accessibility description and a
 * tint, defaulting to ds_icon_sprite_arrow_left, "GoBack" and gray.
 */
package br.com.brabeza.cockpit.core.ui.components

import br.com.brabeza.cockpit.core.R
import androidx.compose.ui.graphics.Color

data class IconTopBar(
    val painter: Int? = R.drawable.ds_icon_sprite_arrow_left,
    val contentDescription: String = "GoBack",
    val tint: Color = Color.Gray
)
