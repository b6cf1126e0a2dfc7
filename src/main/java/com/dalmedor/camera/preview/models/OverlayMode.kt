/*
 * Tells video capture apart from photo capture for the overlay.
 */
package com.dalmedor.camera.preview.models

enum class OverlayMode {
    VIDEO_CAPTURING,
    PHOTO_CAPTURING
}
