/*
 * Shows a vehicle image with tappable hotspot markers and a searchable location list, so the user
 * can pick a hotspot region and a location for a damage tag. Every user action (arrows, view-all,
 * more-locations, select, back, search text, list item and marker taps) becomes a
 * LocationTaggingIntent sent to a shared LocationTaggingViewModel. The view model replies through
 * stateLiveData, which renderState draws, and through effectSingleEvent, which showViewEffect
 * passes on to the listener. Preselected values travel from newInstance through the arguments
 * bundle and reach the view model as a LoadedIntent when the view state is restored. Markers are
 * rebuilt on every render and placed only once their container has a measured size.
 */
package com.torritec.sdk.camera.preview.damage.redesign.location

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.transition.Scene

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.camera.preview.damage.redesign.DamageTaggingFragment
import com.torritec.sdk.camera.preview.damage.redesign.location.state.LocationTaggingIntent
import com.torritec.sdk.camera.preview.damage.redesign.location.state.LocationTaggingState
import com.torritec.sdk.camera.preview.damage.redesign.location.state.LocationTaggingViewEffect
import com.torritec.sdk.camera.preview.damage.redesign.view.DamageSearchView
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.data.damagetag.HotspotRegion
import com.torritec.sdk.data.damagetag.Location

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.Koin

/**
 * Acts as its own DamageSearchView listener, so search text, submits, closes and list item taps
 * arrive through the overrides further down.
 */
