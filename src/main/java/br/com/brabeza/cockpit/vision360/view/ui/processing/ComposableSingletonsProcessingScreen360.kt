/*
 * Keeps a parameterless composable lambda that renders ProcessingScreen360 with a fixed
 * ProgressUploadSpin(200, 100) action and three empty callbacks.
 */
package br.com.brabeza.cockpit.vision360.view.ui.processing

import androidx.compose.runtime.Composable

object ComposableSingletonsProcessingScreen360 {
    val `lambda-1`: @Composable () -> Unit = {
        ProcessingScreen360(
            ProcessingViewModel.ProcessingAction.ProgressUploadSpin(200L, 100L),
            {
            },
            {
            },
            {
            })
    }
}
