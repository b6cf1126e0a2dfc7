/*
 * Koin definition function that builds UpdateFeatureFlagsUseCase from four scope bindings:
 * AccountManager, CurrentTimeProvider, ScheduledLoadSettings and LogHelper. The arguments are
 * named, so their order here need not match the constructor, and each get call throws if its
 * binding cannot be resolved.
 */
package com.torritec.sdk.di

import com.torritec.sdk.AccountManager
import com.torritec.sdk.common.ScheduledLoadSettings
import com.torritec.sdk.common.providers.CurrentTimeProvider
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.usecases.UpdateFeatureFlagsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateFeatureFlagsUseCaseFactory : Function2<Scope, ParametersHolder, UpdateFeatureFlagsUseCase> {
    override fun invoke(koinScope: Scope, it: ParametersHolder): UpdateFeatureFlagsUseCase = UpdateFeatureFlagsUseCase(
        accountManager = koinScope.get<AccountManager>(),
        currentTimeProvider = koinScope.get<CurrentTimeProvider>(),
        scheduledLoadSettings = koinScope.get<ScheduledLoadSettings>(),
        logHelper = koinScope.get<LogHelper>()
    )
}
