/*
 * Produces a SpinRepository whose repository and media directories come from paths fixed when this
 * factory is constructed. Only LogHelper is resolved from Koin.
 */
package com.torritec.sdk.di

import com.torritec.sdk.SpinRepository
import com.torritec.sdk.log.LogHelper
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SpinRepositoryFactory(
    private val repositoryPath: String,
    private val mediaPath: String
) : (Scope, ParametersHolder) -> SpinRepository {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SpinRepository {
        // These File objects only wrap the paths; nothing here creates or checks the directories.
        return SpinRepository(
            repositoryDirectory = File(repositoryPath),
            mediaDirectory = File(mediaPath),
            logHelper = scope.get<LogHelper>()
        )
    }
}
