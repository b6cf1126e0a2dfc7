/*
 * Koin definition that assembles SpinHelper from the Android Context plus PhotoSettings,
 * AccountManager and SpinManager resolved from the same scope.
 */
package com.torritec.sdk.di

import com.torritec.sdk.AccountManager
import com.torritec.sdk.SpinHelper
import com.torritec.sdk.SpinManager
import com.torritec.sdk.common.PhotoSettings
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SdkModuleSpinHelper: Function2<Scope, ParametersHolder, SpinHelper> {
    override fun invoke(scope: Scope, holder: ParametersHolder): SpinHelper {
        // Each get call fails if its type has no definition in the Koin graph, so all three must
        // be registered before SpinHelper is requested.
        return SpinHelper(scope.androidContext(),
            scope.get<PhotoSettings>(),
            scope.get<AccountManager>(),
            scope.get<SpinManager>())
    }
}
