/*
 * Turns one network call into a Resource carrying a status, data and an error. Subclasses supply
 * createCall and processResponse, and fetchFromNetwork branches on the response type. asFlow or
 * asResource then hand the outcome to callers on the given dispatcher.
 */
package br.com.brabeza.cockpit.notification.infra

import br.com.brabeza.network.utils.ApiEmptyResponse
import br.com.brabeza.network.utils.ApiErrorResponse
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

abstract class NetworkBoundResource<ResultType, ResponseType, ErrorType>(val dispatcher: CoroutineDispatcher) {

    // Emits a loading state first, then the result of the network call
    suspend fun asFlow(): Flow<Resource<ResultType?, ErrorType?>> = withContext(dispatcher) {
        // withContext only covers building the flow; the call runs when it is collected, and
        // fetchFromNetwork switches to the dispatcher itself.
        flow {
            emit(Resource(Status.LOADING, null, null))
            emit(fetchFromNetwork())
        }
    }

    suspend fun asResource(): Resource<ResultType?, ErrorType?> = withContext(dispatcher) {
        fetchFromNetwork()
    }

    private suspend fun fetchFromNetwork(): Resource<ResultType?, ErrorType?> = withContext(dispatcher) {
        when (val apiResponse = createCall()) {

            is ApiSuccessResponse -> {
                processResponse(apiResponse)
                .also {
                    // saveCallResult receives the processed result before the SUCCESS Resource is
                    // built.
                    saveCallResult(it)
                }
                .let { result -> Resource(Status.SUCCESS, result, null) }
            }

            is ApiEmptyResponse -> Resource(Status.SUCCESS, null, null)

            is ApiErrorResponse -> Resource(Status.ERROR, null, apiResponse.networkErrorMessage)
        }
    }

    /**
     * The default does nothing; override it to act on each successful result.
     */
    open fun saveCallResult(result: ResultType?) {}

    abstract fun createCall(): ApiResponse<ResponseType?, ErrorType?>

    abstract fun processResponse(response: ApiSuccessResponse<ResponseType?, ErrorType?>): ResultType?

}
