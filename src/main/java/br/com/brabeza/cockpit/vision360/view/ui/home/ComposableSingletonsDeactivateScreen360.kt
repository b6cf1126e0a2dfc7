package br.com.brabeza.cockpit.vision360.view.ui.home

import androidx.compose.runtime.Composable
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

/**
 * Shared single instance of a no-op Deactivate360Screen setup.
 */
object `ComposableSingletons$DeactivateScreen360Kt` {

    /**
     * Fixed to ShowDeactivationSuccess, so only the success state is shown; both callbacks do
     * nothing.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        Deactivate360Screen(
            onBackPress = {},
            onSelectDeactivate = {},
            viewStateViewModel = Vision360ViewModel.Vision360Action.ShowDeactivationSuccess,
            deactivateV360loadingState = null
        )
    }
}
