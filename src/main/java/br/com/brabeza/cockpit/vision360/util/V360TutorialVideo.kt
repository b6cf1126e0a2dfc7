/*
 * Catalogs the tutorial videos, each naming a different CaptureType and holding a remote video
 * address, title and thumbnail resources, and a display duration, so a tutorial's data lives
 * beside the capture type it explains.
 */
package br.com.brabeza.cockpit.vision360.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.webmotorsrevendedor.production.R

enum class V360TutorialVideo(
    val url: String,
    @StringRes val title: Int,
    val duration: String,
    @DrawableRes val thumbnail: Int,
    @StringRes val thumbTitle: Int,
    val captureType: CaptureType
) {
    EXTERIOR(
        url = "https://media.example/video360/360-video-parte-externa.mp4",
        title = R.string.v360_exterior_tutorial_title,
        duration = "01:20",
        thumbnail = R.drawable.tutorial_thumb_exterior,
        thumbTitle = R.string.v360_exterior_tutorial_thumbnail,
        captureType = CaptureType.EXTERIOR
    ),
    INTERIOR(
        url = "https://media.example/video360/360-video-captura-interna.mp4",
        title = R.string.v360_interior_tutorial_title,
        duration = "01:20",
        thumbnail = R.drawable.tutorial_thumb_interior,
        thumbTitle = R.string.v360_interior_tutorial_thumbnail,
        captureType = CaptureType.INTERIOR

    ),
    CLOSEUP(
        url = "https://media.example/video360/360-video-close-ups.mp4",
        title = R.string.v360_closeup_tutorial_title,
        duration = "00:36",
        thumbnail = R.drawable.tutorial_thumb_closeup,
        thumbTitle = R.string.v360_closeup_tutorial_thumbnail,
        captureType = CaptureType.CLOSEUP
    ),
    DAMAGE(
        url = "https://media.example/video360/360-video-avarias.mp4",
        title = R.string.v360_damage_tutorial_title,
        duration = "00:47",
        thumbnail = R.drawable.tutorial_thumb_damage,
        thumbTitle = R.string.v360_damage_tutorial_thumbnail,
        captureType = CaptureType.DAMAGE
    );

    /**
     * The empty companion object gives a Companion receiver that extension functions can attach
     * to.
     */
    companion object
}
