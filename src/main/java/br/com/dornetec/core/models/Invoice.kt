/*
 * Holds one billing invoice as a kotlinx-serializable data class whose values may all be null
 * except issueDate. The secondary constructor builds a fixed sample invoice in which only
 * billingStatus varies.
 */
package br.com.dornetec.core.models

import kotlinx.serialization.Serializable

/**
 * The generated serializer follows the primary constructor's properties. Input with a null or
 * absent issueDate fails to decode.
 */
@Serializable
data class Invoice(
    val billing: Double?,
    val billingId: Double?,
    val copy: Int?,
    val issueDate: String,
    val dueDate: String?,
    val originalExpirationDate: String?,
    val value: Double?,
    val email: String?,
    val customerType: String?,
    val isDealer: Boolean?,
    val inclusionDate: String?,
    val changeDate: String?,
    val lateFee: Boolean?,
    val fineAlreadyApplied: Boolean?,
    val debtERP: Boolean?,
    val linkTicket: String?,
    val linkFiscalDocument: String?,
    val statusCnabERP: Int?,
    val yourNumber: String?,
    val paymentMethod: Int?,
    val billingStatus: Int?,
    val amountPaid: Double?,
    val payday: String?
) {
    /**
     * Every other field is a literal, so amountPaid stays 0.0 and payday null for any status
     * passed. Dates stay unparsed strings, and issueDate alone carries a time.
     */
    constructor(billingStatus: Int?) : this(
        billing = 1200.50,
        billingId = 12345.0,
        copy = 1,
        issueDate = "2024-11-01T16:05:10",
        dueDate = "2025-01-20",
        originalExpirationDate = "2025-01-15",
        value = 1200.50,
        email = "cliente@email.com",
        customerType = "Pessoa Física",
        isDealer = false,
        inclusionDate = "2025-01-05",
        changeDate = "2025-01-08",
        lateFee = false,
        fineAlreadyApplied = false,
        debtERP = false,
        linkTicket = "https://example.com/ticket",
        linkFiscalDocument = "https://example.com/document",
        statusCnabERP = 1,
        yourNumber = "123456",
        paymentMethod = 1,
        billingStatus = billingStatus,
        amountPaid = 0.0,
        payday = null
    )
}
