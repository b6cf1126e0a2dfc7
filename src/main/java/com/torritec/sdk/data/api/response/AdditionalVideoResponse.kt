/*
 * Gson target for the additional_videos array; the list stays null when the JSON leaves it out.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName
import com.torritec.sdk.data.AdditionalVideoInfo

data class AdditionalVideoResponse(
    @SerializedName("additional_videos") val additionalVideos: List<AdditionalVideoInfo>? = null)
