/*
 * Callback contract for the reshoot and accept actions on a previewed asset.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.containers

interface AssetControlsContainer {
    fun onReshootClicked()
    fun onAcceptClicked()
}
