/*
 * Runs the vehicle-details step of adding or editing a vehicle: load() settles whether the stock
 * is in Brazil, then setup() wires observers on the shared view model and listeners that copy km,
 * plate, armoured and dropdown choices into viewModel.vehicleModel and vehicleDataModel.
 * Subclasses supply the vehicle id, the mode, extra observers and validations, the save action and
 * the next-step navigation, and setup() calls these hooks at fixed points. setup() sets
 * viewModel.vehicleId last, after its observers exist, and only when no vehicleModel is held yet.
 * Screen tracking waits for the loaded vehicle before it sends its properties.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_COLOR_EXTERNAL_ID_KEY
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_COLOR_EXTERNAL_NAME_KEY
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_MAKE_NAME_KEY
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_MODEL_ID_KEY
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_MODEL_NAME_KEY
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_MODEL_VERSION_ID_KEY
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_VERSION_ID_KEY
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_VERSION_NAME_KEY
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_YEAR_MANUFACTURE_VALUE_KEY
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_YEAR_MODEL_VALUE_KEY
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.datastock.models.DoorsModel
import br.com.brabeza.cockpit.datastock.models.EngineModel
import br.com.brabeza.cockpit.datastock.models.FuelModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentIncludeDetailsVehicleBinding
import br.com.brabeza.cockpit.vehiclemanager.util.MaskEditText
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeDetailsVehicleViewModel
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R
import javax.inject.Inject

/**
 * Subclasses decide add or edit mode through isEdit(), which picks the toolbar title, the button
 * text, the step bar and where a saved id leads.
 */
abstract class IncludeDetailsVehicleFragment: BaseFragment() {

