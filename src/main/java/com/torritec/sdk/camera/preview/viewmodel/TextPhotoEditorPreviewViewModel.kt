/*
 * Holds the editable state of a text overlay drawn on a photo preview, and writes it to the
 * camera's photo settings as Gson JSON. Two copies are kept. The working copy
 * (currentTextOverlayInfo) is changed by picker, drag, scale and rotate callbacks, and each change
 * fires currentTextOverlayInfoEvent. The committed copy (loadedTextOverlayInfo) is what the cancel
 * callbacks restore from and what the accept callbacks overwrite. onTextAccepted persists the
 * working copy and tags the close-up asset's description. For the tag to be written, setVinStock,
 * setAssetIndex and setPath must be called before onTextAccepted.
 */
package com.torritec.sdk.camera.preview.viewmodel

import android.app.Application
import android.graphics.Color
import android.os.Bundle
import androidx.core.math.MathUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.TorriTecCameraSdk
import com.torritec.sdk.common.PhotoSettings
import com.torritec.sdk.common.model.ResultInfo
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.error.TorriTecError
import timber.log.Timber

class TextPhotoEditorPreviewViewModel(private val application: Application) : PhotoEditorPreviewViewModel() {
    companion object {
        /**
         * Limits for the cumulative scale factor, applied after each pinch delta is multiplied in.
         */
        private const val MIN_SCALE_VALUE: Float = 0.5f
        private const val MAX_SCALE_VALUE: Float = 4f
    }

    private var vinStock: String? = null
    /**
     * A value of -1 makes markAssetAsHavingText return without loading the spin.
     */
    private var assetIndex: Int = 0
    private var path: String? = null
    /**
     * Stays null until markAssetAsHavingText runs with a non-null vinStock and an index other than
     * -1; requestFinish passes it back either way.
     */
    private var description: String? = null

    fun setVinStock(vinStock: String?) {
        this.vinStock = vinStock
    }

    fun setAssetIndex(assetIndex: Int) {
        this.assetIndex = assetIndex
    }

    fun setPath(path: String?) {
        this.path = path
    }

    /**
     * Posted with null, so observers receive null and should treat it as a signal only.
     */
    private val textAcceptedLiveEvent = MutableLiveData<Any>()
    private val textEditingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Working copy that views render from; its picker indexes refer to positions in colors and
     * fonts.
     */
    var currentTextOverlayInfo: TextOverlayInfo = TextOverlayInfo()
        private set
    /**
     * Fired after every change to the working copy so the view redraws the overlay.
     */
    val currentTextOverlayInfoEvent = SingleLiveEvent<Unit>()
    val textCancelledLiveEvent = SingleLiveEvent<Unit>()
    val addTextLiveEvent = SingleLiveEvent<Unit>()
    val colorsListUpdatedEvent = SingleLiveEvent<Unit>()

    /**
     * Index 0 is always the "Custom" entry; updateCustomColor replaces it in place so the other
     * indexes never shift.
     */
    private val colors: MutableList<ColorPickerInfo> = ArrayList()
    private val fonts: MutableList<FontInfo> = ArrayList()
    /**
     * Committed snapshot; the cancel handlers copy fields back from it into the working copy.
     */
    private var loadedTextOverlayInfo: TextOverlayInfo = TextOverlayInfo()

    /**
     * Read once at construction, so the camera SDK instance must already exist when this ViewModel
     * is created.
     */
    private val photoSettings: PhotoSettings = TorriTecCameraSdk.getInstance().cameraManager.cameraSettings

    fun getColors(): List<ColorPickerInfo> {
        return colors
    }

    fun getFonts(): List<FontInfo> {
        return fonts
    }

    /**
     * loadTextOverlayInfo must run before fillColors, because the "Custom" entry reads
     * currentTextOverlayInfo.customColor.
     */
    init {
        loadTextOverlayInfo()
        fillFonts()
        fillColors()
    }

