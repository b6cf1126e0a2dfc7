/*
 * Builds a Koin module that registers five preview and editor view models for Koin to create on
 * request; only the text editor view model takes a constructor argument, the Android Application
 * from the Koin context.
 */
package com.torritec.sdk.camera.preview.viewmodel.di

import com.torritec.sdk.camera.preview.viewmodel.GalleryActivityViewModel
import com.torritec.sdk.camera.preview.viewmodel.PhotoEditorControlsViewModel
import com.torritec.sdk.camera.preview.viewmodel.PhotoEditorPreviewViewModel
import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import com.torritec.sdk.camera.preview.viewmodel.TextPhotoEditorPreviewViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun getPreviewModule(): Module = module {

    // ViewModels are registered as factories, a new instance per request.
    viewModel { GalleryActivityViewModel() }
    viewModel { PhotoEditorPreviewViewModel() }
    viewModel { PhotoEditorControlsViewModel() }
    // androidApplication() fails at creation time unless Koin was started with an Android context.
    viewModel { TextPhotoEditorPreviewViewModel(androidApplication()) }

    viewModel { PreviewControlsViewModel() }
}
