/*
 * Registers a Koin module that builds the type tagging view model from two parts: an interactor
 * reading damage data through a Room repository, and an events helper.
 */
package com.torritec.sdk.camera.preview.damage.di

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.helper.CameraSdkEventsHelperImpl
import com.torritec.sdk.camera.preview.damage.redesign.type.TypeTaggingInteractorImpl
import com.torritec.sdk.camera.preview.damage.redesign.type.TypeTaggingViewModel
import com.torritec.sdk.repository.DbProviderImpl
import com.torritec.sdk.repository.damage.RoomLoadDamageDataRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val typeTaggingViewModelModule = module {
    // androidContext() only resolves when Koin was started with an Android context.
    viewModel {
        TypeTaggingViewModel(
            TypeTaggingInteractorImpl(
                RoomLoadDamageDataRepository(
                    DbProviderImpl(androidContext()),
                )
            ),
            CameraSdkEventsHelperImpl(TorriTecSdk.getInstance().sdkEventListener)
        )
    }
}