internal class LocationTaggingFragment :
    DamageTaggingFragment<LocationTaggingViewModel>(),
    DamageSearchView.DamageSearchViewListener {

    private lateinit var ivCar: ImageView
    private lateinit var locationMarkersContainer: FrameLayout
    private lateinit var btnArrowLeft: ImageButton
    private lateinit var btnArrowRight: ImageButton
    private lateinit var btnViewAllLocations: Button
    private lateinit var hotspotSelectionView: View
    private lateinit var moreLocationsButton: View
    private lateinit var selectedHotspotView: View
    private lateinit var tvHotspotRegionTitle: TextView
    private lateinit var searchView: DamageSearchView
    /**
     * Buttons now in locationMarkersContainer, in the same order as the hotspot regions of the
     * last render; setLocationMarkersLayoutParams reads each button's tag to place it.
     */
    private val locationMarkers = mutableListOf<Button>()

    private var sceneRoot: ViewGroup? = null
    private var locationMainScene: Scene? = null
    private var locationSearchScene: Scene? = null

    /**
     * Receives cancel, skip, back and selection callbacks; each call uses a safe call, so while
     * this is null those events are dropped.
     */
    var listener: LocationTaggingFragmentListener? = null

    override fun getLayoutResource() = R.layout.fragment_location_tagging

    /**
     * Binds the lateinit views; this must finish before setClickListeners or renderState touch
     * them, or Kotlin throws UninitializedPropertyAccessException.
     */
    override fun initViews(view: View) {
        super.initViews(view)
        ivCar = view.findViewById(R.id.iv_car)
        locationMarkersContainer = view.findViewById(R.id.fl_marker_container)
        btnArrowLeft = view.findViewById(R.id.btn_arrow_left)
        btnArrowRight = view.findViewById(R.id.btn_arrow_right)
        btnViewAllLocations = view.findViewById(R.id.btn_view_all_locations)
        hotspotSelectionView = view.findViewById(R.id.hotspot_selection)
        moreLocationsButton = view.findViewById(R.id.ll_more_locations)
        selectedHotspotView = view.findViewById(R.id.cl_selected_hotspot)
        tvHotspotRegionTitle = view.findViewById(R.id.tv_region_title)
        searchView = view.findViewById(R.id.search_view)
        searchView.listener = this
        // Progress starts at 0 until the first rendered state sets it to 33 or 50.
        pbSteps.progress = 0
        setClickListeners()
    }

    /**
     * Koin's getSharedViewModel scopes the view model to the hosting activity, so its state
     * outlives this fragment's view.
     */
    override fun createViewModelInstance(): LocationTaggingViewModel {
        return getSharedViewModel()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        tvTitle.text = getString(R.string.location_title)
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again on the next restore.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { renderState(it) }
        viewModel.effectSingleEvent.observe(viewLifecycleOwner) { showViewEffect(it) }

        // These keys must match those written in newInstance; a missing key or bundle yields null
        // here.
        val extraHotspotRegion = arguments?.getSerializable("extra_hotspot_region") as HotspotRegion?
        val extraLocation = arguments?.getSerializable("extra_location") as Location?
        val extraHotspotRegionKey = arguments?.getString("extra_hotspot_region_key")
        val extraLocationName = arguments?.getString("extra_location_name")
        // getBoolean already gives false for an absent key; the elvis covers a null arguments
        // bundle.
        val extraSkipSeveritiesName = arguments?.getBoolean("extra_skip_severities_name") ?: false
        viewModel.onIntentReceived(
            LocationTaggingIntent.LoadedIntent(
                extraHotspotRegion,
                extraLocation,
                extraHotspotRegionKey,
                extraLocationName,
                extraSkipSeveritiesName
            )
        )
    }

    override fun setClickListeners() {
        super.setClickListeners()
        btnArrowLeft.setOnClickListener {
            viewModel.onIntentReceived(LocationTaggingIntent.LeftArrowIntent)
        }
        btnArrowRight.setOnClickListener {
            viewModel.onIntentReceived(LocationTaggingIntent.RightArrowIntent)
        }
        btnViewAllLocations.setOnClickListener {
            viewModel.onIntentReceived(LocationTaggingIntent.ViewAllLocationsIntent)
        }
        moreLocationsButton.setOnClickListener {
            viewModel.onIntentReceived(LocationTaggingIntent.ShowSpecificLocationsIntent)
        }
    }

    /**
     * Always consumes the back press; navigation happens only when the view model answers with a
     * GoBack effect.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onIntentReceived(LocationTaggingIntent.BackBtnClickIntent)
        return true
    }

    override fun onBtnBackClick() {
        super.onBtnBackClick()
        viewModel.onIntentReceived(LocationTaggingIntent.BackBtnClickIntent)
    }

    override fun onBtnCancelClick() {
        super.onBtnCancelClick()
        listener?.onCancelPressed()
    }

    override fun onBtnSkipClick() {
        super.onBtnSkipClick()
        listener?.onSkipPressed(this)
    }

    override fun onBtnSelectClick() {
        super.onBtnSelectClick()
        viewModel.onIntentReceived(LocationTaggingIntent.SelectBtnClickIntent)
    }

    /**
     * Visibility of the search, hotspot selection and selected-hotspot panels comes entirely from
     * the state, so each render fully resets them.
     */
    private fun renderState(state: LocationTaggingState) {
        searchView.visibility = if (state.isSearchViewVisible()) View.VISIBLE else View.GONE
        hotspotSelectionView.visibility = if (state.isHotspotSelectionViewVisible()) View.VISIBLE else View.GONE
        selectedHotspotView.visibility = if (state.isSelectedHotspotViewVisible()) View.VISIBLE else View.GONE

        val currentStep = STEP_NUMBER
        tvSteps.text = textForStepNumber(currentStep, state.numberOfSteps)

        // Three steps give 33, any other count gives 50; for example numberOfSteps 2 or 4 both
        // show 50.
        val progress = if (state.numberOfSteps == 3) PROGRESS_1_OF_3 else PROGRESS_1_OF_2
        pbSteps.progress = progress

        // A null filter leaves the text field as it is, so text the user is typing is not cleared
        // by unrelated renders.
        state.searchFilter?.let {
            searchView.searchViewTextView.text = it
        }

        searchView.updateItems(state.locations)
        btnSelect.isEnabled = state.isSelectButtonEnabled()
        tvHotspotRegionTitle.text = state.getSelectedItemTitle()

        // Markers are removed and recreated on every render, including renders caused only by
        // search text.
        updateLocationsMarkers(state.currentHotspotRegions)
        // A negative resource id means no image; ivCar then keeps whatever it showed before. Glide
        // fits the image at its original size and shows the placeholder on error.
        if (state.vehicleImageResId > -1) {
            val requestOptions = RequestOptions()
                .error(R.drawable.ic_vector_photo_placeholder).transform(FitCenter()).override(Target.SIZE_ORIGINAL)
            Glide.with(this).load(state.vehicleImageResId).apply(requestOptions).into(ivCar)
        }
    }

    private fun showViewEffect(viewEffect: LocationTaggingViewEffect) {
        when(viewEffect)  {
            is LocationTaggingViewEffect.ShowHotspotRegion -> throw NotImplementedError()
            is LocationTaggingViewEffect.ShowSearchLocation -> throw NotImplementedError()
            is LocationTaggingViewEffect.GoBack -> listener?.onDamageBackPressed(this)
            is LocationTaggingViewEffect.SelectedLocation -> {
                // The safe casts turn a view item whose damageData has another type into null
                // rather than throwing.
                listener?.onLocationSelected(
                    viewEffect.hotspotRegionViewItem?.damageData as? HotspotRegion,
                    viewEffect.locationViewItem?.damageData as? Location
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    /**
     * While any view has focus, a touch outside the search view's screen bounds hides the
     * keyboard; the event is always passed on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (requireActivity().currentFocus != null) {
            if (!isViewInBounds(searchView.searchView, ev.rawX.toInt(), ev.rawY.toInt())) {
                hideKeyboard(searchView.searchViewTextView)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onSearchTextChange(text: String) {
        search(text)
    }

    private fun search(query: String?) {
        // A null query is sent as an empty string.
        viewModel.onIntentReceived(LocationTaggingIntent.SearchLocationIntent(query ?: ""))
    }

    override fun onSearchSubmit(view: View, text: String) {
        search(text)
        hideKeyboard(view)
        // Full-screen mode is applied again through ViewUtil after the keyboard is dismissed.
        ViewUtil.goFullScreen(requireActivity().window)
    }

    override fun onSearchClose() {
        ViewUtil.goFullScreen(requireActivity().window)
    }

    override fun onItemClick(view: View, item: DamageDataViewItem) {
        hideKeyboard(view)
        // Selection is toggled by the view model; the list refreshes through the next rendered
        // state.
        viewModel.onIntentReceived(LocationTaggingIntent.ToggleLocationIntent(item))
    }

    private fun updateLocationsMarkers(hotspotRegions: List<DamageDataViewItem>) {
        // Both the list and the container are cleared first so markers from the previous render do
        // not pile up.
        locationMarkers.clear()
        locationMarkersContainer.removeAllViews()
        for (region in hotspotRegions) {
            val markerButton = Button(context)
            // Markers start hidden so they don't appear at the container's corner before
            // setLocationMarkersLayoutParams gives them a position.
            markerButton.visibility = View.GONE
            markerButton.id = R.id.position_marker
            // The tag holds the view item, which the click handler and the layout pass both read
            // back.
            markerButton.tag = region
            val res = if(region.isDisabled) R.drawable.ic_icon_disabledhotspot else R.drawable.ic_icon_hotspot
            markerButton.background = ContextCompat.getDrawable(requireContext(), res)
            markerButton.isSelected = region.isSelected
            markerButton.setOnClickListener {
                val damageViewItem = it.tag as DamageDataViewItem
                viewModel.onIntentReceived(LocationTaggingIntent.ToggleHotspotRegionIntent(damageViewItem))
            }
            locationMarkersContainer.addView(
                markerButton,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            locationMarkers.add(markerButton)
        }

        setLocationMarkersLayoutParams()
    }

    /**
     * Places each marker so its centre sits on the region's x and y, which are treated as
     * fractions of the container's width and height.
     */
    private fun setLocationMarkersLayoutParams() {
        // The container has not been measured yet, so try again after layout
        if (locationMarkersContainer.width == 0 || locationMarkersContainer.height == 0) {
            // If the view is already gone, nothing is posted and the markers stay hidden.
            view?.post { this.setLocationMarkersLayoutParams() }
            return
        }
        for (button in locationMarkers) {
            val item = button.tag as DamageDataViewItem
            val hotspotRegion = item.damageData as HotspotRegion
            val buttonSize = resources.getDimensionPixelSize(R.dimen.damage_hotspot_location_position_button_size)
            // Example: x 0.25 in an 800 px wide container gives 200; with a 48 px button the left
            // margin is 176, so the marker is centred on 200.
            val x = (hotspotRegion.x.toDouble() * locationMarkersContainer.width).toInt()
            val y = (hotspotRegion.y.toDouble() * locationMarkersContainer.height).toInt()
            val layoutParams = FrameLayout.LayoutParams(buttonSize, buttonSize)
            layoutParams.leftMargin = x - (buttonSize / 2)
            layoutParams.topMargin = y - (buttonSize / 2)
            button.layoutParams = layoutParams
            button.visibility = View.VISIBLE
        }
    }

    /**
     * Resolves dependencies, including the shared view model, from the SDK's own Koin application
     * instead of a global one.
     */
    override fun getKoin(): Koin {
        return CameraSdkKoinContext.koinApp.koin
    }

    interface LocationTaggingFragmentListener : DamageTaggingFragment.BaseDamageTaggingFragmentListener {
        /**
         * Gets the region and location from a SelectedLocation effect; either may be null.
         */
        fun onLocationSelected(selectedItem: HotspotRegion?, selectedSubItem: Location?)
    }

    companion object {
        /**
         * Progress bar values for step one of a three-step or a two-step flow.
         */
        private const val PROGRESS_1_OF_3 = 33
        private const val PROGRESS_1_OF_2 = 50
        private const val STEP_NUMBER = 1

        @JvmStatic
        fun newInstance(
            preselectedHotspotRegion: HotspotRegion?,
            preselectedLocation: Location?,
            hotspotRegionKey: String?,
            locationName: String?,
            skipSeverities: Boolean
        ): LocationTaggingFragment {
            // The keys written here are the ones read in onViewStateRestored; changing one side
            // alone makes the value arrive as null or false.
            val args = Bundle()

            args.apply {
                putSerializable("extra_hotspot_region", preselectedHotspotRegion)
                putSerializable("extra_location", preselectedLocation)
                putString("extra_hotspot_region_key", hotspotRegionKey)
                putString("extra_location_name", locationName)
                putBoolean("extra_skip_severities_name", skipSeverities)
            }

            val fragment = LocationTaggingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
