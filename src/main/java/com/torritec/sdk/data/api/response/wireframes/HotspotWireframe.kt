/*
 * Pairs a hotspot with a wireframe by name; the unannotated type field uses its field name as key.
 */
package com.torritec.sdk.data.api.response.wireframes

import com.google.gson.annotations.SerializedName

data class HotspotWireframe(

    @SerializedName("hotspot_name")
    val hotspotName: String,

    @SerializedName("wireframe_name")
    val wireframeName: String,

    val type: WireframeType? = null
)
