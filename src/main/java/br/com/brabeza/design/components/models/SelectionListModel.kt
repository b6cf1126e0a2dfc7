/*
 * Describes one selectable list item: an id, its text, an optional image given as a URL or a
 * resource, and whether it shows a right arrow. It is Serializable so it can be passed inside a
 * Bundle or Intent.
 */
package br.com.brabeza.design.components.models

import java.io.Serializable

/**
 * The image and arrow fields are mutable so callers can change them after the item is built.
 */
open class SelectionListModel(
    internal val wmId : String,
    internal val wmText : String,
    internal var wmImageUrl: String? = null,
    internal var wmImageResource: Int? = null,
    internal var wmShowRightArrow : Boolean = false
): Serializable {
    /** The same item under the argument names that other callers use. */
    constructor(
        wmId: String, wmText: String, iconRes: Int? = null, showRightArrowIcon: Boolean = false,
        iconResource: Int? = iconRes, hasAction: Boolean = showRightArrowIcon,
    ) : this(wmId = wmId, wmText = wmText, wmImageResource = iconResource, wmShowRightArrow = hasAction)
}
