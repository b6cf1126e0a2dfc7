package com.torritec.sdk.camera.wireframes.svgsupport

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/**
 * Glide transcoder that renders a decoded SVG into a Picture sized from the document's own width,
 * height and viewBox.
 */
class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> {
        val input = toTranscode.get()
        // The document's size in pixels (-1 when missing or a percentage) and its viewBox.
        val viewBox = input.documentViewBox
        val width = input.documentWidth.takeIf { it != -1f }
        val height = input.documentHeight.takeIf { it != -1f }
        val picture: Picture?

        when {
            width != null && height != null -> {
                // Both sizes are absolute
                val widthPx = width
                val heightPx = height
                // Sizes are rounded up so a fractional size such as 99.2 px still gets a 100 px
                // canvas and nothing is clipped.
                picture = input.renderToPicture(Math.ceil(widthPx.toDouble()).toInt(), Math.ceil(heightPx.toDouble()).toInt())
            }
            (width != null && viewBox != null) ->
                // Width known: derive the height from the viewBox aspect ratio
                picture = input.renderToPicture(
                    Math.ceil(width.toDouble()).toInt(),
                    Math.ceil((viewBox.height() * width / viewBox.width()).toDouble()).toInt()
                )
            // Reached when width is missing or a percentage, so only height and viewBox can give
            // the size.
            height != null && viewBox != null -> {
                // Height known: derive the width from the viewBox aspect ratio
                picture = input.renderToPicture(
                    Math.ceil((viewBox.width() * height / viewBox.height()).toDouble()).toInt(),
                    Math.ceil(height.toDouble()).toInt()
                )
            }
            else -> {
                // No usable size information, fall back to a fixed size
                picture = input.renderToPicture(512, 512)
            }
        }
        // PictureDrawable reports the picture's size, so the size chosen above becomes the
        // drawable's intrinsic size.
        val drawable = PictureDrawable(picture)
        return SimpleResource(drawable)
    }
}
