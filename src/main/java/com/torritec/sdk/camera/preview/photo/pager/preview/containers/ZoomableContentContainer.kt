/*
 * Lets a preview toggle zooming and report whether its content is zoomed.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.containers

interface ZoomableContentContainer {
    fun setZoomable(zoomable: Boolean)

    val isZoomed: Boolean
}
