/*
 * Runs the text-overlay controls of the photo editor preview: it builds a text menu scene plus
 * background, color and font picker scenes, and swaps them over the shared scene root with fade
 * transitions. Every pick is forwarded to a TextPhotoEditorPreviewViewModel, which is shared with
 * the parent preview fragment when there is one. Picker buttons are rebuilt from the view model's
 * color and font lists, and the highlighted button is taken from currentTextOverlayInfo. The host
 * activity can optionally block the swipe slider while text is edited and receive the final
 * accept. The first color button can also open a dialog that takes a custom six-digit hex color.
 */
package com.torritec.sdk.camera.preview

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

import androidx.appcompat.app.AlertDialog
import androidx.transition.Scene
import androidx.transition.TransitionManager

import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.photo.pager.preview.containers.AssetControlsContainer
import com.torritec.sdk.camera.preview.touchview.SliderController
import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import com.torritec.sdk.camera.preview.viewmodel.TextPhotoEditorPreviewViewModel
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.common.view.ColorPickerButton
import com.torritec.sdk.common.view.CustomTextButton

import java.util.regex.Matcher
import java.util.regex.Pattern

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.Koin

class TextPhotoEditorPreviewControlsFragment : PhotoEditorPreviewControlsFragment() {

    /**
     * The hint is a sample hex value, and the regex accepts exactly six hex digits with no leading
     * '#'. MAX_LENGTH_HEX_COLOR keeps the input filter in step with that length, so the field can
     * never hold more characters than the regex allows.
     */
    companion object {
        private const val CUSTOM_COLOR_DIALOG_HINT = "ffffff"
        private const val HEX_COLOR_REGEX = "^[0-9A-Fa-f]{6}$"
        private const val MAX_LENGTH_HEX_COLOR = 6
    }

    /**
     * The four scenes are first assigned in onActivityCreated. The background, color and font
     * scenes are built again each time they are opened from the text scene, so their buttons
     * reflect the latest lists and selections.
     */
    private lateinit var sceneText: Scene
    private lateinit var sceneTextBackground: Scene
    private lateinit var sceneTextColor: Scene
    private lateinit var sceneTextFont: Scene
    /**
     * These stay null when the host context does not implement the interface, and every use goes
     * through a safe call, so those hooks are then skipped.
     */
    private var sliderController: SliderController? = null
    private var assetControlsContainer: AssetControlsContainer? = null

    /**
     * The context is checked against each interface on its own, so a host can provide one, both or
     * neither.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is AssetControlsContainer) {
            assetControlsContainer = context
        }

        if (context is SliderController) {
            sliderController = context
        }
    }

    /**
     * The scenes are created before the observers and arguments are set up. The text scene's click
     * handlers read the other scene fields only when a button is tapped, so building it first is
     * fine.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        sceneText = createTextScene()
        sceneTextBackground = createTextBackgroundScene()
        sceneTextColor = createTextColorScene()
        sceneTextFont = createTextFontScene()

        (viewModelInstance as TextPhotoEditorPreviewViewModel).apply {

            // The text color container exists in the view only while the color scene is showing.
            // findViewById returns null otherwise, and the rebuild is then skipped.
            colorsListUpdatedEvent.observe(viewLifecycleOwner) {
                onColorsListUpdated()
            }

            // The `!!` assumes the view model always supplies this event; if it returned null,
            // Kotlin would throw here.
            getTextAcceptedLiveEvent()!!.observe(viewLifecycleOwner) {
                this@TextPhotoEditorPreviewControlsFragment.onTextAccepted()
            }

            // An asset index of -1 is passed when the argument is absent. requireArguments throws
            // if the fragment has no arguments bundle at all.
            setAssetIndex(requireArguments().getInt("extra_asset_index", -1))
            setVinStock(requireArguments().getString("extra_vin_stock"))
            setPath(requireArguments().getString("extra_path"))
        }
    }

    private fun onColorsListUpdated() {
        requireView().findViewById<ViewGroup>(R.id.text_color_buttons_container)?.let {
                fillColorLayout(it, ColorType.TEXT)
        }
    }
    /**
     * Hides the add-text button once text is accepted. The safe call makes this a no-op when the
     * button is not under the current scene root.
     */
    private fun onTextAccepted() {
        getSceneRoot().findViewById<View>(R.id.button_add_text)?.visibility = View.GONE
    }

