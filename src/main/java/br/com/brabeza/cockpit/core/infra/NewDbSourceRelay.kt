/*
 * Holds a NetworkBoundMemory and the newDbSource LiveData, and is called with each Resource passed
 * along from that source.
 */
package br.com.brabeza.cockpit.core.infra

import androidx.lifecycle.LiveData

/**
 * Implements the function type taking a Resource, so it can stand in directly as a listener.
 */
private class NewDbSourceRelay<ResultType, ErrorType>(
    private val memory: NetworkBoundMemory<ResultType, ErrorType>,
    private val newDbSource: LiveData<Resource<ResultType, ErrorType>>
) : (Resource<ResultType, ErrorType>) -> Unit {
    override fun invoke(resource: Resource<ResultType, ErrorType>) {
        TODO("Not yet implemented")
    }
}
