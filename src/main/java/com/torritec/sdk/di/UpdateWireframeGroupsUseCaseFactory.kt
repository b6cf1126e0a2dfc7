/*
 * Koin definition function that builds UpdateWireframeGroupsUseCase from the scope's
 * AccountManager, DownloadWireframeFilesUseCase and LogHelper. The download use case is itself
 * resolved from Koin, so its definition and every dependency it needs must also be registered.
 */
package com.torritec.sdk.di

import com.torritec.sdk.AccountManager
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.usecases.DownloadWireframeFilesUseCase
import com.torritec.sdk.usecases.UpdateWireframeGroupsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateWireframeGroupsUseCaseFactory :
    Function2<Scope, ParametersHolder, UpdateWireframeGroupsUseCase> {
    override fun invoke(koinScope: Scope, it: ParametersHolder): UpdateWireframeGroupsUseCase =
        UpdateWireframeGroupsUseCase(
            accountManager = koinScope.get<AccountManager>(),
            downloadWireframeFilesUC = koinScope.get<DownloadWireframeFilesUseCase>(),
            logHelper = koinScope.get<LogHelper>()
        )
}
