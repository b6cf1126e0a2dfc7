/*
 * Pairs a local load with one network call and reports progress as Resource values in a
 * MediatorLiveData. Construction sets LOADING, then the main thread runs loadFromDb and
 * fetchFromNetwork. A success is processed and saved on the disk thread, and SUCCESS is then set
 * on the main thread; empty or error responses set ERROR.
 */
package br.com.brabeza.cockpit.lgpd.infra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import br.com.brabeza.network.utils.ApiEmptyResponse
import br.com.brabeza.network.utils.ApiErrorResponse
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse

abstract class NetworkBoundResource<ResultType, ResponseType, ErrorType>
constructor(val appExecutors: AppExecutors) {
    val result = MediatorLiveData<Resource<ResultType, ErrorType>>()

    abstract fun shouldFetch(data: ResultType?)
    abstract fun processResponse(response: ApiSuccessResponse<ResponseType, ErrorType>): ResultType
    abstract fun saveCallResult(data: ResultType)
    abstract fun loadFromDb()
    abstract fun createCall(): LiveData<ApiResponse<ResponseType, ErrorType>>

    /**
     * The load is posted to the main thread, so it runs once the subclass's constructor has set
     * the state that loadFromDb and createCall read.
     */
    init {
        result.value = Resource(Status.LOADING, null, null)
        appExecutors.mainThread.execute { loadFromDb(); fetchFromNetwork(null) }
    }

    // Only emits when the value actually changes
    private fun setValue(newValue: Resource<ResultType, ErrorType>) {
        // Relies on Resource.equals: for example, LOADING with null data while the value is still
        // the initial LOADING compares equal, so nothing is emitted.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    fun fetchFromNetwork(dbSource: LiveData<ResultType>?) {
        val apiResponse = createCall()
        if (dbSource != null) {
            // Until the call answers, each database emission republishes LOADING with that data.
            result.addSource(dbSource) { newData ->
                setValue(Resource(Status.LOADING, newData, null))
            }
        }
        // Only the first response is handled, because both the call and the database source are
        // detached before branching.
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            dbSource?.let { result.removeSource(dbSource) }
            when (response) {
                is ApiSuccessResponse -> {
                    // LiveData values must be set on the main thread, so control hops back to it
                    // after saving.
                    appExecutors.diskIO.execute {
                        val processedData = processResponse(response)
                        saveCallResult(processedData)
                        appExecutors.mainThread.execute {
                            loadFromDb()
                            setValue(Resource.success(processedData))
                        }
                    }
                }

                is ApiEmptyResponse -> {
                    setValue(Resource(Status.ERROR, null, null))
                }

                is ApiErrorResponse -> {
                    // The cast is unchecked under erasure, so a wrong type fails only where the
                    // error is later read.
                    setValue(
                        Resource(
                            Status.ERROR,
                            null,
                            response.networkErrorMessage as ErrorType?
                        )
                    )
                }
            }
        }
    }

}
