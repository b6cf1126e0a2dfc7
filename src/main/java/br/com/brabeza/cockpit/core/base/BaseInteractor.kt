/*
 * Companion helpers that map flows of Resource values. flowResult transforms the data of
 * successful results, and flowBaseAction turns each emission into a BaseAction.
 */
package br.com.brabeza.cockpit.core.base

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

open class BaseInteractor {
    companion object {
        // Applies business only to successful resources that carry data; any other resource passes through unchanged.
        @Suppress("UNCHECKED_CAST")
        fun <T, R, E> flowResult(flow: Flow<Resource<T, E>>, business: (T & Any) -> R): Flow<Resource<R, E>> =
            flow.map { aux ->
                val auxData = aux.data
                val result =
                    if (auxData != null) {
                        when (aux.status) {
                            Status.SUCCESS -> {
                                val businessValue = business(auxData)
                                // Example: SUCCESS with data 5 and code 200, with business
                                // doubling its input, gives SUCCESS with data 10, code 200 and
                                // null in the third slot.
                                Resource<R, E>(Status.SUCCESS, businessValue, null, aux.code)
                            }
                            else -> {
                                aux as Resource<R, E>
                            }
                        }
                    } else {
                        // Null data passes through unchanged even when the status is SUCCESS, so
                        // business never sees null.
                        aux as Resource<R, E>
                    }

                result
            }

        /**
         * Null emissions are passed on to business as null too.
         */
        @Suppress("UNCHECKED_CAST")
        fun flowBaseAction(flow: Flow<Resource<*, *>?>, business: (Resource<Any, Any>?) -> BaseAction): Flow<BaseAction> =
            flow.map { response ->
                business(response as Resource<Any, Any>?)
            }
    }
}
