/*
 * Builds the OkHttp client from the configured interceptors and timeouts. Both timeouts are read
 * as milliseconds, so 15000 means 15 seconds.
 */
package io.dalmedor.networking.di

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

internal class OkHttpClientDefinition(
    private val connectTimeout: Long,
    private val readTimeout: Long,
    private val interceptors: List<Interceptor>,
) : (Scope, ParametersHolder) -> OkHttpClient {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        var okHttpClientBuilder = OkHttpClient.Builder()
        // Interceptors are added in list order, which is also the order in which they see each
        // request. An empty list adds none.
        interceptors.forEach {
            okHttpClientBuilder = okHttpClientBuilder.addInterceptor(it)
        }
        return okHttpClientBuilder
            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .build()
    }
}
