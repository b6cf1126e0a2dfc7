/*
 * Builds Ktor HTTP clients that share one WMStorage created from the Application. getHttpClient
 * adds a bearer token and the authorization plugin on top of getHttpClientAuth. getHttpClientAuth
 * refuses to build until "base_login_url" is stored, then sets JSON defaults, logging, content
 * negotiation, 10-second timeouts and the connectivity and timeout interceptors. Every request
 * sent by the returned client is also logged as a curl command.
 */
package br.com.brabeza.networkshared.provider

import android.app.Application
import br.com.brabeza.networkshared.exception.BrabezaNetworkException
import br.com.brabeza.networkshared.interceptor.WMInterceptors
import br.com.brabeza.networkshared.utils.WMStorage
import br.com.brabeza.networkshared.utils.curl.Configuration
import br.com.brabeza.networkshared.utils.curl.CurlCommandGenerator
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpSendPipeline
import io.ktor.client.request.bearerAuth
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class BrabezaNetworkProvider(private val context: Application) {

    private val sharedPreferencesUtils = WMStorage(context)

    fun getHttpClient(url: String): HttpClient {
        val interceptors = WMInterceptors(sharedPreferencesUtils, context)
        return getHttpClientAuth(
            url,
            {
                // The default request block runs for each request, so the token is read from
                // "user-jwt" at send time rather than once when the client is built.
                bearerAuth(sharedPreferencesUtils["user-jwt"].toString())
            },
            {
                install(interceptors.AuthorizationPlugin)
            }
        )
    }

    internal fun getHttpClientAuth(
        url: String,
        block: DefaultRequest.DefaultRequestBuilder.() -> Unit = {},
        block2: HttpClientConfig<*>.() -> Unit = {}
    ): HttpClient {
        // Precondition: any client built before "base_login_url" has been stored fails here with
        // BrabezaNetworkException.
        if (!sharedPreferencesUtils.contains("base_login_url")) {
            throw BrabezaNetworkException(message = "BrabezaNetwork should be initialized")
        }

        val interceptors = WMInterceptors(sharedPreferencesUtils, context)

        val client = getHttpClientByPlatform {
            defaultRequest {
                contentType(ContentType.Application.Json)
                url(url)
                // The caller's block runs after the content type and base URL are set, so it can
                // add to or override them.
                block(this)
            }
            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        Napier.d(message, tag = "WMBrabezaNetwork")
                    }
                }
                level = LogLevel.ALL
                // With LogLevel.ALL, headers are printed, so Authorization values are masked to
                // keep bearer tokens out of the log.
                sanitizeHeader { header -> header == HttpHeaders.Authorization }
            }
            install(ContentNegotiation) {
                json(Json {
                    prettyPrint = true
                    isLenient = true
                    ignoreUnknownKeys = true
                })
            }
            install(HttpTimeout) {
                // One value of 10,000 ms is used for the request, connect and socket limits alike.
                val timeout = 10000L
                requestTimeoutMillis = timeout
                connectTimeoutMillis = timeout
                socketTimeoutMillis = timeout
            }
            install(interceptors.ConnectivityInterceptor)
            install(interceptors.TimeoutIntercept)
            // The caller's config runs last, so its plugins install after the built-in ones.
            block2(this)
        }
        // Logs every outgoing request as a curl command
        client.sendPipeline.intercept(HttpSendPipeline.Monitoring) {
            val curlCommand = CurlCommandGenerator(Configuration(0)).generate(context)
            Napier.d(curlCommand, tag = "WMBrabezaNetwork")
        }
        return client
    }

}
