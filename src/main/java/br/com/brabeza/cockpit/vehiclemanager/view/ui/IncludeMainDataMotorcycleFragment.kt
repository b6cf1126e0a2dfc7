/*
 * Adapts the shared main-data vehicle screen for motorcycles, taking the vehicle id and edit flag
 * from navigation arguments and adding a style dropdown. Each next hook starts the following
 * view-model load, making a chain: brand to models, model to styles, a valid style to years, year
 * to manufacture years, manufacture year to colors. Choosing a style writes it into both
 * view-model models. At the end, the fragment navigates to the motorcycle details screen.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.datastock.models.StyleModel
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R

class IncludeMainDataMotorcycleFragment : IncludeMainDataVehicleFragment() {

    /**
     * Reuses the car screen's argument class, so a missing id or flag becomes 0L or false.
     */
    private val args: IncludeMainDataCarFragmentArgs by navArgs()

    override fun vehicleId(): Long = args.vehicleId

    override fun isEdit(): Boolean = args.isEdit

    override val type = VehicleType.MOTORCYCLE

    override fun initView() {
        binding?.tvInitialManualTitle?.text = getString(R.string.initial_maindata_motorcycle_title)
        binding?.toolbar?.title = getString(R.string.initial_maindata_motorcycle_toolbar)
        // The step indicator shows only when a new vehicle is being added. Editing hides it.
        if (!args.isEdit) {
            binding?.stepsInitial?.create(6, 1)
            binding?.stepsInitial?.isVisible = true
        } else binding?.stepsInitial?.isVisible = false
    }

    override fun nextBrands() {
        viewModel.getModels()
    }

    override fun nextYear() {
        viewModel.getYearsManufacture()
    }

    override fun nextYearManufacture() {
        viewModel.getColors()
    }

    override fun nextModel() {
        viewModel.getStyles()
    }

    /**
     * Always passes isEdit false and plateEdit true, whatever this screen's own edit flag was.
     */
    override fun nextStep(vehicleId: Long) {
        val action =
                IncludeMainDataMotorcycleFragmentDirections
                        .ActionIncludeMainDataMotorcycleFragmentToIncludeDetailsMotorcycleFragment(vehicleId = vehicleId, isEdit = false, plateEdit = true)

        findNavController().navigate(action)
    }

    override fun setFieldsChildListeners() {
        binding?.ddInitialManualStyle?.isVisible = true
        binding?.ddInitialManualStyle?.setOnSelectedItem {
            val style = it as StyleModel

            val context = requireContext()
            try {
                // toggleSoftInput runs only while a view accepts text, so it toggles a keyboard
                // that is open.
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (inputMethodManager != null && inputMethodManager.isAcceptingText) {
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                }
            } catch (e: Exception) {
                // Failing to hide the keyboard does not block the selection
            }

            // The id is converted to Long for the stored copy. If either model is null, the safe
            // call skips that write without an error.
            viewModel.vehicleModel?.style = GenericId(style.id.toLong(), style.description)
            viewModel.vehicleDataModel?.setStyle(style)
        }
    }

    override fun setObserversChild() {
        viewModel.styles.observeWithRedirect(viewLifecycleOwner) {
            it?.let { setupDropDown(binding?.ddInitialManualStyle, it) } // null while the styles load
        }
    }

    /**
     * Fills the default tracking properties into the builder, then adds the motorcycle vehicle
     * type. It reports the fragment's own fixed name in place of the screenName it receives.
     */
    override fun sendTrackScreen(screenName: String?, customProperties: BrabeZaCustomProperties.Builder) {
        AdobeTrackingUtils.getDefaultProperties(
            properties =
                AdobeTrackingUtils.DefaultProperties(
                    channel = "inclusao-de-veiculo",
                    prop2 = "cockpit-inclusao-de-veiculo",
                    prop5 = "/brabeza/cockpit/inclusao-de-veiculo/descricao"
                ),
            customProperties = customProperties
        )

        customProperties.putProperty(
            AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_TYPE_ID_KEY,
            AdobeTrackingUtils.AdobeVehicleType.MOTORCYCLE.id
        )

        super.sendTrackScreen("IncludeMainDataMotorcycleFragment", customProperties)
    }

    override fun setValidationsChildListener() {
        // The dropdown starts disabled when the validation listeners are set up.
        binding?.ddInitialManualStyle?.isEnabled = false

        viewModel.vehicleDataModel?.validation?.isStyleValid?.observeWithRedirect(viewLifecycleOwner) {
            if (it == null) binding?.ddInitialManualStyle?.clearSelectedItem()
            else { // the chosen (or the loaded draft's) style shows, and leads to the years
                // The style is looked up by id among the loaded styles. If they have not loaded
                // yet, nothing is selected, but the years are still requested.
                viewModel.styles.value?.firstOrNull { style -> style.id.toLong() == it.id }?.let { style -> binding?.ddInitialManualStyle?.setSelectedItem(style) }
                viewModel.getYears()
            }
        }
    }
}
