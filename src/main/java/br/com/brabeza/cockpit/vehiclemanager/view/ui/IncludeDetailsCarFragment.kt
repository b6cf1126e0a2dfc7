/*
 * Car screen of the vehicle details step. It shows the fuel, engine and doors dropdowns and the
 * manual switch block, and fills them as a chain: choosing a fuel asks the view model for engines,
 * and choosing an engine asks for doors. Each list that arrives is loaded into its dropdown, which
 * then reselects the value already stored on vehicleDataModel, and the form scrolls to or reveals
 * the next part. Saving copies the armoured switch into vehicleModel before the view model saves.
 * nextStep moves on to the optionals screen.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import br.com.brabeza.webmotorsrevendedor.production.R

class IncludeDetailsCarFragment : IncludeDetailsVehicleFragment() {

    private val args by navArgs<IncludeMainDataCarFragmentArgs>()

    override fun isEdit(): Boolean {
        return args.isEdit
    }

    /**
     * isEdit is passed as false whatever isEdit() returns for this screen.
     */
    override fun nextStep(vehicleId: Long) {
        val action = IncludeDetailsCarFragmentDirections
            .ActionIncludeDetailsVehicleFragmentToIncludeOptionalsVehicleFragment(vehicleId, false)

        findNavController().navigate(action)
    }

    override fun vehicleId(): Long = args.vehicleId

    override fun saveVehicle() {
        // The armoured flag is copied first; with no vehicle model loaded nothing is saved.
        viewModel.vehicleModel?.apply {
            armoured = binding?.swArmoured?.isChecked
        }
        viewModel.saveVehicle()
    }

    override fun setFieldsChildListeners() {
        binding?.ddDetailsFuel?.visibility = View.VISIBLE
        binding?.ddDetailsEngine?.visibility = View.VISIBLE
        binding?.ddDetailsDoors?.visibility = View.VISIBLE
        binding?.clInitialManualSwitch?.visibility = View.VISIBLE
    }

    override fun setObserversChild() {
        val sharedFlowRedirect = viewModel.fuel

        // A null or empty fuel list leaves the fuel dropdown as it was; unlike the engine
        // observer, this one has no else branch.
        sharedFlowRedirect.observeWithRedirect(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                binding?.ddDetailsFuel?.isEnabled = true
                binding?.ddDetailsFuel?.setList(
                    requireContext().getString(R.string.include_details_fuel_title),
                    it,
                    requireActivity()
                )

                viewModel.vehicleDataModel?.fields?.fuel?.let { fuel ->
                    binding?.ddDetailsFuel?.setSelectedItem(fuel)
                }
                // Post para esperar a lista de combustivel ser montada e assim focar no card seguinte
                binding?.nsvRoot?.post {
                    binding?.cardInclDetaisEngine?.let { card -> focusOnView(card) }
                }
            }
        }

        // Engines are requested from the fuel callback below, so each new engine list follows a
        // fuel choice.
        viewModel.engine.observeWithRedirect(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                binding?.ddDetailsEngine?.isEnabled = true
                binding?.ddDetailsEngine?.setList(
                    requireContext().getString(R.string.include_details_engine_title),
                    it,
                    requireActivity()
                )
                viewModel.vehicleDataModel?.fields?.engine?.let { engine ->
                    binding?.ddDetailsEngine?.setSelectedItem(engine)
                }
                // This scroll runs at once, without the post used in the fuel observer.
                binding?.cardInclDetaisDoors?.let { card -> focusOnView(card) }
            } else {
                binding?.ddDetailsEngine?.isEnabled = false
                binding?.ddDetailsEngine?.clearSelectedItem()
            }
        }

        viewModel.doors.observeWithRedirect(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                binding?.ddDetailsDoors?.setList(
                    requireContext().getString(R.string.include_details_doors_title),
                    it,
                    requireActivity()
                )
                viewModel.vehicleDataModel?.fields?.doors?.let { doors ->
                    binding?.ddDetailsDoors?.setSelectedItem(doors)
                }
                // The features card and the bottom navigation appear only once a non-empty doors
                // list arrives, which is the last stage of the chain.
                binding?.cardInclDetaFeatures?.visibility = View.VISIBLE
                binding?.rlBottomNav?.visibility = View.VISIBLE
            }
        }
    }

    /** Scrolls the form so that the given card shows. */
    private fun focusOnView(view: View) {
        // view.top is measured from the card's own parent, so the scroll target matches the card
        // only when that parent is the scroll view's content.
        binding?.nsvRoot?.smoothScrollTo(0, view.top)
    }

    override fun setValidationsChildListener() {
        viewModel.vehicleDataModel?.apply {
            // A non-null fuel is shown as selected and then starts a new engine request, whose
            // result reaches the engine observer above.
            calbacks?.fuelCallback?.observeWithRedirect(viewLifecycleOwner) {
                it?.apply {
                    binding?.ddDetailsFuel?.setSelectedItem(it)

                    viewModel.getEngines()
                }
            }

            // A null engine disables and clears the engine dropdown instead of asking for doors.
            calbacks?.engineCallback?.observeWithRedirect(viewLifecycleOwner) {
                it?.apply {
                    binding?.ddDetailsEngine?.setSelectedItem(it)

                    viewModel.getDoors()
                } ?: run {
                    binding?.ddDetailsEngine?.isEnabled = false
                    binding?.ddDetailsEngine?.clearSelectedItem()
                }
            }
        }
    }


}
