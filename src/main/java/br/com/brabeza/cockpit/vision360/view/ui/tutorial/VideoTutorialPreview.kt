/*
 * Renders the tutorial route in the Compose preview with the interior capture type and empty
 * callbacks for back and start.
 */
package br.com.brabeza.cockpit.vision360.view.ui.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import br.com.brabeza.cockpit.vision360.domain.CaptureType

@Preview(showBackground = true)
@Composable
fun VideoTutorialPreview() {
    VideoTutorialRoute(
        captureType = CaptureType.INTERIOR,
        onBackPress = {},
        onRedirectAssetsPreview = {}
    )
}
