/*
 * Logs a debug message when the Adobe SDK invokes it and ignores the value it receives.
 */
package br.com.brabeza.tracking.analytics.adobe

import android.util.Log
import com.adobe.marketing.mobile.AdobeCallback

class WMAdobeAnalyticsInitCallback : AdobeCallback<Any?> {
    override fun call(value: Any?) {
        Log.d("WMAdobeAnalytics", "AEP Mobile SDK is initialized")
    }
}
