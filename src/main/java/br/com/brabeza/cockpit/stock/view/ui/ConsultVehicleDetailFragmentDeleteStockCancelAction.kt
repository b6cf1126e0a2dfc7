package br.com.brabeza.cockpit.stock.view.ui

import androidx.navigation.fragment.findNavController

/** Dismissing the delete result also leaves the deleted vehicle's detail for the stock list. */
internal class ConsultVehicleDetailFragmentDeleteStockCancelAction(private val fragment: ConsultVehicleDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
