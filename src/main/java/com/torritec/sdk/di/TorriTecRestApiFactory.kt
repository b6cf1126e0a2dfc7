/*
 * Koin definition function that wraps the scope's Retrofit instance in a TorriTecRestApi;
 * resolution throws if no Retrofit binding is registered.
 */
package com.torritec.sdk.di

import io.dalmedor.networking.api.TorriTecRestApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object TorriTecRestApiFactory : Function2<Scope, ParametersHolder, TorriTecRestApi> {
    override fun invoke(koinScope: Scope, it: ParametersHolder): TorriTecRestApi =
        TorriTecRestApi(koinScope.get<Retrofit>())
}
