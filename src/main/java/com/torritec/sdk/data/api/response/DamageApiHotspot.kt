/*
 * Gson reads a named hotspot that points to a region by both a numeric id and a string key.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * x and y are read as doubles exactly as sent, with no range checks here.
 */
data class DamageApiHotspot(
    @SerializedName("name") val name: String,
    @SerializedName("region_id") val regionId: Int,
    @SerializedName("region_key") val regionKey: String,
    @SerializedName("section") val section: String,
    @SerializedName("x") val x: Double,
    @SerializedName("y") val y: Double
)
