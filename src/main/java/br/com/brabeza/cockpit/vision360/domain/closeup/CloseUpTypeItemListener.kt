package br.com.brabeza.cockpit.vision360.domain.closeup

import br.com.brabeza.cockpit.vision360.domain.CaptureType
import com.torritec.sdk.common.model.CaptureMode

/**
 * The close-up item the user picked in the close-up list: the spin's VIN, capture type and camera
 * mode, the item's index in the shot list, whether it was captured (`name`) and its tag.
 */
data class CloseUpTypeItemListener(
    val vin: String?,
    val captureType: CaptureType,
    val captureMode: CaptureMode,
    val index: Int,
    val name: Boolean,
    val tag: String
)
