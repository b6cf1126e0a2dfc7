/*
 * Koin factory that builds a LoadCaptureOrderUseCase from the AccountManager and LogHelper in the
 * resolving scope. It takes no call-site parameters and returns a new instance each call.
 */
package com.torritec.sdk.di

import com.torritec.sdk.AccountManager
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.usecases.LoadCaptureOrderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadCaptureOrderUseCaseFactory : (Scope, ParametersHolder) -> LoadCaptureOrderUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoadCaptureOrderUseCase {
        return LoadCaptureOrderUseCase(
            accountManager = scope.get<AccountManager>(),
            logHelper = scope.get<LogHelper>()
        )
    }
}
