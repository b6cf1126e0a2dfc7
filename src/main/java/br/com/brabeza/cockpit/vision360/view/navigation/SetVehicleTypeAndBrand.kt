/*
 * Copies the activity's vehicle type and brand into the view model and, when present, the tracking
 * view model. Fields left null on the activity leave the corresponding targets unchanged.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.cockpit.vision360.viewmodel.TrackingViewModel
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

class SetVehicleTypeAndBrand(
    private val activity: Vision360Activity,
    private val viewModel: Vision360ViewModel,
    private val trackingViewModel: TrackingViewModel?
) : () -> Unit {
    override fun invoke() {
        activity.vehicleType?.let { vehicleType ->
            with(vehicleType.toLong()) {
                // Any code other than the motorcycle code maps to CAR. The tracking side receives
                // the matching Adobe type, computed from the same comparison.
                viewModel.vehicleType =
                    if (this == VehicleType.MOTORCYCLE.type) VehicleType.MOTORCYCLE else VehicleType.CAR

                trackingViewModel?.vehicleType =
                    if (this == VehicleType.MOTORCYCLE.type) AdobeTrackingUtils.AdobeVehicleType.MOTORCYCLE
                    else AdobeTrackingUtils.AdobeVehicleType.CAR
            }
        }

        // The brand is copied unchanged to both view models; a null brand skips both assignments.
        activity.vehicleBrand?.let {
            viewModel.vehicleBrand = it

            trackingViewModel?.vehicleBrand = it
        }
    }
}
