/*
 * Registers a location tagging view model whose dependency chain is built inline, with a
 * DbProviderImpl from the Android context inside a RoomLoadDamageDataRepository inside a
 * LocationTaggingInteractorImpl.
 */
package com.torritec.sdk.camera.preview.damage.di

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.helper.CameraSdkEventsHelperImpl
import com.torritec.sdk.camera.preview.damage.redesign.location.LocationTaggingInteractorImpl
import com.torritec.sdk.camera.preview.damage.redesign.location.LocationTaggingViewModel
import com.torritec.sdk.repository.DbProviderImpl
import com.torritec.sdk.repository.damage.RoomLoadDamageDataRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val locationTaggingViewModelModule = module {

    viewModel {
        // Nothing here calls get(), so this module needs no DbProvider or repository bindings, and
        // each view model gets its own chain.
        LocationTaggingViewModel(
            interactor = LocationTaggingInteractorImpl(
                damageService = RoomLoadDamageDataRepository(
                    DbProviderImpl(
                        context = androidContext()
                    )
                )
            ),
            cameraSdkEventsHelper = CameraSdkEventsHelperImpl(
                sdkEventListener = TorriTecSdk.instance.sdkEventListener,
            ),
        )
    }
}
