/*
 * Serializable body pairing a nullable publishId and a nullable videoId, each mapped by Gson to
 * the JSON key of the same name.
 */
package br.com.brabeza.cockpit.vision360.domain

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HoldV360QuotaPOSTModel(
        @SerializedName("publishId") var publishId: String? = null,
        @SerializedName("videoId") var videoId: String? = null
) : Serializable
