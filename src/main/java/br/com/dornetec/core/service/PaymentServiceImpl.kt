/*
 * PaymentService over the platform's HTTP payment API, with a client whose base URL and token are
 * set (BrabezaNetworkProvider.getHttpClient). A failure before a status is read gives status -1.
 */
package br.com.dornetec.core.service

import br.com.brabeza.networkshared.exception.BrabezaNetworkException
import br.com.brabeza.networkshared.utils.ApiResponse
import br.com.dornetec.core.models.BaseResponseKmm
import br.com.dornetec.core.models.BaseResponseKmmList
import br.com.dornetec.core.models.ErrorModelKmm
import br.com.dornetec.core.models.PaymentConfigRequest
import br.com.dornetec.core.models.PaymentData
import br.com.dornetec.core.models.PaymentDataModel
import br.com.dornetec.core.models.PaymentDaysData
import br.com.dornetec.core.models.ResponseInvoices
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * Each endpoint is a relative path, and each goes through call, which turns the HTTP response into
 * an ApiResponse of the given body type with ErrorModelKmm as the error model.
 */
class PaymentServiceImpl(private val client: HttpClient) : PaymentService {

    override suspend fun getPayment() =
        call<BaseResponseKmm<PaymentData>> { client.get("api/payment/data") }

    override suspend fun getPaymentDays() =
        call<BaseResponseKmm<PaymentDaysData>> { client.get("api/payment/days") }

    /**
     * setBody hands paymentConfigRequest to the client as the PUT body; the reply is read as the
     * same PaymentData wrapper that getPayment returns.
     */
    override suspend fun updatePaymentConfig(paymentConfigRequest: PaymentConfigRequest) =
        call<BaseResponseKmm<PaymentData>> { client.put("api/payment/config") { setBody(paymentConfigRequest) } }

    override suspend fun getInvoice(canExportInvoices: Boolean, pageSize: Int?, pageNumber: Int?) =
        call<BaseResponseKmmList<ResponseInvoices>> {
            client.get("api/payment/invoices") {
                // Ktor's parameter skips null values, so a null pageNumber or pageSize leaves that
                // key out: pageSize 20 with a null pageNumber gives
                // ?canExportInvoices=true&pageSize=20.
                parameter("canExportInvoices", canExportInvoices)
                parameter("pageNumber", pageNumber)
                parameter("pageSize", pageSize)
            }
        }

    /**
     * chargeId goes into the path as decimal text, so 42 gives api/payment/invoices/42.
     */
    override suspend fun getInvoiceDetail(chargeId: Int) =
        call<BaseResponseKmm<PaymentDataModel>> { client.get("api/payment/invoices/$chargeId") }

    /**
     * Inline and reified so that T::class is the real response type at each call site, which
     * ApiResponse.create needs to read the body.
     */
    private suspend inline fun <reified T : Any> call(request: () -> HttpResponse): ApiResponse<T, ErrorModelKmm> =
        try {
            ApiResponse.create(request(), T::class, ErrorModelKmm::class)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ApiResponse.ApiErrorResponse(-1, null, e as? BrabezaNetworkException ?: BrabezaNetworkException(throwable = e))
        }
}
