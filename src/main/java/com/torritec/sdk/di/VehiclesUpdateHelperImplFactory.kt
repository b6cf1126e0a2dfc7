/*
 * Koin definition function that builds VehiclesUpdateHelperImpl from the scope's
 * VehiclesDataService and ScheduledLoadSettings. The arguments are named, so their order need not
 * match the constructor, and both bindings must be resolvable when it runs.
 */
package com.torritec.sdk.di

import com.torritec.sdk.common.ScheduledLoadSettings
import com.torritec.sdk.service.VehiclesDataService
import com.torritec.sdk.tasks.VehiclesUpdateHelperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VehiclesUpdateHelperImplFactory : Function2<Scope, ParametersHolder, VehiclesUpdateHelperImpl> {
    override fun invoke(koinScope: Scope, it: ParametersHolder): VehiclesUpdateHelperImpl = VehiclesUpdateHelperImpl(
        vehiclesDataService = koinScope.get<VehiclesDataService>(),
        scheduledLoadSettings = koinScope.get<ScheduledLoadSettings>()
    )
}