    /**
     * Must be injected before viewModel is first read, because the lazy delegate builds the view
     * model from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first access and scoped to this fragment, so every observer in setup() shares one
     * instance and its fields.
     */
    val viewModel: IncludeDetailsVehicleViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[IncludeDetailsVehicleViewModel::class.java]
    }
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so returning to
     * the fragment reuses the same views.
     */
    var binding: FragmentIncludeDetailsVehicleBinding? = null

    /**
     * Only used when the view model holds no vehicleModel; setup() then writes it into
     * viewModel.vehicleId.
     */
    abstract fun vehicleId(): Long

    abstract fun isEdit(): Boolean
    abstract fun setObserversChild()
    abstract fun setFieldsChildListeners()
    abstract fun setValidationsChildListener()
    abstract fun saveVehicle()
    /**
     * Called with the id emitted by saveVehicleModel, and only in add mode.
     */
    abstract fun nextStep(id: Long)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, and only once for the fragment's lifetime.
        if (binding == null) {
            binding = FragmentIncludeDetailsVehicleBinding.inflate(layoutInflater)
        }

        uxCamOccludeView(binding?.itDetailsPlate)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            toolbar?.setupWithNavController(findNavController())
            toolbar?.setTitle(if (!isEdit()) R.string.include_title_toolbar else R.string.include_title_toolbar_edit)

            // A click listener rather than a checked-change listener, so only user taps reach the
            // model, and only once vehicleModel is loaded.
            swArmoured.setOnClickListener {
                viewModel.vehicleModel?.armoured = swArmoured.isChecked
            }
        }
    }

    /**
     * When isStockBrazil is unknown it is set to the opposite of the international flag; if that
     * flag or internationalModel is null, setup() is not called at all. Once set, every later load
     * goes straight to setup().
     */
    override fun load() {
        if (viewModel.isStockBrazil == null) {
            internationalModel?.internationalFlags?.isInternational?.let {
                viewModel.isStockBrazil = !it
                setup()
            }
        } else {
            setup()
        }
    }

    /**
     * Null values leave the spinner as it is; true starts it and false stops it.
     */
    val loading = Observer<Boolean?> {
        binding?.apply {
            if (it != null) {
                if (it) startLoadingSpinner() else stopLoadingSpinner()
            }
        }
    }

    fun setup() {
        if (!isEdit()) {
            viewModel.vehicleResult.observeWithRedirect(viewLifecycleOwner) {
                // In add mode details is step 2 of 8 (stock outside Brazil), 7 (cars) or 6 (others).
                val steps = if (viewModel.isStockBrazil == false) 8 else if (it?.type?.id == VehicleType.CAR.type) 7 else 6
                binding?.steps?.create(steps, 2)
            }
        } else {
            binding?.steps?.visibility = View.GONE
        }

        viewModel.error.observeWithRedirect(viewLifecycleOwner) {
            it?.let {
                // A missing message in the error data falls back to the generic error text.
                val message = it.data?.message ?: getString(R.string.error_generic)
                Utils.snackBarMessage(message, binding?.rootItem)
            }
        }
        viewModel.loading.observeWithRedirect(viewLifecycleOwner, loading)
        // The details are saved to the local draft: adding goes on with the draft's id, editing goes back.
        viewModel.saveVehicleModel.observe(viewLifecycleOwner) { id ->
            if (id != null) {
                // Clearing the value keeps LiveData from replaying this id to an observer
                // registered later, such as after the view is recreated.
                viewModel.saveVehicleModel.value = null
                viewModel.saveVehicleModel.removeObservers(viewLifecycleOwner) // a later save's id doesn't navigate again
                if (isEdit()) findNavController().navigateUp() else nextStep(id)
            }
        }

        binding?.apply {
            // While a refresh runs, the refresh observer replaces the normal loading observer.
            // Only the first matching case among fuel, engine and doors is reloaded; if none
            // matches, the observer is still swapped.
            swRefresh.setOnRefreshListener {
                viewModel.loading.removeObservers(viewLifecycleOwner)

                viewModel.vehicleDataModel?.let {
                    when {
                        it.isFuelRefresh() -> viewModel.getFuels()
                        it.isEngineRefresh() -> viewModel.getEngines()
                        it.isDoorsRefresh() -> viewModel.getDoors()
                    }
                }

                viewModel.loading.observeWithRedirect(viewLifecycleOwner, refresh)
            }

            btnNext.setOnClickListener {
                // The paid-payment check only applies in add mode, and a null isCharge counts as
                // false, so edits always go to saveVehicle().
                if (if (!isEdit()) viewModel.isCharge == true else false) {
                    viewModel.checkPaidPixPayment()
                } else {
                    saveVehicle()
                }
            }
        }

        // Subclass observers are registered before the field filters and before the vehicleResult
        // observer below.
        setObserversChild()

        // The binding must exist here because of the non-null assertion. The length limit of 7
        // counts every character in the field, including any dots the text holds.
        binding?.itDetailsKm?.addTextChangedListener(MaskEditText(binding?.itDetailsKm!!))
        binding?.itDetailsKm?.setFilters(arrayOf(InputFilter.LengthFilter(7)))

        // Upper-casing always applies; a plate mask also caps the length at its own length, so a
        // mask of 8 characters allows 8 characters.
        val list = mutableListOf<InputFilter>(InputFilter.AllCaps())
        internationalModel?.fields?.plate?.mask?.let { list.add(InputFilter.LengthFilter(it.length)) }
        binding?.itDetailsPlate?.setFilters(list.toTypedArray())

        binding?.itDetailsPlate?.setAlwaysLastSelection(true)

        if (isEdit()) {
            binding?.btnNext?.setText(R.string.btn_save_text)
        } else {
            binding?.btnNext?.setText(R.string.initial_manual_btn_text)
        }

        // Runs on every non-null vehicleResult, so listeners and callback observers are registered
        // again on each emission.
        viewModel.vehicleResult.observeWithRedirect(viewLifecycleOwner) {
            it?.let {
                viewModel.vehicleDataModel?.apply {
                    plateRegex = internationalModel?.fields?.plate
                }

                viewModel.vehicleDataModel?.calbacks?.doorsCallback?.observeWithRedirect(
                    viewLifecycleOwner
                ) {
                    // The selection is cleared first, so a null doors value leaves the dropdown
                    // empty.
                    binding?.ddDetailsDoors?.clearSelectedItem()
                    it?.let { doors -> binding?.ddDetailsDoors?.setSelectedItem(doors) }
                }

                viewModel.vehicleDataModel?.calbacks?.kmCallback?.observeWithRedirect(
                    viewLifecycleOwner
                ) {
                    // Any km callback value, null included, removes the km error.
                    binding?.itDetailsKm?.setErrorMessage(null)
                }

                viewModel.vehicleDataModel?.calbacks?.plateCallback?.observeWithRedirect(
                    viewLifecycleOwner
                ) {
                    // A null plate callback locks the plate field and clears it, but for a new ad's
                    // details, which the main data open with plateEdit, where the plate is typed.
                    if (it == null && arguments?.getBoolean("plateEdit") != true) {
                        binding?.itDetailsPlate?.isEnabled = false
                        binding?.itDetailsPlate?.setText("")
                    }
                }

                viewModel.vehicleDataModel?.validations?.plateValidation?.observeWithRedirect(
                    viewLifecycleOwner
                ) {
                    if (it != null) {
                        // A false validation shows the error only when the field holds text; an
                        // empty plate never shows it.
                        if (!it && binding?.itDetailsPlate?.getText()?.isNotEmpty() == true) {
                            binding?.itDetailsPlate?.setErrorMessage(
                                getString(R.string.include_details_plate_validation_error_message)
                            )
                        } else {
                            binding?.itDetailsPlate?.setErrorMessage(null)
                        }
                    }
                }

                viewModel.vehicleDataModel?.buttonClick?.observeWithRedirect(
                    viewLifecycleOwner
                ) { if (it == true && viewModel.isCharge != true && !isEdit()) binding?.btnNext?.performClick() } // a new ad's valid form goes on; an edit waits for save

                setValidationsChildListener()

                // Each dropdown must hand back items of the cast type, or the cast throws.
                binding?.ddDetailsFuel?.setOnSelectedItem { data ->
                    (data as FuelModel).let { viewModel.setFuels(it) }
                }

                binding?.ddDetailsEngine?.setOnSelectedItem { data ->
                    (data as EngineModel).let { viewModel.setEngines(it) }
                }

                binding?.ddDetailsDoors?.setOnSelectedItem { data ->
                    (data as DoorsModel).let { viewModel.setDoors(it) }
                }

                // Dots are stripped before parsing, so "12.345" becomes 12345; empty or
                // non-numeric text throws inside the try and is stored as 0. The same value goes
                // to both models.
                binding?.itDetailsKm?.doOnTextChanged { text, _, _, _ ->
                    val km = try {
                        text.toString().replace(".", "").toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                    viewModel.vehicleDataModel?.setKm(km)
                    viewModel.vehicleModel?.mileage = km
                }

                // The same plate text is written to the vehicle model and passed to
                // vehicleDataModel.setPlate, which drives plateValidation.
                binding?.itDetailsPlate?.doOnTextChanged { text, _, _, _ ->
                    text?.let {
                        viewModel.vehicleModel?.plate = it.toString()
                        viewModel.vehicleDataModel?.setPlate(it.toString())
                    }
                }

                setFieldsChildListeners()

                // Condition id 1 hides the km field; any other id, null included, shows it.
                if (it.condition?.id == 1L) {
                    binding?.itDetailsKm?.visibility = View.GONE
                } else {
                    binding?.itDetailsKm?.visibility = View.VISIBLE
                }

                // The text listeners are already attached, so these prefilled values also flow
                // back into both models.
                it.mileage?.toInt()?.run {
                    binding?.itDetailsKm?.setText(toString())
                }

                it.plate?.run {
                    binding?.itDetailsPlate?.setText(this)
                }

                // Motorcycles show their cylinder capacity id and load fuels. Other types load
                // fuels directly when editing, and in add mode fetch the car details first.
                if (it.type?.id != null && it.type?.id?.toLong() == VehicleType.MOTORCYCLE.type) {
                    it.cylinderCapacity?.id?.toLong()?.run {
                        binding?.itDetailsCylinder?.setText(this.toString())
                    }

                    viewModel.getFuels()
                } else {
                    if (!isEdit()) {
                        viewModel.details.observeWithRedirect(viewLifecycleOwner) {
                            // The offer text loses dots, commas, spaces and the currency prefix
                            // before parsing: "R$ 1.234,50" gives 123450, so isCharge is false,
                            // while a missing value falls back to "0.00", gives 0, and sets it
                            // true. Text that still is not numeric after cleaning throws.
                            viewModel.isCharge = (viewModel.details.value?.chargeData?.creditOffer?.value ?: "0.00")
                                .replace(".", "")
                                .replace(",", "")
                                .replace(" ", "")
                                .replace("R$", "").trim().toLong() <= 0  // no charge when the offer value is zero
                        }
                        viewModel.getDetailsCar()
                    } else {
                        viewModel.getFuels()
                    }
                }
            }
        }

        // Skipped when the view model already holds a vehicle, so coming back to this view does
        // not reset the id.
        if (viewModel.vehicleModel == null) {
            viewModel.vehicleId.value = vehicleId()
        }
    }

    /**
     * Once loading reports false, the normal loading observer is put back and this one is dropped.
     * Loading must not emit null while this observer is attached, because of the non-null
     * assertion below.
     */
    val refresh = Observer<Boolean?> {
        when (it) {
            false -> {
                viewModel.loading.removeObservers(viewLifecycleOwner)
                viewModel.loading.observeWithRedirect(viewLifecycleOwner, loading)
            }
            else -> {}
        }

        // Keep the refresh indicator in sync with the loading state
        binding?.swRefresh?.isRefreshing = it!!
    }

    /**
     * The screenName argument is not used; the name sent is the runtime class name. Tracking waits
     * for a loaded vehicle, and because this observer is never removed, each later non-null
     * vehicle sends the screen again with the same builder.
     */
    override fun sendTrackScreen(
        screenName: String?,
        customProperties: BrabeZaCustomProperties.Builder
    ) {
        viewModel.vehicleResult.observe(viewLifecycleOwner) {
            if (it != null) {
                // The default page properties go into the builder first, and the vehicle fields
                // are added on top of them.
                AdobeTrackingUtils.getDefaultProperties(
                    AdobeTrackingUtils.DefaultProperties(
                        "inclusao-de-veiculo",
                        "cockpit-inclusao-de-veiculo",
                        "/brabeza/cockpit/inclusao-de-veiculo/detalhes"
                    ),
                    customProperties
                )

                customProperties.putProperty(
                    ADOBE_VEHICLE_MAKE_NAME_KEY,
                    it.brand?.description
                )
                customProperties.putProperty(
                    ADOBE_VEHICLE_MODEL_ID_KEY,
                    it.model?.id
                )
                customProperties.putProperty(
                    ADOBE_VEHICLE_MODEL_NAME_KEY,
                    it.model?.description
                )
                customProperties.putProperty(
                    ADOBE_VEHICLE_YEAR_MODEL_VALUE_KEY,
                    it.modelYear
                )
                customProperties.putProperty(
                    ADOBE_VEHICLE_YEAR_MANUFACTURE_VALUE_KEY,
                    it.manufactureYear
                )
                customProperties.putProperty(
                    ADOBE_VEHICLE_VERSION_ID_KEY,
                    it.version?.id
                )
                customProperties.putProperty(
                    ADOBE_VEHICLE_VERSION_NAME_KEY,
                    it.version?.description
                )
                customProperties.putProperty(
                    ADOBE_VEHICLE_VERSION_ID_KEY,
                    it.style?.id
                )
                customProperties.putProperty(
                    ADOBE_VEHICLE_VERSION_NAME_KEY,
                    it.style?.description
                )
                customProperties.putProperty(
                    ADOBE_VEHICLE_MODEL_VERSION_ID_KEY,
                    it.brand?.id
                )
                customProperties.putProperty(
                    ADOBE_VEHICLE_COLOR_EXTERNAL_ID_KEY,
                    it.color?.id
                )
                customProperties.putProperty(
                    ADOBE_VEHICLE_COLOR_EXTERNAL_NAME_KEY,
                    it.color?.description
                )
                // This lambda is not an object expression, so this refers to the fragment, and the
                // name sent is the concrete subclass's simple name.
                super.sendTrackScreen(this::class.java.simpleName, customProperties)
            }
        }
    }
}
