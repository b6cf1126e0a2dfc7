/*
 * Runs the damage-type step of damage tagging, where the user picks a type from up to six favorite
 * option buttons or from a searchable list. Each user action (option tap, search, view all, back,
 * select) becomes a TypeTaggingIntent sent to a view model shared across the activity. The
 * fragment redraws itself from each TypeTaggingState and turns one-shot TypeTaggingViewEffect
 * events into listener calls. Views are bound in initViews from onViewCreated, which runs before
 * onViewStateRestored starts observing and sends the LoadedIntent built from the newInstance
 * arguments, so every view exists before the first render.
 */
package com.torritec.sdk.camera.preview.damage.redesign.type

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.camera.preview.damage.redesign.DamageTaggingFragment
import com.torritec.sdk.camera.preview.damage.redesign.type.state.TypeTaggingIntent
import com.torritec.sdk.camera.preview.damage.redesign.type.state.TypeTaggingState
import com.torritec.sdk.camera.preview.damage.redesign.type.state.TypeTaggingViewEffect
import com.torritec.sdk.camera.preview.damage.redesign.view.DamageSearchView
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.data.damagetag.Type

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.Koin

/**
 * Position of this step, passed with the total step count to textForStepNumber for the step label.
 */
private const val STEP_NUMBER = 2
/**
 * Progress value used by renderState when the flow has exactly three steps.
 */
private const val PROGRESS_2_OF_3 = 67
/**
 * Progress value for any step count other than three.
 */
private const val PROGRESS_2_OF_2 = 100

