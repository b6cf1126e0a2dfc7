/*
 * Holds one vehicle a lead is interested in, read from JSON through Gson using the key named on
 * each property.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; text fields
 * start as empty strings, numeric fields as null.
 */
data class VehicleOfInterestResponseModel(
    @SerializedName("leadId")
    var leadId: Int? = null,

    @SerializedName("brand")
    var brand: String? = "",

    @SerializedName("model")
    var model: String? = "",

    @SerializedName("version")
    var version: String? = "",

    @SerializedName("plate")
    var plate: String? = "",

    @SerializedName("modelYear")
    var modelYear: Int? = null,

    @SerializedName("yearOfManufacture")
    var yearOfManufacture: Int? = null,

    @SerializedName("mileage")
    var mileage: Long? = null,

    @SerializedName("imageAddress")
    var imageAddress: String? = "",

    @SerializedName("vehicleIdStock")
    var vehicleIdStock: Long? = null,
)
