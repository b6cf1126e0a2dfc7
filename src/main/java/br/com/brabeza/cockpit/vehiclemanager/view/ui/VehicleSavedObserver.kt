/*
 * Handles the vehicle id emitted after a save, and ignores null values. In include mode it stops
 * observing and opens the gallery step with the new id, no images and isEdit set to false. In edit
 * mode it navigates up.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import br.com.brabeza.webmotorsrevendedor.production.R

internal class VehicleSavedObserver(private val fragment: IncludeCharacteristicsVehicleFragment) :
    Observer<Long?> {
    override fun onChanged(it: Long?) {
        if (it != null) {
            if (!fragment.args.isEdit) {
                // Observers are removed before navigating, so a later emission on this view
                // lifecycle cannot navigate again.
                fragment.viewModel.saveVehicleModel.removeObservers(fragment.viewLifecycleOwner)
                val bundle = Bundle()
                bundle.putLong("vehicleId", it)
                bundle.putStringArray("images", null)
                bundle.putBoolean("isEdit", false)
                fragment.findNavController()
                    .navigate(
                        R.id.action_includeCharacteristicsVehicleFragment_to_includeGalleryFragment,
                        bundle
                    )
            } else {
                fragment.findNavController().navigateUp()
            }
        }
    }

}
