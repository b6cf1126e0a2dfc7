/*
 * Initializes the camera SDK and the media SDK at most once per instance, inside a synchronized
 * method.
 */
package com.torritec.sdk.camera360

import android.app.Application
import com.melsatra.sdkcamera.InstaCameraSDK
import com.melsatra.sdkmedia.InstaMediaSDK

class InstaSdkInitializerImpl : InstaSdkInitializer {

    @Volatile
    private var instaSdkInitialized = false

    @Synchronized
    override fun initInstaSdkIfNeeded(application: Application?) {
        // A null application leaves the flag false, so a later call with a real one still
        // initializes.
        if (!instaSdkInitialized && application != null) {
            InstaCameraSDK.init(application)
            InstaMediaSDK.init(application)
            instaSdkInitialized = true
        }
    }
}
