/*
 * Koin definition that builds CameraSettings from the Android Context, a fixed string literal and
 * the media path chosen when this definition object is constructed.
 */
package com.torritec.sdk.di

import com.torritec.sdk.common.CameraSettings
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SdkModuleCameraSettings(
    // Root media path passed to the camera settings
    private val mediaPath: String
): Function2<Scope, ParametersHolder, CameraSettings> {
    override fun invoke(scope: Scope, holder: ParametersHolder): CameraSettings {
        return CameraSettings(scope.androidContext(), "com.torritec.sdk.camera", mediaPath)
    }
}
