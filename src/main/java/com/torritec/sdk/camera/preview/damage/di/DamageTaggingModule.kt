/*
 * Registers Koin definitions for the damage tagging screen: a DbProvider and a
 * LoadDamageDataRepository built on it, both as factories, plus a DamageTaggingViewModel whose
 * location interactor resolves that repository. Being factories, each resolve creates a fresh
 * provider and repository instead of sharing one.
 */
package com.torritec.sdk.camera.preview.damage.di

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.helper.CameraSdkEventsHelperImpl
import com.torritec.sdk.camera.preview.damage.redesign.DamageTaggingViewModel
import com.torritec.sdk.camera.preview.damage.redesign.location.LocationTaggingInteractorImpl
import com.torritec.sdk.repository.DbProvider
import com.torritec.sdk.repository.DbProviderImpl
import com.torritec.sdk.repository.damage.LoadDamageDataRepository
import com.torritec.sdk.repository.damage.RoomLoadDamageDataRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val damageTaggingViewModelModule = module {


    factory {
        DbProviderImpl(androidContext())
    } bind DbProvider::class

    // get() resolves the DbProvider factory above, so this binding needs that definition loaded
    // into the same Koin container.
    factory { RoomLoadDamageDataRepository(get()) } bind LoadDamageDataRepository::class

    // The interactor gets its repository from the container, while the SDK services are read from
    // TorriTecSdk.instance each time the view model is created.
    viewModel {
        DamageTaggingViewModel(
            application = androidApplication(),
            cameraSdkEventsHelper = CameraSdkEventsHelperImpl(
                sdkEventListener = TorriTecSdk.instance.sdkEventListener,
            ),
            locationTaggingInteractor = LocationTaggingInteractorImpl(damageService = get()),
            damageDataService = TorriTecSdk.instance.damageDataService,
            settings = TorriTecSdk.instance.scheduledLoadSettings,
        )
    }
}
