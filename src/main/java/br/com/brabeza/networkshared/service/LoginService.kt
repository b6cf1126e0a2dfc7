/*
 * Wraps the login, token and cockpit-account endpoints as suspend functions that never throw and
 * instead return an ApiResponse. Every method follows the same path: send the request, read the
 * whole body into a string, then decode it with WMJson into the success model on a 2xx status or
 * into an error model otherwise. Two nested try blocks decide the failure shape: a decode failure
 * keeps the real status and carries the raw body text as the exception message, while any failure
 * before that yields status -1 with no error model. No state is kept between calls besides the
 * shared client, so calls can be made in any order.
 */
package br.com.brabeza.networkshared.service

import br.com.brabeza.networkshared.WMJson
import br.com.brabeza.networkshared.exception.BrabezaNetworkException
import br.com.brabeza.networkshared.model.BaseCockpitResponse
import br.com.brabeza.networkshared.model.ChangePassword
import br.com.brabeza.networkshared.model.CockpitKeyRequest
import br.com.brabeza.networkshared.model.ForgotPasswordResult
import br.com.brabeza.networkshared.model.JwtResult
import br.com.brabeza.networkshared.model.LoginErrorModel
import br.com.brabeza.networkshared.model.LoginRequest
import br.com.brabeza.networkshared.model.RefreshTokenErrorModel
import br.com.brabeza.networkshared.model.ResetPasswordResult
import br.com.brabeza.networkshared.model.UserData
import br.com.brabeza.networkshared.model.NetworkErrorModel
import br.com.brabeza.networkshared.utils.ApiResponse

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.readBytes
import io.ktor.http.isSuccess

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Every request goes through this client with a relative path and hands bodies to setBody, so how
 * maps and models are serialized depends on how the client is configured.
 */
class LoginService(val client: HttpClient) {

    /**
     * Sends data with a PUT to the user's password path; the type argument on setBody declares the
     * body as Map<String, String> although a LinkedHashMap is passed.
     */
    suspend fun changePassword(id: Int, data: LinkedHashMap<String, String>) =
        try {
            // The id is spliced in by plain text replacement, so id 42 gives
            // api/cockpit/user/42/password.
            val response =
                client.put("api/cockpit/user/{id}/password".replace("{id}", id.toString())) {
                    setBody<Map<String, String>>(data)
                }
            // The body is read fully as UTF-8 before the status is checked, so the success, error
            // and decode-failure branches all work from the same text.
            val cont: String = response.readBytes().decodeToString()
            try {
                // isSuccess holds for statuses 200 to 299; any other status that reaches here is
                // treated as an error and its body decoded as LoginErrorModel.
                if (response.status.isSuccess()) {
                    ApiResponse.ApiSuccessResponse(response.status.value, WMJson.decodeFromString<ChangePassword>(cont))
                } else {
                    // The type argument is spelled out because the error payload does not name the
                    // success type, keeping both branches typed to the same response model.
                    ApiResponse.ApiErrorResponse<ChangePassword, NetworkErrorModel>(response.status.value, WMJson.decodeFromString<LoginErrorModel>(cont))
                }
            } catch (e: Throwable) {
                // Reached when the body does not match the expected model, for example a 500 reply
                // carrying an HTML page: the status stays 500, the page text becomes the exception
                // message and the parse error is the cause.
                ApiResponse.ApiErrorResponse<ChangePassword, NetworkErrorModel>(response.status.value, throwable = BrabezaNetworkException(message = cont, throwable = e))
            }
        } catch (e: Throwable) {
            // Reached when sending the request or reading the body throws, so no status was
            // captured and -1 is returned in its place; an exception that is already a
            // BrabezaNetworkException is passed on without being wrapped again.
            ApiResponse.ApiErrorResponse<ChangePassword, NetworkErrorModel>(-1, null, e as? BrabezaNetworkException ?: BrabezaNetworkException(throwable = e))
        }

    /**
     * Posts the map as the body; because the values are typed Any, how each one is written depends
     * on the client's serializer setup.
     */
    suspend fun forgotPassword(data: HashMap<String, Any>) =
        try {
            val response =
                client.post("api/cockpit/user/forgot-password") {
                    setBody(data)
                }
            val cont: String = response.readBytes().decodeToString()
            try {
                if (response.status.isSuccess()) {
                    ApiResponse.ApiSuccessResponse(response.status.value, WMJson.decodeFromString<ForgotPasswordResult>(cont))
                } else {
                    ApiResponse.ApiErrorResponse<ForgotPasswordResult, NetworkErrorModel>(response.status.value, WMJson.decodeFromString<LoginErrorModel>(cont))
                }
            } catch (e: Throwable) {
                ApiResponse.ApiErrorResponse<ForgotPasswordResult, NetworkErrorModel>(response.status.value, throwable = BrabezaNetworkException(message = cont, throwable = e))
            }
        } catch (e: Throwable) {
            ApiResponse.ApiErrorResponse<ForgotPasswordResult, NetworkErrorModel>(-1, null, e as? BrabezaNetworkException ?: BrabezaNetworkException(throwable = e))
        }

