/*
 * Koin definition function that builds UpdateDamageDataUseCase from the scope's
 * ScheduledLoadSettings, DamageDataService and LogHelper, passed as named arguments. The
 * feature-flag and vehicles-update factories resolve the same ScheduledLoadSettings type, so all
 * three receive whatever that one binding yields.
 */
package com.torritec.sdk.di

import com.torritec.sdk.common.ScheduledLoadSettings
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.service.DamageDataService
import com.torritec.sdk.usecases.UpdateDamageDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateDamageDataUseCaseFactory : Function2<Scope, ParametersHolder, UpdateDamageDataUseCase> {
    override fun invoke(koinScope: Scope, it: ParametersHolder): UpdateDamageDataUseCase = UpdateDamageDataUseCase(
        scheduledLoadSettings = koinScope.get<ScheduledLoadSettings>(),
        damageDataService = koinScope.get<DamageDataService>(),
        logHelper = koinScope.get<LogHelper>()
    )
}
