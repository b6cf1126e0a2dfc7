/*
 * Wraps a Retrofit call in a LiveData that enqueues the request the first time it becomes active
 * and posts one ApiResponse when the call ends. A failure stores its throwable on the shared
 * errorType instance, and a response is parsed against rawErrorType.
 */
package br.com.brabeza.network.utils

import androidx.lifecycle.LiveData
import br.com.brabeza.network.model.NetworkErrorModel
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class LiveDataCallAdapter<R, E>(
    val responseType: Type,
    private val errorType: E,
    val rawErrorType: Class<*>) : CallAdapter<R, Any> where E : NetworkErrorModel {

    override fun adapt(call: Call<R>): Any {
        return object : LiveData<ApiResponse<R, E>>() {
            val started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()
                // compareAndSet lets only the first activation enqueue, so observers coming and
                // going never resend the call.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object: Callback<R> {
                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            if (errorType is NetworkErrorModel) {
                                errorType.throwable = throwable
                            }

                            // Unlike ApiResponseCallAdapter, there is no 401 case here, so
                            // anything but a timeout becomes 400.
                            val statusCode = when(throwable) {
                                is SocketTimeoutException -> 408
                                else -> null
                            }

                            postValue(ApiResponse.create<R, E>(errorType, statusCode))
                        }

                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            // Error bodies are parsed into rawErrorType.
                            postValue(ApiResponse.create<R, E>(response, rawErrorType as Class<E>))
                        }
                    })
                }
            }
        }
    }

    override fun responseType(): Type {
        return responseType
    }
}
