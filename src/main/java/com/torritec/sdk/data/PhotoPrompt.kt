/*
 * Pairs a nullable key with a nullable name, mapped from JSON by Gson.
 */
package com.torritec.sdk.data

import com.google.gson.annotations.SerializedName

data class PhotoPrompt(
        @SerializedName("key")
        val key: String?,
        @SerializedName("name")
        val name: String?
)
