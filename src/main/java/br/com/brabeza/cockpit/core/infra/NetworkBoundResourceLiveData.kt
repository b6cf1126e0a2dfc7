/*
 * Publishes one LiveData of Resource values: LOADING first, then the local source is read once to
 * decide whether to fetch. If no fetch is needed, local data is mirrored as SUCCESS. If a fetch
 * runs, local emissions show as LOADING until the response arrives; a success body is processed
 * and saved on the disk executor before reloaded local data is published as SUCCESS. Every
 * addSource and removeSource runs on the main thread.
 */
package br.com.brabeza.cockpit.core.infra

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.network.utils.ApiEmptyResponse
import br.com.brabeza.network.utils.ApiErrorResponse
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse

abstract class NetworkBoundResourceLiveData<ResultType, ResponseType, ErrorType>
@MainThread constructor(
    val appExecutors: AppExecutors) {

    val result = MediatorLiveData<Resource<ResultType, ErrorType>>()

    init {
        // Set synchronously, so an observer attaching right after construction sees LOADING with
        // no data before any source is attached.
        result.value = Resource(Status.LOADING, null, null, null)
        // Subclasses that are classes (not anonymous objects) hand their constructor values to
        // loadFromDb and createCall; those are set only once this constructor has run, so the
        // sources are attached on the main thread's next turn.
        appExecutors.mainThread.execute {
            @Suppress("LeakingThis")
            val dbSource = loadFromDb()
            if (dbSource != null) {
                // Only the first local value is used for the fetch decision: the source is
                // detached on it and re-attached later, either below or in fetchFromNetwork.
                result.addSource(dbSource) { data ->
                    result.removeSource(dbSource)
                    appExecutors.diskIO.execute {
                        if (shouldFetch(data)) {
                            appExecutors.mainThread.execute {
                                fetchFromNetwork(dbSource)
                            }
                        } else {
                            appExecutors.mainThread.execute {
                                // Re-attaching the same source makes it deliver its current value
                                // again, so cached data is published as SUCCESS at once and then
                                // on each change.
                                result.addSource(dbSource) { newData ->
                                    setValue(Resource(Status.SUCCESS, newData, null, null))
                                }
                            }
                        }
                    }
                }
            } else {
                fetchFromNetwork(null)
            }
        }
    }

    /**
     * Data class equality skips publishing an identical Resource, so observers are not notified
     * twice for the same state.
     */
    private fun setValue(newValue: Resource<ResultType, ErrorType>) {
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    fun asLiveData() = result

    @MainThread
    open fun shouldFetch(data: ResultType?): Boolean {
        return true
    }

    @MainThread
    abstract fun loadFromDb(): LiveData<ResultType>?

    @MainThread
    abstract fun createCall(): LiveData<ApiResponse<ResponseType, ErrorType>>

    abstract fun processResponse(response: ApiSuccessResponse<ResponseType, ErrorType>): ResultType?

    @WorkerThread
    abstract fun saveCallResult(data: ResultType?)

    @MainThread
    fun fetchFromNetwork(dbSource: LiveData<ResultType>?) {
        val apiResponse = createCall()
        dbSource?.let { db ->
            result.addSource(db) { newData ->
                setValue(Resource(Status.LOADING, newData, null, null))
            }
        }
        // The response is one-shot: both it and the local source are detached when it arrives, so
        // the LOADING mirror stops before the final state.
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            dbSource?.let { info -> result.removeSource(info) }
            when (response) {
                is ApiSuccessResponse -> {
                    appExecutors.diskIO.execute {
                        val processedResponse = processResponse(response)
                        saveCallResult(processedResponse)
                        appExecutors.mainThread.execute {
                            // A fresh loadFromDb is observed so SUCCESS shows stored data; if it
                            // returns null, the processed response is published instead.
                            loadFromDb()?.let {
                                result.addSource(it) { newData ->
                                    setValue(Resource(Status.SUCCESS, newData, null, response.statusCode))
                                }
                            } ?: setValue(Resource(Status.SUCCESS, processedResponse, null, response.statusCode))
                        }
                    }
                }
                is ApiEmptyResponse -> {
                    setValue(Resource(Status.SUCCESS, null, null, response.statusCode))
                }
                is ApiErrorResponse -> {
                    setValue(Resource(Status.ERROR, null, response.networkErrorMessage, response.statusCode))
                }
            }
        }
    }
}
