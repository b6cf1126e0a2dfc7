/*
 * Shows one stock vehicle's details and runs the actions on it: edit, duplicate, delete, publish
 * to sales channels, set a lead limit and open the 360 photo and video flow. load() wires the
 * view-model observers. When the navigation args carry transition data, it first animates the
 * header from the list item's values, and only then does fetchDetails() request the vehicle and
 * work out the user's 360 flags. Each vehicle result fills the views and requests the channels
 * again, and each channel list rebuilds the adapter. The adapter's callbacks store the tapped
 * channel in viewModel.channelSelected, which later sheets and requests read. The lead-limit
 * sheets share the view-model flags isPublished and isLimiterActivationFlow, and every cancel path
 * sets both back to false.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.app.Activity
import android.content.Intent
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.domain.enum_.DataUser
import br.com.brabeza.cockpit.core.domain.vehicle.VersionModelRequest
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties
import br.com.brabeza.cockpit.core.utils.extensions.lowerKebabCase
import br.com.brabeza.cockpit.core.utils.extensions.textCurrency
import br.com.brabeza.cockpit.datastock.models.ChannelsModel
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.datastock.models.LimitedLeadResponse
import br.com.brabeza.cockpit.datastock.models.db.Media
import br.com.brabeza.cockpit.datastock.models.db.VehicleMediaType
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.datastock.models.enum_.Channels
import br.com.brabeza.cockpit.datastock.models.legacy.LegacyChannelError
import br.com.brabeza.cockpit.stock.R
import br.com.brabeza.cockpit.stock.data.StatusChannels
import br.com.brabeza.cockpit.stock.data.V360BSLItemModel
import br.com.brabeza.cockpit.stock.databinding.FragmentConsultVehicleDetailBinding
import br.com.brabeza.cockpit.stock.view.adapter.IntegrationsListAdapter
import br.com.brabeza.cockpit.stock.viewmodel.ConsultVehicleDetailViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ConsultViewPagerViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListVehicleViewModel
import br.com.brabeza.cockpit.vehiclemanager.models.VehicleMediaStatus
import br.com.brabeza.cockpit.vision360.domain.Vision360ErrorModel
import br.com.brabeza.cockpit.vision360.util.Vision360ActionType
import br.com.brabeza.cockpit.vision360.view.navigation.NavRoutes
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.design.components.bottomsheet.BottomSheetList
import br.com.brabeza.design.components.bottomsheet.BottomSheetRadioList
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

/**
 * The view binding is kept across view recreations: onCreateView inflates only while binding is
 * null, so a fragment coming back from the back stack returns the same view tree and its already
 * filled views.
 */
class ConsultVehicleDetailFragment : BaseFragment() {

    /**
     * Null until the first onCreateView. Nothing in this class sets it back to null, so every
     * binding?.apply block after that first inflation runs.
     */
    var binding: FragmentConsultVehicleDetailBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var brabezaLogin: BrabezaLogin

