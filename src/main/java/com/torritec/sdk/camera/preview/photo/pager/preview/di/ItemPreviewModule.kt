/*
 * Registers a Koin factory so each request builds a new ItemPreviewViewModel from the caller's
 * ItemPreviewModel plus the shared TorriTecSdk instance and its spinManager.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.di

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.preview.photo.pager.preview.ItemPreviewViewModel
import com.torritec.sdk.camera.preview.photo.pager.preview.data.ItemPreviewModel
import org.koin.dsl.module

internal val ITEM_PREVIEW_MODULE = module {
    // The model must be passed as an injection parameter, since the factory destructures it from
    // the parameters.
    factory { (model: ItemPreviewModel) ->
        ItemPreviewViewModel(model, TorriTecSdk.instance, TorriTecSdk.instance.spinManager)
    }
}
