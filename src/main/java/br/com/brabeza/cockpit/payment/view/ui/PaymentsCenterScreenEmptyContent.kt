package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

// Intentionally draws nothing
internal val paymentsCenterScreenEmptyContent: @Composable (PaddingValues) -> Unit = {
}
