/*
 * Registers Koin view-model factories for the camera screens, and each factory is given the
 * Android application. Because the module is exposed through a getter, every read builds a new
 * Module. Factories that take a String receive it from parameters supplied when the view model is
 * requested. The capture-order factory also reads the account manager from TorriTecSdk.instance at
 * that moment.
 */
package com.torritec.sdk.camera.cameranew.main2.di

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.cameranew.captureorder.CaptureOrderViewModel
import com.torritec.sdk.camera.cameranew.main2.viewmodel.CloseupCameraActivityViewModel
import com.torritec.sdk.camera.cameranew.main2.viewmodel.ExteriorCameraActivityViewModel
import com.torritec.sdk.camera.cameranew.main2.viewmodel.ExteriorStartPositionActivityViewModel
import com.torritec.sdk.camera.cameranew.main2.viewmodel.InteriorCameraActivityViewModel
import com.torritec.sdk.camera.cameranew.main2.viewmodel.VideoCameraActivityViewModel
import com.torritec.sdk.common.sound.MediaActionSoundHelperBase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Dependency Injection
 *
 **/
val interiorCameraModule: Module
    get() = module {

        // The label must be passed as a parameter on request, and each view model gets its own new
        // sound helper built from the Android context.
        viewModel { (imageViewLabel: String) ->
            InteriorCameraActivityViewModel(androidApplication(), imageViewLabel, MediaActionSoundHelperBase(androidContext()))
        }
        viewModel { VideoCameraActivityViewModel(androidApplication(), MediaActionSoundHelperBase(androidContext())) }
        viewModel { ExteriorCameraActivityViewModel(androidApplication(), MediaActionSoundHelperBase(androidContext())) }
        viewModel { (imageViewLabel: String) ->
            CloseupCameraActivityViewModel(androidApplication(), imageViewLabel, MediaActionSoundHelperBase(androidContext()))
        }
        // Unlike the other camera view models here, this one receives no sound helper.
        viewModel { ExteriorStartPositionActivityViewModel(androidApplication()) }
        // CaptureOrderActivity passes its shot list id (or null) as the parameter.
        viewModel { (shotListId: String?) ->
            TorriTecSdk.instance.accountManager.let { CaptureOrderViewModel(androidApplication(), it, it.accountRepository, shotListId) }
        }
    }
