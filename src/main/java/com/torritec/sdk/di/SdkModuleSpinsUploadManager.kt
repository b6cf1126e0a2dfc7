/*
 * Builds SpinsUploadManagerImpl as a Koin definition, using only the Android Context from the
 * resolving scope.
 */
package com.torritec.sdk.di

import com.torritec.sdk.upload.manager.SpinsUploadManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SdkModuleSpinsUploadManager: Function2<Scope, ParametersHolder, SpinsUploadManagerImpl> {
    override fun invoke(scope: Scope, holder: ParametersHolder): SpinsUploadManagerImpl {
        // The holder's parameters are ignored, so every invocation builds the manager the same
        // way; androidContext() fails if Koin was started without an Android context.
        return SpinsUploadManagerImpl(scope.androidContext())
    }
}
