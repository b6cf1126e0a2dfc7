/*
 * Tutorial list callback that opens the video tutorial for a chosen capture type. It passes the
 * enum's name as the route value, along with the list's own back stack entry.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.NavBackStackEntry
import br.com.brabeza.cockpit.vision360.domain.CaptureType

internal class TutorialCaptureTypeAction(
    private val controller: Vision360NavController,
    private val entry: NavBackStackEntry,
) : Function1<CaptureType, Unit> {
    override fun invoke(captureType: CaptureType) {
        controller.navigateVideoTutorial(captureType.name, entry)
    }
}
