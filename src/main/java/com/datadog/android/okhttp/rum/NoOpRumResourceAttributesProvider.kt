/*
 * Implements the resource attributes provider with a callback that ignores every request it is
 * given.
 */
package com.datadog.android.okhttp.rum

import com.datadog.android.rum.RumResourceAttributesProvider
import okhttp3.Request

class NoOpRumResourceAttributesProvider : RumResourceAttributesProvider {
    override fun onProvideAttributes(request: Request) {
        // do nothing
    }
}