    /**
     * The layout is inflated against the scene root only to get its layout params and is not
     * attached (false). Scene attaches it when TransitionManager enters the scene.
     */
    private fun createTextBackgroundScene(): Scene {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val layoutSceneTextBackground =
            inflater.inflate(
                R.layout.photo_editor_scene_text_background, getSceneRoot(), false
            )

        val backgroundColorButtonsContainer: ViewGroup =
            layoutSceneTextBackground.findViewById(R.id.background_color_buttons_container)

        fillColorLayout(backgroundColorButtonsContainer, ColorType.BACKGROUND)

        // Both close and accept return to the text scene, fading the picker container out and the
        // text button container in; only the view model call differs.
        layoutSceneTextBackground.findViewById<View>(R.id.button_close).setOnClickListener {
            onTextBackgroundCancelClick(it)
        }

        layoutSceneTextBackground.findViewById<View>(R.id.button_accept).setOnClickListener {
            onTextBackgroundAcceptClick(it)
        }

        return Scene(getSceneRoot(), layoutSceneTextBackground)
    }

    /**
     * Lets the view model handle the cancelled background choice, then goes back to the text menu.
     */
    private fun onTextBackgroundCancelClick(view: View) {
        (viewModelInstance as TextPhotoEditorPreviewViewModel).onTextBackgroundCancelled()

        TransitionManager.go(
            sceneText, getFadeOutFadeInTransition(
                R.id.edit_text_background_buttons_container_fl1, R.id.edit_text_buttons_container_fl1
            )
        )
    }

    private fun onTextBackgroundAcceptClick(view: View) {
        (viewModelInstance as TextPhotoEditorPreviewViewModel).onTextBackgroundAccepted()

        TransitionManager.go(
            sceneText, getFadeOutFadeInTransition(
                R.id.edit_text_background_buttons_container_fl1, R.id.edit_text_buttons_container_fl1
            )
        )
    }

    private fun createTextColorScene(): Scene {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val layoutSceneTextColor =
            inflater.inflate(R.layout.photo_editor_scene_text_color, getSceneRoot(), false)

        val textColorButtonsContainer: ViewGroup =
            layoutSceneTextColor.findViewById(R.id.text_color_buttons_container)

        fillColorLayout(textColorButtonsContainer, ColorType.TEXT)

        layoutSceneTextColor.findViewById<View>(R.id.button_close).setOnClickListener {
            onTextColorCancelClick(it)
        }

        // Accepting a text color follows the same path as the other pickers: notify the view
        // model, then fade back to the text scene.
        layoutSceneTextColor.findViewById<View>(R.id.button_accept).setOnClickListener {
            (viewModelInstance as TextPhotoEditorPreviewViewModel).onTextColorAccepted()

            TransitionManager.go(
                sceneText, getFadeOutFadeInTransition(
                    R.id.edit_text_background_buttons_container_fl1, R.id.edit_text_buttons_container_fl1
                )
            )
        }

        return Scene(getSceneRoot(), layoutSceneTextColor)
    }

    private fun onTextColorCancelClick(view: View) {
        (viewModelInstance as TextPhotoEditorPreviewViewModel).onTextColorCancelled()

        TransitionManager.go(
            sceneText, getFadeOutFadeInTransition(
                R.id.edit_text_background_buttons_container_fl1, R.id.edit_text_buttons_container_fl1
            )
        )
    }

    /**
     * Unlike the color pickers, the font buttons are wired and filled after the close and accept
     * listeners, but the order does not matter because nothing runs until a tap.
     */
    private fun createTextFontScene(): Scene {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val layoutSceneTextFont =
            inflater.inflate(R.layout.photo_editor_scene_text_font, getSceneRoot(), false)

        layoutSceneTextFont.findViewById<View>(R.id.button_close)
            .setOnClickListener {
                onTextFontCancelClick(it)
            }

        layoutSceneTextFont.findViewById<View>(R.id.button_accept).setOnClickListener {
            onTextFontAcceptClick(it)
        }


        val textFontButtonsContainer: ViewGroup =
            layoutSceneTextFont.findViewById(R.id.font_buttons_container)

        fillFontsLayout(textFontButtonsContainer)

        return Scene(getSceneRoot(), layoutSceneTextFont)
    }

    private fun onTextFontCancelClick(view: View) {
        (viewModelInstance as TextPhotoEditorPreviewViewModel).onTextFontCancelled()

        TransitionManager.go(
            sceneText, getFadeOutFadeInTransition(
                R.id.edit_text_background_buttons_container_fl1, R.id.edit_text_buttons_container_fl1
            )
        )
    }

