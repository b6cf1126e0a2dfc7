/*
 * A shot list that Gson reads from JSON; UserAccount.getShotList finds one by comparing its id.
 */
package com.torritec.sdk.data

import com.google.gson.annotations.SerializedName

data class ShotList(
    @SerializedName("name") var name: String,
    @SerializedName("id") var id: String,
    @SerializedName("default") var isDefault: Boolean,
    @SerializedName("hotspotInfos") var hotspotInfos: List<HotspotInfo>,
)
