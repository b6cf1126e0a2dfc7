/*
 * Shows the severities in a search view and reports the one the user picks to the host through
 * listener. The view model comes from the activity scope. All user input reaches it as
 * SeverityTaggingIntent values: LoadedIntent with the newInstance arguments, toggles on item
 * clicks, queries on typing and a select intent from the select button. Published state refills
 * the list and enables the select button, while one-off view effects become listener calls.
 * searchView must be bound in onViewCreated before onViewStateRestored starts observing, because
 * renderState writes to it.
 */
package com.torritec.sdk.camera.preview.damage.redesign.severity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.camera.preview.damage.redesign.DamageTaggingFragment
import com.torritec.sdk.camera.preview.damage.redesign.severity.state.SeverityTaggingIntent
import com.torritec.sdk.camera.preview.damage.redesign.severity.state.SeverityTaggingState
import com.torritec.sdk.camera.preview.damage.redesign.severity.state.SeverityTaggingViewEffect
import com.torritec.sdk.camera.preview.damage.redesign.view.DamageSearchView
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.data.damagetag.Severity

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.Koin

private const val EXTRA_DAMAGE_KEY_ID = "extra_damage_key_id"

/**
 * This screen is the third of three tagging steps, so the step label reads step 3 of 3.
 */
private const val STEP_NUMBER = 3

private const val STEPS_TOTAL = 3

class SeverityTaggingFragment :
    DamageTaggingFragment<SeverityTaggingViewModel>(),
    DamageSearchView.DamageSearchViewListener {

    /**
     * Adds the severity callback to the base back, cancel and skip callbacks; the host assigns
     * listener to receive them.
     */
    interface SeverityTaggingFragmentListener : DamageTaggingFragment.BaseDamageTaggingFragmentListener {
        fun onSeveritySelected(severity: Severity)
    }

    var listener: SeverityTaggingFragmentListener? = null
    private var keyId: Int = -1
    private lateinit var searchView: DamageSearchView

    companion object {
        @JvmStatic
        fun newInstance(severity: Severity?, severityName: String?) = SeverityTaggingFragment().apply {
            arguments = Bundle().apply {
                putSerializable("extra_severity", severity)
                putString("extra_severity_name", severityName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            keyId = it.getInt(EXTRA_DAMAGE_KEY_ID)
        }
    }

    override fun getLayoutResource() = R.layout.fragment_severity_tagging

    override fun getKoin(): Koin {
        return CameraSdkKoinContext.koinApp.koin
    }

    // The view model is shared with the hosting activity
    override fun createViewModelInstance(): SeverityTaggingViewModel {
        return getSharedViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        searchView = view.findViewById(R.id.search_view)
        searchView.listener = this
        // This is the last step, so the progress bar is shown full.
        pbSteps.progress = 100
        setClickListeners()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        tvSteps.text = textForStepNumber(STEP_NUMBER, STEPS_TOTAL)
        tvTitle.text = getString(R.string.severity_title)

        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and registered again for each new view.
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::renderState)
        viewModel.effectSingleEvent.observe(viewLifecycleOwner, ::showViewEffect)

        val severity = arguments?.getSerializable("extra_severity") as Severity?
        val severityName = arguments?.getString("extra_severity_name")

        viewModel.onIntentReceived(SeverityTaggingIntent.LoadedIntent(severity, severityName))
    }

    private fun renderState(state: SeverityTaggingState) {
        searchView.updateItems(state.severities)
        btnSelect.isEnabled = state.isSelectButtonEnabled()
    }

    /**
     * A click only toggles the item; the listener hears of a choice only through the
     * SeveritySelected effect handled in showViewEffect.
     */
    override fun onItemClick(view: View, item: DamageDataViewItem) {
        hideKeyboard(view)
        viewModel.onIntentReceived(SeverityTaggingIntent.ToggleSeverityIntent(item))
    }

    override fun onSearchClose() {
        ViewUtil.goFullScreen(requireActivity().window)
    }

    /**
     * Typing already sends each query, so submit repeats the last one; it also hides the keyboard
     * and restores full-screen mode, as closing the search does.
     */
    override fun onSearchSubmit(view: View, text: String) {
        search(text)
        hideKeyboard(view)
        ViewUtil.goFullScreen(requireActivity().window)
    }

    override fun onSearchTextChange(text: String) {
        search(text)
    }

    private fun search(query: String) {
        viewModel.onIntentReceived(SeverityTaggingIntent.SearchSeverityIntent(query))
    }

    private fun showViewEffect(viewEffect: SeverityTaggingViewEffect) {
        // The effect's damageData is cast to Severity, so SeveritySelected must carry an item
        // built from a Severity; GoBack uses the same back callback as the back button.
        when (viewEffect) {
            is SeverityTaggingViewEffect.SeveritySelected ->
                listener?.onSeveritySelected(viewEffect.severityViewItem?.damageData as Severity)
            is SeverityTaggingViewEffect.GoBack ->
                listener?.onDamageBackPressed(this)
        }
    }

    override fun onBtnBackClick() {
        super.onBtnBackClick()
        listener?.onDamageBackPressed(this)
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
        viewModel.onIntentReceived(SeverityTaggingIntent.SelectBtnClickIntent)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Acts only while some view in the activity holds focus; raw screen coordinates are
        // checked against the search field, and the event is always passed on to the superclass.
        val v = requireActivity().currentFocus
        if (v != null) {
            // Hide the keyboard when touching outside the search field
            if (!isViewInBounds(searchView.searchView, ev.rawX.toInt(), ev.rawY.toInt())) {
                hideKeyboard(searchView.searchViewTextView)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