    private fun onTextFontAcceptClick(view: View) {
        (viewModelInstance as TextPhotoEditorPreviewViewModel).onTextFontAccepted()

        TransitionManager.go(
            sceneText, getFadeOutFadeInTransition(
                R.id.edit_text_background_buttons_container_fl1, R.id.edit_text_buttons_container_fl1
            )
        )
    }

    /**
     * The text scene is the hub: close and accept lead back to the main scene, and the three
     * sub-buttons lead to fresh picker scenes.
     */
    private fun createTextScene(): Scene {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val layoutSceneText = inflater.inflate(R.layout.photo_editor_scene_text, getSceneRoot(), false)

        layoutSceneText.findViewById<View>(R.id.button_close).setOnClickListener {
            onTextCancelClick(it)
        }

        // Each picker scene is rebuilt before the transition so that it shows current data. The
        // color and font transitions fade in the same container id as the background one, so all
        // three picker layouts must use that id for the fade-in to find its target.
        layoutSceneText.findViewById<View>(R.id.button_text_background).setOnClickListener {
            sceneTextBackground = createTextBackgroundScene()
            TransitionManager.go(
                sceneTextBackground, getFadeOutFadeInTransition(
                    R.id.edit_text_buttons_container_fl1, R.id.edit_text_background_buttons_container_fl1
                )
            )
        }

        layoutSceneText.findViewById<View>(R.id.button_text_color).setOnClickListener {
            sceneTextColor = createTextColorScene()
            TransitionManager.go(
                sceneTextColor, getFadeOutFadeInTransition(
                    R.id.edit_text_buttons_container_fl1, R.id.edit_text_background_buttons_container_fl1
                )
            )
        }

        layoutSceneText.findViewById<View>(R.id.button_text_font).setOnClickListener {
            sceneTextFont = createTextFontScene()
            TransitionManager.go(
                sceneTextFont, getFadeOutFadeInTransition(
                    R.id.edit_text_buttons_container_fl1, R.id.edit_text_background_buttons_container_fl1
                )
            )
        }

        // The view model is notified after the transition is started, and the host's
        // onAcceptClicked runs last, after the view model has recorded the acceptance.
        layoutSceneText.findViewById<View>(R.id.button_accept).setOnClickListener {
            TransitionManager.go(
                sceneMain, getFadeOutFadeInTransition(
                    R.id.edit_text_buttons_container_fl1, R.id.edit_buttons_container_fl
                )
            )
            (viewModelInstance as TextPhotoEditorPreviewViewModel).onTextAccepted()

            assetControlsContainer?.onAcceptClicked()
        }

        return Scene(getSceneRoot(), layoutSceneText)
    }

    /**
     * This is the counterpart of the add-text tap in createMainScene. It unblocks the slider that
     * was blocked there, so a cancel leaves the slider usable again.
     */
    private fun onTextCancelClick(view: View) {
        (viewModelInstance as TextPhotoEditorPreviewViewModel).onTextCancelled()

        TransitionManager.go(
            sceneMain, getFadeOutFadeInTransition(
                R.id.edit_text_buttons_container_fl1, R.id.edit_buttons_container_fl
            )
        )
        sliderController?.unblockSlider()
    }

    /**
     * The add-text button lives inside edit_photo_main_container and is wired before the base
     * class builds the main scene. It is made visible again each time, because onTextAccepted
     * hides it.
     */
    override fun createMainScene(): Scene {
        val buttonAddText = getSceneRoot().findViewById<View>(R.id.edit_photo_main_container)
            .findViewById<View>(R.id.button_add_text)

        buttonAddText.setOnClickListener {
            sliderController?.blockSlider()
            (viewModelInstance as TextPhotoEditorPreviewViewModel).onAddTextClicked()

            TransitionManager.go(
                sceneText, getFadeOutFadeInTransition(
                    R.id.edit_buttons_container_fl, R.id.edit_text_buttons_container_fl1
                )
            )
        }

        buttonAddText.visibility = View.VISIBLE
        return super.createMainScene()
    }

