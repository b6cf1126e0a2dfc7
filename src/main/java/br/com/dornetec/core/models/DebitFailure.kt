/*
 * Holds a debit failure response decoded from snake_case JSON keys by kotlinx.serialization.
 */
package br.com.dornetec.core.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing.
 */
@Serializable
data class DebitFailure(
    @SerialName("status_code")
    val statusCode: String,
    @SerialName("link_payment_slip")
    val linkPaymentSlip: String,
    @SerialName("new_payment_slip_id")
    val newPaymentSlipId: Int,
    @SerialName("expire_at")
    val expireAt: String,
    @SerialName("description")
    val description: String
)
