package br.com.brabeza.tracking.analytics.adobe

import br.com.brabeza.tracking.analytics.util.constants.TrackingSingleton
import com.adobe.marketing.mobile.AdobeCallback

class WMAdobeAnalyticsVisitorIdCallback : AdobeCallback<Any?> {
    override fun call(visitorId: Any?) {
        // When the visitor ID is null or not a String, nothing is stored.
        if (visitorId !is String) return
        TrackingSingleton.adobeVisitorID = visitorId
    }
}
