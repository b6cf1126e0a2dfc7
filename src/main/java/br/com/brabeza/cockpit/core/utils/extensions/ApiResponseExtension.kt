/*
 * Turns an ApiResponse into a Resource: a success carries the body, an error carries the decoded
 * error model, the HTTP status and the exception, if any.
 */
package br.com.brabeza.cockpit.core.utils.extensions

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.networkshared.model.NetworkErrorModel
import br.com.brabeza.networkshared.utils.ApiResponse

fun <T : Any, E : NetworkErrorModel> ApiResponse<T, E>.asResource(): Resource<T, E> = when (this) {
    is ApiResponse.ApiSuccessResponse -> Resource(Status.SUCCESS, body, null, statusCode)
    is ApiResponse.ApiErrorResponse -> Resource(Status.ERROR, null, networkErrorMessage, statusCode, throwable)
}

/** The same for the Retrofit clients' ApiResponse; an empty body is a success without data. */
fun <T, E : br.com.brabeza.network.model.NetworkErrorModel> br.com.brabeza.network.utils.ApiResponse<T, E>.asResource(): Resource<T, E> = when (this) {
    is br.com.brabeza.network.utils.ApiSuccessResponse -> Resource(Status.SUCCESS, body, null, statusCode)
    is br.com.brabeza.network.utils.ApiErrorResponse -> Resource(Status.ERROR, null, networkErrorMessage, statusCode, networkErrorMessage.throwable)
    is br.com.brabeza.network.utils.ApiEmptyResponse -> Resource(Status.SUCCESS, null, null, statusCode)
}
