/*
 * Plugs the motorcycle list view model into the shared vehicle list screen by returning it as
 * viewModel.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.ViewModelProvider

import br.com.brabeza.cockpit.stock.viewmodel.ListMotorcyleViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListVehicleViewModel

class ConsultListMotoFragment : ConsultListVehicleFragment() {

    /**
     * Scoped to the activity, so fragments of that activity share one instance; lazy defers
     * creation until first use, when requireActivity needs an attached fragment.
     */
    private val model: ListMotorcyleViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(ListMotorcyleViewModel::class.java)
    }

    override val viewModel: ListVehicleViewModel
        get() = model
}