    /**
     * Scoped to this fragment, so channelSelected and the lead-limit flags live as long as this
     * fragment instance.
     */
    val viewModel: ConsultVehicleDetailViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(ConsultVehicleDetailViewModel::class.java)
    }

    /**
     * One builder shared by the whole screen. sendTrackScreen puts the vehicle type and brand into
     * it, and the delete confirmation wraps the same builder, so the delete event carries the
     * values from the last loaded vehicle.
     */
    val adobeCustomProperties: BrabeZaCustomProperties.Builder by lazy {
        BrabeZaCustomProperties.Builder()
    }

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     * After a duplication, getList on it is called with an empty map.
     */
    val listModel: ListVehicleViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)
            .get(ListVehicleViewModel::class.java)
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. Only a RESULT_OK return reloads the vehicle; any other
     * result leaves the screen as it is.
     */
    private val vision360Result = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            fetchDetails()
        }
    }

    private val pagerViewModel: ConsultViewPagerViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)
            .get(ConsultViewPagerViewModel::class.java)
    }

    /**
     * vehicleId is read on every fetch. transitions, when non-null, holds the name, description
     * and image values, each with the transition name that pairs it with the list item's view.
     */
    val args: ConsultVehicleDetailFragmentArgs by navArgs()

    /**
     * False on the first entry. It becomes true when the shared-element transition ends, so a
     * later load() with transition args skips the header setup and fetches at once.
     */
    var isEdit: Boolean = false

    /**
     * Reacts only to an explicit false. Null and true leave the detail container as it is, so the
     * container is shown and the title cleared once loading finishes.
     */
    private val initialLoaderObserver = Observer<Boolean?> {
        if (it == false) {
            activity?.setTitle(null)
            binding?.apply {
                clVehiclesDetail.visibility = View.VISIBLE
            }
        }
    }

    /**
     * No toolbar id is returned; this screen sets up its own translucent toolbar in load().
     */
    override fun getToolbarId(): Int? = null

    /**
     * The screen event waits until a vehicle is loaded. It is then sent under the fixed name
     * "ConsultVehicleDetailFragment" with the shared builder, not with the name or properties
     * passed in. Because it observes vehicleResult, one event is sent for each non-null vehicle
     * value, so each fetchDetails() that returns a vehicle sends one more.
     */
    override fun sendTrackScreen(
        screenName: String?,
        customProperties: BrabeZaCustomProperties.Builder
    ) {
        viewModel.vehicleResult.observe(viewLifecycleOwner) {
            it?.let {
                adobeCustomProperties.putProperty(
                    AdobeCustomProperties.ADOBE_VEHICLE_TYPE_NAME_KEY,
                    it.type?.description?.lowercase())

                adobeCustomProperties.putProperty(
                    AdobeCustomProperties.ADOBE_VEHICLE_TYPE_ID_KEY,
                    it.type?.id)

                // The type name goes in lowercase and the brand in lower kebab case, so the same
                // vehicle always yields the same property values.
                adobeCustomProperties.putProperty(
                    AdobeCustomProperties.ADOBE_VEHICLE_MAKE_NAME_KEY,
                    it.brand?.description?.lowerKebabCase())

                super.sendTrackScreen(
                    "ConsultVehicleDetailFragment",
                    adobeCustomProperties
                )
            }
        }
    }

    override fun setupDrawerActionBar(isActive: Boolean) {

    }

    /**
     * Sets up every observer, the app-bar and refresh listeners and the back handling, then
     * chooses how the first fetch starts. Without transition args it fetches at once; with them it
     * fetches when the shared-element animation ends. All observers use viewLifecycleOwner, so
     * they stop when the view is destroyed.
     */
    override fun load() {

        binding?.apply {
            // Hides the loader and the detail container and clears every title, so the collapsing
            // toolbar shows text only when the app bar is fully collapsed (see the offset listener
            // below).
            contentLoad.isGone = true
            clVehiclesDetail.isGone = true
            toolbarTranslucent.title = null
            toolbarTranslucent.setNavigationIcon(com.torritec.sdk.R.drawable.ibg_core_ic_back)
            ctlBuyDetail.isTitleEnabled = false
            ctlBuyDetail.title = null
            activity?.title = null

            clVehiclesDetail.setVisibility(View.VISIBLE)

            toolbarTranslucent.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            // The callback disables itself first, so the activity?.onBackPressed() inside it goes
            // to the next handler instead of coming back here. With transition args it pops this
            // destination through the navigation controller instead.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) {
                run {
                    isEnabled = false
                    if (args.transitions == null) {
                        activity?.onBackPressed()
                    } else {
                        findNavController().popBackStack()
                    }
                }
            }

            // Every channel value rebuilds the list, and a null value is turned into an empty
            // list, which shows the no-channels text.
            viewModel.channelsResult.observeWithRedirect(viewLifecycleOwner) {
                setupIntegrations(it.orEmpty())
            }

            viewModel.loading.observeWithRedirect(viewLifecycleOwner, initialLoaderObserver)

            // the request's loading and error states hold no answer: only an answer is a publication
            viewModel.putModalityResult.observeWithRedirect(viewLifecycleOwner) {
                if (it != null) showPublishedMessage()
            }

            // Opens the modality sheet with the loaded list, turning a null list into an empty
            // one. The selection listener gets the same list, and both helper objects get this
            // fragment.
            viewModel.modalityListResult.observeWithRedirect(viewLifecycleOwner) {

                ModalityBottomSheet(null, it.orEmpty(), ModalitySelectionListener(it.orEmpty(), this@ConsultVehicleDetailFragment),
                    RollbackChannelsAction(this@ConsultVehicleDetailFragment)).show(childFragmentManager, null)

            }

            // Any request error redraws the channels from the last loaded list and stops the
            // refresh spinner, through rollbackChannels.
            viewModel.resultError.observeWithRedirect(viewLifecycleOwner) {
                rollbackChannels()
            }

            // Shows the message from the error body; when the error or its data is null, the sheet
            // gets a null message.
            viewModel.errorUpdateVehicle.observeWithRedirect(viewLifecycleOwner){
                BottomSheetDialog(it?.data?.message).show(childFragmentManager, null)
            }

            viewModel.vehicleResult.observeWithRedirect(viewLifecycleOwner) {
                loadDetailsVehicle(it)
            }

            // Only a value of exactly true shows the duplicate sheet; false and null show nothing.
            viewModel.duplicateError.observeWithRedirect(viewLifecycleOwner) {
                if (it == true) {
                    BottomSheetDialog(getString(R.string.consult_detail_publish_duplicate_title)).show(childFragmentManager, null)
                }
            }

            // After a successful duplicate, the first button makes the shared stock list load
            // again with an empty filter map; the cancel button does nothing.
            viewModel.duplicateSuccess.observeWithRedirect(viewLifecycleOwner) {
                showBottomSheetDialogDefault(
                    title = getString(R.string.consult_detail_duplicate_success_title),
                    message = null,
                    firstActionText = getString(R.string.consult_detail_duplicate_success_btn),
                    secondActionText = getString(R.string.cancel_text),
                    onSecondAction = {},
                    onFirstAction = {
                        listModel.getList(emptyMap())
                    }
                )
            }


            // Retry dialog for a failed channel request. It has no dismiss button, and its only
            // button requests the channels again.
            viewModel.channelError.observeWithRedirect(viewLifecycleOwner) {
                if (it != null) {
                    NoConnectionServiceDialogFragment(
                        cancelMessage = getString(R.string.consult_detail_channel_error_btn_try_again),
                        onCancel = {
                            viewModel.getChannels()
                        },
                        onCancelBtnType = WMButton.Type.TYPE_CONTAINED,
                        showDismissBtn = false
                    ).show(childFragmentManager, null)
                }
            }

            // While a lead-limit request is in progress, only LIMITED_LEAD_BUG opens a dialog and
            // clears the flag; any other value returns early with no dialog and leaves the flag
            // set. Outside that case, a ChannelsModel value goes to the channel error observer,
            // and any other value redraws the channels.
            viewModel.channelErrorResult.observeWithRedirect(viewLifecycleOwner) {
                if (viewModel.isLimteredLeadRequest.value == true) {
                    if (it == LegacyChannelError.LIMITED_LEAD_BUG) {
                        NoConnectionServiceDialogFragment(
                            title = getString(R.string.error_back_end_title_lead_limited),
                            message = getString(R.string.error_back_end_des_lead_limited),
                            cancelMessage = getString(R.string.error_back_end_text_btn_lead_limited),
                            showDismissBtn = false,
                            onCancel = {
                                viewModel.getChannels()
                            }
                        ).show(childFragmentManager, null)
                        // Cleared so the next channel error goes through the general branch below.
                        viewModel.isLimteredLeadRequest.value = false
                    }
                    return@observeWithRedirect
                }
                val channelModel = it as? ChannelsModel
                if (channelModel != null) {
                    ConsultVehicleDetailFragmentChannelErrorObserver(this@ConsultVehicleDetailFragment).onChanged(it)
                } else {
                    rollbackChannels()
                }
            }

            viewModel.deleteModalityError.observeWithRedirect(viewLifecycleOwner) {
                rollbackChannels()
            }

            viewModel.deleteModalityResult.observeWithRedirect(viewLifecycleOwner) {
                if (it != null) BottomSheetDialog(getString(R.string.consult_detail_modality_delete_result)).show(childFragmentManager, null)
            }

            // verticalOffset is 0 when the bar is fully expanded and -totalScrollRange when it is
            // fully collapsed. With a range of 400, an offset of -400 turns pull-to-refresh off
            // and shows the title, and -150 only clears the title. Refresh is turned back on only
            // at 0, so a half-collapsed bar keeps whatever refresh state it had.
            appBarBuyDetail.addOnOffsetChangedListener { _, verticalOffset ->
                if(verticalOffset == 0) srlVehicleDetail.isEnabled = true
                if(abs(verticalOffset) == appBarBuyDetail.totalScrollRange) {
                    srlVehicleDetail.isEnabled = false
                    ctlBuyDetail.title = getString(R.string.vehicles_detail_toolbar_title)
                } else ctlBuyDetail.title = null
            }
            // A pull reloads the vehicle. In this class only rollbackChannels turns the spinner
            // off.
            srlVehicleDetail.setOnRefreshListener {
                fetchDetails()
            }
            srlVehicleDetail.setColorSchemeResources(com.torritec.sdk.R.color.colorPrimary, R.color.colorPrimaryDark)
        }


        // With transition args, the header is filled from the list item's values first and the
        // fetch waits. Without them, the postponed transition is started and the vehicle is
        // fetched at once.
        args.transitions?.let { data ->
            val transition = TransitionInflater.from(requireContext())
                .inflateTransition(R.transition.image_shared_element_transition)
            // The same inflated transition is used for entering and returning.
            sharedElementEnterTransition = transition
            sharedElementReturnTransition = transition
            enterTransition = context?.let {
                TransitionInflater.from(it)
                    .inflateTransition(android.R.transition.fade)
            }
            // When the animation has already played, the header setup is skipped, the vehicle is
            // reloaded and the pager screen is flagged to refresh.
            if (isEdit) {
                startPostponedEnterTransition()
                fetchDetails()
                viewModel.refreshConsultVehicleViewPagerFragment = true
            } else {
                // Each view gets the transition name carried in the args, so the shared-element
                // animation can pair it with the matching view on the list item.
                binding?.tvOfferName?.apply {
                    text = data.carName?.value
                    transitionName = data.carName?.transition
                }
                binding?.tvOfferVersion?.apply {
                    text = data.carDescription?.value
                    transitionName = data.carDescription?.transition
                }

                binding?.imagePlaceHolder?.apply {
                    transitionName = data.carImage?.transition
                    isVisible = true

                    // Loads at 600 by 400 pixels. Both callbacks start the postponed transition,
                    // so the animation runs whether the image loads or fails. Returning false lets
                    // Glide still set the image or the error drawable. If neither callback fires,
                    // the 3000 ms limit set in onViewCreated starts the transition.
                    Glide.with(requireContext()).load(data.carImage?.value)
                        .override(600,400)
                        .placeholder(R.drawable.icon_car)
                        .error(R.drawable.icon_car)
                        .listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>,
                                isFirstResource: Boolean
                            ): Boolean {
                                startPostponedEnterTransition()
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable?>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                startPostponedEnterTransition()
                                return false
                            }

                        })
                        .into(this)
                }
                // The detail request waits for the end of the entry animation. Setting isEdit here
                // makes later loads take the branch above.
                transition?.addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(p0: Transition) {}

                    override fun onTransitionEnd(p0: Transition) {
                        isEdit = true
                        fetchDetails()
                    }

                    override fun onTransitionCancel(p0: Transition) {}
                    override fun onTransitionPause(p0: Transition) {}
                    override fun onTransitionResume(p0: Transition) {}
                })
            }
        } ?: run {
            startPostponedEnterTransition()
            fetchDetails()
        }

        viewModel.vision360ModalityResult.observe(viewLifecycleOwner, ConsultVehicleDetailFragmentVision360AndVideoObserver(0, this))

        // Nothing is shown without an attached context. A non-null error shows the 360 video error
        // sheet.
        viewModel.vision360ModalityError.observeWithRedirect(viewLifecycleOwner) {
            context?.let { context ->
                when (it) {
                    // the live data starts out null: no error yet
                    null -> Unit
                    else -> BottomSheetDialog(getString(R.string.v360_video_error_info)).apply {
                        firstActionText = this@ConsultVehicleDetailFragment.getString(R.string.v360_btn_understood)
                    }.show(childFragmentManager, null)
                }
            }
        }

        viewModel.updateVehicleResult.observeWithRedirect(viewLifecycleOwner) {
            viewModel.isEnableLimitedLeadItem = false
            fetchDetails()
        }
    }

    /**
     * Sets the id before getVehicle(), so the request uses the current argument. The two 360 flags
     * go through postValue, which delivers them on the main thread later rather than during this
     * call.
     */
    fun fetchDetails() {
        viewModel.vehicleId.value = args.vehicleId
        viewModel.getVehicle()

        viewModel.apply {
            // Null when the login has no user address or the address has no products; both flags
            // then come out false.
            val products = brabezaLogin.getUserAddress()?.products

            // A plan of the 360 photo product enables the PBS options
            userHas360PBS.postValue(
                products?.firstOrNull { it.idProduct == buildConstants.PHOTO_360_PRODUCT_ID }
                    ?.plans?.any { DataUser.Vision360.PHOTO_360.productCodes.contains(it.cdNumProduct) } == true
            )

            // The same rule for video: true only if the video product is present and one of its
            // plans has a code in VIDEO_360's list. For example, a user with the photo product and
            // no video product gets true for PBS and false here.
            userHas360Video.postValue(
                products?.firstOrNull { it.idProduct == buildConstants.VIDEO_360_PRODUCT_ID }
                    ?.plans?.any { DataUser.Vision360.VIDEO_360.productCodes.contains(it.cdNumProduct) } == true
            )
        }
    }

    /**
     * Sends the event only to the two tracking services listed, with an empty property builder.
     */
    fun sendEventFirebaseAndUxCam(eventName: String) {
        sendTrackEvent(
            eventName = eventName,
            builder = BrabeZaCustomProperties.Builder(),
            listOf(BrabezaTracking.TrackingService.FIREBASE, BrabezaTracking.TrackingService.UXCAM)
        )
    }

    /**
     * The home route is the action's own route when the action is NoQuota or the vehicle has no
     * active PBS; otherwise it is the fixed "active_pbs/". For example, any other action on a
     * vehicle whose 360 photo is active opens with home "active_pbs/", and the action route is
     * still passed separately. Nothing starts while no vehicle is loaded. vehicleHasActivePBS is
     * set only in the adapter's video-options callback.
     */
    fun openVision360(action: NavRoutes, type: Vision360ActionType?) {
        val home = when {
            action == NavRoutes.NoQuota || !viewModel.vehicleHasActivePBS -> action.route
            else -> "active_pbs/"
        }

        // The publish id comes from the BRABEZA channel only, and it is null when channels have
        // not loaded yet.
        val publishId = viewModel.channelsResult.value?.firstOrNull { channel ->  channel.id == Channels.BRABEZA.id  }?.publishId
        // The extras map and the vision360Result launcher both go to startV360Activity, so the
        // activity's result comes back to the launcher above.
        viewModel.vehicleResult.value?.let {
            mapOf(
                "V360_VEHICLE_ID" to it.id,
                "EXTRA_V360_PUBLISH_ID" to publishId,
                "EXTRA_V360_HASH_ID" to viewModel.vehicleResult.value?.hashId,
                "EXTRA_V360_HOME_ROUTE" to home,
                "EXTRA_V360_ACTION_ROUTE" to action.route,
                "EXTRA_360_ACTION_TYPE" to type?.name,
                "EXTRA_V360_VEHICLE_TYPE" to viewModel.vehicleResult.value?.type?.id,
                "EXTRA_V360_VEHICLE_BRAND" to viewModel.vehicleResult.value?.brand?.description
            ).startV360Activity(
                intent = Intent(),
                context = requireContext(),
                resultLauncher = vision360Result
            )
        }
    }

    /**
     * Fills the header, price, media and specs from one vehicle and binds the buttons again; a
     * null vehicle changes nothing. Each call also requests the channels again, and if a non-empty
     * list is already held, it draws that list at once.
     */
    private fun loadDetailsVehicle(vehicle: VehicleModel?) {
        vehicle?.let {

            binding?.apply {
                // A type id equal to the car type gives the car icon; any other id, null included,
                // gives the motorcycle icon.
                val carIcon = if (VehicleType.CAR.type == it.type?.id) R.drawable.ic_car_power else R.drawable.ic_motorcycle_power

                tvOfferName.setText(it.brand?.description?.lowerKebabCase())

                tvOfferVersion.setText(it.model?.description)

                activity?.title = it.brand?.description + " " + it.model?.description

                // The price is set only when internationalModel gives a money format for the
                // vehicle's price type; a null price is shown as 0.
                internationalModel?.fields?.getMoneyByPriceType(it.priceType?.id)?.let { money -> tvPrice.textCurrency(money, it.price ?: 0f) }

                // The placeholder gets the type icon, then is made invisible below once the image
                // slider is shown.
                imagePlaceHolder.setImageDrawable(requireContext().getDrawable(carIcon))

                loadMedia(it.media)

                // Empties the view model's channel list before asking for it again.
                loadIntegrations()

                // Draws the channels when the view model still holds a non-empty list.
                if (viewModel.channelsResult.value?.isNotEmpty() == true) {
                    setupIntegrations(viewModel.channelsResult.value!!)
                }

                // Motorcycles use their own plate, mileage, year and displacement views and hide
                // the car block; the car branch does the opposite.
                if (it.type?.id == VehicleType.MOTORCYCLE.type) {
                    tvCarColorText.isGone = true
                    tvCellOfferCarLicensePlate.isGone = true
                    tvCellOfferMotorcycleLicensePlate.isVisible = true
                    tvCellOfferMotorcycleLicensePlate.text = it.plate

                    tvCarKmValue.isGone = true
                    // Mileage is visible only when both 360 flags are false. A flag that has not
                    // been posted yet is null, which is not false, so mileage stays hidden until
                    // both flags arrive.
                    tvMotorcycleKmValue.isVisible = viewModel.userHas360PBS.value == false && viewModel.userHas360Video.value == false
                    // A null mileage is formatted as 0 with the number mask from resources.
                    tvMotorcycleKmValue.text = DecimalFormat(getString(R.string.stock_number_mask)).format(it.mileage ?: 0)

                    tvMotorcycleManufactureYearValue.text = it.manufactureYear.toString()
                    tvMotorcycleModelYearValue.text = it.modelYear.toString()
                    // Displacement is shown only when its description is non-null and non-empty.
                    tvMotorcycleCylinderCapacityValue.isVisible = !it.cylinderCapacity?.description.isNullOrEmpty()
                    tvMotorcycleCylinderCapacityValue.text = it.cylinderCapacity?.description

                    clPrimaryCarInfo.isGone = true
                    clPrimaryMotorcycleInfo.isVisible = true

                    tvCarKmValue.isVisible = viewModel.userHas360PBS.value == false && viewModel.userHas360Video.value == false
                } else {

                    tvCellOfferCarLicensePlate.text = it.plate

                    tvCarKmValue.isVisible = viewModel.userHas360PBS.value == false && viewModel.userHas360Video.value == false
                    tvCarKmValue.text = DecimalFormat(getString(R.string.stock_number_mask)).format(it.mileage ?: 0)
                    tvMotorcycleKmValue.isGone = true

                    tvMotorcycleManufactureYearValue.isGone = true
                    tvMotorcycleModelYearValue.isGone = true
                    tvMotorcycleCylinderCapacityValue.isGone = true

                    clPrimaryCarInfo.isVisible = true
                    clPrimaryMotorcycleInfo.isGone = true
                    tvCarKmValue.text = it.mileage.toString()
                    tvCarColorText.text = it.color?.description
                    tvCarDoorsValue.text = it.doors?.description
                    tvCarFuelValue.text = it.fuel?.description
                    tvCarGearValue.text = it.transmission?.description

                    tvCarColorText.isGone = true
                    // The car plate follows the same rule as mileage: it is shown only when both
                    // 360 flags are false.
                    tvCellOfferCarLicensePlate.isVisible = viewModel.userHas360PBS.value == false && viewModel.userHas360Video.value == false

                    tvCellOfferMotorcycleLicensePlate.isGone = true
                    ivOfferLogo.setImageDrawable(requireContext().getDrawable(carIcon))
                    // The type icon stays when the brand has no logo. When there is a logo, Glide
                    // uses the type icon as placeholder and as error image.
                    if (it.brand?.logo!= null) {
                        Glide.with(ivOfferLogo).load(it.brand?.logo).placeholder(carIcon).error(carIcon).into(ivOfferLogo)
                    }
                }

                tvCellOfferCarLicensePlate.text = it.plate

                imagePlaceHolder.isInvisible = true
                imageSlider.isVisible = true

                // Listeners are bound again on each vehicle result, so they capture the newest
                // vehicle. Edit opens the motorcycle or car edit graph by vehicle type, then
                // tracks the event.
                btnEditVehicle.setOnClickListener { _ ->
                    findNavController().navigate(
                        if (it.type?.id == VehicleType.MOTORCYCLE.type) ConsultVehicleDetailFragmentDirections.ActionConsultVehicleDetailFragmentToNavEditMotorcyle(it.id)
                        else ConsultVehicleDetailFragmentDirections.ActionConsultVehicleDetailFragmentToNavEdit(it.id)
                    )
                    sendTrackEvent(
                        eventName = "editarVeiculo",
                        customProperties = BrabeZaCustomProperties.Builder()
                    )
                }

                // The event is tracked before the duplicate-price click helper runs.
                btnDuplicatePrice.setOnClickListener { _ ->
                    sendTrackEvent(
                        eventName = "duplicarVeiculo",
                        customProperties = BrabeZaCustomProperties.Builder()
                    )

                    ConsultVehicleDetailFragmentDuplicatePriceClickListener(this@ConsultVehicleDetailFragment).onClick(btnDuplicatePrice)
                }

                wbtDeleteVehicle.setOnClickListener { _ ->
                    onDeleteVehicleConfirmation(it)
                }
            }
        }
    }

    /**
     * Tracks the delete tap and opens a confirmation sheet. The result and error observers are
     * attached only on confirm, right before the request, so only a confirmed delete reaches them.
     * Confirming also sends the delete fragment result at once, before the request answers.
     */
    private fun onDeleteVehicleConfirmation(vehicle: VehicleModel) {
        brabezaTracking.trackEvent(
            "excluirVeiculo",
            BrabeZaCustomProperties(adobeCustomProperties)
        )

        brabezaTracking.storeLkId("1979")
        // the sheet is a fragment too: its texts and the result observers are this screen's
        BottomSheetDialog().apply {
            // The vehicle description fills the placeholder in the confirmation message.
            message = this@ConsultVehicleDetailFragment.getString(R.string.consult_detail_delete_message_confirmation)
                .format(vehicle.description)
            firstActionText = this@ConsultVehicleDetailFragment.getString(R.string.consult_detail_delete_btn_delete)
            secondActionText = this@ConsultVehicleDetailFragment.getString(R.string.cancel_text)
            onFirstAction = {
                viewModel.deleteResult.observe(this@ConsultVehicleDetailFragment.viewLifecycleOwner, ConsultVehicleDetailFragmentDeleteVehicleObserver(this@ConsultVehicleDetailFragment, vehicle))
                viewModel.deleteError.observe(this@ConsultVehicleDetailFragment.viewLifecycleOwner, ConsultVehicleDetailFragmentStockLeadsObserver(0, this@ConsultVehicleDetailFragment))
                viewModel.deleteVehicle()
                parentFragmentManager.setFragmentResult(
                    DELETE_REQUEST_KEY, bundleOf(
                        RESULT_DELETE to true))
            }
        }.show(parentFragmentManager, null)
    }

    /**
     * Collects the non-null URLs in list order. A null or empty list leaves the slider untouched,
     * and media without a URL are skipped; for example, three media with one null URL give two
     * slider images.
     */
    private fun loadMedia(media: List<Media>?) {
        media?.let {

            if (it.isNotEmpty()){
                val mediaUrl = ArrayList<String>()

                for(media in it){
                    media.url?.let { url -> mediaUrl.add(url) }
                }

                binding?.imageSlider?.setImagesByUrl(mediaUrl, requireActivity())

            }
        }
    }

    /**
     * The channel answer arrives through channelsResult, whose observer in load() rebuilds the
     * list.
     */
    private fun loadIntegrations() {
        viewModel.setChannels(arrayListOf())
        viewModel.getChannels()
    }

    /**
     * Builds a new adapter over the given channels on every call. An empty list only shows the
     * no-channels text and leaves any earlier adapter in place. The 360 flags, the media and the
     * lead limit are read now, so a later change reaches the adapter only through another call.
     * Every callback first stores the tapped channel in channelSelected, which the later sheets
     * and requests read.
     */
    fun setupIntegrations(channels: List<ChannelsVehicleModel>) {

        if (channels.isNotEmpty()) {
            binding?.rvChannels?.layoutManager = LinearLayoutManager(requireContext())
            binding?.rvChannels?.adapter = IntegrationsListAdapter(
                list = channels,
                onSelectedIntegrationPublish = { onClick, model ->
                    viewModel.channelSelected = model
                    if (onClick) viewModel.getModality() else viewModel.deleteModality()
                },
                onSelectedIntegrationStatus = { status, item ->
                    viewModel.channelSelected = item
                    when (status) {

                        // A published channel with a non-empty URL offers to open or copy its
                        // link. A null or empty URL shows the updating message instead.
                        StatusChannels.PUBLISHED -> {
                            item.url?.takeIf { it.isNotEmpty() }?.let {
                                BottomSheetDialog(
                                    message = getString(R.string.consult_detail_link_published_title),
                                    firstActionText = getString(R.string.vehicle_detail_channel_publish_link).capitalize(Locale.current),
                                    secondActionText = getString(R.string.vehicle_detail_channel_publish_link_copy),
                                    secondButtonIcon = R.drawable.ic_copy_link_gray,
                                    secondButtonType = WMButton.Type.TYPE_OUTLINED,
                                    onFirstAction = {
                                        item.url?.let { itUrl ->
                                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(itUrl)))
                                        }
                                    },
                                    onSecondAction = {
                                        requireContext().getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(item.description, item.url ?: ""))
                                        Toast.makeText(requireContext(), R.string.vehicle_detail_channel_publish_link_copy, Toast.LENGTH_SHORT).show()
                                    }
                                ).show(parentFragmentManager, null)
                            }
                                ?: showStatusUpdatingMessage()
                        }

                        // Shows the status message. A null status, or a status without a message,
                        // makes the let return null, so the updating message is shown instead.
                        StatusChannels.ERROR -> {
                            item.status?.let { statusModel ->
                                statusModel.message?.let {
                                    BottomSheetDialog(it).apply {
                                        firstActionText = this@ConsultVehicleDetailFragment.getString(R.string.consult_detail_delete_btn_cancel)
                                        onFirstAction = {}
                                        onCancelAction = {}
                                    }.show(
                                        parentFragmentManager,
                                        null
                                    )
                                }
                            } ?: showStatusUpdatingMessage()
                        }

                        StatusChannels.PENALIZED -> {
                            viewModel.channelSelected = item
                            // the penalized ad's screen reads the vehicle and the channel from the activity's view model
                            ViewModelProvider(requireActivity(), viewModelFactory).get(ConsultVehicleDetailViewModel::class.java)
                                .also { it.vehicleResult.value = viewModel.vehicleResult.value; it.channelSelected = item }
                            // The penalized-ad destination is opened by id, with no arguments.
                            findNavController().navigate(R.id.detailAdPenalizedFragment)
                        }

                        else -> {
                            // Any other status shows the updating message.
                            showStatusUpdatingMessage()
                        }
                    }
                },
                onSelectedIntegrationModality = { onClick, model ->
                    viewModel.channelSelected = model
                    if (onClick) {
                        // Tapping a modality that is already chosen shows a sheet naming the
                        // channel, whose first button only calls rollbackChannels. Otherwise the
                        // modality list is requested, and it opens through the modalityListResult
                        // observer.
                        BottomSheetDialog(
                            getString(R.string.consult_detail_publish_published)
                                .format(model.description)
                        )
                            .apply {
                                firstActionText =
                                    this@ConsultVehicleDetailFragment.getString(R.string.vehicle_detail_channel_not_publish_switch)
                                secondActionText =
                                    this@ConsultVehicleDetailFragment.getString(R.string.consult_detail_modality_btn_cancel)
                                onFirstAction = {
                                    rollbackChannels()
                                }
                            }.show(parentFragmentManager, null)
                    } else viewModel.getModality()
                },
                onSelectedVision360VideoOptions = {
                    var videos = viewModel.vehicleResult.value?.media?.firstOrNull {
                        // videos holds the 360 video's status id, or null when the vehicle has no
                        // video. When the 360 photo is processing, pending update or pending
                        // deactivation, it becomes -1, and the options list is built from that
                        // value.
                        it.id == VehicleMediaType.VIDEO_360.id }?.status?.id
                    val photos = viewModel.vehicleResult.value?.media?.firstOrNull {
                        it.id == VehicleMediaType.PHOTO_360.id }

                    photos?.let { photo ->
                        videos = if (
                            listOf(VehicleMediaStatus.PROCESSING.id,
                                VehicleMediaStatus.PENDING_UPDATE.id, VehicleMediaStatus.PENDING_DEACTIVATION.id).contains(photo.status?.id)
                        ) -1 else videos
                    }
                    val options = V360BSLItemModel().get360VideoOptions(videos)
                    if (photos?.status?.id == VehicleMediaStatus.ACTIVE.id) {
                        // openVision360 reads this flag to choose the home route.
                        viewModel.vehicleHasActivePBS = true
                    }
                    BottomSheetList(
                        itemList = options,
                        simpleItemSelectedListener = Show360VideoBottomSheetListener(this@ConsultVehicleDetailFragment)
                    ).show(childFragmentManager, null)
                },
                onSelectedVision360VideoErrorInfo = {
                    BottomSheetDialog(getString(R.string.v360_video_error_info)).apply {
                        firstActionText = this@ConsultVehicleDetailFragment.getString(R.string.v360_btn_understood)
                    }.show(childFragmentManager, null)
                },
                onSelectedVision360PhotoOptions = {
                    BottomSheetDialog(getString(R.string.v360_photo_to_desktop_disclaimer)).apply {
                        firstActionText = this@ConsultVehicleDetailFragment.getString(R.string.v360_btn_understood)
                    }.show(childFragmentManager, null)
                },
                userHas360PBS = viewModel.userHas360PBS.value,
                userHas360Video = viewModel.userHas360Video.value,
                media = viewModel.vehicleResult.value?.media,
                brabezaLogin = brabezaLogin,
                numberLimitedLead = viewModel.vehicleResult.value?.limitedLead,
                canUseLimiterLead = viewModel.getIsEnableLimitedLeadItem(),
                onSelectedLeadLimited = { isActive, channelsVehicleModel ->
                    viewModel.channelSelected = channelsVehicleModel
                    viewModel.isPublished = isActive
                    val itemLeadLimitedSelected = LimitedLeadResponse.ItemLeadLimited("${viewModel.numberLimitedLead}", if (viewModel.isAlreadyActivated()) getString(R.string.select_quantity_lead_limited).format(viewModel.numberLimitedLead) else getString(R.string.title_lead_limited_detail))
                    showBottomSheetLimitedListDefault(
                        title = getString(R.string.title_bottom_sheet_lead_limited),
                        leadsToBeDisplayed = viewModel.createLeadLimitedList(false),
                        itemLeadLimitedSelected = itemLeadLimitedSelected,
                        onConfirm = {
                            (it as? LimitedLeadResponse.ItemLeadLimited)?.let { item -> viewModel.setNumberLeadLimitedSelected(item.id.toInt()) }
                            viewModel.isLimiterActivationFlow = true

                            val listingTypeId = viewModel.channelSelected?.modality?.id.orEmpty()
                            flowLeadLimiterAfterSelectionModality(
                                listingTypeId, viewModel.vehicleResult.value?.version?.let { version ->
                                    VersionModelRequest(version.id.toString(), version.description.orEmpty())
                                }
                            )
                        },
                        textButtonTransparent = if (viewModel.isAlreadyActivated() && viewModel.isPublished) R.string.text_button_disable_limiter else null ,
                        onTransparentButtonClick = {
                            sendEventFirebaseAndUxCam("desativarLimitador")
                        }
                    )
                }
            )
        } else {
            // Only the no-channels text is shown; the recycler view keeps whatever it had.
            binding?.tvChannelsText?.isVisible = true
        }
    }

    /**
     * Takes one of three paths. During an activation started from the limit sheet, it sends the
     * limit and modality at once and ends the flow. With a limiter already active, it opens the
     * limit sheet again, where the disable button sends 0 as the limit. Otherwise it asks the user
     * to confirm before publishing. An empty listingTypeId falls back to the selected channel's
     * modality description.
     */
    fun flowLeadLimiterAfterSelectionModality(
        listingTypeId: String,
        versionModelRequest: VersionModelRequest?
    ){
        if (viewModel.isLimiterActivationFlow) {
            viewModel.activateLeadLimiterAndPutModality(
                listingTypeId.ifEmpty {
                    "${viewModel.channelSelected?.modality?.description}"
                },
                versionModelRequest
            )
            // Reset so the next modality choice does not count as part of this activation.
            viewModel.isLimiterActivationFlow = false
        } else if (viewModel.isAlreadyActivated()) {

            // The current limit is preselected in the sheet only while isPublished is true.
            val itemLeadLimitedSelected = LimitedLeadResponse.ItemLeadLimited(
                id = "${viewModel.numberLimitedLead}",
                text = if (viewModel.isAlreadyActivated())
                    getString(R.string.select_quantity_lead_limited)
                        .format(viewModel.numberLimitedLead)
                else getString(R.string.title_lead_limited_detail)
            )

            showBottomSheetLimitedListDefault(
                title = getString(R.string.title_bottom_sheet_lead_limited),
                leadsToBeDisplayed = viewModel.createLeadLimitedList(true),
                itemLeadLimitedSelected = itemLeadLimitedSelected,
                onConfirm = {
                    (it as? LimitedLeadResponse.ItemLeadLimited)?.let {
                        // The chosen item's id holds the lead count as text, and it is stored as
                        // an integer.
                        viewModel.setNumberLeadLimitedSelected(it.id.toInt())
                    }

                    viewModel.activateLeadLimiterAndPutModality(
                        listingTypeId.ifEmpty {
                            "${viewModel.channelSelected?.modality?.description}"
                        },
                        versionModelRequest
                    )
                },
                textButtonTransparent = R.string.text_button_disable_limiter,
                onTransparentButtonClick = {
                    viewModel.setNumberLeadLimitedSelected(0)

                    viewModel.activateLeadLimiterAndPutModality(
                        listingTypeId,
                        versionModelRequest
                    )

                    sendEventFirebaseAndUxCam("desativarLimitador")
                }
            )
        } else {
            // No limiter is active and no activation is in progress, so the user is asked first.
            showBottomSheetConfirmLimitedLeadQuestion(
                listingTypeId,
                versionModelRequest
            )
        }
    }

    /**
     * The message is filled with the current limit and the selected count. Cancel resets both
     * flags and offers the limit list again with nothing preselected. Because isPublished was just
     * set to false, that list has no disable button, and confirming there calls publishVehicle.
     * Confirm activates the limiter along with the modality.
     */
    private fun showBottomSheetConfirmLimitedLeadQuestion(
        listingTypeId: String,
        versionModelRequest: VersionModelRequest?
    ) {
        showBottomSheetDialogDefault(
            title = getString(R.string.title_bottom_sheet_lead_limited_confirm_question_detail),
            message = getString(R.string.description_bottom_sheet_lead_limited_confirm_question_detail)
                .format(viewModel.numberLimitedLead, viewModel.numberLeadLimitedSelected),
            firstActionText = getString(R.string.text_button_question_cancel_detail),
            secondActionText = getString(R.string.text_button_question_confirm_detail),
            onFirstAction = {
                viewModel.isPublished = false
                viewModel.isLimiterActivationFlow = false
                showBottomSheetLimitedListDefault(
                    title = getString(R.string.title_bottom_sheet_lead_limited),
                    leadsToBeDisplayed = viewModel.createLeadLimitedList(false),
                    itemLeadLimitedSelected = LimitedLeadResponse.ItemLeadLimited(
                        id = "${viewModel.numberLimitedLead}",
                        text = getString(R.string.title_lead_limited_detail)
                    ),
                    onConfirm = {
                        publishVehicle(listingTypeId, versionModelRequest)
                    },
                    textButtonTransparent = if (viewModel.isAlreadyActivated() && viewModel.isPublished) R.string.text_button_disable_limiter else null ,
                    onTransparentButtonClick = {
                        sendEventFirebaseAndUxCam("desativarLimitador")
                    }
                )
            },
            onSecondAction = {
                viewModel.activateLeadLimiterAndPutModality(
                    listingTypeId.ifEmpty {
                        "${viewModel.channelSelected?.modality?.description}"
                    },
                    versionModelRequest
                )
            }
        )
    }

    /**
     * Sends only the modality, with no limiter. A null or empty listingTypeId falls back to the
     * selected channel's modality description.
     */
    fun publishVehicle(
        listingTypeId: String?,
        versionModelRequest: VersionModelRequest?
    ) {
        viewModel.putModality(
            if (listingTypeId.isNullOrEmpty()) {
                "${viewModel.channelSelected?.modality?.description}"
            } else listingTypeId,
            versionModelRequest
        )
    }

    /**
     * Sheet in the lead-limit style: text first button, contained second button, limiter icon on
     * the left. Dismissing it resets isPublished and isLimiterActivationFlow. onFirstAction is
     * assigned only when one is given; otherwise the sheet keeps its own.
     */
    fun showBottomSheetDialogDefault(
        title: String?,
        message: String?,
        firstActionText: String?,
        secondActionText: String?,
        onFirstAction: (() -> Unit)? = null,
        onSecondAction: (() -> Unit)?
    ) {
        BottomSheetDialog(
            title = title,
            message = message,
            firstActionText = firstActionText,
            firstButtonType = WMButton.Type.TYPE_TEXT,
            onSecondAction = onSecondAction,
            secondActionText = secondActionText,
            secondButtonType = WMButton.Type.TYPE_CONTAINED,
            iconResource = R.drawable.ic_lead_limiter,
            orientationIcon = BottomSheetDialog.OrientationIcon.LEFT,
            onCancelAction = {
                viewModel.isPublished = false
                viewModel.isLimiterActivationFlow = false
            }
        ).apply { onFirstAction?.let { this.onFirstAction = it } }.show(parentFragmentManager, null)
    }

    /**
     * Radio list whose preselection depends on isPublished: when it is false, no item is selected.
     * Confirm sets isPublished to true before running onConfirm, so the callback and the flows it
     * starts see the published state; cancel resets both flags. The transparent button gets a text
     * only when a string resource is given.
     */
    fun showBottomSheetLimitedListDefault(
        title: String?,
        leadsToBeDisplayed: List<SelectionListModel>?,
        itemLeadLimitedSelected: SelectionListModel?,
        onConfirm: ((SelectionListModel) -> Unit)?,
        textButtonTransparent: Int? = null,
        onTransparentButtonClick: (() -> Unit)? = null
    ) {
        BottomSheetRadioList(
            title = title,
            items = leadsToBeDisplayed,
            itemSelected = if (viewModel.isPublished) itemLeadLimitedSelected else null,
            transparentBtnDescription = textButtonTransparent?.let { getString(textButtonTransparent) },
            onConfirm = {
                viewModel.isPublished = true
                onConfirm?.invoke(it)
            },
            onCancel = {
                viewModel.isPublished = false
                viewModel.isLimiterActivationFlow = false
            },
            onTransparentButtonClick = onTransparentButtonClick
        ).show(parentFragmentManager, null)
    }

    /**
     * The message names the channel in channelSelected. Both the button and dismissing reload the
     * vehicle and flag the pager screen to refresh.
     */
    fun showPublishedMessage() {
        BottomSheetDialog(
            getString(R.string.consult_detail_put_modality_success)
                .format(viewModel.channelSelected?.description)
        ).apply {
            firstActionText = this@ConsultVehicleDetailFragment.getString(R.string.consult_detail_put_modality_btn_success)
            onFirstAction = {
                fetchDetails()
                viewModel.refreshConsultVehicleViewPagerFragment = true
            }
            onCancelAction = {
                fetchDetails()
                viewModel.refreshConsultVehicleViewPagerFragment = true
            }
        }.show(parentFragmentManager, null)
    }

    /**
     * Names the channel in channelSelected. Both closing paths do nothing further.
     */
    private fun showStatusUpdatingMessage() {
        BottomSheetDialog(
            getString(R.string.consult_detail_status_message_updating).format(
                viewModel.channelSelected?.description
            )
        ).apply {
            firstActionText = this@ConsultVehicleDetailFragment.getString(R.string.consult_detail_delete_btn_cancel)
            onFirstAction = {}
            onCancelAction = {}
        }.show(parentFragmentManager, null)
    }

    /**
     * Builds a fresh adapter from the last loaded channels, so any state held only in the old
     * adapter is dropped, and stops the pull-to-refresh spinner. The spinner still stops when no
     * channels were ever loaded, but then nothing is redrawn.
     */
    fun rollbackChannels() {
        binding?.srlVehicleDetail?.isRefreshing = false
        viewModel.channelsResult.value?.let { setupIntegrations(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created only once; later calls return the same root view.
        setHasOptionsMenu(true)
        if (binding == null) {
            val view =
                inflater.inflate(R.layout.fragment_consult_vehicle_detail, container, false)
            binding = FragmentConsultVehicleDetailBinding.bind(view)
        }
        // Both plate views go to uxCamOccludeView on every view creation, including when the
        // binding is reused.
        uxCamOccludeView(binding?.tvCellOfferCarLicensePlate)
        uxCamOccludeView(binding?.tvCellOfferMotorcycleLicensePlate)
        return binding?.root
    }

    /**
     * On every resume, observes the "CURRENCY_PRICE" value in this back-stack entry's saved state,
     * tied to viewLifecycleOwner. Any non-null value goes to the duplicate-price observer.
     */
    override fun onResume() {
        super.onResume()
        (activity as BaseActivity).apply {
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Any>(
                "CURRENCY_PRICE"
            )?.observeWithRedirect(viewLifecycleOwner){ currencyResult ->
                if (currencyResult != null){
                        ConsultVehicleDetailFragmentDuplicatePriceObserver(this@ConsultVehicleDetailFragment).onChanged(currencyResult)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Removes the saved-state provider registered under the same key that onResume observes.
        findNavController().currentBackStackEntry?.savedStateHandle?.clearSavedStateProvider(
            "CURRENCY_PRICE"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Holds the enter transition for at most 3000 ms. The Glide callbacks, or the path in
        // load() without transition args, start it earlier.
        postponeEnterTransition(3000, TimeUnit.MILLISECONDS)
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        // Fragment result that tells the stock list a vehicle was deleted.
        const val DELETE_REQUEST_KEY = "DELETE_REQUEST_KEY"
        /**
         * Boolean in that result; this screen only ever sends true.
         */
        const val RESULT_DELETE = "RESULT_DELETE"
    }
}
