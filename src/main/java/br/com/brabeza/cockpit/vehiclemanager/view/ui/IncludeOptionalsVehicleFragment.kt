/*
 * Runs the form step where a vehicle's optionals are chosen, both when adding a vehicle and when
 * editing one, as args.isEdit selects. Once load has settled whether the stock is national, setup
 * binds the view model's LiveData to the screen: the vehicle result, the optionals list, errors
 * and loading state. Chip toggles change viewModel.vehicleModel.optional in place, and the next
 * button saves through the view model before navigating. The binding outlives view recreation, and
 * screen tracking is sent only once vehicle data arrives.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.datastock.models.OptionalsModel
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentIncludeOptionalsVehicleBinding
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeOptionalsVehicleViewModel
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R
import javax.inject.Inject

class IncludeOptionalsVehicleFragment : BaseFragment() {

    override fun load() {
        // isStockBrazil is decided only once; later load calls go straight to setup. If
        // internationalModel or its flag is null, setup is not run from here.
        if (viewModel.isStockBrazil == null) {
            // Verificar se é estoque nacional ou internacional (Brasil)
            internationalModel?.internationalFlags?.isInternational?.let {
                // National stock is the inverse of the international flag: isInternational true
                // gives isStockBrazil false.
                viewModel.isStockBrazil = !it
                setup()
            }
        } else {
            setup()
        }
    }

    /**
     * Kept after the view is destroyed, so onCreateView returns the same inflated view instead of
     * inflating again.
     */
    var binding: FragmentIncludeOptionalsVehicleBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created on first use with the injected factory, so it must not be read before
     * viewModelFactory is injected.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[IncludeOptionalsVehicleViewModel::class.java]
    }
    val args: IncludeOptionalsVehicleFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without a parent only on the first call; both branches return the stored root.
        return if (binding == null) {
            binding =
                FragmentIncludeOptionalsVehicleBinding.bind(
                    layoutInflater.inflate(R.layout.fragment_include_optionals_vehicle, null, false)
                )
            binding?.rootView
        } else {
            binding?.rootView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setupWithNavController(findNavController())
        binding?.toolbar?.setTitle(if (args.isEdit) R.string.include_title_toolbar_edit else R.string.include_title_toolbar)
        // Back presses call navigateUp while the view lifecycle is alive, as the toolbar's up
        // button does.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    override fun sendTrackScreen(
        screenName: String?,
        customProperties: BrabeZaCustomProperties.Builder
    ) {
        // Tracking waits for the vehicle: each non-null vehicleResult emission fills the default
        // page properties plus fuel, cylinder capacity, gearshift and door ids and names and the
        // mileage, then sends them under this fragment's class name.
        viewModel.vehicleResult.observe(viewLifecycleOwner) { vehicle ->
            vehicle?.let {
                AdobeTrackingUtils.getDefaultProperties(
                    AdobeTrackingUtils.DefaultProperties(
                        "inclusao-de-veiculo",
                        "cockpit-inclusao-de-veiculo",
                        "/brabeza/cockpit/inclusao-de-veiculo/opcionais"
                    ),
                    customProperties
                )
                customProperties.putProperty(AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_FUEL_ID_KEY, vehicle.fuel?.id)
                customProperties.putProperty(AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_FUEL_NAME_KEY, vehicle.fuel?.description)
                customProperties.putProperty(AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_CYLINDER_CAPACITY_ID_KEY, vehicle.cylinderCapacity?.id)
                customProperties.putProperty(AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_CYLINDER_CAPACITY_NAME_KEY, vehicle.cylinderCapacity?.description)
                customProperties.putProperty(AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_GEARSHIFT_ID_KEY, vehicle.transmission?.id)
                customProperties.putProperty(AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_GEARSHIFT_NAME_KEY, vehicle.transmission?.description)
                customProperties.putProperty(AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_DOORS_ID_KEY, vehicle.doors?.id)
                customProperties.putProperty(AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_DOORS_NAME_KEY, vehicle.doors?.description)
                // A null mileage is sent as the text undefined; 45000 is sent as "45000".
                customProperties.putProperty(AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_KM_KEY, vehicle.mileage?.toString() ?: "undefined")
                super.sendTrackScreen(this::class.java.simpleName, customProperties)
            }
        }
    }

    private fun setup() {
        // When adding, the loaded vehicle becomes the model that chip toggles edit; when editing,
        // only the step indicator is hidden.
        if (!args.isEdit) observeWithRedirect(
            viewModel.vehicleResult,
            viewLifecycleOwner
        ) { vehicle -> viewModel.vehicleModel = vehicle }
        else binding?.steps?.isVisible = false

        // Every error emission shows the same fixed message dialog; its text does not depend on
        // the error value.
        observeWithRedirect(viewModel.error, viewLifecycleOwner) {
            ChipsDialog.newInstance(
                btnClose = getString(R.string.include_msg_info_close_text),
                title = getString(R.string.include_msg_info_title_text),
                content = getString(R.string.include_msg_info_err_text)
            ) {}.apply {
                this.show(
                    this@IncludeOptionalsVehicleFragment.parentFragmentManager,
                    JLogconstants.LOG_FRAGMENTTAG_CONFIRM
                )
            }
        }
        observeWithRedirect(viewModel.loading, viewLifecycleOwner, loading)

        // Pulling to refresh does not reload anything: the refresh listener stops the indicator
        // and asks whether to leave the form.
        binding?.swRefresh?.setOnRefreshListener { refresh.onRefresh() }

        binding?.btnNext?.setOnClickListener { onNextClick() }

        // The optionals are shown under their category titles, with the vehicle's own ones checked.
        observeWithRedirect(viewModel.optionals, viewLifecycleOwner) { optionals ->
            binding?.sclOptionals?.setCategoryList(
                getString(R.string.include_optionals_vehicle_hint),
                LinkedHashMap(optionals.associate { it.description to it.optional })
            )
            // Pre-checks the vehicle's saved optionals, passing 0 for an entry with a null id. The
            // map above keeps category order, and categories sharing a description collapse into
            // the last one.
            viewModel.vehicleModel?.optional?.let { list -> binding?.sclOptionals?.setSelectionsById(list.map { it.id?.toInt() ?: 0 }) }
        }

        // Toggling a chip does nothing until vehicleModel is set. Checking adds a GenericId built
        // from the chip's opt_id and description; unchecking removes the first entry with that id.
        binding?.sclOptionals?.setCategoryListener { _, chip, isChecked ->
            chip as OptionalsModel.OptionalsChildModel
            // A null optional list is replaced by an empty ArrayList before the first change, so
            // the MutableList casts below have a list to work on.
            viewModel.vehicleModel?.let { vehicle ->
                if (vehicle.optional == null) vehicle.optional =
                    arrayListOf()
                if (isChecked) {
                    (vehicle.optional as MutableList<GenericId>).add(
                        GenericId(
                            chip.opt_id.toLong(),
                            chip.description
                        )
                    )
                } else (vehicle.optional as MutableList<GenericId>).apply {
                    this.remove(
                        this.first { it.id == chip.opt_id.toLong() }
                    )
                }
            }
            // The listener must return Unit, so the value of the if/else is not passed back.
            Unit
        }

        if (args.isEdit) binding?.btnNext?.text = getString(R.string.btn_save_text)
        else binding?.btnNext?.text = getString(R.string.initial_manual_btn_text)

        // Optionals are requested only after a non-null vehicle arrives. In add mode, the observer
        // registered earlier also receives this vehicle and stores it in vehicleModel for the
        // preselection.
        observeWithRedirect(viewModel.vehicleResult, viewLifecycleOwner) { vehicle ->
            vehicle?.let {
                viewModel.getOptionals()
            }
        }

        // Set last, after every observer above is registered, from the id in the navigation
        // arguments.
        viewModel.vehicleId.value = args.vehicleId
    }

    /**
     * Shows the spinner on true and hides it on false.
     */
    val loading = Observer<Boolean> {
        if (it) startLoadingSpinner()
        else stopLoadingSpinner()
    }

    private val refresh = SwipeRefreshLayout.OnRefreshListener {
        binding?.swRefresh?.isRefreshing = false
        navigateToCancelDialog()
    }

    /** Saves the chosen optionals; adding a vehicle goes on to the observations step, editing goes back. */
    private fun onNextClick() {
        // Each click adds another observer. The first non-null id removes the save observers for
        // this view owner, so a later emission cannot navigate a second time.
        observeWithRedirect(viewModel.saveVehicleModel, viewLifecycleOwner) { id ->
            if (id != null) {
                viewModel.saveVehicleModel.removeObservers(viewLifecycleOwner)
                // Editing returns to the previous screen; adding moves to the observations step
                // with the saved id and isEdit false.
                if (args.isEdit) findNavController().navigateUp()
                else findNavController().navigate(
                    R.id.action_includeOptionalsVehicleFragment_to_includeObservationsVehicleFragment,
                    bundleOf("vehicleId" to id, "isEdit" to false)
                )
            }
        }
        // Called after the observer is attached, so the resulting id reaches it.
        viewModel.saveVehicle()
    }

    /** Asks whether to leave the ad form; confirming goes back to the screen that opened it. */
    private fun navigateToCancelDialog() {
        BottomSheetDialog().apply {
            message = this@IncludeOptionalsVehicleFragment.getString(R.string.include_cancel_message)
            firstActionText = this@IncludeOptionalsVehicleFragment.getString(R.string.include_msg_info_close_text)
            secondActionText = this@IncludeOptionalsVehicleFragment.getString(R.string.include_gallery_btn_cancel)
            // Pops back to the vehicle consult pager and keeps it on the stack. If that screen is
            // not in the back stack, popBackStack returns false and the fragment navigates up
            // instead.
            onSecondAction = {
                val navController = this@IncludeOptionalsVehicleFragment.findNavController()
                if (!navController.popBackStack(R.id.consultVehicleViewPagerFragment, false)) navController.navigateUp()
            }
        }.show(parentFragmentManager, null)
    }

}
