/*
 * Opens the edit flow for the given vehicle, choosing the car route or the motorcycle route by the
 * vehicle's type. Before navigating, it marks the fragment as editing and stores a tracking id.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType

class ConsultVehicleDetailFragmentEditVehicleClickListener(
    private val fragment: ConsultVehicleDetailFragment,
    private val vehicle: VehicleModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        val direction: NavDirections
        fragment.isEdit = true
        val type = vehicle.type
        val id = type?.id
        // Only a type id equal to VehicleType.CAR.type takes the car route. A missing type or any
        // other id falls through to the motorcycle route.
        if (id == null || id != VehicleType.CAR.type) {
            direction = ConsultVehicleDetailFragmentDirections.ActionConsultVehicleDetailFragmentToNavEditMotorcyle(vehicle.id)
        } else {
            direction = ConsultVehicleDetailFragmentDirections.ActionConsultVehicleDetailFragmentToNavEdit(vehicle.id)
        }
        fragment.brabezaTracking.storeLkId("1978")
        fragment.findNavController().navigate(direction)
    }
}
