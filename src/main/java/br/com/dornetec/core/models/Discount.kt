/*
 * Carries a discount record decoded from snake_case JSON, holding both a fixed value and a
 * percentage.
 */
package br.com.dornetec.core.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All five keys must be present when decoding, since no property has a default.
 */
@Serializable
data class Discount(
    @SerialName("type_format_sale_discount")
    val typeFormatSaleDiscount: Int,
    @SerialName("discount_value")
    val discountValue: Double,
    @SerialName("percentage_discount")
    val percentageDiscount: Double,
    @SerialName("type_discount")
    val typeDiscount: Int,
    @SerialName("description_discount")
    val descriptionDiscount: String
)
