/*
 * Gson maps the wireframes reply here: hotspot map, wireframe groups, shot list name and type;
 * only the shot list id is declared nullable.
 */
package com.torritec.sdk.data.api.response.wireframes

import com.google.gson.annotations.SerializedName

data class WireframesResponse(
    @SerializedName("hotspot_map")
    val hotspotMap: List<HotspotWireframe>,
    @SerializedName("wireframes")
    val wireframes: List<WireframeGroup>,
    @SerializedName("shotlist_id")
    val shotListId: Int?,
    @SerializedName("shotlist_name")
    val shotListName: String,
    @SerializedName("type")
    val type: WireframeType
)
