/*
 * Renders placeholder text inside the app theme for the Compose design-time preview.
 */
package br.com.brabeza.cockpit.vision360.view.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import br.com.brabeza.design.core.ui.theme.WMTheme

@Preview
@Composable
fun DefaultPreview() {
    WMTheme {
        Text("Hello World!")
    }
}
