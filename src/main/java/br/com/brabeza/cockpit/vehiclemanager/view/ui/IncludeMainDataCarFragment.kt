/*
 * Car version of the vehicle-inclusion main-data screen, filling in the hooks of
 * IncludeMainDataVehicleFragment. Choices cascade through the view model: a brand loads models, a
 * model loads years, a year loads manufacture years, a manufacture year loads versions, and a
 * valid version loads colours. The vehicle id and edit flag come from the navigation arguments.
 * Outside edit mode a step indicator is shown, and finishing the screen leads to the details
 * screen.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.datastock.models.VersionModel
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vehiclemanager.R
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties

class IncludeMainDataCarFragment : IncludeMainDataVehicleFragment() {

    /**
     * navArgs reads the fragment arguments lazily, and vehicleId() and isEdit() both delegate to
     * it.
     */
    private val args: IncludeMainDataCarFragmentArgs by navArgs()

    override val type = VehicleType.CAR
    override fun vehicleId(): Long = args.vehicleId
    override fun isEdit(): Boolean = args.isEdit

    override fun initView() {
        binding?.tvInitialManualTitle?.text = getString(R.string.initial_maindata_car_title)
        binding?.toolbar?.title = getString(R.string.initial_maindata_car_toolbar)
        if (!isEdit()) {
            // Because the check is "== false", a null isStockBrazil takes the else branch. So
            // false gives 8 steps, while true or null gives 7, and the indicator starts at step 1
            // in both cases.
            if (viewModel.isStockBrazil == false) {
                binding?.stepsInitial?.create(8, 1)
            } else {
                binding?.stepsInitial?.create(7, 1)
            }
            binding?.stepsInitial?.visibility = View.VISIBLE
        } else {
            binding?.stepsInitial?.visibility = View.GONE
        }
    }

    override fun sendTrackScreen(screenName: String?, customProperties: BrabeZaCustomProperties.Builder) {
        AdobeTrackingUtils.getDefaultProperties(
            customProperties = customProperties,
            defaultProperties = AdobeTrackingUtils.DefaultProperties(
                section = "inclusao-de-veiculo",
                name = "cockpit-inclusao-de-veiculo",
                attribute = "/brabeza/cockpit/inclusao-de-veiculo/descricao"
            )
        )

        // The car type id is added on top of the default properties. The screen name passed up is
        // always this class's simple name, not the screenName argument.
        customProperties.putProperty(AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_TYPE_ID_KEY, AdobeTrackingUtils.AdobeVehicleType.CAR.id)
        super.sendTrackScreen(IncludeMainDataCarFragment::class.java.simpleName, customProperties)
    }

    override fun nextStep(vehicleId: Long) {
        // Whatever isEdit() returns here, the details screen is always opened with isEdit false
        // and plateEdit true.
        findNavController().navigate(
            IncludeMainDataCarFragmentDirections.ActionInitialManualVehicleFragmentToIncludeDetailsVehicleFragment(
                vehicleId,
                isEdit = false,
                plateEdit = true
            )
        )
    }

    override fun setFieldsChildListeners() {
        binding?.ddInitialManualVersion?.visibility = View.VISIBLE
        binding?.ddInitialManualVersion?.setOnSelectedItem {
            val version = (it as VersionModel)
            val context = requireContext()
            // Hides the soft keyboard if it is currently open
            try {
                // Any exception thrown by the lookup or the toggle is caught and ignored, so the
                // version below is still stored.
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (inputMethodManager != null && inputMethodManager.isAcceptingText) {
                    inputMethodManager.toggleSoftInput(1, 0)
                }
            } catch (e: Exception) {
            }
            // The version is recorded twice: as an id and description pair on vehicleModel, and as
            // the full model on vehicleDataModel. Each write is skipped if its target is null.
            viewModel.vehicleModel?.version = GenericId(version.id, version.description)
            viewModel.vehicleDataModel?.setVersion(version)
        }
    }

    override fun setValidationsChildListener() {
        viewModel.vehicleDataModel?.validation?.let {
            // The observer receives the current version or null. A null clears the dropdown and
            // re-checks the button.
            it.isVersionValid?.observeWithRedirect(viewLifecycleOwner, {
                if (it == null) binding?.ddInitialManualVersion?.clearSelectedItem()

                if (it == null) byPassEnableButton()
                // A chosen (or the loaded draft's) version shows and leads to the last list, the colours.
                else { binding?.ddInitialManualVersion?.setSelectedItem(it); viewModel.getColors() }
            })
        }
    }

    override fun nextBrands() {
        viewModel.getModels()
    }

    override fun nextModel() {
        viewModel.getYears()
    }

    override fun nextYear() {
        viewModel.getYearsManufacture()
    }

    override fun nextYearManufacture() {
        viewModel.getVersions()
    }

    override fun setObserversChild() {
        viewModel.versions.observeWithRedirect(viewLifecycleOwner, {
            it?.let { setupDropDown(binding?.ddInitialManualVersion, it) } // null while the versions load
            // This runs on every emission, including the null one, so the button state is
            // re-checked while versions are still loading.
            byPassEnableButton()
        })
    }
}
