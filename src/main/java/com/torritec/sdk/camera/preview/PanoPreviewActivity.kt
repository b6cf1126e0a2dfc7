/*
 * Previews a panoramic photo by decoding the file at mediaPath into a bitmap and showing it as the
 * texture of a GLPhotoView. The accept and reshoot buttons are handled by the MediaPreviewActivity
 * base class. The companion builds launch intents.
 */
package com.torritec.sdk.camera.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera360.v2.glview.GLPhotoView
import com.torritec.sdk.camera360.v2.model.Photo
import com.torritec.sdk.camera360.v2.model.RotateInertia

class PanoPreviewActivity : MediaPreviewActivity() {
    private var ricohPreview: GLPhotoView? = null
    private var ricohBitmap: Bitmap? = null

    override val layoutResource: Int
        get() = R.layout.activity_pano_preview


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ricohPreview = findViewById(R.id.ricoh_preview)
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        ricohBitmap = BitmapFactory.decodeFile(mediaPath)

        ricohPreview?.setmRotateInertia(RotateInertia.INERTIA_0)

        ricohPreview?.setTexture(Photo(ricohBitmap, 0.0, 0.0, 0.0))
    }

    companion object {

        /**
         * Neither overload sets the confirmation extra, so an accept from this screen always
         * reports RESULT_ACCEPT_WITH_PREVIEW.
         */
        fun getStartIntent(activity: Activity?, path: String?): Intent {
            return Intent(activity, PanoPreviewActivity::class.java)
                    .putExtra("extra_path", path)
        }

        /**
         * Same as the two-argument overload, but also stores the tag under "user_tag".
         */
        fun getStartIntent(activity: Activity?, path: String?, tag: String?): Intent {
            return Intent(activity, PanoPreviewActivity::class.java)
                    .putExtra("extra_path", path)
                    .putExtra(EXTRA_USER_TAG, tag)
        }

        private const val EXTRA_USER_TAG = "user_tag"
    }
}
