/*
 * Renders the capture mode selection screen for interior capture inside the app theme, with no-op
 * callbacks and no existing assets, for the Compose preview.
 */
package br.com.brabeza.cockpit.vision360.view.ui.mediaselect

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.design.core.ui.theme.WMTheme

@Preview(showBackground = true)
@Composable
private fun PreviewSelectPhotoOrVideo() {
    WMTheme {
        SelectCaptureModeScreen(captureType = CaptureType.INTERIOR, onBackPress = {}, onAssetsPreviewScreen = {}, assets = emptyList())
    }
}
