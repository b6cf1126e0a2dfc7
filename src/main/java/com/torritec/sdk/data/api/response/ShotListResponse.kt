/*
 * Gson model of one shot list: its id, its name, whether the "default" flag is set, and its
 * closeups as CloseupResponse objects.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

data class ShotListResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("default")
    val isDefault: Boolean,
    @SerializedName("closeups")
    val closeups: List<CloseupResponse>
)
