/*
 * Forwards every Tracker call unchanged to each tracker in the trackers list, in list order, so
 * callers address one Tracker while several receive the calls; an empty list turns every call into
 * a no-op.
 */
package com.torritec.sdk.common

import android.app.Application

import com.torritec.sdk.common.log.Tracker
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.SdkEvent
import com.torritec.sdk.data.Spin

import org.json.JSONObject

class TrackerDelegator : Tracker {

    /**
     * Reassigned as a whole to set the targets; if one tracker throws, the exception propagates
     * and later trackers are skipped.
     */
    var trackers: List<Tracker> = mutableListOf()

    override fun setEnabled(enable: Boolean) {
        trackers.forEach {
            it.setEnabled(enable)
        }
    }

    override fun initialize(application: Application) {
        trackers.forEach {
            it.initialize(application)
        }
    }

    override fun identify(userId: String?) {
        trackers.forEach {
            it.identify(userId)
        }
    }

    override fun track(event: SdkEvent, metadata: JSONObject?) {
        trackers.forEach {
            it.track(event, metadata)
        }
    }

    override fun sendReshootEvent(spin: Spin, assetType: Asset.Type, profileId: Int) {
        trackers.forEach {
            it.sendReshootEvent(spin, assetType, profileId)
        }
    }

    override fun flush() {
        trackers.forEach {
            it.flush()
        }
    }
}
