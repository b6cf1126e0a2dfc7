package br.com.brabeza.design.imageeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView

import br.com.brabeza.design.imageeditor.R.styleable
import br.com.brabeza.design.imageeditor.model.ImageModel
import br.com.brabeza.design.imageeditor.model.PlaceholderModel

import com.bumptech.glide.Glide

import java.io.File

/**
 * The large preview of the image editor: it shows the selected photo and keeps the gallery list
 * at its slot count, the photos first and then one placeholder per free slot (none when
 * placeholders are off, and none for adding more when that is off). With showPoints it is a
 * cropper: a frame of cropperAspectRatio (width / height, 4:3 unless set) lies over the photo, the
 * user drags it over the part to keep, and on release that part becomes the photo, written to a
 * file that its ImageModel of the list then points at (state EDITED).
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
    private var aspectRatio = 4f / 3f
    private var showPoints = false

    /** The photos of the last list counted, the shown one among them, its bitmap and the frame over it (bitmap pixels). */
    private var photos: List<ImageModel> = emptyList()
    private var shown: Uri? = null
    private var source: Bitmap? = null
    private var frame = RectF()
    private var touch: Pair<Float, Float>? = null
    private var moved = false
    private val paint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.WHITE }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setWillNotDraw(false)
        attrs?.let {
            context.obtainStyledAttributes(it, styleable.CropperView, 0, 0).apply {
                try {
                    aspectRatio = getFloat(0, aspectRatio)
                    showPoints = getBoolean(1, false)
                } finally {
                    recycle()
                }
            }
        }
    }

    fun setImageUri(uri: Uri) {
        shown = uri.takeIf { it != Uri.EMPTY }
        source = if (showPoints) shown?.let { runCatching { context.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }.getOrNull() } else null
        source?.let { b ->
            val h = minOf(b.height.toFloat(), b.width / aspectRatio)
            val w = h * aspectRatio
            frame = RectF((b.width - w) / 2, (b.height - h) / 2, (b.width + w) / 2, (b.height + h) / 2)
        }
        if (uri == Uri.EMPTY) imageView.setImageDrawable(null)
        else Glide.with(imageView).load(uri).into(imageView)
        invalidate()
    }

    fun setShowPlaceholders(show: Boolean) {
        showPlaceholders = show
    }

    fun setEnableAddMore(enable: Boolean) {
        enableAddMore = enable
    }

    /** View pixels per bitmap pixel of the fitted photo, and where the photo starts in the view. */
    private fun fit(b: Bitmap): Triple<Float, Float, Float> {
        val scale = minOf(width.toFloat() / b.width, height.toFloat() / b.height)
        return Triple(scale, (width - b.width * scale) / 2, (height - b.height * scale) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val b = source ?: return
        val (scale, left, top) = fit(b)
        val shownFrame = RectF(left + frame.left * scale, top + frame.top * scale, left + frame.right * scale, top + frame.bottom * scale)
        canvas.drawRect(shownFrame, paint)
        for (x in listOf(shownFrame.left, shownFrame.right)) for (y in listOf(shownFrame.top, shownFrame.bottom)) canvas.drawCircle(x, y, 10f, paint)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // the frame is drawn again over the photo child
        onDraw(canvas)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = source != null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val b = source ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { touch = event.x to event.y; moved = false }
            MotionEvent.ACTION_MOVE -> touch?.let { (x, y) ->
                // the frame follows the finger, inside the photo
                val scale = fit(b).first
                val dx = ((event.x - x) / scale).coerceIn(-frame.left, b.width - frame.right)
                val dy = ((event.y - y) / scale).coerceIn(-frame.top, b.height - frame.bottom)
                frame.offset(dx, dy)
                touch = event.x to event.y
                moved = moved || dx != 0f || dy != 0f
                invalidate()
            }
            MotionEvent.ACTION_UP -> { if (moved) crop(b); touch = null }
            MotionEvent.ACTION_CANCEL -> touch = null
        }
        return true
    }

    /** The framed part of [b] becomes the shown photo, in a file that its model now points at. */
    private fun crop(b: Bitmap) {
        val model = photos.firstOrNull { it.url == shown.toString() } ?: return
        val file = File(context.cacheDir, "crop_${System.currentTimeMillis()}.jpg")
        file.outputStream().use {
            Bitmap.createBitmap(b, frame.left.toInt(), frame.top.toInt(), frame.width().toInt(), frame.height().toInt())
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        model.url = Uri.fromFile(file).toString()
        model.state = ImageModel.State.EDITED
        setImageUri(Uri.fromFile(file))
    }

    /**
     * The photos of [images] renumbered from 0, then placeholders up to [lastIndex] (so
     * lastIndex + 1 slots in all).
     */
    fun makeListCount(lastIndex: Int, images: ArrayList<Any>): ArrayList<Any> {
        val photos = images.filterIsInstance<ImageModel>()
        photos.forEachIndexed { index, image -> image.position = index }
        this.photos = photos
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
