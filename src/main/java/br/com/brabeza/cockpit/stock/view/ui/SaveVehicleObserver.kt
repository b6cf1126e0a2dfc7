package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeObservationsVehicleFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeObservationsVehicleFragmentDirections

/**
 * Result of saving the ad's draft from the observations step (place 1): once the draft has its
 * id, the ad goes on to its summary. A null id (not saved) keeps the step open.
 */
class SaveVehicleObserver(private val fragment: IncludeObservationsVehicleFragment, private val place: Int) : Observer<Long?> {
    override fun onChanged(value: Long?) {
        if (place == 1 && value != null) {
            fragment.findNavController().navigate(
                IncludeObservationsVehicleFragmentDirections.actionIncludeObservationsVehicleFragmentToIncludeSummaryVehicleFragment(value)
            )
        }
    }
}
