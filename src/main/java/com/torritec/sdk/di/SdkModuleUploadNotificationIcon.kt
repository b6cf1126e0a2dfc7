/*
 * Koin definition whose every invocation constructs a new UploadNotificationIconProvider, needing
 * nothing from the scope or the call-time parameters.
 */
package com.torritec.sdk.di

import com.torritec.sdk.upload.UploadNotificationIconProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SdkModuleUploadNotificationIcon: Function2<Scope, ParametersHolder, UploadNotificationIconProvider> {
    override fun invoke(scope: Scope, holder: ParametersHolder): UploadNotificationIconProvider {
        return UploadNotificationIconProvider()
    }
}
