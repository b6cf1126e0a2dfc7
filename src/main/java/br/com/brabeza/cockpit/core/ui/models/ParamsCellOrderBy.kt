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
)
