/*
 * Holds a NetworkBoundMemory and a LiveData source of Resource values, and acts as a function
 * called with one Resource each time.
 */
package br.com.brabeza.cockpit.core.infra

import androidx.lifecycle.LiveData

/**
 * Being a function type, an instance can be passed wherever a callback taking a Resource is
 * expected.
 */
private class DbSourceObserver<ResultType, ErrorType>(
    private val memory: NetworkBoundMemory<ResultType, ErrorType>,
    private val dbSource: LiveData<Resource<ResultType, ErrorType>>
) : (Resource<ResultType, ErrorType>) -> Unit {
    override fun invoke(resource: Resource<ResultType, ErrorType>) {
        TODO("Not yet implemented")
    }
}
