/*
 * Gson model of one severity entry in a damage payload, which DamageApiResponse turns into a
 * Severity carrying a language code.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

data class DamageApiSeverity(
    @SerializedName("auto_ims_code")
    val autoImsCode: Int,
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("name")
    val name: String
)
