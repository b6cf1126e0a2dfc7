/*
 * Koin definition function that builds DbProviderImpl from the Koin Android context, always
 * passing null as its second constructor argument.
 */
package com.torritec.sdk.di

import com.torritec.sdk.repository.DbProviderImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DbProviderImplFactory : Function2<Scope, ParametersHolder, DbProviderImpl> {
    override fun invoke(koinScope: Scope, it: ParametersHolder): DbProviderImpl = DbProviderImpl(
        koinScope.androidContext(),
        null
    )
}
