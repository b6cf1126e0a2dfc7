/*
 * Builds and switches three control scenes of a photo editor inside one scene root: a main layout
 * inflated straight into the root, an adjust layout whose buttons are generated from the effect
 * table, and a slider layout rebuilt each time an effect is picked. Button clicks go to the view
 * model, which is taken from the preview fragment when that fragment is added, and accept or
 * reshoot are also passed to the host activity when it implements the asset-controls interface.
 * Each switch runs a sequential fade keyed on container ids, so the outgoing container fades out
 * before the incoming one fades in. The main layout must already be in the scene root when
 * createMainScene runs, since that method reads the root's first child.
 */
package com.torritec.sdk.camera.preview

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.photo.pager.preview.containers.AssetControlsContainer
import com.torritec.sdk.camera.preview.viewmodel.PhotoEditorControlsViewModel
import com.torritec.sdk.camera.preview.viewmodel.PhotoEditorPreviewViewModel
import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import com.torritec.sdk.common.view.CustomButton
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * The photo editor's controls: the main scene (auto enhance, adjust, accept, reshoot), the adjust
 * scene with one button per effect and a reset, and the slider scene of one effect. The scenes
 * replace each other inside the scene root; the view model is shared with the preview fragment,
 * which applies the values to the photo.
 */
open class PhotoEditorPreviewControlsFragment : PreviewControlsFragment() {

    /**
     * Set in onViewCreated; the adjust scene's back and accept buttons return here, reading the
     * property only when clicked.
     */
    protected lateinit var sceneMain: Scene
    /**
     * Target of the main scene's adjust button and of the slider's close and accept; built once,
     * so its buttons persist between visits.
     */
    private lateinit var sceneAdjust: Scene
    /**
     * Stored as a plain Fragment; getPreviewFragment yields null unless it is a BaseFragment.
     */
    private var previewFragment: Fragment? = null
    /**
     * The host context when it implements AssetControlsContainer, else null, in which case accept
     * and reshoot reach only the view model.
     */
    private var assetControls: AssetControlsContainer? = null

    override fun getLayoutResource(): Int = R.layout.fragment_edit_photo_controls

    fun setPreviewFragment(fragment: Fragment) {
        previewFragment = fragment
    }

    fun getPreviewFragment(): com.torritec.sdk.common.view.BaseFragment<*>? =
        previewFragment as? com.torritec.sdk.common.view.BaseFragment<*>

