/*
 * Shows a long-duration snackbar with fixed message and action text on the given host state.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

suspend fun showWMSnackBar(snackbarHostState: SnackbarHostState) {
    // showSnackbar suspends the caller until the snackbar is dismissed or its action is tapped, so
    // this must run inside a coroutine.
    val result = snackbarHostState
        .showSnackbar(
            message = "Snackbar",
            actionLabel = "Action",
            duration = SnackbarDuration.Long
        )
    when (result) {
        SnackbarResult.ActionPerformed -> {
        }

        SnackbarResult.Dismissed -> {
        }
    }
}
