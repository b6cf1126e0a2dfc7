/*
 * Holds one stored composable lambda that emits no UI when invoked.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.runtime.Composable

object `ComposableSingletons$PaymentEmptyStateKt` {

    // Empty composable content.
    @JvmField
    val lambda_1: @Composable () -> Unit = {}
}
