package com.torritec.sdk.camera.preview.viewmodel

import com.torritec.sdk.camera.TorriTecCameraSdk
import com.torritec.sdk.common.PhotoSettings
import com.torritec.sdk.common.PostProcessingEffect
import com.torritec.sdk.common.viewmodel.SingleLiveEvent

/**
 * State of the photo editor's controls: each adjustment slider posts its value to the preview,
 * and on accept the slider values are kept in the camera settings so that the next photos get
 * the same adjustments.
 */
open class PhotoEditorControlsViewModel : PreviewControlsViewModel() {

    val cameraSettings: PhotoSettings
        get() = TorriTecCameraSdk.getInstance().cameraManager.cameraSettings

    /** Whether accepted slider values are kept for the next photos. */
    var shouldPersistSlidersValues: Boolean = true

    val autoEnhanceLiveEvent = SingleLiveEvent<Unit>()
    val brightnessLiveEvent = SingleLiveEvent<Int>()
    val contrastLiveEvent = SingleLiveEvent<Int>()
    val gammaLiveEvent = SingleLiveEvent<Int>()
    val sharpnessLiveEvent = SingleLiveEvent<Int>()
    val saturationLiveEvent = SingleLiveEvent<Int>()
    val exposureLiveEvent = SingleLiveEvent<Int>()
    val filterAcceptedLiveEvent = SingleLiveEvent<Unit>()
    val resetAllFiltersLiveEvent = SingleLiveEvent<Unit>()
    val seekBarOpenClickedLiveEvent = SingleLiveEvent<Unit>()
    val postProcessingAppliedLiveEvent = SingleLiveEvent<Unit>()

    /** The slider values changed in this editing session, by effect name. */
    private val sliderValues = LinkedHashMap<String, Int>()

    fun onAutoEnhanceClicked() {
        autoEnhanceLiveEvent.call()
    }

    fun onSeekBarOpenClicked() {
        seekBarOpenClickedLiveEvent.call()
    }

    /** A slider moved: the preview shows the value at once. */
    fun onEffectValueChanged(effectName: String, value: Int) {
        sliderValues[effectName] = value
        liveEventOf(effectName)?.value = value
    }

    fun onFilterAccepted() {
        filterAcceptedLiveEvent.call()
    }

    fun onResetAllFilters() {
        sliderValues.clear()
        if (shouldPersistSlidersValues) cameraSettings.resetPostProcessingEffects()
        resetAllFiltersLiveEvent.call()
    }

    /** The last value of an effect: this session's, else the kept one, else the default. */
    fun getEffectValue(effectName: String, defaultValue: Int): Int =
        sliderValues[effectName]
            ?: cameraSettings.postProcessingEffects.lastOrNull { it.effectName == effectName }?.effectValue
            ?: defaultValue

    override fun onAcceptClicked() {
        if (shouldPersistSlidersValues) {
            sliderValues.forEach { (name, value) ->
                cameraSettings.addPostProcessingEffect(PostProcessingEffect(name, value))
            }
        }
        super.onAcceptClicked()
    }

    /** Applies the kept slider values to a newly loaded photo. */
    fun applyPostProcessingEffectIfApplicable() {
        if (!shouldPersistSlidersValues) return
        val effects = cameraSettings.postProcessingEffects
        if (effects.isEmpty()) return
        effects.forEach { liveEventOf(it.effectName)?.value = it.effectValue }
        postProcessingAppliedLiveEvent.call()
    }

    private fun liveEventOf(effectName: String): SingleLiveEvent<Int>? = when (effectName) {
        EFFECT_BRIGHTNESS -> brightnessLiveEvent
        EFFECT_CONTRAST -> contrastLiveEvent
        EFFECT_GAMMA -> gammaLiveEvent
        EFFECT_SHARPNESS -> sharpnessLiveEvent
        EFFECT_SATURATION -> saturationLiveEvent
        EFFECT_EXPOSURE -> exposureLiveEvent
        else -> null
    }

    companion object {
        const val EFFECT_BRIGHTNESS = "brightness"
        const val EFFECT_CONTRAST = "contrast"
        const val EFFECT_GAMMA = "gamma"
        const val EFFECT_SHARPNESS = "sharpness"
        const val EFFECT_SATURATION = "saturation"
        const val EFFECT_EXPOSURE = "exposure"
    }
}
