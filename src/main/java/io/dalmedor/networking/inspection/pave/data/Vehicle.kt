/*
 * Vehicle sent in a session request: only the VIN is required. Year, make, model and body_type
 * default to null.
 */
package io.dalmedor.networking.inspection.pave.data

import com.google.gson.annotations.SerializedName

internal data class Vehicle(
    val vin: String,
    val year: String? = null,
    val make: String? = null,
    val model: String? = null,
    @SerializedName("body_type")
    val bodyType: String? = null
)