    private fun fillColors() {
        colors.clear()
        colors.add(
            ColorPickerInfo(
                "Custom",
                currentTextOverlayInfo.customColor
            )
        )
        colors.add(ColorPickerInfo("Black", Color.BLACK))
        colors.add(ColorPickerInfo("White", Color.WHITE))
        colors.add(ColorPickerInfo("Clear", Color.TRANSPARENT))
        colors.add(ColorPickerInfo("Acura", Color.rgb(30, 38, 78)))
        colors.add(ColorPickerInfo("Aston Martin", Color.rgb(59, 61, 60)))
        colors.add(ColorPickerInfo("Audi", Color.rgb(187, 10, 48)))
        colors.add(ColorPickerInfo("Bentley", Color.rgb(40, 78, 30)))
        colors.add(ColorPickerInfo("BMW", Color.rgb(28, 105, 212)))
        colors.add(ColorPickerInfo("Chevrolet", Color.rgb(241, 185, 35)))
        colors.add(ColorPickerInfo("Dodge", Color.rgb(255, 0, 0)))
        colors.add(ColorPickerInfo("Fiat", Color.rgb(148, 23, 17)))
        colors.add(ColorPickerInfo("Ford", Color.rgb(0, 167, 227)))
        colors.add(ColorPickerInfo("GMC", Color.rgb(227, 24, 55)))
        colors.add(ColorPickerInfo("Honda", Color.rgb(36, 99, 255)))
        colors.add(ColorPickerInfo("Hyundai", Color.rgb(0, 40, 122)))
        colors.add(ColorPickerInfo("Jaguar", Color.rgb(158, 27, 50)))
        colors.add(ColorPickerInfo("Jeep", Color.rgb(0, 51, 0)))
        colors.add(ColorPickerInfo("Kia", Color.rgb(187, 22, 43)))
        colors.add(ColorPickerInfo("Lamborghini", Color.rgb(223, 180, 0)))
        colors.add(ColorPickerInfo("Land Rover", Color.rgb(11, 104, 54)))
        colors.add(ColorPickerInfo("Mazda", Color.rgb(117, 190, 226)))
        colors.add(ColorPickerInfo("Mercedes", Color.rgb(230, 230, 230)))
        colors.add(ColorPickerInfo("Nissan", Color.rgb(199, 20, 68)))
        colors.add(ColorPickerInfo("Porsche", Color.rgb(204, 0, 0)))
        colors.add(ColorPickerInfo("Subaru", Color.rgb(1, 73, 144)))
        colors.add(ColorPickerInfo("Tesla", Color.rgb(227, 25, 55)))
        colors.add(ColorPickerInfo("Toyota", Color.rgb(235, 10, 30)))
        colors.add(ColorPickerInfo("Volkswagen", Color.rgb(0, 70, 117)))
        colors.add(ColorPickerInfo("Volvo", Color.rgb(32, 58, 138)))
    }

    private fun fillFonts() {
        fonts.clear()
        fonts.add(FontInfo("Lato-Light", R.font.lato_light))
        fonts.add(FontInfo("Lato-Medium", R.font.lato_medium))
        fonts.add(FontInfo("Lato-Bold", R.font.lato_bold))
    }

    private fun loadTextOverlayInfo() {
        loadedTextOverlayInfo = TextOverlayInfo()
        // The default y is only kept when nothing can be parsed; a parsed object replaces the
        // whole instance, including y.
        val defaultY = application.applicationContext.resources.getDimensionPixelSize(R.dimen.text_overlay_default_y)
        loadedTextOverlayInfo.y = defaultY.toFloat()
        val infoStirng = photoSettings.textOverlayInfoString
        val gson = Gson()
        var loadedInfo: TextOverlayInfo? = null
        // Gson builds the object through its no-argument constructor, so fields missing from the
        // JSON keep their declared defaults; only JsonSyntaxException is caught here.
        try {
            loadedInfo =
                gson.fromJson(infoStirng, TextOverlayInfo::class.java)
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
        }
        loadedInfo?.let {
            loadedTextOverlayInfo = it
        }
        // The working copy is a separate instance, so edits never touch the committed snapshot
        // until an accept copies them over.
        currentTextOverlayInfo = TextOverlayInfo(loadedTextOverlayInfo)
    }

    private fun saveTextOverlayInfo(textOverlayInfo: TextOverlayInfo) {
        val gson = Gson()
        val textOverlayInfoString = gson.toJson(textOverlayInfo)
        photoSettings.textOverlayInfoString = textOverlayInfoString
    }

    private fun markAssetAsHavingText() {
        // Fetch spin, get asset by index and type, change its description and save it asset to the spin.
        vinStock?.let { vinStock ->
            if (assetIndex == -1) {
                return
            }

            val spin =
                TorriTecSdk.getInstance().spinManager.loadSpin(vinStock)
            val asset = spin.getAssetByTypeAndIndex(Asset.Type.CLOSEUP, assetIndex)
            // Set before the asset lookup, so requestFinish returns it even when no matching asset
            // exists. For example, path "/a.jpg" gives "has_text_overlay/a.jpg", and a null path
            // concatenates as "null".
            description = "has_text_overlay" + path
            asset?.description = "has_text_overlay" + path
            // Only TorriTecError is caught; it is reported to the UI through the error LiveData
            // rather than rethrown.
            try {
                asset?.let {
                    TorriTecSdk.getInstance().spinManager.addOrReplaceAsset(vinStock, it, false)
                }
            } catch (e: TorriTecError) {
                Timber.e(e)
                mutableErrorLiveData.postValue(application.getString(R.string.error_saving_spin))
            }
        }
    }

