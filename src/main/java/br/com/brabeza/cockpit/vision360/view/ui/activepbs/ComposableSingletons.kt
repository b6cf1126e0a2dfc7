/*
 * Holds a parameterless composable value that draws ActivePBSScreen for the ACTIVATE action, so it
 * can be shown without real handlers.
 */
package br.com.brabeza.cockpit.vision360.view.ui.activepbs

import androidx.compose.runtime.Composable
import br.com.brabeza.cockpit.vision360.util.Vision360ActionType

// Activation screen with no-op callbacks.
internal val activePBSScreenContent: @Composable () -> Unit = @Composable {
    ActivePBSScreen(
        Vision360ActionType.ACTIVATE,
        { },
        { })
}
