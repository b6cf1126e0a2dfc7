/*
 * Lets Ktorfit turn suspend service calls that return ApiResponse into typed success or error
 * values. The factory reads the two type arguments of ApiResponse. It checks that the error type
 * implements NetworkErrorModel and passes both KTypes to ApiResponseSuspendResponseConverter. That
 * converter reads the body once as text. It then decodes the text with WMJson into the success
 * type for 2xx statuses and into the error type otherwise.
 */
package br.com.brabeza.networkshared.utils

import br.com.brabeza.networkshared.WMJson
import br.com.brabeza.networkshared.exception.BrabezaNetworkException
import br.com.brabeza.networkshared.model.NetworkErrorModel
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.Converter
import de.jensklingenberg.ktorfit.converter.KtorfitResult
import de.jensklingenberg.ktorfit.converter.TypeData
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readBytes
import io.ktor.http.isSuccess
import kotlin.reflect.KType
import kotlinx.serialization.serializer

class ApiResponseConverter : Converter.Factory {

    override fun suspendResponseConverter(
        typeData: TypeData, ktorfit: Ktorfit
    ): Converter.SuspendResponseConverter<HttpResponse, *>? {
        // Returning null declines the conversion, so Ktorfit can offer other return types to its
        // other factories.
        if (typeData.typeInfo.type != ApiResponse::class) return null

        // The first type argument is the success type and the last is the error type. For
        // ApiResponse<Car, MyError>, successType is Car and errorType is MyError. If either one
        // has no Kotlin type, the factory declines with null.
        val (successType, errorType) = typeData.typeArgs
            .takeIf { it.first().typeInfo.kotlinType != null && it.last().typeInfo.kotlinType != null }
            ?.let { it.first().typeInfo.kotlinType!! to it.last().typeInfo.kotlinType!! }
            ?: return null

        // The error type argument must implement NetworkErrorModel as its first interface
        val errorModel = typeData.typeArgs.last().typeInfo.type.java.interfaces.firstOrNull()?.name

        // Only the first interface declared directly on the error class is compared. An error
        // class that lists another interface first, or that inherits NetworkErrorModel through a
        // superclass, fails here when the converter is created.
        if (errorModel != NetworkErrorModel::class.qualifiedName) throw Exception("Error Model needs to be NetworkErrorModel")

        return ApiResponseSuspendResponseConverter(successType, errorType)
    }

    class ApiReponseResponseConverter<T, E : NetworkErrorModel>

    class ApiResponseSuspendResponseConverter(
        val response: KType,
        val error: KType
    ) : Converter.SuspendResponseConverter<HttpResponse, ApiResponse<Any, NetworkErrorModel>> {
        override suspend fun convert(result: KtorfitResult): ApiResponse<Any, NetworkErrorModel> {
            // A transport failure never reaches body decoding. It becomes status 400 with the
            // throwable wrapped in the shared network exception.
            val response = when (result) {
                is KtorfitResult.Success -> result.response
                is KtorfitResult.Failure -> return ApiResponse.ApiErrorResponse(
                    400, null, BrabezaNetworkException(throwable = result.throwable)
                )
            }

            // The payload is read once as text so the same string serves both decoding and the
            // exception message in the catch block.
            val payloadString = response.readBytes().decodeToString()

            return try {
                if (response.status.isSuccess()) {
                    val body = WMJson.decodeFromString(serializer(this.response), payloadString) as Any
                    ApiResponse.ApiSuccessResponse(response.status.value, body)
                } else {
                    val errorModel = WMJson.decodeFromString(serializer(error), payloadString) as NetworkErrorModel
                    ApiResponse.ApiErrorResponse(response.status.value, errorModel)
                }
            } catch (e: Throwable) {
                ApiResponse.ApiErrorResponse(
                    response.status.value,
                    throwable = BrabezaNetworkException(message = payloadString, throwable = e)
                )
            }
        }
    }
}
