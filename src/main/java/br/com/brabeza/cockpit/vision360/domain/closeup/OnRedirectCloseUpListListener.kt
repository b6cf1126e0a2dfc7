package br.com.brabeza.cockpit.vision360.domain.closeup

import br.com.brabeza.cockpit.vision360.domain.CaptureType
import com.torritec.sdk.common.model.CaptureMode

/**
 * What the assets preview hands on when it sends the user to the close-up list: the capture type
 * and the camera mode to open it in.
 */
data class OnRedirectCloseUpListListener(
    val captureType: CaptureType,
    val captureMode: CaptureMode
)
