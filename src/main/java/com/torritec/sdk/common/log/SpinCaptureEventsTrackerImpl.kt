/*
 * Counts capture errors per vehicle in a private preferences file, named by appending the VIN to a
 * fixed prefix, with one integer counter per error kind. getCurrentLog serializes the whole file
 * to JSON, and clearErrors empties it.
 */
package com.torritec.sdk.common.log

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

class SpinCaptureEventsTrackerImpl(private val context: Context) : SpinCaptureEventsTracker {

    private fun getSharedPreferences(vin: String): SharedPreferences =
        context.getSharedPreferences("$PREFS_PREFIX$vin", Context.MODE_PRIVATE)

    override fun trackCarNotCenteredError(vin: String) {
        // Reads the current count, 0 when absent, and stores that count plus one, so the first
        // call stores 1.
        getSharedPreferences(vin).edit()
            .putInt(
                KEY_ERROR_CAR_NOT_CENTERED,
                getSharedPreferences(vin).getInt(KEY_ERROR_CAR_NOT_CENTERED, 0) + 1
            )
            .apply()
    }

    override fun trackTooCloseError(vin: String) {
        getSharedPreferences(vin).edit()
            .putInt(
                KEY_ERROR_CAR_TOO_CLOSE,
                getSharedPreferences(vin).getInt(KEY_ERROR_CAR_TOO_CLOSE, 0) + 1
            )
            .apply()
    }

    override fun clearErrors(vin: String) {
        getSharedPreferences(vin).edit().clear().apply()
    }

    override fun getCurrentLog(vin: String): String {
        // Keys are the error labels: two not-centered events give {"Vehicle not centered":2}, and
        // an empty file gives {}.
        return JSONObject(getSharedPreferences(vin).all).toString()
    }

    companion object {
        private const val PREFS_PREFIX = "CaptureErrorLog"
        private const val KEY_ERROR_CAR_NOT_CENTERED = "Vehicle not centered"
        private const val KEY_ERROR_CAR_TOO_CLOSE = "Too close to vehicle"
    }
}