    override fun requestFinish() {
        val bundle = Bundle().apply {
            putString("extra_asset_description", description)
        }
        // resultCode must be set before this is called, or the !! throws.
        val resultInfo =
            ResultInfo(resultCode!!, bundle)
        resultLiveEvent.value = resultInfo
    }

    //region text overlay logic
    fun getTextAcceptedLiveEvent(): LiveData<*>? {
        return textAcceptedLiveEvent
    }

    fun getTextAcceptedLiveEventMutable(): MutableLiveData<Any>? {
        return textAcceptedLiveEvent
    }

    fun getTextEditingLiveData(): LiveData<Boolean> {
        return textEditingLiveData
    }

    /**
     * postValue lets these be called from any thread; the value is delivered later on the main
     * thread.
     */
    fun onTextStartEditing() {
        textEditingLiveData.postValue(true)
    }

    fun onTextStopEditing() {
        textEditingLiveData.postValue(false)
    }


    /**
     * Pushes the current state first so the editor opens showing the saved style.
     */
    fun onAddTextClicked() {
        currentTextOverlayInfoEvent.call()
        addTextLiveEvent.call()
    }

    fun onTextCancelled() {
        textCancelledLiveEvent.call()
    }

    /**
     * Saving first makes the committed snapshot equal the working copy before the asset is tagged
     * and observers are notified.
     */
    fun onTextAccepted() {
        saveCurrentTextOverlayInfo()
        markAssetAsHavingText()
        textAcceptedLiveEvent.postValue(null)
    }

    /**
     * Commits the whole working copy, not only the background fields.
     */
    fun onTextBackgroundAccepted() {
        loadedTextOverlayInfo = TextOverlayInfo(currentTextOverlayInfo)
    }

    /**
     * Reverts only the background fields; position, text and other style edits made meanwhile are
     * kept.
     */
    fun onTextBackgroundCancelled() {
        currentTextOverlayInfo.backgroundSelectedIndex = loadedTextOverlayInfo.backgroundSelectedIndex
        currentTextOverlayInfo.backgroundColor = loadedTextOverlayInfo.backgroundColor
        currentTextOverlayInfoEvent.call()
    }

    /**
     * Indexes outside colors are ignored, with no state change and no event.
     */
    fun onBackgroundColorIndexChanged(index: Int) {
        if (index >= 0 && index < colors.size) {
            currentTextOverlayInfo.backgroundSelectedIndex = index
            currentTextOverlayInfo.backgroundColor =
                colors[index].getColor()
            currentTextOverlayInfoEvent.call()
        }
    }

    fun onTextColorAccepted() {
        loadedTextOverlayInfo = TextOverlayInfo(currentTextOverlayInfo)
    }

    /**
     * Reverts only the text color fields from the committed snapshot.
     */
    fun onTextColorCancelled() {
        currentTextOverlayInfo.textColorSelectedIndex = loadedTextOverlayInfo.textColorSelectedIndex
        currentTextOverlayInfo.textColor = loadedTextOverlayInfo.textColor
        currentTextOverlayInfoEvent.call()
    }

    fun onTextColorIndexChanged(index: Int) {
        if (index >= 0 && index < colors.size) {
            currentTextOverlayInfo.textColorSelectedIndex = index
            currentTextOverlayInfo.textColor = colors[index].getColor()
            currentTextOverlayInfoEvent.call()
        }
    }

    fun onTextFontAccepted() {

    }

    /**
     * Reverts only the font fields from the committed snapshot.
     */
    fun onTextFontCancelled() {
        currentTextOverlayInfo.fontSelectedIndex = loadedTextOverlayInfo.fontSelectedIndex
        currentTextOverlayInfo.fontID = loadedTextOverlayInfo.fontID
        currentTextOverlayInfoEvent.call()
    }

    /**
     * Stores both the index and the resolved font resource so the overlay can be drawn without the
     * fonts list.
     */
    fun onFontChanged(index: Int) {
        if (index >= 0 && index < fonts.size) {
            currentTextOverlayInfo.fontSelectedIndex = index
            currentTextOverlayInfo.fontID = fonts[index].getFontCode()
            currentTextOverlayInfoEvent.call()
        }
    }

    /**
     * onCustomColorChanged rebuilds entry 0 first, so colors[0] already holds the new custom color
     * when it is read here.
     */
    fun onCustomTextColorChanged(color: Int) {
        onCustomColorChanged(color)
        currentTextOverlayInfo.textColorSelectedIndex = 0
        currentTextOverlayInfo.textColor = colors[0].getColor()
        currentTextOverlayInfoEvent.call()
    }

