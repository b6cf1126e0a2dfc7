/*
 * Registers a Koin module that builds the severity tagging view model on an interactor, which
 * reads damage data through a Room repository over a database provider made from the Android
 * context.
 */
package com.torritec.sdk.camera.preview.damage.di

import com.torritec.sdk.camera.preview.damage.redesign.severity.SeverityTaggingInteractorImpl
import com.torritec.sdk.camera.preview.damage.redesign.severity.SeverityTaggingViewModel
import com.torritec.sdk.repository.DbProviderImpl
import com.torritec.sdk.repository.damage.RoomLoadDamageDataRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val severityTaggingViewModelModule = module {
    // Each view model instance gets its own new interactor, repository and provider chain.
    viewModel {
        SeverityTaggingViewModel(
            SeverityTaggingInteractorImpl(
                RoomLoadDamageDataRepository(
                    DbProviderImpl(androidContext()),
                )
            )
        )
    }
}
