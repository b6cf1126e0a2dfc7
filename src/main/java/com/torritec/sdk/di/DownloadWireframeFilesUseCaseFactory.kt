/*
 * Builds a DownloadWireframeFilesUseCase from the Koin Android context plus the PhotoSettings,
 * DownloadManager and LogHelper defined in the scope. It ignores the parameters holder.
 */
package com.torritec.sdk.di

import android.app.DownloadManager
import com.torritec.sdk.common.PhotoSettings
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.usecases.DownloadWireframeFilesUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadWireframeFilesUseCaseFactory : (Scope, ParametersHolder) -> DownloadWireframeFilesUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DownloadWireframeFilesUseCase {
        // Every invocation creates a new use case, and each scope.get throws if its type has no
        // reachable definition.
        return DownloadWireframeFilesUseCase(
            context = scope.androidContext(),
            photoSettings = scope.get<PhotoSettings>(),
            downloadManager = scope.get<DownloadManager>(),
            logHelper = scope.get<LogHelper>()
        )
    }
}
