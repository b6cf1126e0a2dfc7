package br.com.brabeza.tracking.analytics.adobe

import br.com.brabeza.tracking.analytics.util.constants.TrackingSingleton
import com.adobe.marketing.mobile.AdobeCallback

class WMAdobeAnalyticsVisitorIdCallback : AdobeCallback<Any?> {
    override fun call(visitorId: Any?) {
        // The cast throws when the visitor ID is null or not a String, so nothing is stored then.
        visitorId as String
        TrackingSingleton.adobeVisitorID = visitorId
    }
}
