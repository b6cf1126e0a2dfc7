package br.com.brabeza.cockpit.vision360.view.ui.home

import androidx.compose.runtime.Composable

object `ComposableSingletons$ReactivateScreen360Kt` {

    /**
     * Both analytics callbacks are no-ops, so reactivate and cancel actions report nothing.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        ReactivateScreen360(
            analyticsActionWhenReactivate = {},
            analyticsActionWhenCancel = {}
        )
    }
}