    /**
     * Posts the LoginRequest model as the body and expects a JwtResult on success.
     */
    suspend fun getLogin(loginRequest: LoginRequest) =
        try {
            val response =
                client.post("api/login/access/sso/login") {
                    setBody(loginRequest)
                }
            val cont: String = response.readBytes().decodeToString()
            try {
                if (response.status.isSuccess()) {
                    ApiResponse.ApiSuccessResponse(response.status.value, WMJson.decodeFromString<JwtResult>(cont))
                } else {
                    ApiResponse.ApiErrorResponse<JwtResult, NetworkErrorModel>(response.status.value, WMJson.decodeFromString<LoginErrorModel>(cont))
                }
            } catch (e: Throwable) {
                ApiResponse.ApiErrorResponse<JwtResult, NetworkErrorModel>(response.status.value, throwable = BrabezaNetworkException(message = cont, throwable = e))
            }
        } catch (e: Throwable) {
            ApiResponse.ApiErrorResponse<JwtResult, NetworkErrorModel>(-1, null, e as? BrabezaNetworkException ?: BrabezaNetworkException(throwable = e))
        }

    /**
     * Asks for a token for the given store with a GET, passing it as the idCliente query
     * parameter, which the parameters builder URL-encodes.
     */
    suspend fun getLoginByStore(store: String) =
        try {
            val response =
                client.get("api/login/access/sso/login/group/dealer") {
                    url {
                        parameters.append("idCliente", store)
                    }
                }
            val cont: String = response.readBytes().decodeToString()
            try {
                if (response.status.isSuccess()) {
                    ApiResponse.ApiSuccessResponse(response.status.value, WMJson.decodeFromString<JwtResult>(cont))
                } else {
                    ApiResponse.ApiErrorResponse<JwtResult, NetworkErrorModel>(response.status.value, WMJson.decodeFromString<LoginErrorModel>(cont))
                }
            } catch (e: Throwable) {
                ApiResponse.ApiErrorResponse<JwtResult, NetworkErrorModel>(response.status.value, throwable = BrabezaNetworkException(message = cont, throwable = e))
            }
        } catch (e: Throwable) {
            ApiResponse.ApiErrorResponse<JwtResult, NetworkErrorModel>(-1, null, e as? BrabezaNetworkException ?: BrabezaNetworkException(throwable = e))
        }

    /**
     * Posts to the same login path as getLogin, but with a CockpitKeyRequest built from key, which
     * stays null when no key is given.
     */
    suspend fun getLoginCockpitKey(key: String? = null) =
        try {
            val body = CockpitKeyRequest(key.orEmpty())
            val response =
                client.post("api/login/access/sso/login") {
                    // The body is encoded to a JSON string here with the default Json instance
                    // rather than WMJson, so the client receives a ready string instead of a model
                    // to serialize.
                    setBody(Json.encodeToString(CockpitKeyRequest.serializer(), body))
                }
            val cont: String = response.readBytes().decodeToString()
            try {
                if (response.status.isSuccess()) {
                    ApiResponse.ApiSuccessResponse(response.status.value, WMJson.decodeFromString<JwtResult>(cont))
                } else {
                    ApiResponse.ApiErrorResponse<JwtResult, NetworkErrorModel>(response.status.value, WMJson.decodeFromString<LoginErrorModel>(cont))
                }
            } catch (e: Throwable) {
                ApiResponse.ApiErrorResponse<JwtResult, NetworkErrorModel>(response.status.value, throwable = BrabezaNetworkException(message = cont, throwable = e))
            }
        } catch (e: Throwable) {
            ApiResponse.ApiErrorResponse<JwtResult, NetworkErrorModel>(-1, null, e as? BrabezaNetworkException ?: BrabezaNetworkException(throwable = e))
        }

