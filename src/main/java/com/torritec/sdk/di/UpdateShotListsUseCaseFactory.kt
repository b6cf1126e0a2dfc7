/*
 * Koin factory that creates an UpdateShotListsUseCase from the AccountManager and LogHelper in the
 * resolving scope. It takes no call-site parameters and builds a new instance on every call.
 */
package com.torritec.sdk.di

import com.torritec.sdk.AccountManager
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.usecases.UpdateShotListsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateShotListsUseCaseFactory : (Scope, ParametersHolder) -> UpdateShotListsUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateShotListsUseCase {
        return UpdateShotListsUseCase(
            accountManager = scope.get<AccountManager>(),
            logHelper = scope.get<LogHelper>()
        )
    }
}
