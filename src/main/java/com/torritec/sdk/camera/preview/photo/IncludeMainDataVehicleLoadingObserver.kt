/*
 * Observer that drives the loading spinner of an IncludeMainDataVehicleFragment from a Boolean
 * value.
 */
package com.torritec.sdk.camera.preview.photo

import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMainDataVehicleFragment

class IncludeMainDataVehicleLoadingObserver(private val fragment: Any) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        response.let { (fragment as IncludeMainDataVehicleFragment).apply {
            // A true value starts the spinner, and false stops it.
            if (it as Boolean) startLoadingSpinner()
            else stopLoadingSpinner()
        } }
    }
}
