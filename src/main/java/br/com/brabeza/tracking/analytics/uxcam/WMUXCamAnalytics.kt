/*
 * Forwards analytics calls to UXCam: named events with their properties, user identity with email
 * and cnpj, and screen names. Each method calls UXCam statics directly, so the class keeps no
 * state of its own.
 */
package br.com.brabeza.tracking.analytics.uxcam

import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.tracking.analytics.interfaces.BrabezaAnalytics
import com.uxcam.UXCam

class WMUXCamAnalytics : BrabezaAnalytics  {
     override fun trackEvent(event: String, properties: BrabeZaCustomProperties) {
        // The properties object is invoked to build the attributes logged with the event.
        UXCam.logEvent(
            event,
            properties()
        )
    }

    fun setUserInfo(userId: String, email: String, cnpj: String?) {
        UXCam.setUserIdentity(userId)
        UXCam.setUserProperty("email", email)
        // The cnpj user property is sent only when cnpj is non-null.
        cnpj?.let { UXCam.setUserProperty("cnpj", it) }
    }

    fun trackScreen(screenName: String, properties: BrabeZaCustomProperties?) {
        UXCam.tagScreenName(screenName)
    }
}
