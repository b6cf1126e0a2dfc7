/*
 * Holds one shared row-scoped composable lambda that emits nothing, so a row slot can be filled
 * without drawing anything.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTopBarKt {
    // Empty row content.
    val emptyRowContent: @Composable RowScope.() -> Unit = {}
}
