/*
 * Chooses which update screen to show from the current value of the state flow. A dialog action
 * shows the recommended update with both buttons. A full action shows the mandatory update, which
 * only offers updating.
 */
package br.com.brabeza.cockpit.core.updateversion.view

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.StateFlow

@Composable
fun UpdateVersionRoute(
    uiState: StateFlow<UpdateScreenAction?>,
    onClickRememberLater: () -> Unit,
    onClickUpdateVersion: () -> Unit
) {
    // The value is read once per composition. A None action or a null value renders nothing.
    when (val state = uiState.value) {
        is UpdateScreenAction.Dialog -> {
            RecommendedUpdateScreen(
                uiState = state,
                onClickRememberLater = onClickRememberLater,
                onClickUpdateVersion = onClickUpdateVersion
            )
        }

        is UpdateScreenAction.Full -> {
            // No remember-later callback is passed here, so a full action leaves the user no way
            // to postpone.
            MandatoryUpdateScreen(
                uiState = state,
                onClickUpdateVersion = onClickUpdateVersion
            )
        }

        is UpdateScreenAction.None -> Unit
        null -> Unit
    }
}
