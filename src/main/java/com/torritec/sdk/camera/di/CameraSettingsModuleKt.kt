/*
 * Declares a Koin module whose two factories build a new view model each time one is injected.
 */
package com.torritec.sdk.camera.di

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.TorriTecCameraSdk
import com.torritec.sdk.camera.cameranew.main2.CameraActivityHelperImpl
import com.torritec.sdk.camera.preview.photo.pager.AssetsPagerViewModel
import com.torritec.sdk.camera.settings.camera.interactor.CameraSettingsInteractorImpl
import com.torritec.sdk.camera.settings.camera.viewmodel.CameraSettingsActivityViewModel
import com.torritec.sdk.camera2.helper.Camera2HelperImpl
import com.torritec.sdk.data.Asset
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val CAMERA_SETTINGS_ACTIVITY_VIEW_MODEL_MODULE = module {
    // Each injection wires a fresh interactor from the Android context, the camera settings of the
    // camera SDK singleton and new helper instances.
    factory { CameraSettingsActivityViewModel(
            CameraSettingsInteractorImpl(androidContext(),
                    TorriTecCameraSdk.getInstance().cameraManager.cameraSettings,
                    Camera2HelperImpl(androidContext()),
                    CameraActivityHelperImpl()))
    }

    // The caller must pass vin, assetType and assetIndex in this order when injecting. The account
    // and camera settings are read from the SDK singletons at creation time.
    factory { (vin: String, assetType: Asset.Type, assetIndex: Int) ->
        AssetsPagerViewModel(vin, assetType, assetIndex,
                TorriTecSdk.getInstance().accountManager.account,
                TorriTecCameraSdk.getInstance().cameraManager.cameraSettings) }
}
