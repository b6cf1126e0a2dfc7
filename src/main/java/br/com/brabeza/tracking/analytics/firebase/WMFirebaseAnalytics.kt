/*
 * Sends tracking calls to Firebase Analytics. Each call copies the string pairs of a
 * BrabeZaCustomProperties into a Bundle and logs it under an event name. Screen views are logged
 * as the standard screen-view event, with the screen name put in first.
 */
package br.com.brabeza.tracking.analytics.firebase

import android.content.Context
import android.os.Bundle
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.tracking.analytics.interfaces.BrabezaAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

class WMFirebaseAnalytics(context: Context) : BrabezaAnalytics {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun trackEvent(event: String, properties: BrabeZaCustomProperties) {
        val bundle = Bundle()
        properties.internalMap.forEach { key, value ->
            bundle.putString(key, value)
        }

        firebaseAnalytics.logEvent(event, bundle)
    }

    fun setUserID(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    fun trackScreen(screenName: String, properties: BrabeZaCustomProperties?) {
        val bundle = Bundle()
        // Caller pairs are copied after this, so a caller key equal to the screen-name parameter
        // replaces it.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        properties?.internalMap?.forEach { key, value ->
            bundle.putString(key, value)
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}
