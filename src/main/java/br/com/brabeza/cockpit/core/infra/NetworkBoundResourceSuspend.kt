/*
 * Turns a cache-or-network lookup into a Flow that emits a single Resource. asFlow reads the cache
 * via loadFromDb; if shouldFetch declines, the cached value is emitted, otherwise fetchFromNetwork
 * runs createCall and maps each ApiResponse variant to a Resource. Subclasses must supply
 * createCall and processResponse, while the open hooks add caching and tracking.
 */
package br.com.brabeza.cockpit.core.infra

import br.com.brabeza.cockpit.core.utils.extensions.asResource
import br.com.brabeza.network.utils.ApiEmptyResponse
import br.com.brabeza.network.utils.ApiErrorResponse
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import br.com.brabeza.tracking.datalog.util.enums.BrabezaActionType
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

abstract class NetworkBoundResourceSuspend<ResultType, ResponseType, ErrorType>(
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * withContext only builds the flow on the dispatcher, while the flow body runs when collected;
     * fetchFromNetwork switches to the dispatcher itself. asResource receives onError for failures
     * in the flow.
     */
    suspend fun asFlow(onError: ((Throwable) -> Unit)?): Flow<Resource<ResultType, ErrorType>> = withContext(dispatcher) {
        flow<Resource<ResultType, ErrorType>> {
            val dbResult = loadFromDb()
            if (!shouldFetch(dbResult)) {
                // The cached value is emitted with no status code or error, and it is null if
                // shouldFetch returns false when the cache is empty.
                emit(Resource(Status.SUCCESS, dbResult, null, null))
            } else {
                emit(fetchFromNetwork())
            }
        }.asResource(onError)
    }

    private suspend fun fetchFromNetwork(): Resource<ResultType, ErrorType> = withContext(dispatcher) {
        when (val apiResponse = createCall()) {
            is ApiSuccessResponse -> {
                val result = processResponse(apiResponse)
                trackResponse(Gson().toJson(apiResponse), BrabezaActionType.SUCCESS)
                // Saving before re-reading lets the emitted data reflect what storage holds after
                // this save.
                saveCallResult(result)
                // Prefer the locally stored value when one is available
                val data = loadFromDb() ?: result
                Resource(Status.SUCCESS, data, null, apiResponse.statusCode)
            }
            is ApiEmptyResponse -> {
                trackResponse(Gson().toJson(apiResponse), BrabezaActionType.SUCCESS)
                // An empty body still counts as success, with null data and nothing saved.
                Resource(Status.SUCCESS, null, null, apiResponse.statusCode)
            }
            is ApiErrorResponse -> {
                trackResponse(Gson().toJson(apiResponse), BrabezaActionType.FAILED)
                // The error carries the network message and status code but no data, even if the
                // cache held a value.
                Resource.error(apiResponse.networkErrorMessage, null, apiResponse.statusCode)
            }
        }
    }

    // Hook for reading a cached value; no cache by default
    protected open suspend fun loadFromDb(): ResultType? = null

    // Hook deciding whether the network must be queried; always fetches by default
    protected open suspend fun shouldFetch(data: ResultType?): Boolean = true

    // Hook for persisting the processed response; does nothing by default
    protected open suspend fun saveCallResult(item: ResultType) {}

    // Hook for tracking the serialized response; does nothing by default
    protected open fun trackResponse(response: String, actionType: BrabezaActionType) {}

    protected abstract suspend fun createCall(): ApiResponse<ResponseType, ErrorType>

    protected abstract fun processResponse(response: ApiSuccessResponse<ResponseType, ErrorType>): ResultType
}
