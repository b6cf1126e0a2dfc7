/*
 * Previews the reactivate screen inside the app theme with no-op callbacks, so both buttons do
 * nothing.
 */
package br.com.brabeza.cockpit.vision360.view.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import br.com.brabeza.design.core.ui.theme.WMTheme

@Preview(showBackground = true, name = "Reativar")
@Composable
private fun ReactivatePreview() {
    WMTheme {
        ReactivateScreen360(onBackPress = {}, onSelectReactivate = {})
    }
}
