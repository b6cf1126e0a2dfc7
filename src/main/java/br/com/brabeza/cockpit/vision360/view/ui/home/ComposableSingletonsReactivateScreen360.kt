package br.com.brabeza.cockpit.vision360.view.ui.home

import androidx.compose.runtime.Composable

object `ComposableSingletons$ReactivateScreen360Kt` {

    /**
     * Both callbacks are no-ops, so reactivate and cancel do nothing in the preview.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        ReactivateScreen360(
            onSelectReactivate = {},
            onBackPress = {}
        )
    }
}
