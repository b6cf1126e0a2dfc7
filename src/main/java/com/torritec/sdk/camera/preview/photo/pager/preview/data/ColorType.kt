/*
 * Selects whether a chosen color applies to text or background.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.data

enum class ColorType {
    TEXT, BACKGROUND
}
