/*
 * Koin definition function that constructs a new CurrentTimeProviderImpl with no dependencies,
 * ignoring both the scope and any parameters.
 */
package com.torritec.sdk.di

import com.torritec.sdk.common.providers.CurrentTimeProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CurrentTimeProviderImplFactory : Function2<Scope, ParametersHolder, CurrentTimeProviderImpl> {
    override fun invoke(koinScope: Scope, it: ParametersHolder): CurrentTimeProviderImpl = CurrentTimeProviderImpl()
}
