/*
 * Function object that, given fresh database data, detaches the database source from the
 * resource's result, runs shouldFetch on the disk thread, then restarts fetchFromNetwork with that
 * source on the main thread.
 */
package br.com.brabeza.cockpit.lgpd.infra

import androidx.lifecycle.LiveData

internal class DbResultHandler<ResultType, ResponseType, ErrorType>(
    private val resource: NetworkBoundResource<ResultType, ResponseType, ErrorType>,
    private val dbSource: LiveData<ResultType>
) : (ResultType?) -> Unit {

    override fun invoke(newData: ResultType?) {
        resource.result.removeSource(dbSource)
        resource.appExecutors.diskIO.execute {
            resource.shouldFetch(newData)
            resource.appExecutors.mainThread.execute {
                resource.fetchFromNetwork(dbSource)
            }
        }
    }

}