    /**
     * Requests a refreshed token with a GET; data, null by default, is attached as the body.
     */
    suspend fun getRefreshedLogin(data: HashMap<String, Any>? = null) =
        try {
            val response =
                client.get("api/login/access/sso/refreshtoken") {
                    setBody(data)
                }
            val cont: String = response.readBytes().decodeToString()
            try {
                if (response.status.isSuccess()) {
                    ApiResponse.ApiSuccessResponse(response.status.value, WMJson.decodeFromString<JwtResult>(cont))
                } else {
                    // Unlike the other methods, a non-2xx reply here is decoded as
                    // RefreshTokenErrorModel, so callers must expect that error shape.
                    ApiResponse.ApiErrorResponse<JwtResult, NetworkErrorModel>(response.status.value, WMJson.decodeFromString<RefreshTokenErrorModel>(cont))
                }
            } catch (e: Throwable) {
                ApiResponse.ApiErrorResponse<JwtResult, NetworkErrorModel>(response.status.value, throwable = BrabezaNetworkException(message = cont, throwable = e))
            }
        } catch (e: Throwable) {
            ApiResponse.ApiErrorResponse<JwtResult, NetworkErrorModel>(-1, null, e as? BrabezaNetworkException ?: BrabezaNetworkException(throwable = e))
        }

    /**
     * Fetches the cockpit access data; success yields a BaseCockpitResponse wrapping UserData,
     * while every error branch uses Any as its type argument.
     */
    suspend fun getUserData() =
        try {
            val response =
                client.get("api/cockpit/access")
            val cont: String = response.readBytes().decodeToString()

            try {
                if (response.status.isSuccess()) {
                    ApiResponse.ApiSuccessResponse(response.status.value, WMJson.decodeFromString<BaseCockpitResponse<UserData>>(cont))
                } else {
                    ApiResponse.ApiErrorResponse<Any, NetworkErrorModel>(response.status.value, WMJson.decodeFromString<LoginErrorModel>(cont))
                }
            } catch (e: Throwable) {
                ApiResponse.ApiErrorResponse<Any, NetworkErrorModel>(response.status.value, throwable = BrabezaNetworkException(message = cont, throwable = e))
            }
        } catch (e: Throwable) {
            ApiResponse.ApiErrorResponse<Any, NetworkErrorModel>(-1, null, e as? BrabezaNetworkException ?: BrabezaNetworkException(throwable = e))
        }

    /**
     * Sends the same request and decodes the reply in the same way as getUserData, so both return
     * the same shapes for the same server reply.
     */
    suspend fun getUserDataResponse() =
        try {
            val response =
                client.get("api/cockpit/access")
            val cont: String = response.readBytes().decodeToString()
            try {
                if (response.status.isSuccess()) {
                    ApiResponse.ApiSuccessResponse(response.status.value, WMJson.decodeFromString<BaseCockpitResponse<UserData>>(cont))
                } else {
                    ApiResponse.ApiErrorResponse<Any, NetworkErrorModel>(response.status.value, WMJson.decodeFromString<LoginErrorModel>(cont))
                }
            } catch (e: Throwable) {
                ApiResponse.ApiErrorResponse<Any, NetworkErrorModel>(response.status.value, throwable = BrabezaNetworkException(message = cont, throwable = e))
            }
        } catch (e: Throwable) {
            ApiResponse.ApiErrorResponse<Any, NetworkErrorModel>(-1, null, e as? BrabezaNetworkException ?: BrabezaNetworkException(throwable = e))
        }

    /**
     * Sends the map with a PUT to the reset path and expects a ResetPasswordResult on success;
     * failures take the same three shapes as the other methods.
     */
    suspend fun resetPassword(data: HashMap<String, Any>) =
        try {
            val response =
                client.put("api/cockpit/user/reset-password") {
                    setBody(data)
                }
            val cont: String = response.readBytes().decodeToString()
            try {
                if (response.status.isSuccess()) {
                    ApiResponse.ApiSuccessResponse(response.status.value, WMJson.decodeFromString<ResetPasswordResult>(cont))
                } else {
                    ApiResponse.ApiErrorResponse<ResetPasswordResult, NetworkErrorModel>(response.status.value, WMJson.decodeFromString<LoginErrorModel>(cont))
                }
            } catch (e: Throwable) {
                ApiResponse.ApiErrorResponse<ResetPasswordResult, NetworkErrorModel>(response.status.value, throwable = BrabezaNetworkException(message = cont, throwable = e))
            }
        } catch (e: Throwable) {
            ApiResponse.ApiErrorResponse<ResetPasswordResult, NetworkErrorModel>(-1, null, e as? BrabezaNetworkException ?: BrabezaNetworkException(throwable = e))
        }
}
