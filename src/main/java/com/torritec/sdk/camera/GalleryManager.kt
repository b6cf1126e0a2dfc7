package com.torritec.sdk.camera

import com.torritec.sdk.camera.preview.holder.AssetGallery
import com.torritec.sdk.camera.preview.holder.AssetGalleryImpl

/**
 * A manager that provides controls for displaying the camera functionality
 * inside an application.
 */
class GalleryManager {
    /**
     * Taken from the shared instance at construction time.
     */
    private val assetGallery: AssetGallery = AssetGalleryImpl.instance
    //TODO: Should we provide some failsafe mechanism to use default AssetGalleryImpl
    // instance in case application calls GalleryManager() constructor before setting
    // any custom AssetGallery?
}
