/*
 * Fans analytics calls out to three trackers: an Adobe tracker given the context, a Firebase
 * tracker built from it, and a UXCam tracker. Screen and event calls reach all three in Adobe,
 * Firebase, UXCam order, while user info goes only to Firebase and UXCam and the lkId only to
 * Adobe. An overload taking a TrackingService list lets callers pick which trackers get an event.
 */
package br.com.brabeza.tracking.analytics

import android.content.Context
import br.com.brabeza.tracking.analytics.adobe.WMAdobeAnalytics
import br.com.brabeza.tracking.analytics.firebase.WMFirebaseAnalytics
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.tracking.analytics.interfaces.BrabezaAnalytics
import br.com.brabeza.tracking.analytics.uxcam.WMUXCamAnalytics

class BrabezaTracking(val context: Context) : BrabezaAnalytics {

    /**
     * adobeApplication is lateinit in WMAdobeAnalytics, so it is set here at construction before
     * any of its methods can run.
     */
    val adobeAnalytics: WMAdobeAnalytics = WMAdobeAnalytics().apply {
        adobeApplication = context
    }

    val firebaseAnalytics = WMFirebaseAnalytics(context)

    val uxCamAnalytics = WMUXCamAnalytics()

    /**
     * Firebase gets only userId; email and the nullable cnpj go to UXCam alone.
     */
    fun setUserInfo(userId: String, email: String, cnpj: String?) {
        firebaseAnalytics.setUserID(userId)
        uxCamAnalytics.setUserInfo(userId, email, cnpj)
    }

    fun storeLkId(lkId: String) {
        adobeAnalytics.storeLkId(lkId)
    }

    /**
     * The same properties object goes to all three, and Firebase and UXCam receive it after Adobe
     * has called putAdobeBaseProperties on it.
     */
    override fun trackEvent(event: String, properties: BrabeZaCustomProperties) {
        adobeAnalytics.trackEvent(event, properties)
        firebaseAnalytics.trackEvent(event, properties)
        uxCamAnalytics.trackEvent(event, properties)
    }

    /** trackScreen under the argument name that other callers give the properties. */
    fun trackScreen(customProperties: BrabeZaCustomProperties?, screenName: String) = trackScreen(screenName, customProperties)

    /**
     * With properties left null, Adobe logs an error and sends nothing, since its pageName comes
     * from properties.
     */
    fun trackScreen(screenName: String, properties: BrabeZaCustomProperties? = null) {
        adobeAnalytics.trackScreen(screenName, properties)
        firebaseAnalytics.trackScreen(screenName, properties)
        uxCamAnalytics.trackScreen(screenName, properties)
    }

    enum class TrackingService {
        FIREBASE, ADOBE, UXCAM
    }

    // Track Event for the specified tracking services. Falls back to all services if empty
    fun trackEvent(event: String, properties: BrabeZaCustomProperties, trackingServices: List<TrackingService>) {
        if (trackingServices.isEmpty()) {
            this.trackEvent(event, properties)
        } else {
            // Order follows the list and duplicates are not removed, so [ADOBE, ADOBE] dispatches
            // the event to Adobe twice.
            for (service in trackingServices) {
                when (service) {
                    TrackingService.FIREBASE -> firebaseAnalytics.trackEvent(event, properties)
                    TrackingService.ADOBE -> adobeAnalytics.trackEvent(event, properties)
                    TrackingService.UXCAM -> uxCamAnalytics.trackEvent(event, properties)
                }
            }
        }
    }
}
