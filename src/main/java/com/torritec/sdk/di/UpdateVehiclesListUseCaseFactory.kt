/*
 * Wires an UpdateVehiclesListUseCase for Koin from the scoped AccountManager,
 * ScheduledLoadSettings, CurrentTimeProvider and LogHelper. The parameters holder is ignored.
 */
package com.torritec.sdk.di

import com.torritec.sdk.AccountManager
import com.torritec.sdk.common.ScheduledLoadSettings
import com.torritec.sdk.common.providers.CurrentTimeProvider
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.usecases.UpdateVehiclesListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateVehiclesListUseCaseFactory : (Scope, ParametersHolder) -> UpdateVehiclesListUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateVehiclesListUseCase {
        // Current time reaches the use case through whatever CurrentTimeProvider the scope
        // defines, so a different provider definition can replace the clock.
        return UpdateVehiclesListUseCase(
            accountManager = scope.get<AccountManager>(),
            scheduledLoadSettings = scope.get<ScheduledLoadSettings>(),
            provider = scope.get<CurrentTimeProvider>(),
            logHelper = scope.get<LogHelper>()
        )
    }
}
