/*
 * Gson model for a vehicle list reply: vehicles keyed by VIN, plus a customer id and cache
 * checksum, with each vehicle holding its details and the photo prompts to capture.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys missing from the
 * JSON keep these defaults.
 */
data class VehicleListResponse(

    @SerializedName("vehicles")
    val vinToVehicleMap: MutableMap<String, VehicleInfo> = mutableMapOf(),

    @SerializedName("customer_id")
    val customerId: String? = null,

    @SerializedName("cache_checksum")
    val checkSum: String? = null
) {

    data class VehicleInfo(
        @SerializedName("make")
        val make: String? = null,

        @SerializedName("model")
        val model: String? = null,

        @SerializedName("stock")
        val stock: String? = null,

        @SerializedName("year")
        val year: String? = null,

        @SerializedName("color")
        val color: String? = null,

        @SerializedName("photo_prompts")
        val photoPrompts: List<PhotoPrompt>? = null
    ) {
        data class PhotoPrompt(

            @SerializedName("key")
            val key: String? = null,

            @SerializedName("name")
            val name: String? = null
        )
    }
}
