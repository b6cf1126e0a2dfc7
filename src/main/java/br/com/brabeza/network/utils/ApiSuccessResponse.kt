/*
 * Result of a successful call, holding the status code and the non-null deserialized body.
 */
package br.com.brabeza.network.utils

class ApiSuccessResponse<T, E>(statusCode : Int, val body : T) : ApiResponse<T, E>(statusCode)
