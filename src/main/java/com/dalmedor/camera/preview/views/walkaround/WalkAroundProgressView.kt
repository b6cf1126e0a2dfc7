package com.dalmedor.camera.preview.views.walkaround

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import com.dalmedor.camera.preview.R.styleable
import com.dalmedor.camera.preview.views.walkaround.items.ProgressLineItem
import com.torritec.sdk.camera.R

/**
 * `WalkAroundProgressView` is a view that displays the progress of a walk-around animation.
 * It shows how much of the walk-around sequence the user has covered.
 *
 * This view includes:
 * - A horizontal progress bar that represents the current progress of the walk-around, from 0% (start) to 100% (end).
 * - A leading icon or arrow that moves along the progress bar based on the user's current position in the animation.
 * - Degree labels from 0 to 360 in steps of 90 along the progress bar.
 *
 *
 * ## Properties:
 * - `coveredProgressColor`: The color of the progress bar representing the completed portion of the walk-around.
 * - `uncoveredProgressColor`: The color of the progress bar representing the remaining portion of the walk-around.
 * - `progressBarHeight`: The height of the progress bar in pixels.
 */
class WalkAroundProgressView
/**
 * Create a 'WalkAroundProgressView'. Usually used for view creation from xml.
 * @param context - Context using to find color values, dimensions etc.
 * @param attrs - Attributes provided in xml using for view customization.
 */
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(
    context, attrs, -1
) {
    // Read once from XML attributes in init; a later size change rebuilds the line item from these
    // stored values.
    private val coveredProgressColor: Int
    private val uncoveredProgressColor: Int
    private val degreeTextColor: Int
    private val progressBarHeight: Int

    private var progressLineItem: ProgressLineItem? = null
    private var progressAnimator: ValueAnimator? = null

    // Attribute indexes are positional within the WalkAroundProgressView styleable, so reordering
    // its attrs changes which value each read picks up.
    init {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.WalkAroundProgressView)
        // Both progress colors are read from the same attribute index.
        coveredProgressColor = typedArray.getColor(
            0,
            ContextCompat.getColor(context, R.color.default_walk_around_covered_progress_color)
        )
        uncoveredProgressColor = typedArray.getColor(
            0,
            ContextCompat.getColor(context, R.color.default_walk_around_uncovered_progress_color)
        )
        degreeTextColor = typedArray.getColor(
            1,
            ContextCompat.getColor(context, R.color.default_walk_around_view_degree_text_color)
        )
        progressBarHeight = typedArray.getDimensionPixelSize(
            2,
            resources.getDimensionPixelSize(R.dimen.default_walk_around_view_progress_bar_height)
        )
        typedArray.recycle()
    }

    @CallSuper
    override fun onDetachedFromWindow() {
        // Cancelling stops the update listener from invalidating a view that is no longer
        // attached, and clearing the field lets the next setProgress build a fresh animator.
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDetachedFromWindow()
    }

    @CallSuper
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)

        // A new item starts at progress 0 with the arrow just left of the view, so every size
        // change resets the shown progress until setProgress runs again.
        progressLineItem = ProgressLineItem(
            resources = resources,
            width = w.toFloat(),
            height = h.toFloat(),
            lineHeight = progressBarHeight.toFloat(),
            coveredProgressColor = coveredProgressColor,
            uncoveredProgressColor = uncoveredProgressColor,
            degreeTextColor = degreeTextColor,
            degreeTextSize = resources.getDimensionPixelSize(R.dimen.default_overlay_degree_text_size).toFloat()
        )
    }

    @CallSuper
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val progressLineItem = this.progressLineItem ?: return
        val resources = progressLineItem.resources
        var start = resources.getDimensionPixelSize(R.dimen.default_overlay_inner_padding).toFloat()
        val lineHeight = progressLineItem.lineHeight
        // The stroke is centred on y, so the line spans lineHeight / 2 above and below it.
        val y = (progressLineItem.height - lineHeight) / 2
        val potionWidth = progressLineItem.width * progressLineItem.progress
        val icon = progressLineItem.drawable

        // The covered segment stops half an arrow width before the progress point and the
        // uncovered one starts at it, leaving the arrow to fill the gap.
        canvas.drawLine(
            0f,
            y,
            potionWidth - icon.bounds.width() / 2,
            y,
            progressLineItem.coveredProgressPaint
        )
        canvas.drawLine(
            potionWidth,
            y,
            progressLineItem.width,
            y,
            progressLineItem.uncoveredProgressPaint
        )

        val textYPosition = (progressLineItem.height - y) / 2
        // Five labels (0, 90, 180, 270, 360) need four gaps, hence the division by 4. For example,
        // width 1000 with padding 40 and inner padding 16 gives (1000 - 40 + 16) / 4 = 244 px per
        // step.
        val textXOffset = (progressLineItem.width
                - resources.getDimensionPixelSize(R.dimen.overlay_degree_text_horizontal_padding).toFloat()
                + resources.getDimensionPixelSize(R.dimen.default_overlay_inner_padding).toFloat()) / 4
        var degree = 0f

        // The inclusive bound draws the 360 label as well.
        while (degree <= 360) {
            canvas.drawText(
                resources.getString(R.string.degree_text_template, degree.toInt()),
                start,
                textYPosition + resources.getDimensionPixelSize(R.dimen.default_overlay_inner_padding).toFloat(),
                progressLineItem.textPaint
            )
            degree += 90f
            start += textXOffset
        }

        icon.draw(canvas)
    }

    /**
     * Set the current progress for 'WalkAroundProgressView'.
     * Uses linear animation with 500 ms duration.
     *
     * @param progress - The progress from 0 to 1
     */
    fun setProgress(progress: Float) {
        // Progress set before the first size change is dropped, because there is no item to
        // animate yet.
        if (progressLineItem == null) {
            return
        }
        // Checking animation is currently active and cancel it.
        if (progressAnimator?.isRunning == true) {
            progressAnimator?.cancel()
        }

        // Create new animator.
        progressAnimator = ValueAnimator.ofFloat(progressLineItem!!.progress, progress).setDuration(ANIMATION_DURATION)
        progressAnimator?.interpolator = LinearInterpolator()
        progressAnimator?.addUpdateListener { animation: ValueAnimator ->
            val toProgress = animation.animatedValue as Float
            progressLineItem!!.apply {
                this.progress = toProgress
                drawable.bounds.apply {
                    // This moves the arrow so its right edge sits at progress * width. For
                    // example, width 1000, progress 0.5 and a 50 px arrow give left 450 and right
                    // 500.
                    offsetTo(
                        (toProgress * width - drawable.bounds.width()).toInt(),
                        top
                    )
                    // Passing the moved rectangle back through setBounds lets the drawable handle
                    // the change as a normal bounds update.
                    drawable.setBounds(left, top, right, bottom)
                }
            }
            // New progress - redraw `WalkAroundProgressView`.
            invalidate()
        }
        // Run animation.
        progressAnimator?.start()
    }

    private companion object {
        private const val ANIMATION_DURATION = 500L
    }
}
