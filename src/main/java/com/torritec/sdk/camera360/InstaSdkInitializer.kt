package com.torritec.sdk.camera360

import android.app.Application

/**
 * Initializes the Insta360 SDKs once, when needed
 */
interface InstaSdkInitializer {
    /**
     * Does nothing when application is null.
     */
    fun initInstaSdkIfNeeded(application: Application?)
}
