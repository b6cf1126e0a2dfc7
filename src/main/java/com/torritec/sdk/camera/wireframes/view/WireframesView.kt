/*
 * Shows a wireframe image loaded through Glide inside a layout inflated from view_wireframes.
 * Every constructor calls init, which inflates that layout and looks up the ImageView that both
 * loaders draw into. showPng loads any image Glide can decode, with center-inside scaling. showSvg
 * asks for a PictureDrawable, fades it in over 300 ms, skips both caches and uses
 * SvgSoftwareLayerSetter to switch the layer type.
 */
package com.torritec.sdk.camera.wireframes.view

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.wireframes.svgsupport.SvgSoftwareLayerSetter

open class WireframesView : LinearLayout {
    /**
     * Stays null if init finds no wireframe_imageview; both show methods then do nothing.
     */
    private var imageView: ImageView? = null

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    fun init(context: Context?) {
        inflate(context, R.layout.view_wireframes, this)
        imageView = findViewById(R.id.wireframe_imageview)
    }

    fun showPng(url: String?) {
        imageView?.let {
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(it)
        }
    }

    /**
     * Asks Glide for a PictureDrawable result, so Glide must be able to produce one from the data
     * behind the URL.
     */
    fun showSvg(url: String?) {
        imageView?.let {
            // Clear the previous image before loading the SVG
            it.setImageDrawable(null)
            it.setImageBitmap(null)

            // With both caches off, every call fetches and renders the SVG again, even for a URL
            // it has already shown.
            val requestBuilder = Glide.with(context)
                    .`as`(PictureDrawable::class.java)
                    .transition(withCrossFade(DrawableCrossFadeFactory.Builder(300).build()))
                    .listener(SvgSoftwareLayerSetter())
                    .load(url)

            // Neither disk nor memory cache is used for SVG loads
            requestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(it)
        }
    }
}
