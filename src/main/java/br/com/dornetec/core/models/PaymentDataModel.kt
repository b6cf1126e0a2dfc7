/*
 * Groups one month's payment totals with their billing data and fiscal notes, mapped to snake_case
 * JSON keys.
 */
package br.com.dornetec.core.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless every key is present.
 */
@Serializable
data class PaymentDataModel(
    @SerialName("month_payment")
    val monthPayment: String,

    @SerialName("total_value")
    val totalValue: Double,

    @SerialName("total_value_with_discount")
    val totalWithDiscount: Double,

    @SerialName("total_discount")
    val totalDiscount: Double,

    @SerialName("billing_data")
    val billingData: List<BillingData>,

    @SerialName("fiscal_notes")
    val fiscalNotes: List<FiscalNote>
)
