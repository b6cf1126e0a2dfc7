/*
 * Registers the two instruction-screen view models with Koin through viewModel factories; only the
 * engine view model receives the Android application.
 */
package com.torritec.sdk.camera.instructions.di

import com.torritec.sdk.camera.instructions.viewModel.EngineStartInstructionsFragmentViewModel
import com.torritec.sdk.camera.instructions.viewModel.WATutorialViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getEngineModule() = module {
    viewModel { EngineStartInstructionsFragmentViewModel(androidApplication()) }
    viewModel { WATutorialViewModel() }

}
