package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource

/**
 * The text of a string resource id, read during composition.
 */
internal val Int.str: String
    @Composable
    @ReadOnlyComposable
    get() = stringResource(this)
