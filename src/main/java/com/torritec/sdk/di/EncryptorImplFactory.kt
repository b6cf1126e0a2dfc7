/*
 * Koin definition function that builds EncryptorImpl from the Android context registered with
 * Koin, so Koin must have been started with an Android context.
 */
package com.torritec.sdk.di

import com.torritec.sdk.repository.helper.EncryptorImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EncryptorImplFactory : Function2<Scope, ParametersHolder, EncryptorImpl> {
    override fun invoke(koinScope: Scope, it: ParametersHolder): EncryptorImpl = EncryptorImpl(
        context = koinScope.androidContext()
    )
}
