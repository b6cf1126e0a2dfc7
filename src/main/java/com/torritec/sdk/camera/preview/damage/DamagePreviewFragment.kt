/*
 * Shows a damage photo preview with three removable chips for location, type and severity, and
 * re-lays them out in a row or a column depending on how wide the row gets. In onActivityCreated
 * it observes a DamagePreviewViewModel and then sends it a LoadedIntent with the fragment
 * arguments. The view model is shared with the host activity when no controls fragment is set;
 * otherwise it is created in this fragment's own store and handed to the controls fragment.
 * Tagging opens DamageTaggingActivity for a result, and the returned DamageInfo is written back to
 * the view model.
 */
package com.torritec.sdk.camera.preview.damage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.util.Pair
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.damage.model.DamageTagType
import com.torritec.sdk.camera.preview.damage.redesign.DamageTaggingActivity
import com.torritec.sdk.camera.preview.damage.state.DamagePreviewIntent
import com.torritec.sdk.camera.preview.damage.viewmodel.DamagePreviewViewModel
import com.torritec.sdk.camera.preview.photo.PhotoPreviewFragment
import com.torritec.sdk.camera.preview.photo.pager.preview.containers.ZoomableContentContainer
import com.torritec.sdk.camera.preview.touchview.TouchImageView
import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import com.torritec.sdk.common.view.BaseActivity
import com.torritec.sdk.common.view.LabeledButton
import com.torritec.sdk.common.view.PromptedAction
import com.torritec.sdk.common.viewmodel.ViewModelInstanceProvider
import com.torritec.sdk.data.damagetag.DamageInfo
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.Koin

/**
 * Acts as a zoomable container by forwarding zoom queries to the TouchImageView with id
 * photo_preview, and supplies its view model through createViewModelInstance.
 */
