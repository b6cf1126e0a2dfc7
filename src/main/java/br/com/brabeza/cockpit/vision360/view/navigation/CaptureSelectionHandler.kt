/*
 * Opens the camera SDK for one capture type and asset index, and registers FinishCaptureAction as
 * the result listener. The sdkOpen flag on the shared AssetsPreviewViewModel gates the launch, so
 * only the first call while the flag is false opens the camera.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import android.os.Bundle
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewViewModel
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel
import com.torritec.sdk.common.model.CaptureMode

internal class CaptureSelectionHandler(
    private val assetsPreviewViewModel: AssetsPreviewViewModel,
    private val activity: Vision360Activity,
    private val vision360ViewModel: Vision360ViewModel,
    private val bundle: Bundle
) : (CaptureType, CaptureMode?, Int) -> Unit {
    override fun invoke(captureType: CaptureType, captureMode: CaptureMode?, assetIndex: Int) {
        // The flag is set before the launch, so repeated calls, such as a double tap, do nothing
        // until sdkOpen is false again.
        if (!assetsPreviewViewModel.sdkOpen) {
            assetsPreviewViewModel.sdkOpen = true

            // Determine the default capture mode
            val defaultCaptureMode = if (captureType == CaptureType.DAMAGE) {
                // The default applies only when captureMode is null. DAMAGE with null gives
                // MODE_DAMAGE.ordinal; any other type with null gives MODE_PHOTO.ordinal. A
                // non-null mode wins whatever the type.
                CaptureMode.MODE_DAMAGE.ordinal
            } else {
                // The listener receives the original nullable captureMode, not this computed
                // ordinal.
                CaptureMode.MODE_PHOTO.ordinal
            }

            // Determine effective capture mode
            val effectiveCaptureMode = captureMode?.ordinal ?: defaultCaptureMode

            // launch SDK capture
            activity.showCameraSDKDalmedor(
                captureType = captureType,
                modeOrdinal = effectiveCaptureMode,
                vin = vision360ViewModel.vin,
                index = assetIndex,
                listenerResult = FinishCaptureAction(
                    bundle = bundle,
                    assetsPreviewViewModel = assetsPreviewViewModel,
                    vision360ViewModel = vision360ViewModel,
                    captureType = captureType,
                    captureMode = captureMode
                )
            )
        }
    }
}
