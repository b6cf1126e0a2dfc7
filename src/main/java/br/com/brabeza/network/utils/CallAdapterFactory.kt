/*
 * Retrofit factory that serves methods returning LiveData<ApiResponse<T, E>> or ApiResponse<T, E>.
 * It checks that E extends NetworkErrorModel and creates an instance of E through its no-argument
 * constructor. The LiveData form gets a LiveDataCallAdapter and the bare form an
 * ApiResponseCallAdapter. Any other return type gets null, so Retrofit asks its next factory.
 */
package br.com.brabeza.network.utils

import android.util.Log
import androidx.lifecycle.LiveData
import br.com.brabeza.network.model.NetworkErrorModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class CallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) == LiveData::class.java) {
            val callType = getParameterUpperBound(
                0,
                returnType as ParameterizedType
            )

            // The raw type must be ApiResponse itself; a subclass such as ApiSuccessResponse fails
            // this equality check.
            if(getRawType(callType) != ApiResponse::class.java)
                throw IllegalArgumentException("type must be a resource")
            if (callType !is ParameterizedType)
                throw IllegalArgumentException("resource must be parameterized")

            val responseType = callType
            // For LiveData<ApiResponse<User, MyError>>, callType is ApiResponse<User, MyError> and
            // this resolves to the MyError class.
            val parameterizedType = getRawType(getParameterUpperBound(1,responseType))

            // NetworkErrorModel and any of its subclasses, direct or indirect, pass; other types
            // are rejected.
            if (!NetworkErrorModel::class.java.isAssignableFrom(parameterizedType)) {
                Log.e("###TESTE###", parameterizedType.superclass?.name.toString())
                throw IllegalArgumentException("error must inherit NetworkErrorModel")
            }

            // Despite its name, errorType holds parameter 0, the body type (User in the example)
            // that Retrofit converts the response into.
            val errorType = getParameterUpperBound(0,responseType)
            val error = parameterizedType.newInstance() as NetworkErrorModel

            return LiveDataCallAdapter<Any, NetworkErrorModel>(errorType, error, error.javaClass)
        }
        if (getRawType(returnType) == ApiResponse::class.java){
            val responseType = returnType as ParameterizedType
            // Here the return type itself is ApiResponse, so its type parameters are read
            // directly.
            val callType = getParameterUpperBound(1, returnType)
            val parameterizedType = getRawType(callType)
            if(!NetworkErrorModel::class.java.isAssignableFrom(parameterizedType))
                throw IllegalArgumentException("error must inherit NetworkErrorModel")
            val errorType = getParameterUpperBound(0, responseType)
            val error = parameterizedType.newInstance() as NetworkErrorModel
            return ApiResponseCallAdapter<Any, NetworkErrorModel>(errorType, error)
        }
        return null
    }
}
