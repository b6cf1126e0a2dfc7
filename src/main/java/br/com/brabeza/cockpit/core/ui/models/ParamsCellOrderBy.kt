/*
 * Bundles a click callback, modifier, textIcon and vertical alignment, which is centered unless
 * overridden.
 */
package br.com.brabeza.cockpit.core.ui.models

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

data class ParamsCellOrderBy(
    val onClickOrder: () -> Unit,
    val modifier: Modifier,
    val textIcon: Int,
    val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
) {
    /** The same settings under the argument names that other callers use. */
    constructor(
        onClickOrder: (() -> Unit)? = null, onClickListener: (() -> Unit)? = null, modifier: Modifier = Modifier,
        textOrderBy: Int? = null, titleId: Int? = null,
    ) : this(onClickOrder = (onClickOrder ?: onClickListener)!!, modifier = modifier, textIcon = (textOrderBy ?: titleId)!!)
}