    fun onCustomBackgroundColorChanged(color: Int) {
        onCustomColorChanged(color)
        currentTextOverlayInfo.backgroundSelectedIndex = 0
        currentTextOverlayInfo.backgroundColor = colors[0].getColor()
        currentTextOverlayInfoEvent.call()
    }

    /**
     * Writes the custom color into both copies and persists the committed one. The chosen custom
     * color therefore survives a later cancel and the next load, while other uncommitted edits
     * stay unsaved.
     */
    private fun onCustomColorChanged(color: Int) {
        currentTextOverlayInfo.customColor = color
        loadedTextOverlayInfo.customColor = color
        saveTextOverlayInfo(loadedTextOverlayInfo)
        updateCustomColor()
        colorsListUpdatedEvent.call()
    }

    private fun saveCurrentTextOverlayInfo() {
        saveTextOverlayInfo(currentTextOverlayInfo)
        loadedTextOverlayInfo = TextOverlayInfo(currentTextOverlayInfo)
    }

    /**
     * Multiplies, then clamps. For example, 3 × 1.5 = 4.5 becomes 4, and 0.6 × 0.5 = 0.3 becomes
     * 0.5.
     */
    fun updateEditTextScale(deltaFactor: Float) {
        currentTextOverlayInfo.scale = currentTextOverlayInfo.scale * deltaFactor
        currentTextOverlayInfo.scale =
            MathUtils.clamp(
                currentTextOverlayInfo.scale,
                MIN_SCALE_VALUE,
                MAX_SCALE_VALUE
            )
        currentTextOverlayInfoEvent.call()
    }

    /**
     * Deltas accumulate without bounds, so the position can move off the visible area.
     */
    fun updateEditTextPosition(dX: Float, dY: Float) {
        currentTextOverlayInfo.x = currentTextOverlayInfo.x + dX
        currentTextOverlayInfo.y = currentTextOverlayInfo.y + dY
        currentTextOverlayInfoEvent.call()
    }

    /**
     * Rotation accumulates without wrapping; for example, 350 + 20 gives 370.
     */
    fun updateEditTextRotation(deltaRotation: Float) {
        currentTextOverlayInfo.rotation = currentTextOverlayInfo.rotation + deltaRotation
        currentTextOverlayInfoEvent.call()
    }

    /**
     * Remove-then-insert at 0 keeps the list size, and every other entry's index, unchanged.
     */
    private fun updateCustomColor() {
        colors.removeAt(0)
        colors.add(
            0,
            ColorPickerInfo(
                "Custom",
                currentTextOverlayInfo.customColor
            )
        )
    }

    /**
     * Gson serializes this into photoSettings.textOverlayInfoString, so renaming fields changes
     * the stored JSON keys.
     */
    class TextOverlayInfo : Cloneable {
        companion object {
            private const val DEFAULT_SELECTED_NUMBER = -1
        }

        var hintStringID: Int = R.string.text_default_hint
        var fontID: Int = R.font.lato_regular
        var x: Float = 0f
        var y: Float = 0f
        var scale: Float = 1f
        var rotation: Float = 0f
        var backgroundColor: Int = Color.BLACK
        var textColor: Int = Color.WHITE
        var customColor = 0
        /**
         * -1 means no picker entry has been chosen yet.
         */
        var backgroundSelectedIndex: Int = DEFAULT_SELECTED_NUMBER
        var textColorSelectedIndex: Int = DEFAULT_SELECTED_NUMBER
        var fontSelectedIndex: Int = DEFAULT_SELECTED_NUMBER
        var text: String? = null

        constructor()

        /**
         * Copies all 13 fields, so any new field must also be added here, or copies between the
         * working and committed snapshots will drop it.
         */
        constructor(other: TextOverlayInfo) {
            this.x = other.x
            this.y = other.y
            this.rotation = other.rotation
            this.scale = other.scale
            this.text = other.text
            this.backgroundColor = other.backgroundColor
            this.textColor = other.textColor
            this.hintStringID = other.hintStringID
            this.fontID = other.fontID
            this.customColor = other.customColor
            this.backgroundSelectedIndex = other.backgroundSelectedIndex
            this.textColorSelectedIndex = other.textColorSelectedIndex
            this.fontSelectedIndex = other.fontSelectedIndex
        }

        /**
         * Object.clone makes a field-by-field copy without calling either constructor.
         */
        public override fun clone(): Any {
            return super.clone()
        }
    }

    /**
     * name is the label shown in the picker; color is the ARGB int applied to the overlay.
     */
    class ColorPickerInfo(val name: String, private val color: Int) {
        fun getColor(): Int {
            return color
        }
    }

    /**
     * fontCode is a font resource ID, stored into TextOverlayInfo.fontID when chosen.
     */
    class FontInfo(val name: String, private val fontCode: Int) {
        fun getFontCode(): Int {
            return fontCode
        }
    }
    //endregion
}
