/*
 * Draws a source bitmap onto a translucent surface with gamma, exposure, sharpness, saturation,
 * contrast and brightness filters applied on the GPU, working on a background thread. Callers set
 * effect values from any thread into a concurrent map. The loop renders again only when no frame
 * has been posted yet or the map differs from the values of the last posted frame. Each render
 * scales the bitmap to the view height, builds one filter group from the current values, renders
 * it offscreen through a PixelBuffer and posts the result centered on the surface. onStart begins
 * the loop and onStop ends it; frames appear only once the view has a non-zero size.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.surface

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.torritec.sdk.camera.preview.photo.pager.editor.ImageEditor
import com.torritec.sdk.camera.preview.photo.pager.preview.data.PhotoEffect

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer
import jp.co.cyberagent.android.gpuimage.PixelBuffer
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter

import java.util.concurrent.ConcurrentHashMap

internal class AssetSurfaceView : SurfaceView, Runnable, ImageEditor.BitmapEffectsEditor, AssetSurfaceController {

    companion object {

        /**
         * Uses the no-attributes constructor; nothing is drawn until onStart is called.
         */
        fun createDefault(context: Context, bitmap: Bitmap): AssetSurfaceView {
            val assetSurfaceView = AssetSurfaceView(context)
            assetSurfaceView.sourceBitmap = bitmap
            return assetSurfaceView
        }
    }

    var bitmapWithFilterApplied: Bitmap? = null
    private val holder: SurfaceHolder
    private val paint: Paint = Paint(Paint.FILTER_BITMAP_FLAG)
    /**
     * Holds only effects set explicitly; an effect with no entry uses its meta default. It is
     * written by callers and read by the rendering thread.
     */
    private val effectValues = ConcurrentHashMap<PhotoEffect, Double>()
    /**
     * Volatile so the loop sees the false value written by onStop from another thread.
     */
    @Volatile
    private var isRunning: Boolean = false
    private var renderingThread: Thread? = null

    var sourceBitmap: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        holder = getHolder()
        // Placed above the window, with a translucent format so areas not covered by the bitmap
        // show through.
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Read by the rendering thread, which skips drawing while either dimension is 0.
        viewWidth = width
        viewHeight = height
    }

    override fun onStart() {
        // Set before the thread starts so the loop's first check does not end it at once.
        isRunning = true
        renderingThread = Thread(this)
        renderingThread!!.start()
    }

    override fun onStop() {
        isRunning = false
        try {
            // Blocks the caller until the loop sees the cleared flag and finishes its current
            // pass.
            renderingThread?.join()
        } catch (e: InterruptedException) {
            // ignored
        }
    }

    private fun getEffectValue(effect: PhotoEffect): Double {
        // getOrElse falls back to the effect's default when no value has been set or after
        // resetEffects.
        return effectValues.getOrElse(effect) {
            effect.meta.default
        }
    }

    /**
     * Makes a fresh filter for each PhotoEffect constant from its current value; mutableMapOf
     * keeps insertion order, so the group applies filters in enum declaration order.
     */
    private fun getGpuFilters(): MutableMap<PhotoEffect, GPUImageFilter> {
        val filters = PhotoEffect.values()
            .map {
                val filter: GPUImageFilter = when (it) {
                    PhotoEffect.GAMMA -> GPUImageGammaFilter(getEffectValue(it).toFloat())
                    PhotoEffect.EXPOSURE -> GPUImageExposureFilter(getEffectValue(it).toFloat())
                    PhotoEffect.SHARPNESS -> GPUImageSharpenFilter(getEffectValue(it).toFloat())
                    PhotoEffect.SATURATION -> GPUImageSaturationFilter(getEffectValue(it).toFloat())
                    PhotoEffect.CONTRAST -> GPUImageContrastFilter(getEffectValue(it).toFloat())
                    PhotoEffect.BRIGHTNESS -> GPUImageBrightnessFilter(getEffectValue(it).toFloat())
                }
                Pair(it, filter)
            }.toTypedArray()

        return mutableMapOf(*filters)
    }

    override fun setEffectValue(photoEffect: PhotoEffect, value: Double) {
        // The rendering loop picks this up by comparing maps, not through invalidate.
        effectValues[photoEffect] = value
        invalidate()
    }

    override fun resetEffects() {
        // Every effect falls back to its default; the loop renders again because the map now
        // differs from the last drawn values.
        effectValues.clear()
        invalidate()
    }

    override fun run() {
        val lastEffectValues = mutableMapOf<PhotoEffect, Double>()
        // Cleared so the first pass after each start always renders.
        bitmapWithFilterApplied = null
        while (isRunning) {
            val sourceBitmap = sourceBitmap
            // Until the surface is valid, a bitmap is set and both view sizes are non-zero, the
            // loop only checks again.
            if (!holder.surface.isValid || sourceBitmap == null || viewWidth * viewHeight == 0) {
                continue
            }

            // Only re-render when no frame is drawn yet or the effects changed since the last one
            if (bitmapWithFilterApplied != null && lastEffectValues == effectValues) {
                continue
            }

            // Copied before the filters read the values, so a change made while drawing is seen as
            // a change on the next pass.
            val drawnEffectValues = HashMap(effectValues)
            // Wraps all filters in one group, so drawFilters renders and posts a single frame.
            val filterGroup = GPUImageFilterGroup(getGpuFilters().values.toList())
            drawFilters(sourceBitmap, viewHeight.toFloat(), listOf(filterGroup), lastEffectValues, drawnEffectValues)
        }
    }

    private fun drawFilters(
        sourceBitmap: Bitmap,
        height: Float,
        filters: List<GPUImageFilter>,
        lastEffectValues: MutableMap<PhotoEffect, Double>,
        drawnEffectValues: Map<PhotoEffect, Double>
    ) {
        // Scale to the view height, keeping the aspect ratio
        val width = sourceBitmap.width.toFloat() / sourceBitmap.height * height
        // For example, a 4000×3000 source at view height 1200 gives 4000 / 3000 × 1200 = 1600, so
        // the scaled bitmap is 1600×1200.
        val bitmap = Bitmap.createScaledBitmap(sourceBitmap, width.toInt(), height.toInt(), true)

        // run always passes one filter group, so this exit is not taken from there.
        if (filters.isEmpty()) {
            return
        }

        val renderer = GPUImageRenderer(filters[0]).apply {
            setImageBitmap(bitmap, false)
        }

        // Reading pixelBuffer.bitmap renders the renderer's current filter offscreen at the scaled
        // size and returns the pixels.
        val pixelBuffer = PixelBuffer(bitmap.width, bitmap.height).apply {
            setRenderer(renderer)
        }

        filters.forEach {
            renderer.setFilter(it)
            draw(width, pixelBuffer.bitmap, lastEffectValues, drawnEffectValues)
            // Released after its frame because getGpuFilters builds new filters for every render.
            it.destroy()
        }

        // Releases the GPU image and the offscreen buffer; the next render creates new ones.
        renderer.deleteImage()

        pixelBuffer.destroy()
    }

    private fun draw(
        width: Float,
        filteredBitmap: Bitmap,
        lastEffectValues: MutableMap<PhotoEffect, Double>,
        drawnEffectValues: Map<PhotoEffect, Double>
    ) {
        // lockCanvas can return null; nothing is then recorded as drawn, so the loop tries again.
        val canvas = holder.lockCanvas()
        if (canvas != null) {
            canvas.save()
            // Centers horizontally, for example a 1600 px bitmap in a 1080 px view gets x = (1080
            // − 1600) / 2 = −260, cropping 260 px on each side.
            canvas.drawBitmap(filteredBitmap, (viewWidth - width) / 2, 0f, paint)
            canvas.restore()
            holder.unlockCanvasAndPost(canvas)
            // Recorded only after a successful post, so a frame with no canvas is retried on the
            // next loop pass. Replaced whole, so effects cleared by a reset are no longer counted as drawn.
            lastEffectValues.clear()
            lastEffectValues.putAll(drawnEffectValues)
            bitmapWithFilterApplied = filteredBitmap
        }
    }

}
