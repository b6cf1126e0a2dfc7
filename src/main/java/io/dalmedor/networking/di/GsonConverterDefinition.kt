/*
 * Builds Retrofit's Gson converter factory from the Gson registered under the networking Gson
 * qualifier. Request and response bodies therefore follow that instance's settings.
 */
package io.dalmedor.networking.di

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import retrofit2.converter.gson.GsonConverterFactory

internal object GsonConverterDefinition : (Scope, ParametersHolder) -> GsonConverterFactory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GsonConverterFactory {
        val gson = scope.get<Gson>(StringQualifier(Nodes.NODE_NETWORKING_GSON))
        return GsonConverterFactory.create(gson)
    }
}
