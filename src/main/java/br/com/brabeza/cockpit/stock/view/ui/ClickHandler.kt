/*
 * Routes a click to one of three screens picked by the place index fixed at construction, so the
 * target must have the matching type or the cast throws ClassCastException. Place 0 asks the stock
 * list's host activity to open the include flow, 1 selects email sending, and any other value
 * saves a vehicle.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.view.View

import br.com.brabeza.cockpit.core.base.interfaces.ModulesNavigation
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageInfoBipActivity
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeObservationsVehicleFragment

class ClickHandler(private val target: Any, private val place: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(place) {
            0 -> ((target as ConsultListVehicleFragment).requireActivity() as ModulesNavigation).goToInclude()
            1 -> (target as SendMessageInfoBipActivity).selectedSendByEmail()
            else -> {
                (target as IncludeObservationsVehicleFragment).let { vehicleObservation ->
                    with(vehicleObservation) {
                        // Registered before saveVehicle is called so the save result reaches
                        // SaveVehicleObserver (place 1) once it is posted.
                        viewModel.saveVehicleModel.observeWithRedirect(viewLifecycleOwner, SaveVehicleObserver(vehicleObservation, 1))
                        viewModel.saveVehicle()
                    }
                }
            }
        }
    }
}
