/*
 * Handles each fetched Resource, branching on two things: whether a database LiveData was
 * supplied, and whether the resource has finished loading. It keeps the memory, an optional
 * database source and the API response LiveData for that handling.
 */
package br.com.brabeza.cockpit.core.infra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * dbSource is nullable: a null value means there is no database source to combine with the fetched
 * result.
 */
private class FetchResultObserver<ResultType, ErrorType>(
    private val dbSource: LiveData<Resource<ResultType, ErrorType>>?,
    private val memory: NetworkBoundMemory<ResultType, ErrorType>,
    private val apiResponse: LiveData<Resource<ResultType, ErrorType>>
) : (Resource<ResultType, ErrorType>) -> Unit {
    override fun invoke(resource: Resource<ResultType, ErrorType>) {
        // With a database source present, only non-LOADING resources are acted on, so intermediate
        // loading states pass through untouched.
        if (dbSource != null && resource.status != Status.LOADING) {
            TODO("Not yet implemented")
        }
        // Without a database source, the incoming resource is the only data, whatever its status.
        if (dbSource == null) {
            if (resource.status != Status.LOADING) {
                TODO("Not yet implemented")
            }
            MutableLiveData(resource)
            TODO("Not yet implemented")
        }
    }
}
