package br.com.brabeza.cockpit.stock.view.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Composable singletons **/

internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    LastItemChannels()
}
