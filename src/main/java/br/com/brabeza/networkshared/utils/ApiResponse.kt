/*
 * Turns a Ktor HttpResponse into a typed result. The body is read once as text. A 2xx status
 * decodes that text into the success type, and any other status decodes it into a
 * NetworkErrorModel subtype. Any exception thrown while decoding becomes an error result that
 * carries the raw text. create decodes with the shared WMKMMJson instance and the given KClass
 * values, while mapperResponse lets callers pass their own string parsers through the same
 * branching.
 */
package br.com.brabeza.networkshared.utils

import br.com.brabeza.networkshared.WMJson
import br.com.brabeza.networkshared.exception.BrabezaNetworkException
import br.com.brabeza.networkshared.model.NetworkErrorModel
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readBytes
import io.ktor.http.isSuccess
import kotlin.reflect.KClass

/**
 * statusCode always holds the HTTP status value, even when decoding failed.
 */
sealed class ApiResponse<out T, out E: NetworkErrorModel>(open val statusCode: Int) {
    data class ApiSuccessResponse<T, E: NetworkErrorModel>(
        override val statusCode: Int,
        val body: T
    ) : ApiResponse<T, E>(statusCode)

    /**
     * The factories below set either networkErrorMessage or throwable, never both; both default to
     * null.
     */
    data class ApiErrorResponse<T, E: NetworkErrorModel>(
        override val statusCode: Int,
        val networkErrorMessage: E? = null,
        val throwable: BrabezaNetworkException? = null
    ) : ApiResponse<T, E>(statusCode)

    companion object {
        suspend inline fun <reified T : Any, reified E: NetworkErrorModel> create(

            response: HttpResponse,
            kClassSuccess : KClass<T>,
            kClassError : KClass<E>,
        ) : ApiResponse<T, E> {
            // The body is read before the try, so a failure while reading it propagates to the
            // caller instead of becoming an ApiErrorResponse. The text is kept so the catch can
            // attach it.
            val responseString = response.readBytes().decodeToString()
            return try {
                // isSuccess accepts 200 to 299, so a 404 takes the error-body path.
                if (response.status.isSuccess()) {
                    val responseBody = WMJson.decodeFromString<T>(responseString)
                    ApiSuccessResponse(
                        statusCode = response.status.value,
                        body = responseBody
                    )
                } else {
                    val errorBody = WMJson.decodeFromString<E>(responseString)
                    ApiErrorResponse(
                        statusCode = response.status.value,
                        networkErrorMessage = errorBody
                    )
                }
            } catch (e: Throwable) {
                // A body that fails to decode, whether on a success or error status, ends here
                // with the raw body as the exception message.
                ApiErrorResponse(
                    statusCode = response.status.value, throwable = BrabezaNetworkException(
                        message = responseString, throwable = e
                    )
                )
            }
        }

        suspend fun <T : Any, E: NetworkErrorModel> mapperResponse(

            response: HttpResponse,
            successMapper: (String) -> T,
            errorMapper: (String) -> E
        ) : ApiResponse<T, E> {
            // Both mappers receive the whole body string. Anything they throw is caught below and
            // wrapped like a decode failure.
            val responseString = response.readBytes().decodeToString()
            return try {
                if (response.status.isSuccess()) {
                    val responseBody = successMapper(responseString)
                    ApiSuccessResponse(
                        statusCode = response.status.value,
                        body = responseBody
                    )
                } else {
                    val errorBody = errorMapper(responseString)
                    ApiErrorResponse(
                        statusCode = response.status.value,
                        networkErrorMessage = errorBody
                    )
                }
            } catch (e: Throwable) {
                ApiErrorResponse(
                    statusCode = response.status.value, throwable = BrabezaNetworkException(
                        message = responseString, throwable = e
                    )
                )
            }
        }
    }

}
