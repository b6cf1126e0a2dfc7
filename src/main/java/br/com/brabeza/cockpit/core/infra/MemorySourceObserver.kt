/*
 * Holds a NetworkBoundMemory together with its in-memory LiveData source and is invoked with each
 * Resource it emits.
 */
package br.com.brabeza.cockpit.core.infra

import androidx.lifecycle.LiveData

/**
 * Implements the one-argument function type so it can be registered directly as a callback.
 */
private class MemorySourceObserver<ResultType, ErrorType>(
    private val memory: NetworkBoundMemory<ResultType, ErrorType>,
    private val memorySource: LiveData<Resource<ResultType, ErrorType>>
) : (Resource<ResultType, ErrorType>) -> Unit {
    override fun invoke(resource: Resource<ResultType, ErrorType>) {
        TODO("Not yet implemented")
    }
}
