/*
 * Builds three Ktor client plugins that share the constructor's storage and application. The
 * authorization plugin sends each request first. When a stored token gets a 401 and has expired,
 * it calls the refresh endpoint, stores the new token, reloads cockpit user data with it, then
 * resends the original request with the new bearer token. The timeout plugin copies per-request
 * timeout headers into Ktor's timeout settings, and the connectivity plugin fails a request before
 * it goes out when no network is available.
 */
package br.com.brabeza.networkshared.interceptor

import android.app.Application
import br.com.brabeza.networkshared.WMJson
import br.com.brabeza.networkshared.exception.AuthenticationException
import br.com.brabeza.networkshared.exception.ConnectException
import br.com.brabeza.networkshared.model.BaseCockpitResponse
import br.com.brabeza.networkshared.model.JwtModel
import br.com.brabeza.networkshared.model.JwtResult
import br.com.brabeza.networkshared.model.UserData
import br.com.brabeza.networkshared.utils.NetworkUtils
import br.com.brabeza.networkshared.utils.UtilsJWT
import br.com.brabeza.networkshared.utils.WMStorage
import io.ktor.client.call.body
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.path
import java.time.Clock

/**
 * The authorization plugin reads and writes the storage, and the application is only passed to the
 * network check, so it may be null.
 */
class WMInterceptors(sharedPreferences: WMStorage,application: Application?) {

    val AuthorizationPlugin = createClientPlugin("AuthorizationPlugin") {
        // The original request is always sent first, and its response decides whether the hook
        // refreshes, throws or returns that call unchanged.
        on(Send) { request ->
            val token = sharedPreferences.get("user-jwt").toString()
            sharedPreferences.save(false)
            val originalCall = proceed(request)
            // With a stored token, only a 401 leads to the refresh path, and any other status
            // returns the original call as is.
            if (token.isNotEmpty() && token != "null") {
                if (originalCall.response.status.value == HttpStatusCode.Unauthorized.value) {
                    val decodedJWT: String = UtilsJWT.decoded(token)
                    val jwtModel: JwtModel = WMJson.decodeFromString(decodedJWT)
                    var isRefresh = false
                    // Any exception while the claims are evaluated leaves isRefresh false, which
                    // ends in AuthenticationException.
                    try {
                        // Refresh only an expired token whose claims are valid
                        isRefresh =
                            !(Clock.systemUTC().instant().toEpochMilli() <= jwtModel.exp * 1000L || jwtModel.exp <= 0 || jwtModel.iat <= 0)
                    } catch (error: Exception) {
                    }
                    // Example: an exp of 1,700,000,000 seconds becomes 1,700,000,000,000 ms, so a
                    // clock one millisecond past that, with a positive iat, sets isRefresh to
                    // true.
                    if (isRefresh) {
                        sharedPreferences.save(true)
                        val tokenRequest = HttpRequestBuilder()
                        tokenRequest.url {
                            protocol = URLProtocol.HTTPS
                            host = request.url.host
                            path("api/login/access/sso/refreshtoken")
                            tokenRequest.bearerAuth(token)
                            tokenRequest.contentType(ContentType.Application.Json)
                        }
                        tokenRequest.setBody(hashMapOf("token" to sharedPreferences.get("user-jwt")
                            .toString()))

                        // The refresh call and the cockpit call both go through proceed in this
                        // same Send hook, over HTTPS to the original request's host.
                        val tokenResult = proceed(tokenRequest)
                        if (tokenResult.response.status.value == HttpStatusCode.OK.value) {
                            val jwtResult: JwtResult = tokenResult.response.body<JwtResult>()
                            val newToken = jwtResult.result.jwt
                            // The new token is saved before the cockpit call and the retry, so
                            // later requests read it from storage.
                            sharedPreferences.save("user-jwt",newToken)
                                val newRequest = HttpRequestBuilder()
                                newRequest.url {
                                    protocol = URLProtocol.HTTPS
                                    host = request.url.host
                                    path("api/cockpit/access")
                                    newRequest.bearerAuth(newToken)
                                    newRequest.contentType(ContentType.Application.Json)
                                }
                                val newResult = proceed(newRequest)
                                // A failed cockpit call is ignored, and the retry of the original
                                // request still happens.
                                if (newResult.response.status.isSuccess()) {
                                    val cockpitResponse = newResult.response.body<BaseCockpitResponse<UserData>>()
                                    cockpitResponse.data?.saveUserDataModel(sharedPreferences)
                                }
                                request.bearerAuth(newToken)
                                // The result of this retried call is what the hook returns for the
                                // request.
                                proceed(request)
                        } else
                            throw AuthenticationException()

                    } else
                        throw AuthenticationException()
                } else
                    originalCall
            } else if ( originalCall.response.status.value == HttpStatusCode.Unauthorized.value || originalCall.response.status.value == HttpStatusCode.Forbidden.value) {
                throw AuthenticationException()
            }else {
                originalCall
            }
        }
    }

    val TimeoutIntercept = createClientPlugin("TimeoutIntercept") {
        onRequest { request, _ ->
            val reqTimeOutValue = request.headers["REQUEST_TIMEOUT"]
            val connectTimeOutValue = request.headers["CONNECT_TIMEOUT"]
            val readTimeOutValue = request.headers["SOCKET_TIMEOUT"]

            request.timeout {
                if (!reqTimeOutValue.isNullOrEmpty()) {
                    requestTimeoutMillis = reqTimeOutValue.toLong()
                }
                if (!connectTimeOutValue.isNullOrEmpty())
                    connectTimeoutMillis = connectTimeOutValue.toLong()
                if (!readTimeOutValue.isNullOrEmpty())
                    socketTimeoutMillis = readTimeOutValue.toLong()
            }
        }
    }

    val ConnectivityInterceptor = createClientPlugin("ConnectivityInterceptor") {
        onRequest { request, content ->
            if (!NetworkUtils.isNetworkAvailable(application)) {
                throw ConnectException()
            }
        }
    }
}
