/*
 * Loads cached data and decides whether to call the network, then turns the call outcome into a
 * single Resource emitted by a flow. Subclasses supply the call and the conversion of a success
 * body, and may override loading, saving, logging and the fetch decision. The order on success is:
 * process the body, log it, save it, then reload from the database. That order lets the stored
 * copy win over the freshly processed value.
 */
package br.com.brabeza.cockpit.core.infra

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import br.com.brabeza.cockpit.core.utils.extensions.asResource
import br.com.brabeza.network.utils.ApiEmptyResponse
import br.com.brabeza.network.utils.ApiErrorResponse
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import br.com.brabeza.tracking.datalog.util.enums.BrabezaActionType

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

abstract class NetworkBoundResource<ResultType, ResponseType, ErrorType>(
    val dispatcher: CoroutineDispatcher
) {

    /**
     * Receives the Gson JSON of the whole API response plus SUCCESS or FAILED; the default does
     * nothing.
     */
    open fun logResponse(call: String?, actionType: BrabezaActionType) = Unit

    /**
     * Called twice when a fetch succeeds: once before the fetch decision and again after saving.
     * With the default null, the processed response is what gets emitted.
     */
    open suspend fun loadFromDb(): ResultType? = null

    @WorkerThread
    open suspend fun shouldFetch(data: ResultType?): Boolean = true // Recommended to override

    @WorkerThread
    abstract fun processResponse(item: ApiSuccessResponse<ResponseType, ErrorType>): ResultType

    @WorkerThread
    open suspend fun saveCallResult(item: ResultType) = Unit

    @MainThread
    abstract fun createCall(): ApiResponse<ResponseType, ErrorType>

    /**
     * The flow emits exactly one Resource, then passes through asResource with the optional
     * onError callback.
     */
    suspend fun asFlow(onError: ((Throwable) -> Unit)? = null) = withContext(dispatcher) {
        flow<Resource<ResultType?, ErrorType>> {
            val dbValue = loadFromDb()
            // When no fetch is needed, the cached value is emitted as SUCCESS even if it is null.
            if (!shouldFetch(dbValue)) {
                emit(Resource(Status.SUCCESS, dbValue))
            } else {
                emit(withContext(dispatcher) {
                    val apiResponse = createCall()
                    when (apiResponse) {
                        is ApiEmptyResponse -> {
                            // An empty response counts as success, with null data but the HTTP
                            // status code kept.
                            logResponse(Gson().toJson(apiResponse), BrabezaActionType.SUCCESS)
                            Resource<ResultType, ErrorType>(
                                Status.SUCCESS,
                                data = null,
                                code = apiResponse.statusCode
                            )
                        }
                        is ApiErrorResponse -> {
                            // Error responses carry networkErrorMessage as the error and keep the
                            // status code.
                            logResponse(Gson().toJson(apiResponse), BrabezaActionType.FAILED)
                            Resource(
                                Status.ERROR,
                                error = apiResponse.networkErrorMessage, // TODO transform response with a error message for the user
                                code = apiResponse.statusCode
                            )
                        }
                        is ApiSuccessResponse -> {
                            // Processing happens before logging and saving, so a failing
                            // conversion skips both steps. Example: if saveCallResult stores X and
                            // loadFromDb then returns X, X is emitted; if loadFromDb returns null,
                            // the processed value is emitted.
                            val processedApiResponse = processResponse(apiResponse)
                            logResponse(Gson().toJson(apiResponse), BrabezaActionType.SUCCESS)
                            saveCallResult(processedApiResponse)
                            Resource(
                                Status.SUCCESS,
                                loadFromDb() ?: processedApiResponse,
                                code = apiResponse.statusCode
                            )
                        }
                    }
                })
            }
        }.asResource(onError)
    }

    /** asFlow for callers outside a coroutine: the resource is fetched when the flow is collected. */
    fun getAsFlow(): Flow<LoadingState<ResultType>> = flow { emitAll(asFlow()) }
}
