/*
 * A plain stand-in for com.masoudss.lib.WaveformSeekBar (a JitPack library that no registry here
 * serves), written for this build: a seek bar drawn as bars of the given file's byte levels, with
 * progress 0-100, touch seeking and only the members the app calls.
 */
package com.masoudss.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.io.File

class WaveformSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    var progress: Float = 0F
        set(value) {
            field = value.coerceIn(0F, 100F)
            invalidate()
        }

    var onProgressChanged: ((Float, Boolean) -> Unit)? = null

    private var samples = FloatArray(0)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Bar heights from the file's bytes: the mean distance from the middle value of each slice. */
    fun setSampleFrom(path: String) {
        val bytes = File(path).takeIf { it.isFile }?.readBytes() ?: ByteArray(0)
        val slice = (bytes.size / BARS).coerceAtLeast(1)
        samples = FloatArray(minOf(BARS, bytes.size)) { i ->
            var sum = 0
            for (j in i * slice until minOf(bytes.size, (i + 1) * slice)) sum += Math.abs(bytes[j].toInt())
            sum / (slice * 128F)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (samples.isEmpty()) return
        val w = width.toFloat() / samples.size
        samples.forEachIndexed { i, level ->
            paint.color = if ((i + 1) * 100F / samples.size <= progress) Color.DKGRAY else Color.LTGRAY
            val h = height * level.coerceIn(0.1F, 1F)
            canvas.drawRect(i * w + 1, (height - h) / 2, (i + 1) * w - 1, (height + h) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || width == 0) return false
        progress = event.x * 100F / width
        onProgressChanged?.invoke(progress, true)
        return true
    }

    private companion object {
        const val BARS = 50
    }
}
