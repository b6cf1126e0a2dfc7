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
) {
    /** The same icon under the argument names that other callers use. */
    constructor(
        icon: Int? = R.drawable.ds_icon_sprite_arrow_left, description: String? = "GoBack", color: Color = Color.Gray,
        contentDescription: String? = description,
    ) : this(painter = icon, contentDescription = contentDescription.orEmpty(), tint = color)

    fun copy(icon: Int? = painter, color: Color = tint) = copy(painter = icon, tint = color)
}
