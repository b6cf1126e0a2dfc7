/*
 * Result of a successful call whose body was null, keeping only the status code.
 */
package br.com.brabeza.network.utils

class ApiEmptyResponse<T, E>(statusCode : Int) : ApiResponse<T, E>(statusCode)
