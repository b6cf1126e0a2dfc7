/*
 * Runs the call synchronously inside adapt and returns an ApiResponse instead of throwing. Any
 * caught failure is stored on the single errorType instance that every call through this adapter
 * shares.
 */
package br.com.brabeza.network.utils

import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.network.model.NetworkErrorModel
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.CallAdapter

class ApiResponseCallAdapter<R, E>(
    val responseType: Type,
    private val errorType: E) : CallAdapter<R, Any> where E : NetworkErrorModel {

    override fun adapt(call: Call<R>): Any {
        return try {
            val response = call.execute()
            ApiResponse.create<R, E>(response, errorType.javaClass)
        } catch (throwable: Throwable) {
            errorType.throwable = throwable
            // Timeouts map to 408 and AuthenticationException to 401; any other throwable leaves
            // null, which create turns into 400.
            val statusCode = when(throwable) {
                is SocketTimeoutException -> 408
                is AuthenticationException -> 401
                else -> null
            }
            return ApiResponse.create<R, E>(errorType, statusCode = statusCode)
        }
    }

    override fun responseType(): Type {
        return responseType
    }
}
