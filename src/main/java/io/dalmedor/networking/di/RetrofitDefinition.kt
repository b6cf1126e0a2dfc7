/*
 * Assembles Retrofit from the singletons the module block registers: the unqualified OkHttpClient,
 * the Converter.Factory binding and the string under the base URL qualifier.
 */
package io.dalmedor.networking.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

internal object RetrofitDefinition : (Scope, ParametersHolder) -> Retrofit {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        val okHttpClient = scope.get<OkHttpClient>()
        // build() throws IllegalArgumentException if the base URL does not end with "/".
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(scope.get<Converter.Factory>())
            .baseUrl(scope.get<String>(StringQualifier(Nodes.NODE_BASE_URL)))
            .build()
    }
}
