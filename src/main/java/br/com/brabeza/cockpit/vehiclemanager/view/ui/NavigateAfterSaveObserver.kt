/*
 * Moves the fragment on once a save reports a vehicle id: a new vehicle goes to the edit flow with
 * that id, and an edit returns to the previous screen.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import br.com.brabeza.webmotorsrevendedor.production.R

class NavigateAfterSaveObserver(
    private val fragment: IncludeDoubleCurrencyVehicleFragment
) : Observer<Long?> {

    /**
     * Null is ignored; the fragment sets it before each save.
     */
    override fun onChanged(value: Long?) {
        value?.let {
            if (!fragment.args.isEdit) {
                // Drops every saveVehicleModel observer of this view, this one and the fragment's
                // refresh included, before leaving.
                fragment.viewModel.saveVehicleModel.removeObservers(fragment.viewLifecycleOwner)

                fragment.findNavController().navigate(
                    R.id.action_includeDoubleCurrencyVehicleFragment_to_nav_edit,
                    Bundle().apply {
                        putLong("vehicleId", it)
                    }
                )

            } else {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
