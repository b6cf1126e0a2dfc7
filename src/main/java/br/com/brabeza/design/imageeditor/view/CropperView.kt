package br.com.brabeza.design.imageeditor.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import br.com.brabeza.design.imageeditor.model.ImageModel
import br.com.brabeza.design.imageeditor.model.PlaceholderModel

import com.bumptech.glide.Glide

/**
 * The large preview of the image editor: it shows the selected photo and keeps the gallery list
 * at its slot count, the photos first and then one placeholder per free slot (none when
 * placeholders are off, and none for adding more when that is off).
 */
class CropperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Told of a tap on a gallery item: its position (Int) or the tapped PlaceholderModel. */
    interface ClickProvider {
        fun provideClick(model: Any)
    }

    /** Told of the position a dragged photo was dropped at. */
    interface ReorderProvider {
        fun provideReorder(model: Any)
    }

    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        adjustViewBounds = true
    }
    private var showPlaceholders = true
    private var enableAddMore = true

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImageUri(uri: Uri) {
        if (uri == Uri.EMPTY) imageView.setImageDrawable(null)
        else Glide.with(imageView).load(uri).into(imageView)
    }

    fun setShowPlaceholders(show: Boolean) {
        showPlaceholders = show
    }

    fun setEnableAddMore(enable: Boolean) {
        enableAddMore = enable
    }

    /**
     * The photos of [images] renumbered from 0, then placeholders up to [lastIndex] (so
     * lastIndex + 1 slots in all).
     */
    fun makeListCount(lastIndex: Int, images: ArrayList<Any>): ArrayList<Any> {
        val photos = images.filterIsInstance<ImageModel>()
        photos.forEachIndexed { index, image -> image.position = index }
        val result = ArrayList<Any>(photos)
        if (showPlaceholders && enableAddMore) {
            for (position in photos.size..lastIndex) result.add(PlaceholderModel(position))
        }
        return result
    }

    companion object {
        /** The number of photos (not placeholders) in the list. */
        fun imageListSize(images: List<Any>?): Int = images.orEmpty().count { it is ImageModel }
    }
}
