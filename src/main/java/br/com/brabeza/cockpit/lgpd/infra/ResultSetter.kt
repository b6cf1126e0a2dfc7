/*
 * Function object that publishes new data to the resource's result as SUCCESS, and skips the write
 * when an equal Resource is already there.
 */
package br.com.brabeza.cockpit.lgpd.infra

internal class ResultSetter<ResultType, ResponseType, ErrorType>(
    private val resource: NetworkBoundResource<ResultType, ResponseType, ErrorType>
) : (ResultType?) -> Unit {

    override fun invoke(newData: ResultType?) {
        val newValue = Resource.success<ResultType, ErrorType>(newData)
        if (resource.result.value != newValue) {
            resource.result.setValue(newValue)
        }
    }

}
