/*
 * Holds the upload notification icon and color; overrideDefaultIcon replaces both defaults
 * together.
 */
package com.torritec.sdk.upload

import com.torritec.sdk.R

/**
 * Encapsulates logic for overriding default upload notification icons at runtime.
 */
class UploadNotificationIconProvider {

    var icon: Int = R.drawable.ic_vector_upload
    var color: Int = 893587

    fun overrideDefaultIcon(icon: Int, color: Int) {
        this.icon = icon
        this.color = color
    }
}
