/*
 * Koin definition that creates RoomSaveVehiclesDataRepository over the DbProvider resolved from
 * the scope; each invocation makes a new repository around whatever DbProvider the scope returns.
 */
package com.torritec.sdk.di

import com.torritec.sdk.repository.DbProvider
import com.torritec.sdk.repository.vehicles.RoomSaveVehiclesDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SdkModuleRoomSaveVehiclesDataRepository: Function2<Scope, ParametersHolder, RoomSaveVehiclesDataRepository> {
    override fun invoke(scope: Scope, holder: ParametersHolder): RoomSaveVehiclesDataRepository {
        return RoomSaveVehiclesDataRepository(scope.get<DbProvider>())
    }
}
