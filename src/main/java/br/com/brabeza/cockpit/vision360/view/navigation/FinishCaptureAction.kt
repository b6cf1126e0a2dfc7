/*
 * When the SDK reports that capture is done, removes the mode-selection marker from the bundle and
 * asks the preview view model to finish the capture for the current VIN.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import android.os.Bundle
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewViewModel
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel
import com.torritec.sdk.common.model.CaptureMode

internal class FinishCaptureAction(
    private val bundle: Bundle,
    private val assetsPreviewViewModel: AssetsPreviewViewModel,
    private val vision360ViewModel: Vision360ViewModel,
    private val captureType: CaptureType,
    private val captureMode: CaptureMode?
) : () -> Unit {
    override fun invoke() {
        // After removal, later reads of this bundle no longer see that the flow came from mode
        // selection.
        bundle.remove("came_from_select_capture_mode")
        // captureMode is passed through as given, so a null mode stays null here.
        assetsPreviewViewModel.finishCapture(
            vinStock = vision360ViewModel.vin,
            captureType = captureType,
            captureMode = captureMode
        )
    }
}
