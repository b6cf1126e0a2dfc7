/*
 * Wraps PaymentDay entries so they serialize as one object under paymentDays.
 */
package br.com.dornetec.core.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentDaysData(
    val paymentDays: List<PaymentDay>
)
