/*
 * Runs a suspend HTTP call and builds an ApiResponse from it with the reified classes of T and E.
 * Any throw from the call or from create, other than cancellation, becomes an error response with status -1.
 */
package br.com.brabeza.networkshared.utils

import br.com.brabeza.networkshared.exception.BrabezaNetworkException
import br.com.brabeza.networkshared.model.NetworkErrorModel
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.cancellation.CancellationException

suspend inline fun <reified T : Any, reified E : NetworkErrorModel> apiResponseWrapperOf(
    noinline getResponse: suspend () -> HttpResponse
): ApiResponse<T, E> {
    return try {
        ApiResponse.create(getResponse(), T::class, E::class)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        ApiResponse.ApiErrorResponse(
            -1, null, e as? BrabezaNetworkException ?: BrabezaNetworkException(throwable = e)
        )
    }
}
