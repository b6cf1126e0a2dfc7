/*
 * Plugs the car list view model into the shared vehicle list screen by returning it as viewModel.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.ViewModelProvider

import br.com.brabeza.cockpit.stock.viewmodel.ListCarViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListVehicleViewModel

class ConsultListCarFragment : ConsultListVehicleFragment() {

    /**
     * Scoped to the activity, so fragments of that activity share one instance; lazy defers
     * creation until first use, when requireActivity needs an attached fragment.
     */
    private val model: ListCarViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(ListCarViewModel::class.java)
    }

    override val viewModel: ListVehicleViewModel
        get() = model
}
