package com.torritec.sdk.data

import com.google.gson.annotations.SerializedName

/**
 * An extra video that the account may shoot for a spin: its name and the name shown to the user.
 */
data class AdditionalVideoInfo(
    @SerializedName("name") val name: String?,
    @SerializedName("display_name") val displayName: String?
)
