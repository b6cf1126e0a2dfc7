/*
 * Wraps the payment navigation content in WMTheme so the design theme applies.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.runtime.Composable
import br.com.brabeza.design.core.ui.theme.WMTheme

internal val paymentActivityThemedContent: @Composable () -> Unit = {
    WMTheme(
        content = paymentActivityContent,
    )
}