internal class TypeTaggingFragment : DamageTaggingFragment<TypeTaggingViewModel>(),
    DamageSearchView.DamageSearchViewListener {

    /**
     * Set by the host; every call goes through a safe call, so with no listener the selection,
     * cancel, skip and back events are dropped.
     */
    var listener: TypeTaggingFragmentListener? = null
    /**
     * Row-major order matters: renderState shows favoriteTypes[i] on the option at index i.
     */
    private lateinit var typeOptions: List<TextView>
    private lateinit var optionsView: ConstraintLayout
    private lateinit var searchView: DamageSearchView

    companion object {
        @JvmStatic
        fun newInstance(
            type: Type?,
            typeName: String?,
            skipSeverities: Boolean
        ): TypeTaggingFragment {
            return TypeTaggingFragment().apply {
                // These keys must match the ones read in onViewStateRestored; type and typeName
                // may be null.
                arguments = Bundle().apply {
                    putSerializable("extra_type", type)
                    putString("extra_type_name", typeName)
                    putBoolean("extra_skip_severities_name", skipSeverities)
                }
            }
        }
    }

    interface TypeTaggingFragmentListener : BaseDamageTaggingFragmentListener {
        fun onTypeSelected(type: Type)
    }

    override fun initViews(view: View) {
        super.initViews(view)

        typeOptions = listOf(
            view.findViewById<TextView>(R.id.option_row_1_column_1),
            view.findViewById<TextView>(R.id.option_row_1_column_2),
            view.findViewById<TextView>(R.id.option_row_1_column_3),
            view.findViewById<TextView>(R.id.option_row_2_column_1),
            view.findViewById<TextView>(R.id.option_row_2_column_2),
            view.findViewById<TextView>(R.id.option_row_2_column_3)
        )
        typeOptions.forEach {
            // The clicked view is the TextView itself, so the cast passes it to onOptionClicked
            // with its tag.
            it.setOnClickListener { option -> onOptionClicked(option as TextView) }
        }
        optionsView = view.findViewById<ConstraintLayout>(R.id.type_options_view)

        searchView = view.findViewById(R.id.search_view)
        view.findViewById<TextView>(R.id.view_all).setOnClickListener {
            viewModel.onIntentReceived(TypeTaggingIntent.ViewAllIntent)
        }
        searchView.listener = this

        // Stays 0 until the first rendered state sets it to 67 or 100.
        pbSteps.progress = 0

        setClickListeners()
    }

    private fun onOptionClicked(view: TextView) {
        // The tag holds a DamageDataViewItem only after renderState has filled this option, so
        // clicks before any render are ignored.
        if (view.tag != null) {
            viewModel.onIntentReceived(
                TypeTaggingIntent.ToggleTypeIntent(view.tag as DamageDataViewItem)
            )
        }
    }

    override fun onItemClick(view: View, item: DamageDataViewItem) {
        // Hides the keyboard, then sends the same toggle intent as an option tap.
        hideKeyboard(view)
        viewModel.onIntentReceived(TypeTaggingIntent.ToggleTypeIntent(item))
    }

    override fun onSearchTextChange(text: String) {
        search(text)
    }

    override fun onSearchSubmit(view: View, text: String) {
        search(text)

        hideKeyboard(view)
        // After the keyboard is hidden, the activity window is put back into full-screen mode.
        ViewUtil.goFullScreen(requireActivity().window)
    }

    override fun onSearchClose() {
        ViewUtil.goFullScreen(requireActivity().window)
    }

    override fun onBackPressed(): Boolean {
        // This sends this step's back intent, TypeTaggingIntent.BackBtnClickIntent, to
        // this view model.
        viewModel.onIntentReceived(TypeTaggingIntent.BackBtnClickIntent)
        // The press is marked handled here; leaving the step happens only when the view model
        // emits GoBack.
        return true
    }

    override fun onBtnBackClick() {
        super.onBtnBackClick()
        viewModel.onIntentReceived(TypeTaggingIntent.BackBtnClickIntent)
    }

    override fun onBtnCancelClick() {
        super.onBtnCancelClick()
        listener?.onCancelPressed()
    }

    override fun onBtnSelectClick() {
        super.onBtnSelectClick()
        viewModel.onIntentReceived(TypeTaggingIntent.SelectBtnClickIntent)
    }

    override fun onBtnSkipClick() {
        super.onBtnSkipClick()
        listener?.onSkipPressed(this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_type_tagging
    }

    override fun getKoin(): Koin {
        return CameraSdkKoinContext.koinApp.koin
    }

    override fun createViewModelInstance(): TypeTaggingViewModel {
        // Koin's shared view model is scoped to the activity, so its state outlives this
        // fragment's view.
        return getSharedViewModel()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (requireActivity().currentFocus != null) {
            // A touch outside the search field's on-screen bounds closes the keyboard while
            // something has focus; the event is still passed on.
            if (!isViewInBounds(searchView.searchView, ev.rawX.toInt(), ev.rawY.toInt())) {
                hideKeyboard(searchView.searchViewTextView)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)

        tvTitle.text = getString(R.string.type_title)

        // Observers are bound to the view lifecycle and added before LoadedIntent is sent, so the
        // state that follows gets rendered.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { renderState(it) }
        viewModel.effectSingleEvent.observe(viewLifecycleOwner) { showViewEffect(it) }

        // Without an arguments bundle the values fall back to null, null and false.
        val type = if (arguments == null) {
            null
        } else {
            arguments!!.getSerializable("extra_type") as Type?
        }
        val typeName = if (arguments == null) {
            null
        } else {
            arguments!!.getString("extra_type_name")
        }
        val skipSeverities = if (arguments == null) {
            false
        } else {
            arguments!!.getBoolean("extra_skip_severities_name")
        }

        // Sent on every view-state restore, including after the view is recreated.
        viewModel.onIntentReceived(TypeTaggingIntent.LoadedIntent(type, typeName, skipSeverities))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initViews(view)
    }

    private fun renderState(state: TypeTaggingState) {
        searchView.visibility = if (state.isSearchViewVisible()) View.VISIBLE else View.GONE
        optionsView.visibility = if (state.isOptionsViewVisible()) View.VISIBLE else View.GONE

        searchView.updateItems(state.types)
        tvSteps.text = textForStepNumber(STEP_NUMBER, state.numberOfSteps)
        // For example, numberOfSteps 3 gives 67 and 2 gives 100.
        pbSteps.progress = if (state.numberOfSteps == 3) PROGRESS_2_OF_3 else PROGRESS_2_OF_2

        // A null filter leaves the text field's current text untouched.
        state.searchFilter?.let { searchView.searchViewTextView.text = it }

        // With four favorites, options 0 to 3 are shown and options 4 and 5 are hidden and
        // deselected; favorites past the sixth are not shown.
        typeOptions.forEachIndexed { index, textView ->
            if (index >= state.favoriteTypes.size) {
                textView.visibility = View.GONE
                textView.isSelected = false
                return@forEachIndexed
            } else {
                textView.visibility = View.VISIBLE
                textView.text = state.favoriteTypes[index].name
                // The tag carries the item back to onOptionClicked.
                textView.tag = state.favoriteTypes[index]
                textView.isSelected = state.favoriteTypes[index].isSelected
            }
        }

        btnSelect.isEnabled = state.isSelectButtonEnabled()
    }

    private fun search(text: String) {
        viewModel.onIntentReceived(TypeTaggingIntent.SearchTypeIntent(text))
    }

    private fun showViewEffect(effect: TypeTaggingViewEffect) {
        when (effect) {
            is TypeTaggingViewEffect.ShowOptions,
            is TypeTaggingViewEffect.ShowSearchType -> {
                throw NotImplementedError()
            }
            is TypeTaggingViewEffect.SelectedType -> {
                // Hands the chosen item's underlying Type to the host.
                listener?.onTypeSelected(effect.typeViewItem?.damageData as Type)
            }
            TypeTaggingViewEffect.GoBack -> {
                listener?.onDamageBackPressed(this)
            }
        }
    }
}
