/*
 * Saves a duplicate of the vehicle when a price arrives, pairing it with the price type selected
 * in the view model. Null values are ignored.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer

class ConsultVehicleDetailFragmentDuplicatePriceObserver(private val fragment: ConsultVehicleDetailFragment) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val price = value as Float?
        if (price != null) {
            fragment.viewModel.saveDuplicatedVehicle(price, fragment.viewModel.currentTypePriceSelected)
        }
    }
}
