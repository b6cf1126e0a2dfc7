/*
 * Fills the car-specific part of a vehicle summary screen and sends each summary section to its
 * edit screen. It overrides hooks of SummaryVehicleFragment. vehicleId() and isLocal() come from
 * navigation arguments, and the goTo methods navigate with isEdit set to true. loadChildVehicle
 * shows fuel, transmission, doors and optional items from a VehicleModel, revealing each text only
 * when its value is present.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.vehiclemanager.view.adapter.SummarySimpleAdapter
import br.com.brabeza.webmotorsrevendedor.production.R

class SummaryCarFragment: SummaryVehicleFragment() {

    /**
     * Read lazily from the fragment's arguments through SummaryCarFragmentArgs.fromBundle, so a
     * missing vehicleId throws on first access.
     */
    private val args: SummaryCarFragmentArgs by navArgs()

    override fun vehicleId(): Long = args.vehicleId
    /**
     * When the caller put no isLocal in the arguments this is true, which makes goToEighth go back
     * instead of opening the market reference screen.
     */
    override fun isLocal(): Boolean = args.isLocal

    /**
     * Uses a raw action id and string bundle keys, so the keys must match the argument names the
     * manual vehicle screen reads.
     */
    override fun goToFirst() {
        findNavController().navigate(
            R.id.action_summaryVehicleFragment_to_includeManualVehicleFragment,
            bundleOf(
                "vehicleId" to vehicleId,
                "isEdit" to true
            )
        )
    }

    /**
     * Unlike the other sections, this one uses the typed directions, passing isEdit true and
     * plateEdit false.
     */
    override fun goToSecond() {
        findNavController().navigate(
            SummaryCarFragmentDirections.actionSummaryVehicleFragmentToIncludeDetailsVehicleFragmentEdit(
                vehicleId,
                true,
                false
            )
        )
    }

    override fun goToForth() {
        findNavController().navigate(
            R.id.action_summaryVehicleFragment_to_includeObservationsVehicleFragment2,
            bundleOf(
                "vehicleId" to vehicleId,
                "isEdit" to true
            )
        )
    }

    override fun goToFifth() {
        findNavController().navigate(
            R.id.action_summaryVehicleFragment_to_includeCharacteristicsVehicleFragment2,
            bundleOf(
                "vehicleId" to vehicleId,
                "isEdit" to true
            )
        )
    }

    override fun goToSixth() {
        // Collects each photo's URL into an array; it is null when no vehicle model or photo list
        // is loaded, and that null is what goes into the bundle as "images".
        val mSize = viewModel.vehicleModel?.photos?.map { photos -> photos.url }?.toTypedArray()
        findNavController().navigate(
            R.id.action_summaryVehicleFragment_to_includeGalleryFragment,
            bundleOf(
                "vehicleId" to vehicleId,
                "images" to mSize,
                "isEdit" to true
            )
        )

    }

    override fun goToSeventh() {
        // Puts "images" into the bundle explicitly as null, next to the same vehicle id and edit
        // flag.
        findNavController().navigate(
            R.id.action_summaryVehicleFragment_to_includeVideoVehicleFragment2,
            bundleOf(
                "vehicleId" to vehicleId,
                "images" to null,
                "isEdit" to true
            )
        )
    }

    override fun goToEighth() {
        // A local vehicle returns to the previous destination; only a non-local one opens the
        // market reference screen.
        if (isLocal()) {
            findNavController().navigateUp()
        } else {
            findNavController().navigate(
                R.id.action_summaryVehicleFragment_to_includeMarketReferenceVehicleFragment2,
                bundleOf(
                    "vehicleId" to vehicleId,
                    "isEdit" to true
                )
            )
        }
    }

    /**
     * Fuel, transmission and doors are each shown only when non-null; a null value leaves that
     * view as it already was, while the third content block is always made visible.
     */
    override fun loadChildVehicle(vehicleModel: VehicleModel) {
        vehicleModel.fuel?.let {
            binding?.tvFuelText?.visibility = View.VISIBLE
            binding?.tvFuelText?.text =
                getString(R.string.summary_fuel_placeholder).format(it.description)
        }

        vehicleModel.transmission?.let {
            binding?.tvEngineText?.visibility = View.VISIBLE
            binding?.tvEngineText?.text =
                getString(R.string.summary_engine_placeholder).format(it.description)
        }

        vehicleModel.doors?.let {
            binding?.tvDoorsText?.visibility = View.VISIBLE
            // Doors with id 2 use summary_door_placeholder and any other id uses
            // summary_doors_placeholder; both fill in the door description.
            if (vehicleModel.doors?.id == 2.toLong()) {
                binding?.tvDoorsText?.text =
                    getString(R.string.summary_door_placeholder).format(it.description)
            } else {
                binding?.tvDoorsText?.text =
                    getString(R.string.summary_doors_placeholder).format(it.description)
            }
        }

        binding?.dividerThirdContent?.visibility = View.VISIBLE
        binding?.clThirdContent?.visibility = View.VISIBLE

        // A null optional list gives an empty adapter; each description goes through toString, so
        // a null description shows as "null".
        binding?.rvSummaryOptionals?.adapter = SummarySimpleAdapter(
            list = vehicleModel.optional?.map { it.description.toString() }.orEmpty()
        )

        // Tapping the block first stores a tracking id, then opens the optionals screen in edit
        // mode.
        binding?.clThirdContent?.setOnClickListener {
            brabezaTracking.storeLkId("1927")
            findNavController().navigate(
                R.id.action_summaryVehicleFragment_to_includeOptionalsVehicleFragment2,
                bundleOf(
                    "vehicleId" to vehicleId,
                    "isEdit" to true
                )
            )
        }
    }
}
