/*
 * Builds camera-flow SdkEvents and hands them to the listener. Most methods first fill a
 * JSONObject payload and then call onEvent with the event and that object, while the redo and
 * search methods send the event alone. The listener is read at each send through a safe call, so
 * with no listener the payload is still built and then dropped.
 */
package com.torritec.sdk.camera.helper

import com.torritec.sdk.SdkEventListener
import com.torritec.sdk.camera.preview.damage.model.DamageTagType
import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.data.SdkEvent
import com.torritec.sdk.data.damagetag.DamageData
import com.torritec.sdk.data.damagetag.HotspotRegion
import com.torritec.sdk.data.damagetag.Location
import com.torritec.sdk.data.damagetag.Severity
import com.torritec.sdk.data.damagetag.Type
import com.torritec.sdk.helper.SdkEventsHelperImpl
import org.json.JSONObject

/**
 * The listener is an overridden var, so it can be replaced or cleared after construction, and each
 * later send uses whatever value it holds at that moment.
 */
internal class CameraSdkEventsHelperImpl(
    override var sdkEventListener: SdkEventListener?
) : SdkEventsHelperImpl(sdkEventListener), CameraSdkEventsHelper {

    override fun sendConnectedTo360CameraEvent(deviceInfo: DeviceInfo?) {
        // SAST Exception : JSONException can occur
        JSONObject().apply {
            // JSONObject.put with a null value removes the key, so a null deviceInfo sends an
            // empty payload rather than a "Device" entry holding null.
            put("Device", deviceInfo?.toString())
        }.also { jsonObject ->
            sdkEventListener?.onEvent(SdkEvent.EVENT_CONNECTED_TO_360_CAMERA, jsonObject)
        }
    }

    override fun sendRedoDamageTaggingEvent() {
        sdkEventListener?.onEvent(SdkEvent.EVENT_REDO_DAMAGE_TAGGING)
    }

    override fun sendSkipDamageTagEvent(damageType: DamageTagType) {
        // SAST Exception : JSONException can occur
        JSONObject().apply {
            put("type", damageType.name)
        }.also { jsonObject ->
            sdkEventListener?.onEvent(SdkEvent.EVENT_SKIP_DAMAGE_TAG, jsonObject)
        }
    }

    override fun sendRemoveDamageTagEvent(damageTagType: DamageTagType, name: String) {
        val event = SdkEvent.EVENT_REMOVE_DAMAGE_TAG

        // SAST Exception : JSONException can occur
        JSONObject().apply {
            put("name", name)
            put("type", damageTagType.name)
        }.also { jsonObject ->
            sdkEventListener?.onEvent(event, jsonObject)
        }
    }

    override fun sendFinishedTakingInteriorPanoEvent(vinStock: String, device: String?) {
        JSONObject().apply {
            put("VIN", vinStock)
            // The same rule applies here: a null device leaves only the VIN key in the payload.
            put("Device", device)
        }.also { jsonObject ->
            sdkEventListener?.onEvent(SdkEvent.EVENT_FINISHED_TAKING_INTERIOR_PANO, jsonObject)
        }
    }

    override fun sendSearchDamageTypesEvent() {
        sdkEventListener?.onEvent(SdkEvent.EVENT_SEARCH_DAMAGE_TYPES)
    }

    override fun sendSearchDamageLocationsEvent() {
        sdkEventListener?.onEvent(SdkEvent.EVENT_SEARCH_DAMAGE_LOCATIONS)
    }

    /**
     * Sends one event per non-null tag and skips nulls, so the tags (region, null, type) yield two
     * onEvent calls, each with its own payload.
     */
    override fun sendTagDamageEvents(vararg tags: DamageData?) {
        tags.forEach { damageData ->
            if (damageData != null) {
                // SAST Exception : JSONException can occur
                val jsonObject = JSONObject().apply {
                    put("name", damageData.name)

                    // Only HotspotRegion payloads carry regionKey; every other tag sends just its
                    // name.
                    if (damageData is HotspotRegion) {
                        put("regionKey", damageData.regionKey)
                    }
                }

                // Chooses the event by runtime type, and when takes the first matching branch. A
                // tag of none of these four types maps to null and is not sent, although its
                // payload was already built.
                val event: SdkEvent? = when (damageData) {
                    is HotspotRegion -> SdkEvent.EVENT_TAG_DAMAGE_HOTSPOT_REGION
                    is Location -> SdkEvent.EVENT_TAG_DAMAGE_LOCATION
                    is Type -> SdkEvent.EVENT_TAG_DAMAGE_TYPE
                    is Severity -> SdkEvent.EVENT_TAG_DAMAGE_SEVERITY
                    else -> null
                }

                if (event != null) {
                    sdkEventListener?.onEvent(event, jsonObject)
                }
            }
        }
    }

    override fun sendReshootEvent(
        vinStock: String,
        captureMode: CaptureMode,
        previouslyAccepted: Boolean
    ) {
        JSONObject().apply {
            put("VIN", vinStock)
            put("captureMode", captureMode.name)
            // Stored as a JSON boolean, not a string.
            put("previouslyAccepted", previouslyAccepted)
        }.also { jsonObject ->
            sdkEventListener?.onEvent(SdkEvent.EVENT_RESHOOT, jsonObject)
        }
    }

    override fun sendFinishedTakingExteriorEvent(vinStock: String, isVideo: Boolean) {
        // Only the event differs between video and photo; both send the same VIN-only payload.
        val event = if (isVideo) {
            SdkEvent.EVENT_FINISHED_TAKING_EXTERIOR_VIDEO
        } else {
            SdkEvent.EVENT_FINISHED_TAKING_EXTERIOR_PHOTO
        }
        JSONObject().apply {
            put("VIN", vinStock)
        }.also { jsonObject ->
            sdkEventListener?.onEvent(event, jsonObject)
        }
    }
}
