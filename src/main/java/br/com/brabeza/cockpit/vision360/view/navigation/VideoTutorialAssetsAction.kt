/*
 * Assets callback for the video tutorial. It opens the assets preview using the view model's vin,
 * the name of the capture type given at construction, and the tutorial's back stack entry as
 * origin.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.NavBackStackEntry
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

internal class VideoTutorialAssetsAction(
    private val controller: Vision360NavController,
    private val model: Vision360ViewModel,
    private val type: CaptureType,
    private val entry: NavBackStackEntry,
) : Function1<CaptureType, Unit> {
    override fun invoke(captureType: CaptureType) {
        controller.navigateAssetsPreview(model.vin, type.name, from = entry)
    }
}
