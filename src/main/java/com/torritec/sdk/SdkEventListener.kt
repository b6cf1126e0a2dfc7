/*
 * Declares the callback through which SDK events reach the host app.
 */
package com.torritec.sdk

import com.torritec.sdk.data.SdkEvent

import org.json.JSONObject

interface SdkEventListener {
    fun onEvent(sdkEvent: SdkEvent, jsonData: JSONObject? = null)
}