class DamagePreviewFragment : PhotoPreviewFragment(), ZoomableContentContainer,
    ViewModelInstanceProvider<PreviewControlsViewModel> {

    /**
     * Layout inflated by the parent class; it is the width reference for the row-or-column
     * decision and the view whose post defers that check.
     */
    private lateinit var rootView: View
    /**
     * The three chips are built in code, not inflated, and each view's tag holds its
     * DamageTagType; they are moved between the two containers below.
     */
    private lateinit var typeTagView: LabeledButton
    private lateinit var locationTagView: LabeledButton
    private lateinit var severityTagView: LabeledButton
    private lateinit var damageTagView: TextView
    /**
     * At most one of these two containers holds the chips at a time, because each populate method
     * first empties both.
     */
    private lateinit var horizontalTagsContainer: LinearLayout
    private lateinit var verticalTagsContainer: LinearLayout

    /**
     * Decides whether a controls fragment is added and which view model scope is used; null means
     * a shared view model and no controls.
     */
    private var controlsFragment: DamagePreviewControlsFragment? = null

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, as the
     * Activity Result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> handleActivityResult(result) }

    /**
     * Only a RESULT_OK result with a data Intent is used; the cast is non-null, so if the extra is
     * missing the cast throws.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val damageInfo = data.getSerializableExtra("extra_damage_info") as DamageInfo
                (viewModel as DamagePreviewViewModel).damageInfo = damageInfo
            }
        }
    }

    /**
     * The cast holds because createViewModelInstance returns a DamagePreviewViewModel in both
     * branches.
     */
    private val damageViewModel: DamagePreviewViewModel
        get() {
            return getViewModelInstance() as DamagePreviewViewModel
        }

    override fun getLayoutResource(): Int = R.layout.fragment_damage_preview

    /**
     * Resolves dependencies from the SDK's own Koin application.
     */
    override fun getKoin(): Koin = CameraSdkKoinContext.koinApp.koin

    /**
     * Must be called before onCreateView and before the view model is first created, since
     * drawControlsFragment and createViewModelInstance both read this field.
     */
    fun setControlsFragment(controlsFragment: DamagePreviewControlsFragment) {
        this.controlsFragment = controlsFragment
    }

    /**
     * Observers are bound to viewLifecycleOwner so they stop with the view, and LoadedIntent is
     * sent only after all of them are registered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        damageViewModel.run {
            val owner = viewLifecycleOwner
            damageTagLiveData.observe(owner) { damageTagInfo ->
                onDamageTagLiveData(damageTagInfo)
            }
            promptedActionLiveEvent.observe(owner) { action ->
                onPromptedActionLiveEvent(action)
            }
            damageLocationLiveData.observe(owner) { onDamageLocationLiveData(it) }
            damageTypeLiveData.observe(owner) { onDamageTypeLiveData(it) }
            damageSeverityLiveData.observe(owner) { onDamageSeverityLiveData(it) }
            tagDamageLiveEvent.observe(
                owner
            ) {
                // Passes the current DamageInfo, the initial hotspot key and location name, and
                // the current type and severity values, any of which may be null.
                activityResultLauncher.launch(
                    DamageTaggingActivity.getStartIntent(
                        activity,
                        damageInfo,
                        getInitialHotspotRegionKey(),
                        getInitialLocationName(),
                        damageTypeLiveData.value,
                        damageSeverityLiveData.value
                    )
                )
            }
            onIntentReceived(DamagePreviewIntent.LoadedIntent(arguments))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The parent class inflates the layout named by getLayoutResource.
        rootView = super.onCreateView(inflater, container, savedInstanceState) as View
        locationTagView = LabeledButton(requireContext()).apply {
            tag = DamageTagType.LOCATION
        }
        typeTagView = LabeledButton(requireContext()).apply {
            tag = DamageTagType.TYPE
        }
        severityTagView = LabeledButton(requireContext()).apply {
            tag = DamageTagType.SEVERITY
        }
        damageTagView = rootView.findViewById(R.id.damage_tag)

        // The chips stay hidden until an observer delivers non-empty text for them.
        locationTagView.visibility = View.GONE
        typeTagView.visibility = View.GONE
        severityTagView.visibility = View.GONE

        horizontalTagsContainer = rootView.findViewById(R.id.horizontal_damage_tag_container)
        verticalTagsContainer = rootView.findViewById(R.id.vertical_damage_tag_container)

        // The listeners and the controls fragment are set up here, once the chips and containers
        // exist.
        setOnClickListeners()
        drawControlsFragment()
        return rootView
    }

    /**
     * Runs the layout again so the row-or-column choice uses the current widths.
     */
    override fun onResume() {
        super.onResume()
        layoutTagsContainers()
    }

    /**
     * The pair's first value is the label text and its second value is whether the label is shown.
     */
    private fun onDamageTagLiveData(damageTagInfo: Pair<String, Boolean>) {
        damageTagView.text = damageTagInfo.first
        damageTagView.visibility = if (damageTagInfo.second) View.VISIBLE else View.GONE
    }

    /**
     * The action is dropped unless the host activity is a BaseActivity.
     */
    private fun onPromptedActionLiveEvent(action: PromptedAction) {
        (activity as? BaseActivity<*>)?.promptForAction(action)
    }

    /**
     * A null or empty location hides the chip and sets its text to the empty string, and every
     * change triggers a fresh layout; the type and severity handlers below work the same way.
     */
    private fun onDamageLocationLiveData(location: String?) {
        locationTagView.visibility = if (!TextUtils.isEmpty(location)) View.VISIBLE else View.GONE
        locationTagView.text = location ?: ""
        layoutTagsContainers()
    }

    private fun onDamageTypeLiveData(type: String?) {
        typeTagView.visibility = if (!TextUtils.isEmpty(type)) View.VISIBLE else View.GONE
        typeTagView.text = type ?: ""
        layoutTagsContainers()
    }

    private fun onDamageSeverityLiveData(severity: String?) {
        severityTagView.visibility = if (!TextUtils.isEmpty(severity)) View.VISIBLE else View.GONE
        severityTagView.text = severity ?: ""
        layoutTagsContainers()
    }

    /**
     * The fragment is added only when none with this tag is already attached, so recreating the
     * view does not add a second copy; commitAllowingStateLoss keeps the commit from throwing
     * after state has been saved.
     */
    private fun drawControlsFragment() {
        controlsFragment?.let { controlsFragment ->
            if (childFragmentManager.findFragmentByTag(CONTROLS_FRAGMENT_TAG) == null) {
                childFragmentManager.beginTransaction().apply {
                    add(R.id.flControls, controlsFragment, CONTROLS_FRAGMENT_TAG)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Each chip's button sends the intent that clears that chip's own tag.
     */
    private fun setOnClickListeners() {
        locationTagView.setOnButtonClickListener {
            damageViewModel.onIntentReceived(DamagePreviewIntent.ClearLocationIntent)
        }
        typeTagView.setOnButtonClickListener {
            damageViewModel.onIntentReceived(DamagePreviewIntent.ClearTypeIntent)
        }
        severityTagView.setOnButtonClickListener {
            damageViewModel.onIntentReceived(DamagePreviewIntent.ClearSeverityIntent)
        }
    }

    // Tags go in a row first; once laid out, move them to a column if the row is too wide
    private fun layoutTagsContainers() {
        populateHorizontalTagsContainer()
        // The check is deferred until after a layout pass so the row has a measured width. For
        // example, with a root 1000 px wide the limit is 600 px, so a 650 px row moves the chips
        // into the column.
        rootView.post {
            if (horizontalTagsContainer.width > rootView.width * WIDTH_MULTIPLIER) {
                populateVerticalTagsContainer()
            }
        }
    }

    /**
     * Both containers are emptied first because a view can have only one parent. Each chip's
     * params are copied as LinearLayout.LayoutParams with a bottom margin of common_margin, and no
     * margins are set if the context is gone.
     */
    private fun populateVerticalTagsContainer() {
        horizontalTagsContainer.removeAllViews()
        verticalTagsContainer.removeAllViews()
        verticalTagsContainer.apply {
            addView(locationTagView)
            addView(typeTagView)
            addView(severityTagView)

            this@DamagePreviewFragment.context?.let { ctx ->
                locationTagView.layoutParams.let {
                    val layoutParams = LinearLayout.LayoutParams(it)
                    layoutParams.bottomMargin =
                        ctx.resources.getDimension(R.dimen.common_margin).toInt()
                    locationTagView.layoutParams = layoutParams
                }

                typeTagView.layoutParams.let {
                    val layoutParams = LinearLayout.LayoutParams(it)
                    layoutParams.bottomMargin =
                        ctx.resources.getDimension(R.dimen.common_margin).toInt()
                    typeTagView.layoutParams = layoutParams
                }

                severityTagView.layoutParams.let {
                    val layoutParams = LinearLayout.LayoutParams(it)
                    layoutParams.bottomMargin =
                        ctx.resources.getDimension(R.dimen.common_margin).toInt()
                    severityTagView.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Mirrors the column layout but adds a right margin; it is always run first so that the row's
     * width can be measured.
     */
    private fun populateHorizontalTagsContainer() {
        horizontalTagsContainer.removeAllViews()
        verticalTagsContainer.removeAllViews()
        horizontalTagsContainer.apply {
            addView(locationTagView)
            addView(typeTagView)
            addView(severityTagView)
            this@DamagePreviewFragment.context?.let { ctx ->
                locationTagView.layoutParams.let {
                    val layoutParams = LinearLayout.LayoutParams(it)
                    layoutParams.rightMargin =
                        ctx.resources.getDimension(R.dimen.common_margin).toInt()
                    locationTagView.layoutParams = layoutParams
                }

                typeTagView.layoutParams.let {
                    val layoutParams = LinearLayout.LayoutParams(it)
                    layoutParams.rightMargin =
                        ctx.resources.getDimension(R.dimen.common_margin).toInt()
                    typeTagView.layoutParams = layoutParams
                }

                severityTagView.layoutParams.let {
                    val layoutParams = LinearLayout.LayoutParams(it)
                    layoutParams.rightMargin =
                        ctx.resources.getDimension(R.dimen.common_margin).toInt()
                    severityTagView.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Returns false when there is no view or no photo_preview; otherwise it reports the image
     * view's own zoom state.
     */
    override val isZoomed: Boolean
        get() {
            view?.let { v ->
                val photoView: TouchImageView? = v.findViewById(R.id.photo_preview)
                photoView?.run {
                    return this.isZoomed
                }
            }
            return false
        }

    /**
     * Zoom is reset before the flag changes, so disabling zoom leaves the image at its normal
     * scale; nothing happens without a view.
     */
    override fun setZoomable(enabled: Boolean) {
        view?.let { v ->
            val photoView: TouchImageView? = v.findViewById(R.id.photo_preview)
            photoView?.run {
                this.resetZoom()
                this.setZoomable(enabled)
            }
        }
    }

    /**
     * With no controls fragment, the view model is taken from the host activity's scope. Otherwise
     * it is resolved in this fragment's viewModelStore and passed to the controls fragment so that
     * both drive the same instance.
     */
    override fun createViewModelInstance(): PreviewControlsViewModel {
        return if (controlsFragment == null) {
            sharedViewModel<DamagePreviewViewModel>().value
        } else {
            resolveViewModel(
                DamagePreviewViewModel::class, viewModelStore,
                null,
                this.defaultViewModelCreationExtras,
                null,
                getKoinScope(),
                null
            ).also {
                controlsFragment?.setViewModel(it)
            }
        }
    }

    companion object {
        const val NO_INDEX = -1
        /**
         * The fraction of the root width above which the row of chips is replaced by the column.
         */
        const val WIDTH_MULTIPLIER = 0.6F
        private const val CONTROLS_FRAGMENT_TAG = "CONTROLS_FRAGMENT_TAG"
        /**
         * Builds an Intent for DamagePhotoPreviewActivity, carrying the photo path in the extra
         * named extra_path.
         */
        fun getStartIntent(activity: Activity?, path: String?): Intent {
            return Intent(activity, DamagePhotoPreviewActivity::class.java)
                .putExtra("extra_path", path)
        }
    }
}
