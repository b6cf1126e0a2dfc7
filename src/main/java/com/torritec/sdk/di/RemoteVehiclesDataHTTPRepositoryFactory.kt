/*
 * Koin definition function that resolves the scope's TorriTecRestApi and builds
 * RemoteVehiclesDataHTTPRepository from it, so it depends on that API binding rather than on
 * Retrofit directly.
 */
package com.torritec.sdk.di

import com.torritec.sdk.repository.vehicles.RemoteVehiclesDataHTTPRepository
import io.dalmedor.networking.api.TorriTecRestApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteVehiclesDataHTTPRepositoryFactory :
    Function2<Scope, ParametersHolder, RemoteVehiclesDataHTTPRepository> {
    override fun invoke(koinScope: Scope, it: ParametersHolder): RemoteVehiclesDataHTTPRepository {
        val torriTecRestApi = koinScope.get<TorriTecRestApi>()

        // The repository receives the API's retrofit client, not the TorriTecRestApi itself.
        return RemoteVehiclesDataHTTPRepository(torriTecRestApi.getRetrofitClient())
    }

}
