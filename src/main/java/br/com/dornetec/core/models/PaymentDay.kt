/*
 * Pairs a payment day number with its description as a kotlinx-serializable record.
 */
package br.com.dornetec.core.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentDay(
    val day: Int,
    val description: String
)
