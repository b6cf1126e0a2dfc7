/*
 * Holds the string keys for the two screens a preview can be opened from.
 */
package com.torritec.sdk.camera.preview

object PreviewNavigationSource {
    const val NAVIGATION_SOURCE_GALLERY = "NAVIGATION_SOURCE_GALLERY"
    const val NAVIGATION_SOURCE_CAMERA = "NAVIGATION_SOURCE_CAMERA"
}
