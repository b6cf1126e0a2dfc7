/*
 * Builds an UpdateSpinsWithAdditionalVideosUseCase for Koin by taking its four collaborators from
 * the resolving scope. It ignores the parameters holder, so each call is wired only from scope
 * definitions.
 */
package com.torritec.sdk.di

import com.torritec.sdk.AccountManager
import com.torritec.sdk.SpinHelper
import com.torritec.sdk.SpinManager
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.usecases.UpdateSpinsWithAdditionalVideosUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateSpinsWithAdditionalVideosUseCaseFactory : (Scope, ParametersHolder) -> UpdateSpinsWithAdditionalVideosUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateSpinsWithAdditionalVideosUseCase {
        // Each scope.get throws if no definition for that type can be reached from this scope, so
        // the whole construction fails.
        return UpdateSpinsWithAdditionalVideosUseCase(
            accountManager = scope.get<AccountManager>(),
            spinManager = scope.get<SpinManager>(),
            spinHelper = scope.get<SpinHelper>(),
            logHelper = scope.get<LogHelper>()
        )
    }
}
