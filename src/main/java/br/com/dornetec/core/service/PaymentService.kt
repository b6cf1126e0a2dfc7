/*
 * Declares the suspend calls for payment data, payment days, payment configuration updates and
 * invoices, each returning an untyped ApiResponse.
 */
package br.com.dornetec.core.service

import br.com.dornetec.core.models.PaymentConfigRequest
import br.com.brabeza.networkshared.utils.ApiResponse

interface PaymentService {

    suspend fun getPayment(): ApiResponse<*>

    suspend fun getPaymentDays(): ApiResponse<*>

    suspend fun updatePaymentConfig(paymentConfigRequest: PaymentConfigRequest): ApiResponse<*>

    /**
     * Callers may pass null for either paging value.
     */
    suspend fun getInvoice(
        canExportInvoices: Boolean,
        pageSize: Int?,
        pageNumber: Int?
    ): ApiResponse<*>

    suspend fun getInvoiceDetail(chargeId: Int): ApiResponse<*>
}
