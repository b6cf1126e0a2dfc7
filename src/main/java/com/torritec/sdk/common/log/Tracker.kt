/*
 * Declares the asset capture tracking contract: setup with the application, event and reshoot
 * reporting, user identification, flushing and an on/off switch.
 */
package com.torritec.sdk.common.log

import android.app.Application
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.SdkEvent
import com.torritec.sdk.data.Spin
import org.json.JSONObject

/**
 * Asset Capture Tracker
 */
interface Tracker {

	fun initialize(application: Application)

	fun track(event: SdkEvent, eventData: JSONObject?)

	fun sendReshootEvent(spin: Spin, assetType: Asset.Type, criteriaCodesCount: Int)

	fun flush()

	fun identify(userId: String?)

	fun setEnabled(enabled: Boolean)
}
