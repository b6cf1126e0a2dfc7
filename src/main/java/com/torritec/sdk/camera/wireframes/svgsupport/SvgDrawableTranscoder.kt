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
        val svg = input.rootElement
        val viewBox = svg.viewBox
        val width = svg.width
        val dpi = input.renderDPI
        val height = svg.height
        val picture: Picture?

        when {
            (width != null && width.unit != SVG.Unit.percent) && (height != null && height.unit != SVG.Unit.percent) -> {
                // Both sizes are absolute
                val widthPx = width.floatValue(dpi)
                val heightPx = height.floatValue(dpi)
                // Sizes are rounded up so a fractional size such as 99.2 px still gets a 100 px
                // canvas and nothing is clipped.
                picture = input.renderToPicture(Math.ceil(widthPx.toDouble()).toInt(), Math.ceil(heightPx.toDouble()).toInt())
            }
            (width != null && viewBox != null) ->
                // Width known: derive the height from the viewBox aspect ratio
                picture = input.renderToPicture(
                    Math.ceil(width.floatValue(dpi).toDouble()).toInt(),
                    Math.ceil((viewBox.height * width.floatValue(dpi) / viewBox.width).toDouble()).toInt()
                )
            // Reached when width is missing or a percentage, so only height and viewBox can give
            // the size.
            height != null && viewBox != null -> {
                // Height known: derive the width from the viewBox aspect ratio
                picture = input.renderToPicture(
                    Math.ceil((viewBox.width * height.floatValue(dpi) / viewBox.height).toDouble()).toInt(),
                    Math.ceil(height.floatValue(dpi).toDouble()).toInt()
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
