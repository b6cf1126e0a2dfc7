/*
 * Registers the networking graph as Koin singletons: the base URL and Gson under string
 * qualifiers, then the converter factory, the OkHttp client and Retrofit. Koin resolves them
 * lazily, so each one is built on first request.
 */
package io.dalmedor.networking.di

import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import retrofit2.Converter
import retrofit2.Retrofit

internal class NetworkingModuleBlock(
    private val connectTimeout: Long,
    private val baseUrl: String,
    private val readTimeout: Long,
    private val interceptors: List<Interceptor>,
) : (Module) -> Unit {

    override fun invoke(module: Module): Unit = with(module) {
        single(
            qualifier = StringQualifier(Nodes.NODE_BASE_URL),
            definition = BaseUrlDefinition(baseUrl)
        )
        single(
            qualifier = StringQualifier(Nodes.NODE_NETWORKING_GSON),
            definition = GsonDefinition
        )
        // bind makes this factory resolvable as Converter.Factory, which is the type
        // RetrofitDefinition asks for.
        single(
            definition = GsonConverterDefinition
        ) bind Converter.Factory::class
        single(
            definition = OkHttpClientDefinition(
                connectTimeout = connectTimeout,
                readTimeout = readTimeout,
                interceptors = interceptors
            )
        )
        // Retrofit is built on first request, and at that point it pulls in the client, the
        // converter and the base URL.
        single(
            definition = RetrofitDefinition
        ) bind Retrofit::class
    }
}
