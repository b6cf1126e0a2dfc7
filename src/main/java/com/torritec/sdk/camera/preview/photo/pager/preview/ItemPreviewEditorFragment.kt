/*
 * Runs the photo editor's bottom control panel by swapping transition Scenes inside the scene_root
 * view: a main scene, an adjust scene listing photo effects, a seek bar scene for one effect, and
 * text, font, color and background scenes. Each user action becomes an ItemPreviewIntent sent to
 * the view model given through setViewModel or newInstance. The view model's state LiveData shows
 * or hides main-scene buttons and pushes effect values back. Effect values are kept in the
 * fragment's arguments Bundle under each effect's name, so a seek bar scene reopens at the last
 * stored value. The host activity must implement both ScrollContainer and AssetControlsContainer;
 * the slider is blocked when adjusting or text editing starts and unblocked on the way back.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.iterator
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.photo.pager.preview.containers.AssetControlsContainer
import com.torritec.sdk.camera.preview.photo.pager.preview.data.ColorLayoutItem
import com.torritec.sdk.camera.preview.photo.pager.preview.data.ColorType
import com.torritec.sdk.camera.preview.photo.pager.preview.data.FontLayoutItem
import com.torritec.sdk.camera.preview.photo.pager.preview.data.PhotoEffect
import com.torritec.sdk.camera.preview.photo.pager.preview.extensions.isHex
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewIntent
import com.torritec.sdk.camera.preview.photo.pager.preview.state.ItemPreviewViewState
import com.torritec.sdk.camera.preview.touchview.ScrollContainer
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.common.view.BaseFragment
import com.torritec.sdk.common.view.ColorPickerButton
import com.torritec.sdk.common.view.CustomButton
import com.torritec.sdk.common.view.CustomTextButton
import com.torritec.sdk.common.viewmodel.ViewModelInstanceReceiver
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The view model is injected rather than created: createViewModelInstance returns
 * previewViewModel, so setViewModel must run before any getViewModelInstance call, as newInstance
 * does.
 */
