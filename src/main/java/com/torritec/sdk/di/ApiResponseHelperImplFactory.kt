/*
 * Koin definition function that constructs a new ApiResponseHelperImpl with no dependencies,
 * ignoring the scope and parameters.
 */
package com.torritec.sdk.di

import com.torritec.sdk.api.ApiResponseHelperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiResponseHelperImplFactory : Function2<Scope, ParametersHolder, ApiResponseHelperImpl> {
    override fun invoke(koinScope: Scope, it: ParametersHolder): ApiResponseHelperImpl = ApiResponseHelperImpl()

}
