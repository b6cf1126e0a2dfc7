/*
 * Holds four nullable quota counts parsed by Gson. The Kotlin property available reads the JSON
 * key spelled avaliable, so the annotation must match the payload.
 */
package br.com.brabeza.cockpit.vision360.domain

import com.google.gson.annotations.SerializedName

data class Modalities(
    @SerializedName("avaliable") val available: Int? = null,
    @SerializedName("remaining") val remaining: Int? = null,
    @SerializedName("reserved") val reserved: Int? = null,
    @SerializedName("used") val used: Int? = null
)
