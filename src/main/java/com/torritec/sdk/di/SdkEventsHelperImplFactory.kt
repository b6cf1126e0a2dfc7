/*
 * Koin definition function that builds SdkEventsHelperImpl with the listener holder taken from
 * TorriTecSdk.instance rather than from the Koin scope.
 */
package com.torritec.sdk.di

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.helper.SdkEventsHelperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SdkEventsHelperImplFactory : Function2<Scope, ParametersHolder, SdkEventsHelperImpl> {
    override fun invoke(koinScope: Scope, it: ParametersHolder): SdkEventsHelperImpl = SdkEventsHelperImpl(
        sdkEventListenerHolder = TorriTecSdk.instance.sdkEventListenerHolder
    )
}
