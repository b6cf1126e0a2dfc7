/*
 * Describes a payment setup with debit failure, method, due day and bank account fields; every
 * field defaults to null, so JSON lacking any key still decodes.
 */
package br.com.dornetec.core.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentData (
    @SerialName("debit_failure")
    val debitFailure: DebitFailure? = null,
    @SerialName("payment_method")
    val paymentMethod: Int? = null,
    @SerialName("due_day")
    val dueDay: Int? = null,
    val bank: Int? = null,
    val agency: String? = null,
    val account: String? = null,
    @SerialName("account_digit")
    val accountDigit: String? = null
)
