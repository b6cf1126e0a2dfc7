/*
 * Shows a design-time preview, in the light group, wrapped in WMTheme.
 */
package br.com.brabeza.cockpit.vision360.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import br.com.brabeza.design.core.ui.theme.WMTheme

@Preview(name = "EmptyState #1", group = "EmptyState Light")
@Composable
private fun EmptyStatePreview() {

    WMTheme {
    }
}
