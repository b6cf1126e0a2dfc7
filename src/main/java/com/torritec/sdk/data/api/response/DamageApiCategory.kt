/*
 * Gson maps a damage category as a numeric id paired with its name.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

data class DamageApiCategory(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
