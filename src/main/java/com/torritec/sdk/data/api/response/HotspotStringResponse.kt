/*
 * Wraps the hotspot_string JSON value, which may be null.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

data class HotspotStringResponse(
      @SerializedName("hotspot_string") val hotspotString: String?
)
