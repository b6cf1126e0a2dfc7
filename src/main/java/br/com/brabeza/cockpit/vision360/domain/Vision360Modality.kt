/*
 * Describes one Gson-parsed modality record: partner and sale ids, effective and expiration dates
 * as raw strings, a status flag and an id.
 */
package br.com.brabeza.cockpit.vision360.domain

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other fields, modalities defaults to an empty Modalities whose four counts are null.
 */
data class Vision360Modality(
    @SerializedName("partnerId") val partnerId: String? = null,
    @SerializedName("saleId") val saleId: String? = null,
    @SerializedName("effectiveDate") val effectiveDate: String? = null,
    @SerializedName("expirationDate") val expirationDate: String? = null,
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("modalities") val modalities: Modalities? = Modalities(),
    @SerializedName("id") val id: Int? = null
)
