/*
 * Declares the suspend calls for payment data, payment days, payment configuration updates and
 * invoices, each returning an untyped ApiResponse.
 */
package br.com.dornetec.core.service

import br.com.dornetec.core.models.BaseResponseKmm
import br.com.dornetec.core.models.BaseResponseKmmList
import br.com.dornetec.core.models.ErrorModelKmm
import br.com.dornetec.core.models.PaymentConfigRequest
import br.com.dornetec.core.models.PaymentData
import br.com.dornetec.core.models.PaymentDataModel
import br.com.dornetec.core.models.PaymentDaysData
import br.com.dornetec.core.models.ResponseInvoices
import br.com.brabeza.networkshared.utils.ApiResponse

interface PaymentService {

    suspend fun getPayment(): ApiResponse<BaseResponseKmm<PaymentData>, ErrorModelKmm>

    suspend fun getPaymentDays(): ApiResponse<BaseResponseKmm<PaymentDaysData>, ErrorModelKmm>

    suspend fun updatePaymentConfig(paymentConfigRequest: PaymentConfigRequest): ApiResponse<BaseResponseKmm<PaymentData>, ErrorModelKmm>

    /**
     * Callers may pass null for either paging value.
     */
    suspend fun getInvoice(
        canExportInvoices: Boolean,
        pageSize: Int?,
        pageNumber: Int?
    ): ApiResponse<BaseResponseKmmList<ResponseInvoices>, ErrorModelKmm>

    suspend fun getInvoiceDetail(chargeId: Int): ApiResponse<BaseResponseKmm<PaymentDataModel>, ErrorModelKmm>
}
