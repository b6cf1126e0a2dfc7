/*
 * Declares an injectable ViewModel with no state or behavior of its own.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class IncludeSelectVehicleViewModel @Inject constructor() : ViewModel() {

}
