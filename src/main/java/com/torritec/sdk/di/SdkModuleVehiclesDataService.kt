/*
 * Koin definition that builds VehiclesDataServiceImpl from a remote repository and a saving
 * repository, both resolved from the scope.
 */
package com.torritec.sdk.di

import com.torritec.sdk.repository.vehicles.RemoteVehiclesDataRepository
import com.torritec.sdk.repository.vehicles.SaveVehiclesDataRepository
import com.torritec.sdk.service.VehiclesDataServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SdkModuleVehiclesDataService: Function2<Scope, ParametersHolder, VehiclesDataServiceImpl> {
    override fun invoke(scope: Scope, holder: ParametersHolder): VehiclesDataServiceImpl {
        // Lookup is by the declared types RemoteVehiclesDataRepository and
        // SaveVehiclesDataRepository, so definitions must be bound under those types, not only
        // under implementation classes.
        return VehiclesDataServiceImpl(
            scope.get<RemoteVehiclesDataRepository>(),
            scope.get<SaveVehiclesDataRepository>()
        )
    }
}
