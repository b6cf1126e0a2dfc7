/*
 * Supplies the motorcycle-specific parts of a vehicle summary screen. It reads the local flag and
 * vehicle id from navigation arguments, fills in a cylinder-capacity line, and navigates to each
 * edit step. Every goTo method reads the inherited vehicleId, then navigates with that id and with
 * isEdit set to true. goToSixth also passes photo URLs from the view model, and goToSecond uses
 * the typed directions class so it can set plateEdit to false.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.webmotorsrevendedor.production.R

class SummaryMotorcycleFragment : SummaryVehicleFragment() {

    // Motorcycle summary shares the car summary's navigation arguments
    private val args: SummaryCarFragmentArgs by navArgs()

    override fun isLocal(): Boolean = args.isLocal

    override fun vehicleId(): Long = args.vehicleId

    override fun loadChildVehicle(vehicleModel: VehicleModel) {

        // The cylinder line is made visible only when a capacity is present; when it is null the
        // view's visibility is left untouched here. The placeholder is filled with the capacity's
        // id.
        val cylinderCapacity = vehicleModel.cylinderCapacity
        if (cylinderCapacity != null) {
            binding?.tvCylinderText?.visibility = View.VISIBLE
            binding?.tvCylinderText?.let {
                it.text = String.format(
                    getString(R.string.summary_cylinder_placeholder),
                    cylinderCapacity.id
                )
            }
        }

    }

    override fun goToEighth() {
        // Each edit step receives the id under the string key vehicleId, so the destination must
        // read it under that same name.
        val workingVehicleId = vehicleId

        findNavController().navigate(
            R.id.action_summaryVehicleFragment_to_includeMarketReferenceVehicleFragment2,
            Bundle().apply {
                putLong("vehicleId", workingVehicleId)
                putBoolean("isEdit", true)
            }
        )
    }

    override fun goToFifth() {
        val workingVehicleId = vehicleId

        findNavController().navigate(
            R.id.action_summaryVehicleFragment_to_includeCharacteristicsVehicleFragment2,
            Bundle().apply {
                putLong("vehicleId", workingVehicleId)
                putBoolean("isEdit", true)
            }
        )
    }

    override fun goToFirst() {
        val workingVehicleId = vehicleId

        findNavController().navigate(
            R.id.action_summaryVehicleFragment_to_includeManualVehicleFragment,
            Bundle().apply {
                putLong("vehicleId", workingVehicleId)
                putBoolean("isEdit", true)
            }
        )
    }

    override fun goToForth() {
        val workingVehicleId = vehicleId

        findNavController().navigate(
            R.id.action_summaryVehicleFragment_to_includeObservationsVehicleFragment2,
            Bundle().apply {
                putLong("vehicleId", workingVehicleId)
                putBoolean("isEdit", true)
            }
        )
    }

    override fun goToSecond() {
        val workingVehicleId = vehicleId

        // Uses the typed directions object rather than a raw action id and Bundle, which also
        // passes plateEdit as false to the details step.
        findNavController().navigate(
            SummaryMotorcycleFragmentDirections.ActionSummaryVehicleFragmentToIncludeDetailsVehicleFragmentEdit(
                vehicleId = workingVehicleId,
                isEdit = true,
                plateEdit = false
            )
        )
    }

    override fun goToSeventh() {
        val workingVehicleId = vehicleId

        findNavController().navigate(
            R.id.action_summaryVehicleFragment_to_includeVideoVehicleFragment2,
            Bundle().apply {
                putLong("vehicleId", workingVehicleId)
                // The video step gets an images key whose value is null, so the key is present in
                // the Bundle without an array.
                putStringArray("images", null)
                putBoolean("isEdit", true)
            }
        )
    }

    override fun goToSixth() {
        val workingVehicleId = vehicleId
        // Collects each photo's url in list order; if the view model has no vehicle or the vehicle
        // has no photos, photos is null and images is stored as null.
        val photos = viewModel.vehicleModel?.photos?.map { it.url }?.toTypedArray()

        findNavController().navigate(
            R.id.action_summaryVehicleFragment_to_includeGalleryFragment,
            Bundle().apply {
                putLong("vehicleId", workingVehicleId)
                putStringArray("images", photos)
                putBoolean("isEdit", true)
            }
        )
    }
}
