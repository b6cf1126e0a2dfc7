/*
 * Maps each VIN to its upload status, with an empty map as the default.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

data class UploadStatusesResponse(
    @SerializedName("upload_statuses") val vinToUploadStatusMap: Map<String,UploadVinStatus> = HashMap()
)
