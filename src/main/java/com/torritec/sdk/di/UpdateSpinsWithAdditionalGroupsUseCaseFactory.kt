/*
 * Koin factory function that assembles an UpdateSpinsWithAdditionalGroupsUseCase from the helpers
 * and managers registered in the resolving scope. It ignores call-site parameters and returns a
 * new instance on every invocation.
 */
package com.torritec.sdk.di

import com.torritec.sdk.AccountManager
import com.torritec.sdk.SpinHelper
import com.torritec.sdk.SpinManager
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.usecases.UpdateSpinsWithAdditionalGroupsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateSpinsWithAdditionalGroupsUseCaseFactory : (Scope, ParametersHolder) -> UpdateSpinsWithAdditionalGroupsUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateSpinsWithAdditionalGroupsUseCase {
        // Arguments are passed by name, so their order here need not match the constructor's
        // parameter order.
        return UpdateSpinsWithAdditionalGroupsUseCase(
            spinHelper = scope.get<SpinHelper>(),
            accountManager = scope.get<AccountManager>(),
            spinManager = scope.get<SpinManager>(),
            logHelper = scope.get<LogHelper>()
        )
    }
}
