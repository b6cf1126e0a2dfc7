/*
 * Provides one shared empty composable lambda, a reusable no-op content slot.
 */
package br.com.brabeza.design.components.bottomsheet.compose

import androidx.compose.runtime.Composable

object ComposableSingletonsModalBottomSheetKt {
    @JvmField
    val emptyContent: @Composable () -> Unit = {}
}
