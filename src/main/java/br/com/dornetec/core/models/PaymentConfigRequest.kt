/*
 * Serializable payment configuration input in which every field is optional.
 */
package br.com.dornetec.core.models

import kotlinx.serialization.Serializable

/**
 * Omitted numeric fields default to null and omitted text fields to an empty string.
 */
@Serializable
data class PaymentConfigRequest(
    val bank: Int? = null,
    val account: String? = "",
    val agency: String? = "",
    val accountDigit: String? = "",
    val paymentMethod: Int? = null,
    val dueDay: Int? = null
)
