/*
 * Gson model of one damage type entry. DamageApiResponse maps it into a Type, taking name, count,
 * autoImsCode and categoryId, and turning favorite into 1 or 0.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

data class DamageApiType(
    @SerializedName("auto_ims_code")
    val autoImsCode: Int,
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("favorite")
    val favorite: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("priority")
    val priority: Boolean
)
