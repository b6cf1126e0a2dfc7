/*
 * Maps a Retrofit response, or a failure the adapters caught, to a success, empty or error result.
 */
package br.com.brabeza.network.utils

import br.com.brabeza.network.model.NetworkErrorModel
import com.google.gson.Gson
import retrofit2.Response

sealed class ApiResponse <T, E>(val statusCode : Int) {
    companion object {
        fun <T, E : NetworkErrorModel> create(response : Response<T>, clazz : Class<*>?): ApiResponse<T, E> {
            val code = response.code()
            // A 2xx response with a null body becomes ApiEmptyResponse.
            return if (response.isSuccessful){
                response.body()?.let {
                    ApiSuccessResponse<T, E>(code, it)
                } ?: ApiEmptyResponse(code)
            } else {
                try {
                    val gson = Gson()
                    // A null clazz makes the !! throw here, so the catch uses a plain
                    // NetworkErrorModel; an unparsable body with a known clazz gets a fresh
                    // no-argument instance of clazz.
                    val error = gson.fromJson(response.errorBody()?.string(), clazz!!) as E
                    ApiErrorResponse(code, error)
                } catch (e: Exception) {
                    if (clazz != null) {
                        ApiErrorResponse(code, clazz.newInstance() as E)
                    } else {
                        ApiErrorResponse(code, NetworkErrorModel() as E)
                    }
                }
            }
        }

        internal fun <T, E : NetworkErrorModel> create(error : E, statusCode : Int?): ApiErrorResponse<T, E> {
            // A null code becomes 400.
            return ApiErrorResponse<T, E>(statusCode ?: 400, error)
        }
    }
}