    /**
     * Reuses the preview fragment's view model when that fragment is set and added, so both
     * fragments act on one instance; setPreviewFragment must therefore run before this is called,
     * or this fragment resolves its own PhotoEditorPreviewViewModel from Koin in its own store.
     */
    override fun createViewModelInstance(): PreviewControlsViewModel =
        (getPreviewFragment()?.takeIf { it.isAdded }?.viewModelInstance as PreviewControlsViewModel?)
            ?: resolveViewModel(
                PhotoEditorPreviewViewModel::class,
                viewModelStore,
                extras = defaultViewModelCreationExtras,
                qualifier = null,
                scope = getKoinScope(),
                parameters = null
            )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        assetControls = context as? AssetControlsContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached to the root at once because createMainScene takes child 0 of the root as the
        // main layout.
        layoutInflater.inflate(R.layout.photo_editor_scene_main, getSceneRoot(), true)
        // Both scenes must exist before any click, since the listeners read sceneMain and
        // sceneAdjust when pressed.
        sceneAdjust = createAdjustScene()
        sceneMain = createMainScene()
    }

    /** Every editor button gets the same image size, bottom image margin, text size and centring. */
    fun setEditButtonAttributes(button: CustomButton) {
        button.setImageDimensions(
            resources.getDimensionPixelSize(R.dimen.photo_editor_button_image_width),
            resources.getDimensionPixelSize(R.dimen.photo_editor_button_image_height))
        button.setImageMarginBottom(resources.getDimensionPixelSize(R.dimen.photo_editor_button_image_margin_bottom))
        button.setTextSize(resources.getDimension(R.dimen.photo_editor_button_text_size))
        button.gravity = Gravity.CENTER
    }

    /** A new params object each time, since callers set their own margins on it. */
    fun getLayoutParamsForCustomButton(): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { gravity = Gravity.CENTER }

    /**
     * Falls back to the fragment's own root view when the layout has no scene_root; requireView
     * throws when there is no view, so this works only while the view exists.
     */
    fun getSceneRoot(): ViewGroup = requireView().findViewById(R.id.scene_root) ?: requireView() as ViewGroup

    /** Fades the views of [fadeOutId] out, then those of [fadeInId] in. */
    fun getFadeOutFadeInTransition(fadeOutId: Int, fadeInId: Int): Transition =
        TransitionSet()
            .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
            .addTransition(Fade(Fade.OUT).addTarget(fadeOutId))
            .addTransition(Fade(Fade.IN).addTarget(fadeInId))

    /**
     * Null when the shared view model is not a PhotoEditorControlsViewModel; auto enhance, reset
     * and the sliders then do nothing.
     */
    private fun controlsViewModel(): PhotoEditorControlsViewModel? =
        viewModelInstance as? PhotoEditorControlsViewModel

    /** Wires the main scene, which is already in the scene root when this runs. */
    open fun createMainScene(): Scene {
        val layoutMain = getSceneRoot().getChildAt(0) as ViewGroup
        layoutMain.findViewById<View>(R.id.button_auto_enhance)?.setOnClickListener {
            controlsViewModel()?.onAutoEnhanceClicked()
        }
        layoutMain.findViewById<View>(R.id.button_adjust)?.setOnClickListener {
            TransitionManager.go(
                sceneAdjust,
                getFadeOutFadeInTransition(R.id.edit_buttons_container_fl, R.id.edit_buttons_container_fl2)
            )
        }
        layoutMain.findViewById<View>(R.id.button_accept)?.setOnClickListener {
            // The view model is told first, then the host activity.
            viewModelInstance?.onAcceptClicked()
            assetControls?.onAcceptClicked()
        }
        layoutMain.findViewById<View>(R.id.button_reshoot)?.setOnClickListener {
            viewModelInstance?.onReshootClicked()
            assetControls?.onReshootClicked()
        }
        // Wraps the layout already in the root, so going back to this scene re-adds the same views
        // with their listeners.
        return Scene(getSceneRoot(), layoutMain)
    }

    private fun createAdjustScene(): Scene {
        // Inflated without attaching, using the root only for layout params; the layout enters the
        // root when the scene is entered.
        val layoutAdjust = layoutInflater.inflate(R.layout.photo_editor_scene_adjust, getSceneRoot(), false)
        val buttons = layoutAdjust.findViewById<ViewGroup>(R.id.edit_buttons_container)
        // One button per EFFECTS entry in list order, then the reset button last; each effect
        // button opens a fresh slider for its effect.
        EFFECTS.forEach { (effect, icon, title) ->
            buttons.addView(CustomButton(requireContext(), icon, title).apply {
                setOnClickListener { openSlider(effect) }
            })
        }
        buttons.addView(CustomButton(requireContext(), R.drawable.ic_vector_reset, R.string.button_reset_title).apply {
            setOnClickListener { controlsViewModel()?.onResetAllFilters() }
        })
        val backToMain = View.OnClickListener {
            TransitionManager.go(
                sceneMain,
                getFadeOutFadeInTransition(R.id.edit_buttons_container_fl2, R.id.edit_buttons_container_fl)
            )
        }
        // Back and accept both only return to the main scene, because slider values were already
        // sent to the view model as they changed.
        layoutAdjust.findViewById<View>(R.id.button_back).setOnClickListener(backToMain)
        layoutAdjust.findViewById<View>(R.id.button_accept).setOnClickListener(backToMain)
        return Scene(getSceneRoot(), layoutAdjust)
    }

    /** Shows the slider of one effect; close puts the value back, accept keeps it. */
    private fun openSlider(effect: String) {
        // Without a controls view model no slider opens.
        val viewModel = controlsViewModel() ?: return
        // A new layout per opening, so its listeners are bound to this effect and its start value.
        val layoutSlider = layoutInflater.inflate(R.layout.photo_editor_scene_seekbar, getSceneRoot(), false)
        val valueText = layoutSlider.findViewById<TextView>(R.id.tvValue)
        val seekBar = layoutSlider.findViewById<SeekBar>(R.id.seekbar)
        // Example: brightness never moved this session and not kept in the settings gives 50, the
        // midpoint of the 0 to 100 range set below.
        val startValue = viewModel.getEffectValue(effect, DEFAULT_EFFECT_VALUE)
        seekBar.max = 100
        // Set before the listener is attached, so this posts nothing to the view model.
        seekBar.progress = startValue
        valueText.text = startValue.toString()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                valueText.text = progress.toString()
                // The label follows every change, but only drags are posted to the view model and
                // so to the preview.
                if (fromUser) viewModel.onEffectValueChanged(effect, progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) = Unit

            override fun onStopTrackingTouch(bar: SeekBar) = Unit
        })
        // Close posts the start value again so the preview reverts, e.g. start 50, drag to 80,
        // close posts 50; both paths then report the filter as accepted and fade back to the
        // adjust buttons.
        val backToAdjust = { accepted: Boolean ->
            if (!accepted) viewModel.onEffectValueChanged(effect, startValue)
            viewModel.onFilterAccepted()
            TransitionManager.go(sceneAdjust, getFadeOutFadeInTransition(R.id.seekbarContainer, R.id.edit_buttons_container_fl2))
        }
        layoutSlider.findViewById<View>(R.id.button_close).setOnClickListener { backToAdjust(false) }
        layoutSlider.findViewById<View>(R.id.button_accept).setOnClickListener { backToAdjust(true) }
        // The view model hears of the opening before the slider fades in.
        viewModel.onSeekBarOpenClicked()
        TransitionManager.go(Scene(getSceneRoot(), layoutSlider), getFadeOutFadeInTransition(R.id.edit_buttons_container_fl2, R.id.seekbarContainer))
    }

    private companion object {
        /**
         * Start value of a slider whose effect has no value yet.
         */
        const val DEFAULT_EFFECT_VALUE = 50

        /**
         * Effect key, icon and title per button; the key is what the view model stores and maps to
         * its live event.
         */
        val EFFECTS = listOf(
            Triple(PhotoEditorControlsViewModel.EFFECT_BRIGHTNESS, R.drawable.ic_vector_brightness, R.string.button_brightness_title),
            Triple(PhotoEditorControlsViewModel.EFFECT_CONTRAST, R.drawable.ic_vector_contrast, R.string.button_contrast_title),
            Triple(PhotoEditorControlsViewModel.EFFECT_EXPOSURE, R.drawable.ic_vector_exposure, R.string.button_exposure_title),
            Triple(PhotoEditorControlsViewModel.EFFECT_GAMMA, R.drawable.ic_vector_gamma, R.string.button_gamma_title),
            Triple(PhotoEditorControlsViewModel.EFFECT_SATURATION, R.drawable.ic_vector_saturation, R.string.button_saturation_title),
            Triple(PhotoEditorControlsViewModel.EFFECT_SHARPNESS, R.drawable.ic_vector_sharpness, R.string.button_sharpness_title)
        )
    }
}
