/*
 * Pairs each capture option with its title, description and icon resources and the SDK CaptureMode
 * it selects, so labels and capture setup come from a single enum.
 */
package br.com.brabeza.cockpit.vision360.util

import br.com.brabeza.webmotorsrevendedor.production.R

import com.torritec.sdk.common.model.CaptureMode

enum class MediaCaptureMode(
    val titleText: Int,
    val contentText: Int,
    val icon: Int,
    val captureMode: CaptureMode
) {
    VIDEO(
        R.string.v360_capture_mode_high_quality,
        R.string.v360_capture_mode_high_quality_description,
        R.drawable.ic_media_mode_video,
        CaptureMode.MODE_VIDEO
    ),
    PHOTO(
        R.string.v360_capture_mode_small_spaces,
        R.string.v360_capture_mode_small_spaces_description,
        R.drawable.ic_media_mode,
        CaptureMode.MODE_PHOTO
    )
}
