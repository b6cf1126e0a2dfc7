/*
 * Result of a failed call, carrying the status code and the parsed or default error model.
 */
package br.com.brabeza.network.utils

import br.com.brabeza.network.model.NetworkErrorModel

class ApiErrorResponse<T, E : NetworkErrorModel>(statusCode: Int, val networkErrorMessage: E) : ApiResponse<T, E>(statusCode)
