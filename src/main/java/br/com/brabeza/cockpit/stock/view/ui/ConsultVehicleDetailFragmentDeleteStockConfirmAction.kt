package br.com.brabeza.cockpit.stock.view.ui

import androidx.navigation.fragment.findNavController

/** Confirming the delete result leaves the deleted vehicle's detail for the stock list. */
internal class ConsultVehicleDetailFragmentDeleteStockConfirmAction(private val fragment: ConsultVehicleDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
