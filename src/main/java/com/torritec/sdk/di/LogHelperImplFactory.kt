/*
 * Koin definition function that builds a new LogHelperImpl on each call, ignoring the scope and
 * any parameters.
 */
package com.torritec.sdk.di

import com.torritec.sdk.log.LogHelperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogHelperImplFactory : Function2<Scope, ParametersHolder, LogHelperImpl> {
    override fun invoke(koinScope: Scope, it: ParametersHolder): LogHelperImpl = LogHelperImpl()

}
