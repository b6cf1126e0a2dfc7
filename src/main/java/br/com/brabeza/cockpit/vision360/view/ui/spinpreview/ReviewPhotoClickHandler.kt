/*
 * Handles an add-photo tap in the review for a given index. It logs an event when a tracking view
 * model is present, then sends close-up captures to the close-up list in photo mode and damage
 * captures to the camera at that index.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.domain.closeup.OnRedirectCloseUpListListener
import br.com.brabeza.cockpit.vision360.viewmodel.TrackingViewModel
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties

import com.torritec.sdk.common.model.CaptureMode

private class ReviewPhotoClickHandler(
    private val trackingViewModel: TrackingViewModel?,
    private val adobeCustomProperties: BrabeZaCustomProperties.Builder,
    private val captureType: CaptureType,
    private val onRedirectCloseUpList: (OnRedirectCloseUpListListener) -> Unit,
    private val onShowCameraSDKDalmedor: (Int) -> Unit
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        trackingViewModel?.trackEvent(
            "adicionarFotoRevisao360",
            adobeCustomProperties
        )
        // Exterior and interior taps are only tracked; no navigation follows, and only damage uses
        // the index.
        when (captureType) {
            CaptureType.CLOSEUP -> {
                onRedirectCloseUpList(
                    OnRedirectCloseUpListListener(
                        captureType,
                        CaptureMode.MODE_PHOTO
                    )
                )
            }

            CaptureType.DAMAGE -> {
                onShowCameraSDKDalmedor(index)
            }

            else -> {}
        }
    }

}
