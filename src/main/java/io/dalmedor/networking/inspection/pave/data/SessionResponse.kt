/*
 * Session data returned by the API. Session key and capture URL are declared non-null, and every
 * other field may be null, including the nested vehicle.
 */
package io.dalmedor.networking.inspection.pave.data

import com.google.gson.annotations.SerializedName

internal data class SessionResponse(
    @SerializedName("session_key")
    val sessionKey: String,
    val theme: String?,
    val active: Boolean?,
    val status: String?,
    @SerializedName("redirect_url")
    val redirectUrl: String?,
    val language: String?,
    @SerializedName("capture_url")
    val captureUrl: String,
    val vehicle: ResponseVehicle?
) {
    companion object {
        /**
         * Status text marking a finished session. Compare it against status, which may be null.
         */
        const val STATUS_COMPLETE = "COMPLETE"
    }
}
