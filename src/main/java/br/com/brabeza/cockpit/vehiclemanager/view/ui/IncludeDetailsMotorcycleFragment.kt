/*
 * Adds motorcycle-specific behavior to the shared vehicle details step: it shows the cylinder
 * field, keeps the view model's cylinder value in step with the typed text, and reacts to the
 * cylinder callback by enabling or disabling the km field. Navigation moves on to the observations
 * step with the saved vehicle id, always with isEdit set to false.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import br.com.brabeza.cockpit.datastock.models.db.GenericId

class IncludeDetailsMotorcycleFragment : IncludeDetailsVehicleFragment() {

    private val args: IncludeMainDataCarFragmentArgs by navArgs()

    override fun nextStep(vehicleId: Long) {
        findNavController().navigate(
            IncludeDetailsMotorcycleFragmentDirections.actionIncludeDetailsMotorcycleFragmentToIncludeObservationsVehicleFragment(
                vehicleId = vehicleId,
                isEdit = false
            )
        )
    }

    override fun vehicleId(): Long = args.vehicleId

    override fun isEdit(): Boolean = args.isEdit

    override fun setFieldsChildListeners() {
        binding?.itDetailsCylinder?.visibility = View.VISIBLE

        binding?.itDetailsCylinder?.doOnTextChanged { text, _, _, _ ->
            var number = 0

            try {
                // Dots are stripped so grouped input such as "1.000" parses as 1000; any text that
                // still fails to parse, including empty text, leaves number at 0.
                number = text.toString().replace(".", "").toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            viewModel.vehicleDataModel?.setCylinder(number)
            val cylinderCapacity = viewModel.vehicleModel?.cylinderCapacity

            // An existing cylinderCapacity object is reused by overwriting its id; only when none
            // exists is a new GenericId created, with null for its other two fields.
            cylinderCapacity?.let { it.id = number.toLong() }
                ?: run {
                    viewModel.vehicleModel?.cylinderCapacity = GenericId(number.toLong(), null, null)
                }
        }
    }

    override fun saveVehicle() {
        viewModel.saveVehicle()
    }

    override fun setObserversChild() {

    }

    override fun setValidationsChildListener() {

        viewModel.vehicleDataModel?.calbacks?.cylinderCallback?.observeWithRedirect(
            viewLifecycleOwner
        ) {
            if (viewModel.vehicleDataModel?.zeroKm == true) {
                binding?.itDetailsPlate?.isEnabled = true
                binding?.itDetailsCylinder?.requestFocus()
                binding?.itDetailsPlate?.setErrorMessage(null)
            }

            // A non-null value enables the km field only when it is positive, so 0 disables it; a
            // null value clears the cylinder text instead.
            it?.let {
                binding?.itDetailsKm?.isEnabled = it > 0
            } ?: run {
                binding?.itDetailsCylinder?.setText("")
            }
        }
    }
}
