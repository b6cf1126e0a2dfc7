/*
 * Wraps coroutine flows in Resource values and chains flows that depend on each other. The two
 * conversion functions put a LOADING resource first and turn any upstream exception into one ERROR
 * resource, after logging it to Timber and Crashlytics. The whenSuccess variants use flatMapMerge,
 * so each successful upstream item starts collecting the next flow, while an item that did not
 * succeed is mapped once with null in place of the skipped results.
 */
package br.com.brabeza.cockpit.core.utils.extensions

import br.com.brabeza.cockpit.core.base.BaseViewState
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

/**
 * The upstream already emits Resource values, so only the LOADING and ERROR items are added here
 * and successful items pass through unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <T, E> Flow<Resource<T, E>>.asResource(
    onError: ((Throwable) -> Any?)? = null
): Flow<Resource<T, E>> =
    onStart { emit(Resource(Status.LOADING, null, null, null)) }
        .catch { throwable ->
            Timber.e(throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
            // The error payload is whatever onError returns for the throwable, or null when no
            // onError is given, and the flow completes after this emission.
            emit(Resource(Status.ERROR, null, onError?.invoke(throwable) as E?, null))
        }

/**
 * Each plain upstream value is wrapped as SUCCESS; map comes before onStart, so the LOADING item
 * is not wrapped again.
 */
fun <T> Flow<T>.asResourceState(
    onError: ((Throwable?) -> Any?)? = null
): Flow<Resource<T?, Any?>> =
    map<T, Resource<T?, Any?>> { Resource(Status.SUCCESS, it, null, null) }
        .onStart { emit(Resource(Status.LOADING, null, null, null)) }
        .catch { throwable ->
            Timber.e(throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
            emit(Resource(Status.ERROR, null, onError?.invoke(throwable), null))
        }

/**
 * Collects [nextRequest] for every successful [Resource] of this [Flow] and combines both
 * through [map]; a resource that is not successful is passed to [map] with a null second value.
 *
 * @param T the type of the upstream [Resource]
 * @param R the type produced by [map]
 * @param map the function that combines the upstream resource with the next one
 * @return a [Flow] of the values produced by [map]
 */
inline fun <T : Resource<*, *>, K : Resource<*, *>, R> Flow<T>.whenSuccess(
    nextRequest: Flow<K>,
    crossinline map: (Pair<T, K?>) -> R
) = flatMapMerge { resource ->
        when (resource.status) {
            // flatMapMerge collects inner flows concurrently, so results started by several
            // successful upstream items may interleave.
            Status.SUCCESS -> nextRequest.map {
                map(Pair(resource, it))
            }
            else -> flowOf(map(Pair(resource, null)))
        }
    }

inline fun <T1 : Resource<*, *>, T2 : Resource<*, *>, T3 : Resource<*, *>, R> Flow<T1>.whenSuccess(
    nextRequest2: Flow<T2>,
    nextRequest3: Flow<T3>,
    crossinline map: (T1, T2?, T3?) -> R
) = flatMapMerge { firstResource ->
    when (firstResource.status) {
        Status.SUCCESS -> {
            nextRequest2.flatMapMerge { secondResource ->
                when (secondResource.status) {
                    // The third flow runs only when the second succeeded; for example, a SUCCESS
                    // first and an ERROR second give map(first, second, null).
                    Status.SUCCESS -> {
                        nextRequest3.map { thirdResource ->
                            map(firstResource, secondResource, thirdResource)
                        }
                    }
                    else -> flowOf(map(firstResource, secondResource, null))
                }
            }
        }
        else -> flowOf(map(firstResource, null, null))
    }
}

inline fun Flow<BaseViewState<Any>>.whenSuccessState(
    nextRequest: Flow<Resource<*, *>>,
    crossinline map: (Pair<BaseViewState<Any>, Resource<*, *>?>) -> BaseViewState<Any>
) = flatMapMerge { viewStatePair ->
    when(viewStatePair.isSucess){
        // The branch uses the view state's isSucess flag rather than a Resource status.
        true -> nextRequest.map {
            map(Pair(viewStatePair, it))
        }
        false -> flowOf(map(Pair(viewStatePair, null)))
    }
}

/** combine for six flows (kotlinx.coroutines stops at five typed ones). */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow1: Flow<T1>, flow2: Flow<T2>, flow3: Flow<T3>, flow4: Flow<T4>, flow5: Flow<T5>, flow6: Flow<T6>,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> R,
): Flow<R> = kotlinx.coroutines.flow.combine(flow1, flow2, flow3, flow4, flow5, flow6) { values: Array<Any?> ->
    transform(values[0] as T1, values[1] as T2, values[2] as T3, values[3] as T4, values[4] as T5, values[5] as T6)
}
