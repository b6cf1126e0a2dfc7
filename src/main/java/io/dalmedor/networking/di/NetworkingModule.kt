/*
 * Builds a Koin module for the default JSON-over-HTTP stack. One shared lenient Gson feeds a
 * single GsonConverterFactory, while each Retrofit request to Koin builds a fresh Retrofit on a
 * freshly built OkHttpClient.
 */
package io.dalmedor.networking.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import io.dalmedor.networking.formats.Formats
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun getNetworkingModule(
    baseUrl: String,
    connectTimeout: Long,
    readTimeout: Long,
    interceptors: List<Interceptor>,
) = module {
    // Lenient strictness accepts relaxed JSON such as unquoted names, and Date fields are
    // serialized with the fixed pattern.
    single<Gson>(qualifier = named(Nodes.NODE_NETWORKING_GSON)) {
        GsonBuilder()
            .setStrictness(Strictness.LENIENT)
            .setDateFormat(Formats.DATE_FORMAT)
            .create()
    }

    // Gson converter factory
    single { GsonConverterFactory.create(get(qualifier = named(Nodes.NODE_NETWORKING_GSON))) } bind Converter.Factory::class

    // This is a factory rather than a single, so each resolution builds a new client with its own
    // connection pool.
    factory {
        OkHttpClient.Builder()
            .apply {
                interceptors.forEach( this::addInterceptor )
            }
            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .build()
    }

    factory {
        Retrofit.Builder()
            .client(get())
            .addConverterFactory(get())
            .baseUrl(baseUrl)
            .build()
    } bind Retrofit::class
}
