/*
 * Models one billing record decoded with kotlinx.serialization, mapping snake_case keys onto
 * Kotlin properties and keeping every date, month and year as an unparsed string.
 */
package br.com.dornetec.core.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when any property without a default is missing, while absent fiscal_note or
 * buyer_name become empty strings; quantity and discounts have no SerialName, so their keys are
 * the property names, and each discounts element is decoded through Discount's own serializer.
 */
@Serializable
data class BillingData(
    @SerialName("price_total") val priceTotal: Double,
    @SerialName("price_discount") val priceDiscount: Double,
    @SerialName("product_discount") val productDiscount: Double,
    @SerialName("price_invoice") val priceInvoice: Double,
    @SerialName("invoice_date") val invoiceDate: String,
    @SerialName("product_type_code") val productTypeCode: Int,
    @SerialName("product_name") val productName: String,
    @SerialName("price_charge") val priceCharge: Double,
    @SerialName("month_billing") val monthBilling: String,
    @SerialName("year_billing") val yearBilling: String,
    @SerialName("number_instalment") val numberInstalment: Int,
    @SerialName("quantity_instalment") val quantityInstalment: Int,
    @SerialName("sale_code") val saleCode: Int,
    @SerialName("purchase_date") val purchaseDate: String,
    @SerialName("code_channel") val codeChannel: Int,
    @SerialName("fiscal_note") val fiscalNote: String = "",
    @SerialName("type_billing") val typeBilling: String,
    @SerialName("buyer_name") val buyerName: String = "",
    @SerialName("id_buyer") val idBuyer: String,
    @SerialName("id_customer") val idCustomer: String,
    val quantity: Int,
    val discounts: List<Discount>
)