class ItemPreviewEditorFragment : BaseFragment<ItemPreviewViewModel>(),
    ViewModelInstanceReceiver<ItemPreviewViewModel> {
  /**
   * Being lateinit, reading this before setViewModel throws UninitializedPropertyAccessException.
   */
  private lateinit var previewViewModel: ItemPreviewViewModel
  /**
   * Both containers are the same host context, cast to two interfaces in onAttach.
   */
  private lateinit var scrollContainer: ScrollContainer
  private lateinit var assetControlsContainer: AssetControlsContainer
  private var effectUpdateJob: Job? = null

  /**
   * Recomputed from the current context on every access, so it only works while the fragment is
   * attached.
   */
  private val inflater
    get() = LayoutInflater.from(requireContext())

  /**
   * Looked up on every access, so it needs the fragment's view to exist; every Scene here uses it
   * as its root.
   */
  private val sceneRoot
    get() = requireView().findViewById<View>(R.id.scene_root) as ViewGroup

  /**
   * Built once on first use and reused afterwards, so the adjust buttons and their listeners are
   * created once per fragment, and reset-button visibility is fixed when that happens.
   */
  private val adjustScene by lazy { createAdjustScene() }

  /**
   * Fades out the adjust scene's button container and fades in the main scene's; a fresh
   * TransitionSet is built on each access.
   */
  private val adjustToMainSceneTransition: Transition
    get() = getFadeOutFadeInTransition(R.id.edit_buttons_container_fl2, R.id.edit_buttons_container_fl)

  override fun createViewModelInstance(): ItemPreviewViewModel = previewViewModel

  override fun getLayoutResource(): Int = R.layout.fragment_item_preview_editor

  /**
   * observeState subscribes with viewLifecycleOwner, which exists by now because the view was
   * created in onViewCreated.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    observeState()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws ClassCastException if the host activity does not implement ScrollContainer, or
    // AssetControlsContainer on the next line.
    scrollContainer = context as ScrollContainer
    assetControlsContainer = context as AssetControlsContainer
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Puts the main controls into scene_root as soon as the view exists.
    drawMainScene()
  }

  override fun setViewModel(viewModel: ItemPreviewViewModel?) {
    viewModel?.let { previewViewModel = it }
  }

  /**
   * Applies the shared image size, bottom image margin, text size and centering that every editor
   * button uses.
   */
  private fun setEditButtonAttributes(button: CustomButton) {
    button.setImageDimensions(
        resources.getDimensionPixelSize(R.dimen.photo_editor_button_image_width),
        resources.getDimensionPixelSize(R.dimen.photo_editor_button_image_height))
    button.setImageMarginBottom(resources.getDimensionPixelSize(R.dimen.photo_editor_button_image_margin_bottom))
    button.setTextSize(resources.getDimension(R.dimen.photo_editor_button_text_size))
    button.gravity = Gravity.CENTER
    button.setTextColor(android.R.color.white)
  }

  /**
   * Returns a new params object on each call, because callers then set their own margins on it.
   */
  private fun getLayoutParamsForCustomButton(): LinearLayout.LayoutParams {
    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.gravity = Gravity.CENTER

    return params
  }

  /**
   * Adds the reset button first when the state allows it, then one button per PhotoEffect in enum
   * order; tapping an effect button opens that effect's seek bar scene.
   */
  private fun fillAdjustLayout(layout: LinearLayout) {
    val list = mutableListOf<CustomButton>()

    // Read from the current state when the lazy adjustScene is first built, so later state changes
    // do not add or remove this button.
    if (isResetButtonVisible()) {
      val view =
          CustomButton(requireContext(), R.drawable.ic_vector_reset, R.string.button_reset_title).apply {
            // Only the bottom padding changes, which spaces the icon and title from the container
            // edge.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                resources.getDimension(R.dimen.photo_editor_button_margin_size).toInt())
            setOnClickListener { getViewModelInstance().onIntentReceived(ItemPreviewIntent.ResetClickIntent) }
          }

      list.add(view)
    }

    val otherEffects = mapPhotoEffectsWithResources().map { (key, value) ->
          createAdjustButton(value.drawableID, value.stringID).apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                resources.getDimension(R.dimen.photo_editor_button_margin_size).toInt())

            setOnClickListener {
              val seekScene = createSeekBarScene(key)
              // ChangeBounds aimed at the tapped button animates only that view's position into
              // the seek bar scene.
              val transition = ChangeBounds().apply { addTarget(it) }
              TransitionManager.go(seekScene, transition)
            }
          }
        }

    list.addAll(otherEffects)

    // Shared styling is applied to every button, including the reset button, which
    // createAdjustButton never styled.
    for (view in list) {
      setEditButtonAttributes(view)
      layout.addView(view)
    }
  }

  private fun createAdjustButton(@DrawableRes drawableId: Int, @StringRes stringId: Int) =
      CustomButton(requireContext(), drawableId, stringId).also { button ->
        button.setImageDimensions(
            button.resources.getDimensionPixelSize(R.dimen.photo_editor_button_image_width),
            button.resources.getDimensionPixelSize(R.dimen.photo_editor_button_image_height))
        button.setImageMarginBottom(
            button.resources.getDimensionPixelSize(R.dimen.photo_editor_button_image_margin_bottom))
        button.setTextSize(button.resources.getDimension(R.dimen.photo_editor_button_text_size))
        button.gravity = Gravity.CENTER
        button.setTextColor(android.R.color.white)
      }

  /**
   * A new main scene is inflated every time, so its click listeners always belong to the current
   * scene.
   */
  private fun drawMainScene() {
    val mainScene = createMainScene()
    TransitionManager.go(mainScene, adjustToMainSceneTransition)
  }

  private fun drawAdjustScene() {
    // Reuses the cached adjustScene; a null transition switches scenes with no animation.
    TransitionManager.go(adjustScene, null)
  }

  private fun drawTextScene() {
    val textScene = createTextScene()
    // Without a transition argument, TransitionManager uses its default AutoTransition.
    TransitionManager.go(textScene)
  }

  private fun createMainScene(): Scene {
    val layout = inflater.inflate(R.layout.photo_editor_scene_main, sceneRoot, false)
    layout.findViewById<CustomButton>(R.id.button_add_text).setOnClickListener {
      // The slider is blocked before the scene changes, so paging cannot run while text is being
      // edited.
      scrollContainer.blockSlider()
      drawTextScene()
      getViewModelInstance()
          .onIntentReceived(ItemPreviewIntent.ToggleTextEditorVisibilityIntent(visible = true))
    }

    val adjustButton = layout.findViewById<CustomButton>(R.id.button_adjust).apply {
      setOnClickListener {
        scrollContainer.blockSlider()
        drawAdjustScene()
        getViewModelInstance().onIntentReceived(ItemPreviewIntent.ChangeEditingModeIntent(showEffectsEditor = true))
      }
    }

    layout.findViewById<CustomButton>(R.id.button_auto_enhance).setOnClickListener {
      // Stored effect values go back to defaults, so any later seek bar opens at the default
      // rather than a value set before auto enhance.
      resetPhotoEffectValues()
      getViewModelInstance().onIntentReceived(ItemPreviewIntent.AutoEnhanceClickIntent)
    }

    layout.findViewById<View>(R.id.button_reshoot).setOnClickListener {
      assetControlsContainer.onReshootClicked()
    }

    layout.findViewById<View>(R.id.button_accept).setOnClickListener { finishEditing() }

    return Scene(sceneRoot, layout)
  }

  private fun createAdjustScene(): Scene {
    val layout = inflater.inflate(R.layout.photo_editor_scene_adjust, sceneRoot, false)
    val buttonsContainerLayout = layout.findViewById<LinearLayout>(R.id.edit_buttons_container)
    fillAdjustLayout(buttonsContainerLayout)

    // Back leaves the adjust scene without finishing; the slider is unblocked only if the
    // container can scroll, and then editing mode is switched off.
    layout.findViewById<View>(R.id.button_back).setOnClickListener {
      drawMainScene()

      if (scrollContainer.canScroll()) {
        scrollContainer.unblockSlider()
      }

      getViewModelInstance().onIntentReceived(ItemPreviewIntent.ChangeEditingModeIntent(showEffectsEditor = false))
    }

    layout.findViewById<View>(R.id.button_accept).setOnClickListener {
      getViewModelInstance().onIntentReceived(ItemPreviewIntent.ChangeEditingModeIntent(showEffectsEditor = false))
      // finishEditing runs 100 ms later on the clicked view's handler, after the editing-off
      // intent has already been sent.
      it.postDelayed({ finishEditing() }, THREAD_OFFSET_MILLIS)
    }

    return Scene(sceneRoot, layout)
  }

  /**
   * Pairs the icon drawable and title string for one photo effect button.
   */
  data class CustomButtonInfo(@DrawableRes val drawableID: Int, @StringRes val stringID: Int)

  /**
   * The when must cover every PhotoEffect constant, so a new effect will not compile until it has
   * a branch here.
   */
  private fun mapPhotoEffectsWithResources() = PhotoEffect.values().map { photoEffect ->
        photoEffect to when (photoEffect) {
          PhotoEffect.GAMMA -> CustomButtonInfo(R.drawable.ic_vector_gamma, R.string.button_gamma_title)
          PhotoEffect.EXPOSURE -> CustomButtonInfo(R.drawable.ic_vector_exposure, R.string.button_exposure_title)
          PhotoEffect.SHARPNESS -> CustomButtonInfo(R.drawable.ic_vector_sharpness, R.string.button_sharpness_title)
          PhotoEffect.SATURATION -> CustomButtonInfo(R.drawable.ic_vector_saturation, R.string.button_saturation_title)
          PhotoEffect.CONTRAST -> CustomButtonInfo(R.drawable.ic_vector_contrast, R.string.button_contrast_title)
          PhotoEffect.BRIGHTNESS -> CustomButtonInfo(R.drawable.ic_vector_brightness, R.string.button_brightness_title)
        }
      }

  /**
   * Builds the scene for one effect: a selected toolbar button naming the effect, a seek bar wired
   * to it, Close that restores the value from when the scene opened, and Accept that keeps the
   * current value.
   */
  private fun createSeekBarScene(photoEffect: PhotoEffect): Scene {
    val layout = inflater.inflate(R.layout.photo_editor_scene_seekbar, sceneRoot, false)
    val container = layout.findViewById<FrameLayout>(R.id.edit_buttons_container)

    // The mapped list covers every enum value, so this find always matches and the let body runs.
    mapPhotoEffectsWithResources().find { it.first == photoEffect }?.let {
      val (decodedPhotoEffect, buttonInfo) = it
      val toolbarButton = CustomButton(context, buttonInfo.drawableID, buttonInfo.stringID)
      toolbarButton.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT).also { params -> params.gravity = Gravity.CENTER }
      setEditButtonAttributes(toolbarButton)
      toolbarButton.setSelected(true)
      container.addView(toolbarButton)
      attachSeekBarListenerToSeekBar(layout, decodedPhotoEffect)
    }

    // Captured once when the scene is built, before the slider moves, so Close can send the effect
    // back to this value.
    val startingEffectValue = getPhotoEffectValue(photoEffect)
    layout.findViewById<View>(R.id.button_close).setOnClickListener {
      effectUpdateJob?.cancel()
      savePhotoEffectValue(photoEffect, startingEffectValue)
      getViewModelInstance().onIntentReceived(
          ItemPreviewIntent.PhotoEffectPropertyChangedIntent(
              photoEffect, startingEffectValue))
      drawAdjustScene()
    }

    layout.findViewById<View>(R.id.button_accept).setOnClickListener { drawAdjustScene() }

    return Scene(sceneRoot, layout)
  }

  /**
   * Falls back to the effect's meta.default when no value has been stored yet for that effect
   * name.
   */
  private fun getPhotoEffectValue(photoEffect: PhotoEffect) =
      requireArguments().getDouble(photoEffect.name, photoEffect.meta.default)

  /**
   * Writes into the arguments Bundle, which is the store shared by the seek bar, auto enhance,
   * reset and state observer paths.
   */
  private fun savePhotoEffectValue(photoEffect: PhotoEffect, value: Double) =
      requireArguments().putDouble(photoEffect.name, value)

  private fun attachSeekBarListenerToSeekBar(layout: View, photoEffect: PhotoEffect) {
    val textValue = layout.findViewById<TextView>(R.id.tvValue)
    val seekBar = layout.findViewById<SeekBar>(R.id.seekbar)
    seekBar.max = SEEK_BAR_MAX_VALUE
    // Starts from the stored value as a percent; for an effect with min -1 and max 1 and a stored
    // 0.25, progress is (1.25 / 2) * 100 = 62.5, truncated to 62.
    seekBar.progress = photoEffect.convertEffectValueToPercent(getPhotoEffectValue(photoEffect))
    textValue.text = "${seekBar.progress}%"

    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Fires on every progress change, whether it comes from the user or not, and each call
        // starts its own debounced update.
        postEffectValueUpdate(photoEffect, progress, textValue)
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {}
      override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })
  }

  /**
   * Each call cancels the previous call's flow and launches its own callbackFlow in lifecycleScope:
   * it sends the pair once, debounce passes it on after 100 ms with nothing newer in that flow, and
   * then the label, Bundle and view model are updated. awaitClose keeps the flow open until the
   * next call or until lifecycleScope is cancelled.
   */
  private fun postEffectValueUpdate(photoEffect: PhotoEffect, progress: Int, textValue: TextView) {
    effectUpdateJob?.cancel()
    effectUpdateJob = callbackFlow {
          this.send(photoEffect to progress)
          awaitClose {}
        }.debounce(SEEK_BAR_DEBOUNCE_MILLIS)
        .onEach { (photoEffect, progress) ->
          textValue.text = "$progress%"
          getViewModelInstance().also {
            val convertedValue = photoEffect.convertPercentToEffectValue(progress)
            savePhotoEffectValue(photoEffect, convertedValue)
            val intent = ItemPreviewIntent.PhotoEffectPropertyChangedIntent(photoEffect, convertedValue)
            it.onIntentReceived(intent)
          }
        }.launchIn(lifecycleScope)
  }

  /**
   * Maps an effect value linearly into 0..100 within meta.min..meta.max; toInt truncates toward
   * zero.
   */
  private fun PhotoEffect.convertEffectValueToPercent(value: Double): Int {
    val range = meta.max - meta.min
    return (((value - meta.min) / range) * 100).toInt()
  }

  /**
   * Reverses the linear mapping from a percent back to the effect's range; because the other
   * direction truncates, a round trip can land slightly off the stored value.
   */
  private fun PhotoEffect.convertPercentToEffectValue(percent: Int): Double {
    val range = meta.max - meta.min
    return meta.min + (percent * range) / 100
  }

  /**
   * Sets every effect in the Bundle back to its meta.default, so all seek bars reopen at defaults.
   */
  private fun resetPhotoEffectValues() {
    PhotoEffect.values().forEach { effect -> savePhotoEffectValue(effect, effect.meta.default) }
  }

  private fun finishEditing() {
    // The image file update is sent before the activity finishes.
    getViewModelInstance().onIntentReceived(ItemPreviewIntent.UpdateImageFileIntent)
    requireActivity().finish()
  }

  /**
   * Builds the text scene; its background, color and font buttons each fade out the text buttons
   * container while the sub-scene's container fades in.
   */
  private fun createTextScene(): Scene {
    val layout = inflater.inflate(R.layout.photo_editor_scene_text, sceneRoot, false)

    layout.findViewById<View>(R.id.button_close).setOnClickListener {
      // Unblocks the slider without the canScroll check that the adjust scene's back button makes.
      scrollContainer.unblockSlider()
      drawMainScene()
      getViewModelInstance()
          .onIntentReceived(ItemPreviewIntent.ToggleTextEditorVisibilityIntent(visible = false))
    }

    layout.findViewById<View>(R.id.button_text_background).setOnClickListener {
      TransitionManager.go(
          createTextBackgroundScene(),
          getFadeOutFadeInTransition(
              R.id.edit_text_buttons_container_fl1,
              R.id.edit_text_background_buttons_container_fl1))
    }

    layout.findViewById<View>(R.id.button_text_color).setOnClickListener {
      TransitionManager.go(
          createTextColorScene(),
          getFadeOutFadeInTransition(
              R.id.edit_text_buttons_container_fl1,
              R.id.edit_text_background_buttons_container_fl1))
    }

    layout.findViewById<View>(R.id.button_text_font).setOnClickListener {
      TransitionManager.go(
          createTextFontScene(),
          getFadeOutFadeInTransition(
              R.id.edit_text_buttons_container_fl1,
              R.id.edit_text_background_buttons_container_fl1))
    }

    layout.findViewById<View>(R.id.button_accept).setOnClickListener {
      // Accept only sends the intent and stays in the text scene.
      getViewModelInstance().onIntentReceived(ItemPreviewIntent.OnAcceptTextLabelIntent)
    }

    return Scene(sceneRoot, layout)
  }

  /**
   * Close and Accept both just return to the text scene; a font choice has already been sent when
   * its button was tapped.
   */
  private fun createTextFontScene(): Scene {
    val layout = inflater.inflate(R.layout.photo_editor_scene_text_font, sceneRoot, false)
    layout.findViewById<View>(R.id.button_close).setOnClickListener { goToTextLabelScene() }
    layout.findViewById<View>(R.id.button_accept).setOnClickListener { goToTextLabelScene() }

    val fontsContainerLayout = layout.findViewById<ViewGroup>(R.id.font_buttons_container)
    fillFontsLayout(fontsContainerLayout)

    return Scene(sceneRoot, layout)
  }

  /**
   * Same pattern as the color scene, with picks tagged ColorType.BACKGROUND.
   */
  private fun createTextBackgroundScene(): Scene {
    val layout = inflater.inflate(R.layout.photo_editor_scene_text_background, sceneRoot, false)
    layout.findViewById<View>(R.id.button_close).setOnClickListener { goToTextLabelScene() }
    layout.findViewById<View>(R.id.button_accept).setOnClickListener { goToTextLabelScene() }

    val backgroundColorLayout =
        layout.findViewById<ViewGroup>(R.id.background_color_buttons_container)
    fillColorLayout(backgroundColorLayout, ColorType.BACKGROUND)

    return Scene(sceneRoot, layout)
  }

  /**
   * Color picks made here are tagged ColorType.TEXT, so the view model can tell them from
   * background picks.
   */
  private fun createTextColorScene(): Scene {
    val layout = inflater.inflate(R.layout.photo_editor_scene_text_color, sceneRoot, false)
    layout.findViewById<View>(R.id.button_close).setOnClickListener { goToTextLabelScene() }
    layout.findViewById<View>(R.id.button_accept).setOnClickListener { goToTextLabelScene() }

    val textColorLayout = layout.findViewById<ViewGroup>(R.id.text_color_buttons_container)
    fillColorLayout(textColorLayout, ColorType.TEXT)

    return Scene(sceneRoot, layout)
  }

  /**
   * Rebuilds the text scene and reverses the fade ids used when entering a sub-scene.
   */
  private fun goToTextLabelScene() {
    TransitionManager.go(
        createTextScene(),
        getFadeOutFadeInTransition(
            R.id.edit_text_background_buttons_container_fl1, R.id.edit_text_buttons_container_fl1))
  }

  /**
   * Both fades run together for 500 ms. The fade-in interpolator maps t to (t - 0.5) * 2, giving
   * -1 at t=0, 0 at t=0.5, 0.5 at t=0.75 and 1 at t=1, so the new controls appear only in the
   * second half.
   */
  private fun getFadeOutFadeInTransition(
      fadeOutViewId: Int,
      fadeInViewId: Int
  ): Transition {
    val transition = TransitionSet()
    val fadeOut =
        Fade(Fade.OUT).apply {
          duration = FADE_TIME_MILLIS
          addTarget(fadeOutViewId)
        }

    val fadeIn =
        Fade(Fade.IN).apply {
          duration = FADE_TIME_MILLIS
          // Holds the fade-in back during the first half of the transition
          interpolator = (TimeInterpolator { input -> (input - TIME_INTERPOLATOR_VALUE) * 2 })
          addTarget(fadeInViewId)
        }

    transition.addTransition(fadeOut).addTransition(fadeIn)
    return transition
  }

  private fun observeState() {
    // Views are looked up with safe calls because only the main scene contains these buttons, and
    // the current scene may be another one.
    getViewModelInstance().statesLiveData.observe(viewLifecycleOwner) { state ->
      requireView().findViewById<View>(R.id.button_add_text)?.visibility =
          if (state.isTextEditorVisible) View.VISIBLE else View.GONE
      requireView().findViewById<View>(R.id.button_adjust)?.visibility =
          if (state.isAdjustmentsVisible) View.VISIBLE else View.GONE
      requireView().findViewById<View>(R.id.button_auto_enhance)?.apply {
        visibility = if (state.isAutoEnhanceVisible) View.VISIBLE else View.GONE
        isSelected = state.isEnhanced
      }

      // A value pushed by the view model is stored as a Double, so the next seek bar for that
      // effect opens at it.
      state.applyPhotoEffect?.also {
        savePhotoEffectValue(it.first!!, it.second.toDouble())
      }
      state.currentPhotoApplied?.also { }
      // A reset from the state puts every stored effect back to its default, the same as auto
      // enhance does.
      state.reset?.also { resetPhotoEffectValues() }
    }
  }

  private fun isResetButtonVisible(): Boolean {
    // Uses a default ItemPreviewViewState when the LiveData has no value yet.
    val viewState = getViewModelInstance()?.statesLiveData?.value ?: ItemPreviewViewState()

    return viewState.isResetAllVisible
  }

  /**
   * One button per FontLayoutItem, each previewing "Aa" in its font; the button whose fontId
   * matches the state's currentFontId starts selected.
   */
  private fun fillFontsLayout(container: ViewGroup) {
    val buttons = FontLayoutItem.values().map { item ->
      val layoutParams = getLayoutParamsForCustomButton().apply {
        bottomMargin = resources.getDimension(R.dimen.text_button_margin_bottom_size).toInt()
      }

      val button = CustomTextButton(requireContext(), item.fontId, item.text, "Aa")
      button.layoutParams = layoutParams
      button.setTextSize(resources.getDimension(R.dimen.photo_editor_button_text_size))
      button.gravity = Gravity.CENTER
      button.setTextColor(R.color.previewControls)
      button.setOnClickListener { v ->
        selectFontItem(container, v)
        getViewModelInstance().onIntentReceived(ItemPreviewIntent.OnTypefacePickedIntent(item.fontId))
      }
      button.isSelected = getViewModelInstance()?.statesLiveData?.value?.currentFontId == item.fontId

      button
    }

    buttons.forEach { container.addView(it) }
  }

  private fun selectFontItem(container: ViewGroup, view: View) {
    // Clears selection on every child of the container, so exactly one font is selected
    // afterwards.
    container.iterator().forEach { it.isSelected = false }
    view.isSelected = true
  }

  /**
   * One ColorPickerButton per ColorLayoutItem. Tapping a regular color selects it alone and sends
   * the color paired with colorType; the Custom item opens the hex dialog instead.
   */
  private fun fillColorLayout(container: ViewGroup, colorType: ColorType) {
    val buttons = ColorLayoutItem.values().map { item ->
      val button = ColorPickerButton(requireContext(), item.color, item.text)
      val layoutParams = getLayoutParamsForCustomButton().apply {
        topMargin = resources.getDimension(R.dimen.color_picker_button_margin_size).toInt()
      }
      button.layoutParams = layoutParams
      setEditButtonAttributes(button)
      button.setOnClickListener { view ->
        fun pickColor() {
          selectColorItem(container, view)
          getViewModelInstance().onIntentReceived(ItemPreviewIntent.OnColorPickedIntent(item.color to colorType))
        }
        when (item) {
          // For Custom, the button is selected and recolored only when the dialog's OK is pressed.
          ColorLayoutItem.Custom -> showCustomColorPicker(button, colorType)
          else -> pickColor()
        }
      }

      button
    }

    buttons.forEach { container.addView(it) }
  }

  private fun selectColorItem(container: ViewGroup, targetButton: View) {
    // Clears selection on all siblings, then marks the tapped button.
    container.iterator().forEach { it.isSelected = false }
    targetButton.isSelected = true
  }

  /**
   * Asks for a hex color in a dialog and sends it as an OnColorPickedIntent for colorType; it also
   * returns the window to full screen on OK, on Cancel and on dismiss.
   */
  private fun showCustomColorPicker(
      colorPickerButton: ColorPickerButton,
      colorType: ColorType
  ) {
    val builder = AlertDialog.Builder(requireContext())

    builder.setTitle(getString(R.string.custom_color_title))
    builder.setMessage(getString(R.string.custom_color_message))

    val hexField = EditText(requireContext()).apply {
      hint = CUSTOM_COLOR_DIALOG_HINT
      val container = FrameLayout(requireContext())
      val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      params.leftMargin = resources.getDimensionPixelSize(R.dimen.custom_color_dialog_margin)
      params.rightMargin = resources.getDimensionPixelSize(R.dimen.custom_color_dialog_margin)
      layoutParams = params
      // Input is limited to six characters, matching the six-character hint.
      filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_LENGTH_HEX_COLOR))
      container.addView(this)
      builder.setView(container)
    }

    builder.setPositiveButton(requireContext().getString(R.string.custom_color_ok)) { _, _ ->
      val hexColor = StringBuilder("#").apply { append(hexField.text.toString().trim { it <= ' ' }) }
      val parsedColor = Color.parseColor(hexColor.toString())
      getViewModelInstance().let {
        val intent = ItemPreviewIntent.OnColorPickedIntent(parsedColor to colorType)
        it.onIntentReceived(intent)
      }

      // Full screen is restored after the dialog, then the Custom button shows the chosen color as
      // selected.
      ViewUtil.goFullScreen(requireActivity().window)
      colorPickerButton.isSelected = true
      colorPickerButton.setColor(parsedColor)
    }

    builder.setNegativeButton(requireContext().getString(R.string.custom_color_cancel)) { dialog, _ ->
      dialog.cancel()
      ViewUtil.goFullScreen(requireActivity().window)
    }

    val dialog = builder.show()
    // Pressing OK or Cancel also dismisses the dialog, so goFullScreen can run twice on those
    // paths.
    dialog.setOnDismissListener { ViewUtil.goFullScreen(requireActivity().window) }

    // The dialog's buttons exist only after show(), which is why this lookup comes after it.
    val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
    // OK starts disabled and is enabled only while the text passes isHex, which gates what reaches
    // Color.parseColor.
    positiveButton.isEnabled = false
    hexField.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable) {
        positiveButton.isEnabled = editable.toString().isHex()
      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
  }

  companion object {
    /**
     * Seek bar range 0..100 matches the percent used by both conversion functions.
     */
    private const val SEEK_BAR_MAX_VALUE = 100
    private const val MAX_LENGTH_HEX_COLOR = 6
    /**
     * Shared duration for the fade-out and fade-in halves of scene transitions.
     */
    private const val FADE_TIME_MILLIS = 500L
    /**
     * How long a progress value must stay unchanged in its flow before it is applied.
     */
    private const val SEEK_BAR_DEBOUNCE_MILLIS = 100L
    /**
     * Delay between the editing-off intent and finishing the activity when the adjust scene's
     * Accept is pressed.
     */
    private const val THREAD_OFFSET_MILLIS = 100L
    /**
     * The offset in the fade-in interpolator that holds the fade-in back until halfway.
     */
    private const val TIME_INTERPOLATOR_VALUE = 0.5f
    private const val CUSTOM_COLOR_DIALOG_HINT = "ffffff"

    /**
     * Uses an empty Bundle when args is null, so requireArguments never throws and effect values
     * always have somewhere to be stored.
     */
    fun newInstance(viewModel: ItemPreviewViewModel, args: Bundle?): ItemPreviewEditorFragment {
      val fragment = ItemPreviewEditorFragment()
      fragment.arguments = args ?: Bundle(0)
      fragment.setViewModel(viewModel)

      return fragment
    }
  }
}