    /**
     * Clears the container and adds one ColorPickerButton per view model color. Each listener
     * captures its own index i and passes it to the matching view model callback. For example,
     * with five colors, tapping the third button on the text scene calls
     * onTextColorIndexChanged(2).
     */
    private fun fillColorLayout(layout: ViewGroup, colorType: ColorType) {
        val viewModel = viewModelInstance as TextPhotoEditorPreviewViewModel
        val colorDataList = viewModel.getColors()

        layout.removeAllViews()

        for (i in colorDataList.indices) {
            val colorData = colorDataList[i]
            val colorPickerButton =
                ColorPickerButton(context, colorData.getColor(), colorData.name)
            val colorPickerButtonLayoutParams = getLayoutParamsForCustomButton().apply {
                topMargin =
                    resources.getDimension(R.dimen.color_picker_button_margin_size).toInt()
            }

            setEditButtonAttributes(colorPickerButton)

            colorPickerButton.layoutParams = colorPickerButtonLayoutParams

            colorPickerButton.setOnClickListener {
                // The first entry without a color opens the custom color dialog
                if (i == 0 && colorData.getColor() == 0) {
                    showAlert(it as ColorPickerButton, layout, colorType)
                    return@setOnClickListener
                }

                // Clearing every sibling first keeps exactly one button highlighted in this
                // container.
                unselectButtons(layout)
                colorPickerButton.isSelected = true

                if (colorType == ColorType.TEXT) {
                    viewModel.onTextColorIndexChanged(i)
                } else {
                    viewModel.onBackgroundColorIndexChanged(i)
                }

            }

            // A long press on the first button always opens the custom dialog, even when that
            // entry has a real color and a normal tap just selects it.
            if (i == 0) {
                colorPickerButton.setOnLongClickListener {
                    showAlert(it as ColorPickerButton, layout, colorType)
                    return@setOnLongClickListener true
                }
            }

            // Selection is restored from currentTextOverlayInfo before the button is added.
            // unselectButtons therefore clears only the earlier buttons. With a saved index of 3,
            // buttons 0 to 2 are cleared and button 3 is marked selected.
            if (colorType == ColorType.TEXT && i == (viewModelInstance as TextPhotoEditorPreviewViewModel).currentTextOverlayInfo.textColorSelectedIndex) {
                unselectButtons(layout)
                colorPickerButton.isSelected = true
            } else if (colorType == ColorType.BACKGROUND && i == (viewModelInstance as TextPhotoEditorPreviewViewModel).currentTextOverlayInfo.backgroundSelectedIndex) {
                unselectButtons(layout)
                colorPickerButton.isSelected = true
            }

            layout.addView(colorPickerButton)
        }
    }

    /**
     * Builds one sample-text button per font from the view model list. A tap selects it and
     * reports its index through onFontChanged.
     */
    private fun fillFontsLayout(layout: ViewGroup) {
        val viewModel = viewModelInstance as TextPhotoEditorPreviewViewModel
        val fontDataList = viewModel.getFonts()

        layout.removeAllViews()

        for (i in fontDataList.indices) {
            val fontData = fontDataList[i]
            val customTextButton =
                CustomTextButton(context, fontData.getFontCode(), fontData.name, "Aa")

            customTextButton.setOnClickListener {
                unselectButtons(layout)
                customTextButton.isSelected = true
                viewModel.onFontChanged(i)
            }

            val customTextButtonLayoutParams = getLayoutParamsForCustomButton().apply {
                bottomMargin =
                    resources.getDimension(R.dimen.text_button_margin_bottom_size).toInt()
            }

            customTextButton.layoutParams = customTextButtonLayoutParams
            customTextButton.setTextSize(
                this.resources.getDimension(R.dimen.photo_editor_button_text_size))
            customTextButton.setGravity(Gravity.CENTER)
            customTextButton.setTextColor(R.color.previewControls)

            layout.addView(customTextButton)

            // Here the button is added before the check, so unselectButtons also clears it and the
            // next line selects it again; the result matches the color layout.
            if (i == (viewModelInstance as TextPhotoEditorPreviewViewModel).currentTextOverlayInfo.fontSelectedIndex) {
                unselectButtons(layout)
                customTextButton.isSelected = true
            }
        }
    }

    /**
     * Shows a dialog holding a single hex-input field. OK stays disabled until the text is six hex
     * digits. On OK the value is parsed and applied to the given button and color type. Every way
     * of closing the dialog calls goFullScreen again on the activity window.
     */
    private fun showAlert(button: ColorPickerButton, viewGroup: ViewGroup, colorType: ColorType) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(getString(R.string.custom_color_title))
        dialogBuilder.setMessage(getString(R.string.custom_color_message))

