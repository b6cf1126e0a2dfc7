/*
 * Gson maps a damage location as its name, a count and the auto_ims_code integer.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

data class DamageApiLocation(
    @SerializedName("auto_ims_code") val autoImsCode: Int,
    @SerializedName("count") val count: Int,
    @SerializedName("name") val name: String
)
