/*
 * Supplies PhotoSettings to Koin by returning the camera settings held on the TorriTecSdk
 * singleton, not a new object.
 */
package com.torritec.sdk.di

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.common.PhotoSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhotoSettingsFactory : (Scope, ParametersHolder) -> PhotoSettings {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PhotoSettings {
        return TorriTecSdk.instance.cameraSettings
    }
}
