/*
 * Start and stop hooks; the surface view uses them to run and end its drawing thread.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.surface

internal interface AssetSurfaceController {
    fun onStart()
    fun onStop()
}
