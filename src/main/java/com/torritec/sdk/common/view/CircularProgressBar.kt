/*
 * Custom view that draws a ring: a full background oval plus a foreground arc whose sweep is
 * progress out of max, starting at the top. Stroke width, progress, colors, min and max are read
 * from the CircleProgressBar styled attributes at construction, and the two paints are built after
 * that. onMeasure makes the view square and computes the inset oval that onDraw uses, so drawing
 * relies on a measure pass having run. Each setter invalidates, and setProgressWithAnimation
 * animates progress through its setter.
 */
package com.torritec.sdk.common.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.torritec.sdk.common.R

class CircularProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var foregroundPaint: Paint? = null
    private var backgroundPaint: Paint? = null

    private lateinit var rectF: RectF

    private val startAngle = START_ANGLE
    private var foregroundColor = Color.DKGRAY
    private var backgroundProgressColor = Color.WHITE

    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    var min = 0
        set(value) {
            field = value
            invalidate()
        }

    var max = MAX_PROGRESS
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The paints are still null while init assigns this from attributes, hence the safe calls;
     * requestLayout is needed because onMeasure insets the oval by half the stroke.
     */
    var strokeWidth: Float = DEFAULT_STROKE_WIDTH
        set(value) {
            field = value
            backgroundPaint?.strokeWidth = field
            foregroundPaint?.strokeWidth = field
            invalidate()
            requestLayout()
        }

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        rectF = RectF()

        val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CircleProgressBar,
                0, 0)

        try {
            // Each attribute falls back to the current property value, and assigning through the
            // setters invalidates even during construction.
            strokeWidth = attributes.getDimension(R.styleable.CircleProgressBar_progressBarThickness, strokeWidth)
            progress = attributes.getFloat(R.styleable.CircleProgressBar_progress, progress)
            foregroundColor = attributes.getInt(R.styleable.CircleProgressBar_progressForegroundColor, foregroundColor)
            backgroundProgressColor = attributes.getInt(R.styleable.CircleProgressBar_progressBackgroundColor, backgroundProgressColor)
            min = attributes.getInt(R.styleable.CircleProgressBar_min, min)
            max = attributes.getInt(R.styleable.CircleProgressBar_max, max)
        } finally {
            // The TypedArray is recycled even if a read throws.
            attributes.recycle()
        }


        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = backgroundProgressColor
            it.style = Paint.Style.STROKE
            it.strokeWidth = strokeWidth
        }

        foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = foregroundColor
            it.style = Paint.Style.STROKE
            it.strokeWidth = strokeWidth
        }
    }

    fun getColor(): Int {
        return foregroundColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawOval(rectF, backgroundPaint!!)
        // With progress 25 and max 100 the sweep is 360 * 25 / 100 = 90 degrees, clockwise from
        // -90, the top of the oval.
        val angle = MAX_ANGLE * progress / max
        canvas.drawArc(rectF, startAngle, angle, false, foregroundPaint!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val minw = suggestedMinimumHeight
        val width = View.getDefaultSize(minw, heightMeasureSpec)

        val minh = suggestedMinimumWidth
        val height = View.getDefaultSize(minh, widthMeasureSpec)

        // The smaller of the two default sizes is used for both sides, so the view is square.
        val size = if (height <= width) height else width

        setMeasuredDimension(size, size)

        // The oval is inset by one eighth of the side plus half the stroke, so the stroke stays
        // inside: size 200 with stroke 4 gives 25 + 2 = 27, so the rect is (27, 27, 173, 173).
        val valueForStartCoords = size / START_VALUE_DIVIDER
        val halfStrokeWidth = strokeWidth / 2
        val secondParamValue = size - valueForStartCoords

        rectF.set(valueForStartCoords + halfStrokeWidth,
                valueForStartCoords + halfStrokeWidth,
                secondParamValue - halfStrokeWidth,
                secondParamValue - halfStrokeWidth)
    }

    fun setProgressWithAnimation(progress: Float) {
        // Given one value, ObjectAnimator starts from the current progress and calls setProgress
        // on each frame, and that setter redraws the view.
        val objectAnimator =
                ObjectAnimator.ofFloat(this, "progress", progress)

        objectAnimator.duration = ANIM_DURATION
        objectAnimator.interpolator = DecelerateInterpolator()
        objectAnimator.start()
    }

    companion object {
        private const val START_ANGLE = -90f
        private const val MAX_ANGLE = 360f
        private const val START_VALUE_DIVIDER = 8f

        private const val DEFAULT_STROKE_WIDTH = 4f
        private const val MAX_PROGRESS = 100

        private const val ANIM_DURATION = 150L
    }
}
