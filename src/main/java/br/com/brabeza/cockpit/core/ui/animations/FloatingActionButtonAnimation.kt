package br.com.brabeza.cockpit.core.ui.animations

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/** The floating button's show/hide animation of core.ui.components, under the argument name that other callers use. */
@Composable
fun FloatingActionButtonAnimation(
    visible: Boolean = false, isVisible: Boolean = visible, content: @Composable AnimatedVisibilityScope.() -> Unit,
) = br.com.brabeza.cockpit.core.ui.components.FloatingActionButtonAnimation(visible = isVisible, content = content)