        val dialogEditText = EditText(requireContext())
        dialogEditText.hint = CUSTOM_COLOR_DIALOG_HINT

        val dialogEditTextContainer = FrameLayout(requireContext())
        val dialogEditTextLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.leftMargin =
                resources.getDimensionPixelSize(R.dimen.custom_color_dialog_margin)
            this.rightMargin =
                resources.getDimensionPixelSize(R.dimen.custom_color_dialog_margin)
        }

        dialogEditText.layoutParams = dialogEditTextLayoutParams

        dialogEditText.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH_HEX_COLOR))

        dialogEditTextContainer.addView(dialogEditText)

        dialogBuilder.setView(dialogEditTextContainer)

        dialogBuilder.setPositiveButton(
            requireContext().getString(R.string.custom_color_ok)
        ) { _, _ ->
            var hexColor = "#"
            // Leading and trailing characters up to a space are trimmed, and the '#' needed by
            // Color.parseColor is prepended. For example, "ff0000" becomes "#ff0000", which parses
            // to the opaque int 0xFFFF0000.
            hexColor += dialogEditText.text.toString().trim { it <= ' ' }
            val integerValue = Color.parseColor(hexColor)

            updateCustomColor(integerValue, button, viewGroup, colorType)
            ViewUtil.goFullScreen(requireActivity().window)
        }

        dialogBuilder.setNegativeButton(
            requireContext().getString(R.string.custom_color_cancel)
        ) { dialog, _ ->
            dialog.cancel()
            ViewUtil.goFullScreen(requireActivity().window)
        }

        val dialog = dialogBuilder.show()

        // The dismiss listener is set after show, so it also covers closing the dialog by tapping
        // outside or pressing back.
        dialog.setOnDismissListener { ViewUtil.goFullScreen(requireActivity().window) }

        val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // The field starts empty and fails the regex, so OK is disabled until the watcher below
        // sees a valid value.
        okButton.isEnabled = false

        dialogEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val value = s.toString()
                okButton.isEnabled = isHexColor(value)
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Trims the input, then requires a full match of six hex digits. "A1b2C3" returns true, while
     * "#a1b2c3" and "abc" return false. The pattern is compiled again on every call.
     */
    fun isHexColor(colorCodeText: String): Boolean {
        val hexColor = colorCodeText.trim { it <= ' ' }
        val pattern: Pattern = Pattern.compile(HEX_COLOR_REGEX)
        val matcher: Matcher = pattern.matcher(hexColor)

        return matcher.matches()
    }

    /**
     * Clears the selected state on every direct child, whatever its type.
     */
    private fun unselectButtons(layout: ViewGroup) {
        for (i in 0 until layout.childCount) {
            layout.getChildAt(i).isSelected = false
        }
    }

    /**
     * Highlights the button that opened the dialog and sends the raw ARGB int, not a list index,
     * to the text or background custom-color callback.
     */
    private fun updateCustomColor(
        color: Int, button: ColorPickerButton, layout: ViewGroup, colorType: ColorType
    ) {
        unselectButtons(layout)
        button.isSelected = true

        if (colorType == ColorType.TEXT) {
            (viewModelInstance as TextPhotoEditorPreviewViewModel).onCustomTextColorChanged(color)
        } else {
            (viewModelInstance as TextPhotoEditorPreviewViewModel).onCustomBackgroundColorChanged(
                color
            )
        }
    }

    /**
     * Reuses the parent preview fragment's view model so that both fragments share one editing
     * state. Koin resolves a view model scoped to this fragment's store only when there is no
     * parent, or the parent's model is null.
     */
    override fun createViewModelInstance(): PreviewControlsViewModel {
        val parentFragment = getPreviewFragment()

        val parentInstance = if (parentFragment != null) {
            (parentFragment.viewModelInstance) as PreviewControlsViewModel?
        } else null

        return parentInstance ?: resolveViewModel(
            TextPhotoEditorPreviewViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    /**
     * Koin lookups here, including the resolveViewModel fallback, go through the camera SDK's own
     * Koin application instead of a global one.
     */
    override fun getKoin(): Koin {
        return CameraSdkKoinContext.koinApp.koin
    }

    /**
     * Tells the shared color-layout and dialog code which view model callbacks to call: the text
     * color ones or the background ones.
     */
    enum class ColorType {
        TEXT, BACKGROUND
    }
}
