/*
 * Sends screen views and events to Adobe as generic track events through MobileCore, and keeps a
 * private SharedPreferences file holding the last screen's pageName and an lkId. storeLkId writes
 * the lkId; each successful trackScreen and each trackEvent removes it after dispatching, so a
 * stored lkId lasts only until the next tracked call. adobeApplication must be set before any
 * method runs.
 */
package br.com.brabeza.tracking.analytics.adobe

import android.content.Context
import android.util.Log
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.tracking.analytics.interfaces.BrabezaAnalytics
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore

class WMAdobeAnalytics : BrabezaAnalytics {

    /**
     * Must be assigned before any method here is called, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adobeApplication: Context

    fun storeLkId(lkId: String) {
        val sharedPref =
            adobeApplication.getSharedPreferences(
                "br.com.brabeza.tracking.analyticsTrackingPrefsFile",
                Context.MODE_PRIVATE
            )

        with(sharedPref.edit()) {
            putString("lkId", lkId)
            // apply() writes to disk asynchronously, so the call returns at once.
            apply()
        }
    }

    fun resetLkId() {
        val sharedPref =
            adobeApplication.getSharedPreferences(
                "br.com.brabeza.tracking.analyticsTrackingPrefsFile",
                Context.MODE_PRIVATE
            )

        with(sharedPref.edit()) {
            remove("lkId")
            apply()
        }
    }

    fun trackScreen(screenName: String, properties: BrabeZaCustomProperties?) {
        // Null when properties is null or the map has no entry under the page-name key.
        val pageName =
            properties?.toMap()?.get(BrabeZaCustomProperties.Properties.ADOBE_KEY_PAGENAME.value) as String?
        if (properties != null && pageName != null) {
            // pageName was read before this call, but the map sent below is read again after it.
            properties.putAdobeBaseProperties(adobeApplication)
            // "state" marks a screen view; trackEvent uses "action" for the same dispatch path.
            pushAdobeTag(pageName, properties.toMap(), "state")

            val sharedPref =
                adobeApplication.getSharedPreferences(
                    "br.com.brabeza.tracking.analyticsTrackingPrefsFile",
                    Context.MODE_PRIVATE
                )

            with(sharedPref.edit()) {
                putString("pageName", pageName)
                apply()
            }
            // Runs only after a successful dispatch, so a failed screen call keeps the stored
            // lkId.
            resetLkId()
            Log.i(
                "WM_TRACKING_SCREEN",
                "$screenName -> ${properties.toMap().map { "${it.key}: ${it.value}" }.joinToString(" | ")}"
            )
        } else {
            // Nothing is dispatched or stored on this path.
            Log.e("WMAdobeAnalytics", "Property pageName must be provided")
        }
    }

    /**
     * Unlike trackScreen, no pageName is required here.
     */
    override fun trackEvent(event: String, properties: BrabeZaCustomProperties) {
        properties.putAdobeBaseProperties(adobeApplication)
        pushAdobeTag(event, properties.toMap(), "action")
        resetLkId()
        Log.i(
            "WM_TRACKING_EVENT",
            "$event -> ${properties.toMap().map { "${it.key}: ${it.value}" }.joinToString(" | ")}"
        )
    }

    // Dispatches an Adobe Analytics track event, with the tag stored under tagKey ("action" or "state")
    private fun pushAdobeTag(tag: String, contextData: Map<*, *>, tagKey: String) {
        // Example: trackEvent("click", p) builds {"action": "click", "contextdata": p.toMap()}.
        val eventData = HashMap<String, Any?>()
        eventData[tagKey] = tag
        eventData["contextdata"] = contextData
        val adobeEvent = Event.Builder(
            "Analytics Track",
            "com.adobe.eventType.generic.track",
            "com.adobe.eventSource.requestContent"
        )
            .setEventData(eventData)
            .build()
        MobileCore.dispatchEvent(adobeEvent)
    }

}
