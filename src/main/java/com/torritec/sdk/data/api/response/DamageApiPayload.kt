/*
 * Gson reads the root damage payload, holding six lists that gather categories, hotspots,
 * locations, regions, severities and types.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * regions holds bare Int values, while the other five lists hold model objects.
 */
data class DamageApiPayload(
    @SerializedName("categories") val categories: List<DamageApiCategory>,
    @SerializedName("hotspots") val hotspots: List<DamageApiHotspot>,
    @SerializedName("locations") val locations: List<DamageApiLocation>,
    @SerializedName("regions") val regions: List<Int>,
    @SerializedName("severities") val severities: List<DamageApiSeverity>,
    @SerializedName("types") val types: List<DamageApiType>
)
