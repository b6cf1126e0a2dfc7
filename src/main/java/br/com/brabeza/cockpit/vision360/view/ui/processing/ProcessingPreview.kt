/*
 * Previews the processing screen with no state, so it shows the waiting text, 0% and an
 * indeterminate bar.
 */
package br.com.brabeza.cockpit.vision360.view.ui.processing

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import br.com.brabeza.design.core.ui.theme.WMTheme

/**
 * With a null state, every callback is a no-op and back presses are swallowed.
 */
@Preview
@Composable
private fun ProcessingPreview() = WMTheme {
    ProcessingScreen360(
        null,
        {},
        {},
        {},
    )
}
