/*
 * Holds a NetworkBoundMemory and a second database LiveData source, invoked with each Resource
 * that source produces.
 */
package br.com.brabeza.cockpit.core.infra

import androidx.lifecycle.LiveData

/**
 * Shares the constructor shape of DbSourceObserver but names its source newDbSource.
 */
private class NewDbSourceObserver<ResultType, ErrorType>(
    private val memory: NetworkBoundMemory<ResultType, ErrorType>,
    private val newDbSource: LiveData<Resource<ResultType, ErrorType>>
) : (Resource<ResultType, ErrorType>) -> Unit {
    override fun invoke(resource: Resource<ResultType, ErrorType>) {
        TODO("Not yet implemented")
    }
}
