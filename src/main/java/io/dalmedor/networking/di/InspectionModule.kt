/*
 * Builds a Koin module with a second HTTP stack, bound only under NODE_PAVE qualifiers so it never
 * clashes with unqualified definitions. Its Retrofit needs a Converter.Factory from another loaded
 * module, such as getNetworkingModule.
 */
package io.dalmedor.networking.di

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun getInspectionModule(
    baseUrl: String = "https://openapi.paveapi.com/",
    connectTimeout: Long,
    readTimeout: Long,
    interceptors: List<Interceptor>,
) = module {
    single<String>(qualifier = named(Nodes.NODE_PAVE_BASE_URL)) { baseUrl }

    single<OkHttpClient>(qualifier = named(Nodes.NODE_PAVE_OKHTTP_CLIENT)) {
        // Interceptors are added in list order; the timeouts are in milliseconds, so 15000 means
        // 15 seconds.
        OkHttpClient.Builder()
            .apply {
                interceptors.forEach( this::addInterceptor )
            }
            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .build()
    }

    single(qualifier = named(Nodes.NODE_PAVE_RETROFIT)) {
        Retrofit.Builder()
            .client(get(qualifier = named(Nodes.NODE_PAVE_OKHTTP_CLIENT)))
            .addConverterFactory(get())
            .baseUrl(baseUrl)
            .build()
    }
}
