package com.torritec.sdk.camera.preview.damage.di

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.helper.CameraSdkEventsHelperImpl
import com.torritec.sdk.camera.preview.damage.DamagePreviewInteractorImpl
import com.torritec.sdk.camera.preview.damage.viewmodel.DamagePreviewViewModel
import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module for the damage preview screen. Its interactor and events helper are built inline
 * from TorriTecSdk.instance, so the SDK must be initialised before the first resolve.
 */
val damagePreviewViewModelModule = module {
    viewModel {
        DamagePreviewViewModel(
            androidApplication(),
            DamagePreviewInteractorImpl(
                userAccountProvider = TorriTecSdk.instance.accountManager,
                spinProvider = TorriTecSdk.instance.spinManager
            ),
            cameraSdkEventsHelper = CameraSdkEventsHelperImpl(
                sdkEventListener = TorriTecSdk.instance.sdkEventListener
            )
        )
    }

    // Each resolve creates a new PreviewControlsViewModel with no dependencies.
    viewModel {
        PreviewControlsViewModel()
    }
}
