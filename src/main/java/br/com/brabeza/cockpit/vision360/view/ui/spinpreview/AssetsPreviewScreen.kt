package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import br.com.brabeza.cockpit.vision360.domain.CaptureType

import com.torritec.sdk.common.AssetFactory

@Preview
@Composable
fun PreviewPhoto(){
    // Sample exterior photo assets for the preview; a null result makes the forced unwrap below
    // throw.
    val assets = AssetFactory.getExteriorPhotoAssets(10, 9)
    AssetsPreviewScreen(
        CaptureType.EXTERIOR,
        {},
        {},
        {},
        {},
        {},
        AssetsPreviewViewModel.AssetsPreviewAction.AssetsPhoto(
            assets!!
        ),
        false,
        {},
        {},
        {},
        {}
    )
}
