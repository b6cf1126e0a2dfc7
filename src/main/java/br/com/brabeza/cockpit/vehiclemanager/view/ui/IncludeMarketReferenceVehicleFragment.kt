/*
 * Runs the vehicle-inclusion step where the user types a sale price, sees market reference values
 * and, for cars, may set a lead limit before saving. load() binds view-model LiveData to the
 * binding, and the price field and the LeadLimiter composable write their input back into the view
 * model and viewModel.vehicleModel. The Next button chooses among saving at once, asking for
 * confirmation in a bottom sheet, or clearing the limit first. saveVehicle then waits on
 * saveVehicleModel to navigate. Because the binding is nulled in onDestroyView, every view access
 * is null-safe and does nothing once the view is gone.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.core.widget.doAfterTextChanged
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.core.utils.extensions.applyCurrencyMask
import br.com.brabeza.cockpit.core.utils.extensions.parseFloat
import br.com.brabeza.cockpit.datastock.models.LimitedLeadResponse
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentIncludeMarketReferenceVehicleBinding
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeMarketReferenceVehicleViewModel
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.tracking.analytics.BrabezaTracking.TrackingService
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R
import javax.inject.Inject

class IncludeMarketReferenceVehicleFragment : BaseFragment() {

    /**
     * Null from onDestroyView until the next onCreateView; the companion helpers reach the views
     * through this public property.
     */
    var binding: FragmentIncludeMarketReferenceVehicleBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so the lateinit factory is read only on first use; touching viewModel before injection
     * throws UninitializedPropertyAccessException.
     */
    val viewModel: IncludeMarketReferenceVehicleViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[IncludeMarketReferenceVehicleViewModel::class.java]
    }

    private val args: IncludeMarketReferenceVehicleFragmentArgs by navArgs()

    /**
     * isEdit is copied from the arguments first because nearly every later branch, the title and
     * the button text depend on it.
     */
    override fun load() {
        viewModel.isEdit = args.isEdit
        // A new ad fills the view model from the loaded vehicle; an edit hides the step indicator
        // instead.
        if (viewModel.isEdit == false) {
            observeWithRedirect(viewModel.vehicleResult, viewLifecycleOwner, ::observeVehicleResult)
        } else {
            binding?.steps?.visibility = View.GONE
        }
        // Uses the server message when present, otherwise the generic error string, shown as a
        // snackbar on the root view.
        observeWithRedirect(viewModel.error, viewLifecycleOwner) { result ->
            result?.let {
                val errorMessage =
                    result.data?.message ?: getString(R.string.error_generic)
                Utils.snackBarMessage(
                    errorMessage,
                    binding?.rootView
                )
            }
        }
        // While loading, the spinner shows and Next is disabled; when loading ends Next is enabled
        // again, whatever enableNextButton last decided.
        observeWithRedirect(viewModel.loading, viewLifecycleOwner, loading)
        // Pull-to-refresh reloads nothing; it only stops the spinner the gesture started.
        binding?.swRefresh?.setOnRefreshListener {
            binding?.swRefresh?.isRefreshing = false
        }
        binding?.btnNext?.setOnClickListener {
            // The limiter flow applies only when the limiter response is active and the vehicle is
            // a car; any other case saves directly.
            if ((viewModel.limitedLead.value?.limitedLead?.active == true) && viewModel.vehicleModel?.type?.id == VehicleType.CAR.type) {
                // Confirmation is asked only when the switch is both checked and allowed by the
                // price; the save runs from the sheet's second action alone, so closing the sheet
                // saves nothing.
                if (viewModel.checkedSwitchLeadLimited.value == true && viewModel.enabledSwitchLeadLimited.value == true) {
                    val bottomSheet = BottomSheetDialog().apply {
                        title =
                            getString(R.string.title_bottom_sheet_lead_limited_confirm)
                        message =
                            getString(R.string.title_bottom_sheet_lead_limited_confirm_description)
                        firstActionText =
                            getString(R.string.title_bottom_sheet_lead_first_button)
                        firstButtonType = WMButton.Type.TYPE_TEXT
                        secondActionText =
                            getString(R.string.title_bottom_sheet_lead_second_button)
                        secondButtonType = WMButton.Type.TYPE_CONTAINED
                        orientationIcon = BottomSheetDialog.OrientationIcon.LEFT
                        iconResource = R.drawable.ic_lead_limiter
                        onSecondAction = {
                            viewModel.vehicleModel?.limitedLead =
                                viewModel.numberLeadLimitedSelected.value
                            sendTrackEvent(
                                eventName = "limitadorAtivo",
                                builder = BrabeZaCustomProperties.Builder(),
                                services = listOf(
                                    TrackingService.FIREBASE,
                                    TrackingService.UXCAM
                                )
                            )
                            saveVehicle()
                        }
                    }
                    bottomSheet.show(parentFragmentManager, null)
                } else {
                    // Otherwise the limit is reset to 0 before saving, so a number picked earlier
                    // and then switched off is stored as 0; the "disabled" event is sent only when
                    // editing.
                    viewModel.numberLeadLimitedSelected.value = 0
                    viewModel.vehicleModel?.limitedLead = viewModel.numberLeadLimitedSelected.value
                    if (viewModel.isEdit == true) {
                        sendTrackEvent(
                            eventName = "limitadorDesativado",
                            builder = BrabeZaCustomProperties.Builder(),
                            services = listOf(
                                TrackingService.FIREBASE,
                                TrackingService.UXCAM
                            )
                        )
                    }
                    saveVehicle()
                }
            } else {
                saveVehicle()
            }
        }
        // Null values are skipped, so the last market reference stays on screen.
        observeWithRedirect(viewModel.marketReference, viewLifecycleOwner) { result ->
            if (result != null) {
                binding?.mrInclude?.setValues(result)
            }
        }
        // Both observers rebuild the LeadLimiter content, so a change in the price-based
        // enablement or in the limiter response redraws it with current values.
        observeWithRedirect(viewModel.enabledSwitchLeadLimited, viewLifecycleOwner) { result ->
            observeEnabledSwitch(this, result)
        }
        observeWithRedirect(viewModel.limitedLead, viewLifecycleOwner) { result ->
            observeLimitedLead(this, result)
        }
        // Switch and number changes both re-run enableNextButton, whose rule lives in the view
        // model.
        observeWithRedirect(viewModel.checkedSwitchLeadLimited, viewLifecycleOwner) {
            binding?.btnNext?.isEnabled = viewModel.enableNextButton()
        }
        observeWithRedirect(viewModel.numberLeadLimitedSelected, viewLifecycleOwner) {
            binding?.btnNext?.isEnabled = viewModel.enableNextButton()
        }
        // The currency mask comes from the first money entry; its width argument is the length of
        // the mask without cents, or 0 when none is given.
        internationalModel?.fields?.money?.first()?.toLocaleString?.apply {
            binding?.itVehicleValue?.applyCurrencyMask(
                this,
                internationalModel?.fields?.money?.first()?.mask?.withoutCents?.length ?: 0
            )
        }
        if (viewModel.isEdit == true) binding?.btnNext?.setText(R.string.btn_save_text) else binding?.btnNext?.setText(
            R.string.initial_manual_btn_text
        )
        // Each edit parses the text into vehicleModel.price with the first money entry, then
        // recomputes the switch enablement and the Next button.
        binding?.itVehicleValue?.getEditText()?.doAfterTextChanged {
            val currency = internationalModel?.fields?.money?.first()

            currency?.let { money ->
                viewModel.vehicleModel?.price =
                    it.toString().parseFloat(money)
            }

            // Only cars get the switch; e.g. with maxValueLeadLimited 100000, a price of 80000
            // enables it and 120000 or 0 disables it, and other types leave the value unchanged.
            when (viewModel.vehicleModel?.type?.id) {
                VehicleType.CAR.type ->
                    viewModel.vehicleModel?.price?.toFloat()?.let { price ->
                        viewModel.enabledSwitchLeadLimited.value =
                            price > 0 && price <= viewModel.maxValueLeadLimited
                    }
            }
            // In a new ad with the limiter active, Next follows enableNextButton; otherwise any
            // non-empty text enables it.
            if (viewModel.limitedLead.value?.limitedLead?.active == true && viewModel.isEdit == false) {
                binding?.btnNext?.isEnabled = viewModel.enableNextButton()
            } else {
                binding?.btnNext?.isEnabled = !it.isNullOrEmpty()
            }
        }

        // Each vehicle emission starts screen tracking, which needs the vehicle's photo count.
        observeWithRedirect(viewModel.vehicleResult, viewLifecycleOwner) {
            sendTrackScreen(
                this.javaClass.simpleName,
                BrabeZaCustomProperties.Builder()
            )
        }

        // The vehicle id is set only after every observer above is registered.
        viewModel.vehicleId.value = args.vehicleId

        // Tapping the price in a new ad with the limiter active warns when the vehicle has no
        // photos; the field stays editable.
        binding?.itVehicleValue?.getEditText()?.setOnClickListener {
            if (viewModel.isEdit == false && (viewModel.limitedLead.value?.limitedLead?.active == true)) {
                if (viewModel.arePhotosEmpty()) {
                    Utils.snackBarMessage(
                        getString(R.string.message_photos_empty),
                        binding?.rootView
                    )
                }
            }
        }
    }

    /**
     * A null loading value is ignored and leaves spinner and button as they are.
     */
    private val loading = Observer<Boolean> { result ->
        result?.let {
            binding?.apply {
                swRefresh?.isRefreshing = it
                btnNext?.isEnabled = !result
            }
        }
    }

    private val refresh = SwipeRefreshLayout.OnRefreshListener {}

    /**
     * Inflates with attachToRoot false and binds only when no binding exists, so a fresh view
     * follows each onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (binding == null) {
            binding = FragmentIncludeMarketReferenceVehicleBinding.bind(layoutInflater.inflate(R.layout.fragment_include_market_reference_vehicle, container, false))
        }

        return binding?.root

    }

    /**
     * Drops the binding so the fragment holds no views of a destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's up button follows the nav graph; the title then picks creation or edit
        // wording from isEdit.
        binding?.toolbar?.setupWithNavController(findNavController())

        binding?.toolbar?.setTitle(
            if (viewModel.isEdit == false)
                R.string.include_title_toolbar
            else
                R.string.include_title_toolbar_edit
        )
        // Tied to the view lifecycle, so back navigates up only while this view exists and the
        // callback goes away with it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }


    /**
     * Old observers are removed before observing again, so repeated taps on Next cannot stack
     * observers that would each navigate on the same result.
     */
    private fun saveVehicle() {
        viewModel.saveVehicle()
        viewModel.saveVehicleModel.removeObservers(viewLifecycleOwner)
        // Navigation happens only once a non-null saved id arrives: an edit goes back to its
        // summary, as the other steps do; a new ad goes on to its summary with the id as a string.
        observeWithRedirect(viewModel.saveVehicleModel, viewLifecycleOwner) {
            if (it != null && viewModel.isEdit == true) findNavController().navigateUp()
            // a motorcycle's summary is the motorcycle one, as the stock detail's edit opens it
            else if (it != null && viewModel.vehicleModel?.type?.id == VehicleType.MOTORCYCLE.type)
                findNavController().navigate(R.id.nav_edit_motorcyle, Bundle().apply { putLong("vehicleId", it) })
            else if (it != null) {
                findNavController().navigate(
                    IncludeMarketReferenceVehicleFragmentDirections.actionMarketReferenceVehicleToPublishedVehicleFragment(
                        isEdit = viewModel.isEdit == true,
                        vehicleId = it.toString()

                    )
                )
            }

        }

    }

    // Waits for the vehicle so the number of photos can be added to the screen properties.
    override fun sendTrackScreen(
        screenName: String?,
        customProperties: BrabeZaCustomProperties.Builder
    ) {
        // Properties are built only for a non-null vehicle; the photo count is null when the
        // vehicle has no photo list.
        viewModel.vehicleResult.observe(viewLifecycleOwner) { vehicle: VehicleModel? ->
            vehicle?.let {
                // Default Adobe properties for the inclusion flow are filled into the same builder
                // the caller passed in.
                AdobeTrackingUtils.getDefaultProperties(
                    AdobeTrackingUtils.DefaultProperties(
                        "inclusao-de-veiculo",
                        "cockpit-inclusao-de-veiculo",
                        "/brabeza/cockpit/inclusao-de-veiculo/valor-venda"
                    ),
                    customProperties
                )
                customProperties.putProperty(
                    AdobeTrackingUtils.AdobeCustomProperties.ADOBE_AD_PICTURES_NUMBER_KEY,
                    it.photos?.size?.toLong()
                )
                super.sendTrackScreen(this.javaClass.simpleName, customProperties)
            }
        }
    }

    /**
     * Null results are ignored, leaving the view model's current data as it is.
     */
    private fun observeVehicleResult(result: VehicleModel?) {
        result?.let {
            viewModel.fillVehicleData(result)
        }
    }


    /**
     * The helpers take the fragment as an argument, so they reach the binding and view model only
     * through it.
     */
    companion object {
        /**
         * Sets new content on every call but draws LeadLimiter only while the limiter response is
         * active; otherwise the composable area becomes empty. The start state comes from the
         * observed enablement value, and the callbacks store the switch state and the chosen
         * option id, as an Int, in the view model and the vehicle model.
         */
        private fun observeEnabledSwitch(fragment: IncludeMarketReferenceVehicleFragment, result: Boolean?) {
            fragment.binding?.cvLeadLimiter?.setContent {
                if (fragment.viewModel.limitedLead.value?.limitedLead?.active == true) {
                    WMTheme {
                        LeadLimiter(
                            initialEnabledSwitchLeadLimited = result,
                            initialNumberLeadLimited = fragment.viewModel.numberLeadLimitedSelected.value,
                            listModelQtyLead = fragment.viewModel.createLeadLimitedList(),
                            activity = fragment.requireActivity(),
                            onCheckedSwitch = {
                                fragment.viewModel.checkedSwitchLeadLimited.value = it
                            },
                            onNumberLeadLimitedSelected = {
                                fragment.viewModel.numberLeadLimitedSelected.value = it.id.toInt()
                                fragment.viewModel.vehicleModel?.limitedLead = fragment.viewModel.numberLeadLimitedSelected.value
                            }
                        )
                    }
                }
            }
        }

        /**
         * Replaces the content only for an active response; an inactive or null response leaves
         * whatever was drawn before. The start state comes from the current enablement value
         * instead of an observed one.
         */
        private fun observeLimitedLead(fragment: IncludeMarketReferenceVehicleFragment, result: LimitedLeadResponse?) {
            if (result?.limitedLead?.active == true) {
                fragment.binding?.cvLeadLimiter?.setContent {
                    WMTheme {
                        LeadLimiter(
                            initialEnabledSwitchLeadLimited = fragment.viewModel.enabledSwitchLeadLimited.value,
                            initialNumberLeadLimited = fragment.viewModel.numberLeadLimitedSelected.value,
                            listModelQtyLead = fragment.viewModel.createLeadLimitedList(),
                            activity = fragment.requireActivity(),
                            onCheckedSwitch = {
                                fragment.viewModel.checkedSwitchLeadLimited.value = it
                            },
                            onNumberLeadLimitedSelected = {
                                fragment.viewModel.numberLeadLimitedSelected.value = it.id.toInt()
                                fragment.viewModel.vehicleModel?.limitedLead = fragment.viewModel.numberLeadLimitedSelected.value
                            }
                        )
                    }
                }
            }
        }
    }
}
