/*
 * Preview fragment that inflates the fragment_photo_preview layout.
 */
package com.torritec.sdk.camera.preview.photo

import com.torritec.sdk.camera.R

open class PhotoPreviewFragment : PreviewFragment() {
    override fun getLayoutResource() = R.layout.fragment_photo_preview
}
