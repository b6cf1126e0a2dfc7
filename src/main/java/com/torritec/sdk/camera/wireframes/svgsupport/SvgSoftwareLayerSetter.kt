/*
 * Glide request listener that sets the layer type of the target ImageView: a software layer once a
 * PictureDrawable is ready, and no layer when loading fails. Both callbacks return false, so Glide
 * still applies the result or the error drawable itself.
 */
package com.torritec.sdk.camera.wireframes.svgsupport

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

class SvgSoftwareLayerSetter : RequestListener<PictureDrawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<PictureDrawable>, isFirstResource: Boolean): Boolean {
        // The target must be an ImageViewTarget, or this cast throws.
        val view = (target as ImageViewTarget<*>?)!!.view
        view.setLayerType(View.LAYER_TYPE_NONE, null)
        return false
    }

    override fun onResourceReady(resource: PictureDrawable, model: Any, target: Target<PictureDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val view = (target as ImageViewTarget<*>?)!!.view
        val imageView = view as ImageView
        // Scales the picture to fit inside the view while keeping its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER

        // Pictures are drawn with a software layer
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }
}
