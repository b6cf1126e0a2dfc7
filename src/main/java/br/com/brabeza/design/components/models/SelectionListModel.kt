package br.com.brabeza.design.components.models

import java.io.Serializable

/**
 * Serializable so lists of these can travel in a Bundle; image URL and resource are both optional.
 */
open class SelectionListModel(
    internal val wmId : String,
    internal val wmText : String,
    internal var wmImageUrl: String? = null,
    internal var wmImageResource: Int? = null,
    internal var wmShowRightArrow : Boolean = false
): Serializable
