/*
 * Collects diagnostic details (user, asset, message, response code, SDK error, stack trace and
 * spin) through chained setters that each return the same instance, then flattens them into one
 * org.json object. Nested values are serialized by Gson into JSON text and stored as string
 * values, not as nested objects. The public setters are the only way to change state. toString and
 * toJsonString both rebuild the JSON on each call.
 */
package com.torritec.sdk.log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.SdkError
import com.torritec.sdk.data.Spin
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class LogPacket {

    private var user: String? = null

    var asset: Asset? = null
        private set

    var message: String? = null
        private set

    var responseCode: Int = 0
        private set

    var sdkError: SdkError? = null
        private set

    var stackTraceElements: Array<StackTraceElement>? = null
        private set

    var spin: Spin? = null
        private set

    fun setAsset(asset: Asset?): LogPacket {
        this.asset = asset
        return this
    }

    fun setMessage(message: String?): LogPacket {
        this.message = message
        return this
    }

    fun setResponseCode(responseCode: Int): LogPacket {
        this.responseCode = responseCode
        return this
    }

    fun setSdkError(sdkError: SdkError?): LogPacket {
        this.sdkError = sdkError
        return this
    }

    fun setSpin(spin: Spin?): LogPacket {
        this.spin = spin
        return this
    }

    fun setStackTraceElements(stackTraceElements: Array<StackTraceElement>?): LogPacket {
        this.stackTraceElements = stackTraceElements
        return this
    }

    fun setUser(user: String?): LogPacket {
        this.user = user
        return this
    }

    fun toJson(): JSONObject {
        val json = JSONObject()

        try {
            // org.json's put with a null value removes the key, so a null user or message leaves
            // that key out.
            json.put("user", user)
            json.put("asset", toJson(asset))
            json.put("message", message)
            json.put("response_code", responseCode)
            // A missing error is written as an empty string, not null, so the key is still
            // present.
            json.put("sdk_error", if (sdkError != null) sdkError.toString() else "")
            json.put("stack_trace", toJson(stackTraceElements))
            if (spin != null) {

                // Serialize the SPIN's fields without its "assets" field
                val jsonSpin = toJsonObject(spin!!)
                jsonSpin.remove("assets")
                // The spin is stored as its JSON text, so readers must parse this value a second
                // time.
                json.put("spin", jsonSpin.toString())

                // Serialize the SPIN's assets
                for (asset in spin!!.allAssets) {
                    // Each asset gets its own top-level key made from its type's string form
                    // followed by its index. If two assets give the same key, the later put
                    // replaces the earlier one.
                    json.put("" + asset.type + asset.indexInType, toJson(asset))
                }
            }
        } catch (e: JSONException) {
            // A failure stops the remaining puts, and the keys written before it are still
            // returned.
            Timber.e(e)
        }

        return json
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    /**
     * Gson writes a null argument as the text "null", so an absent asset or stack trace still gets
     * a key.
     */
    private fun toJson(`object`: Any?): String {
        val gson = Gson()
        return gson.toJson(`object`)
    }

    private fun toJsonObject(spin: Spin): JsonObject {
        val gson = Gson()
        // A tree is built instead of a string so that the assets member can be removed before the
        // spin is turned into text.
        return gson.toJsonTree(spin, Spin::class.java).asJsonObject
    }

    override fun toString(): String {
        return toJsonString()
    }
}
