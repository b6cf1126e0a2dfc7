/*
 * Stores a composable lambda that renders LeadLimiter with true, zero, an empty list, null and two
 * no-op callbacks.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import androidx.compose.runtime.Composable

internal val leadLimiterLambda: @Composable () -> Unit = {
    LeadLimiter(
        true,
        0,
        ArrayList(),
        null,
        {},
        {}
    )
}
