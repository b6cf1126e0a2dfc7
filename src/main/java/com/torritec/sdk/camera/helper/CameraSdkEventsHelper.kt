/*
 * Declares the camera-flow events that callers can report; each method stands for one event and
 * takes the values its payload needs, such as the VIN, a capture mode or damage tags.
 */
package com.torritec.sdk.camera.helper

import com.torritec.sdk.camera.preview.damage.model.DamageTagType
import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.data.damagetag.DamageData

interface CameraSdkEventsHelper {

    fun sendConnectedTo360CameraEvent(deviceInfo: DeviceInfo?)

    fun sendRedoDamageTaggingEvent()

    fun sendSkipDamageTagEvent(damageType: DamageTagType)

    fun sendRemoveDamageTagEvent(damageTagType: DamageTagType, name: String)

    fun sendFinishedTakingInteriorPanoEvent(vinStock: String, device: String?)

    fun sendSearchDamageTypesEvent()

    fun sendSearchDamageLocationsEvent()

    fun sendTagDamageEvents(vararg tags: DamageData?)

    /**
     * Kotlin forbids defaults on overriding methods, so the defaults set here also apply to calls
     * made on the implementing class.
     */
    fun sendReshootEvent(vinStock: String, captureMode: CaptureMode, previouslyAccepted: Boolean = false)

    fun sendFinishedTakingExteriorEvent(vinStock: String, isVideo: Boolean = false)
}
