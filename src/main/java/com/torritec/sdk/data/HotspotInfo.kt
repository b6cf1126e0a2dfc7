/*
 * One hotspot of a shot list, read by Gson from the name, mandatory, label and order keys.
 */
package com.torritec.sdk.data

import com.google.gson.annotations.SerializedName

data class HotspotInfo(
    @SerializedName("name") val name: String,
    @SerializedName("mandatory") val mandatory: Boolean?,
    @SerializedName("label") val label: String?,
    @SerializedName("order") val order: Int? = null,
)
