package com.dalmedor.camera.preview.views.walkaround.items

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import com.torritec.sdk.camera.R

/**
 * `ProgressLineItem` represents a progress line with a leading arrow and progress indicators inside `WalkAroundProgressView`.
 * It helps to visually track the user's progress through the walk-around animation, showing degree markers along the progress line.
 *
 * ## Constructor:
 * - `resources`: The Android resources used to retrieve the direction arrow drawable and other assets.
 * - `width`: The total width of the progress line.
 * - `height`: The total height of the progress line.
 * - `lineHeight`: The height of the progress line itself.
 * - `coveredProgressColor`: The color for the area of the progress line that has been covered by the user's progress.
 * - `uncoveredProgressColor`: The color for the area of the progress line that has not yet been covered.
 * - `degreeTextColor`: The color of the degree labels, white by default.
 * - `degreeTextSize`: The text size for the degree labels displayed on the progress line.
 *
 * ## Properties:
 * - `progress`: A floating-point value representing the current progress as a fraction (0.0 to 1.0).
 * - `lineHeight`: The height of the progress line in pixels.
 * - `coveredProgressColor`: The color used for the covered portion of the progress line.
 * - `uncoveredProgressColor`: The color used for the uncovered portion of the progress line.
 * - `degreeTextSize`: The size of the text used for displaying degree labels on the progress line.
 * - `drawable`: A `Drawable` representing the leading arrow icon that moves along the progress line.
 * - `coveredProgressPaint`: A `Paint` object for drawing the covered portion of the progress line.
 * - `uncoveredProgressPaint`: A `Paint` object for drawing the uncovered portion of the progress line.
 * - `textPaint`: A `Paint` object for drawing the degree labels inside the progress line.
 */
data class ProgressLineItem(
    val resources: Resources,
    val width: Float,
    val height: Float,
    val lineHeight: Float,
    val coveredProgressColor: Int,
    val uncoveredProgressColor: Int,
    val degreeTextColor: Int = Color.WHITE,
    val degreeTextSize: Float
) {
    /**
     * This is the fraction from 0 to 1 that is written by the animator in WalkAroundProgressView
     * and read when the lines are drawn.
     */
    var progress = 0f

    val drawable: Drawable
    val coveredProgressPaint: Paint
    val uncoveredProgressPaint: Paint
    val textPaint: Paint

    init {
        this.drawable = resources.getDrawable(R.drawable.ic_walk_around_direction_arrow, null)
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        // This is the width-to-height ratio. For example, a 40x20 intrinsic size gives 2.
        val arrowHeight = intrinsicWidth / intrinsicHeight.toFloat()
        // The arrow is 5% of the line width. Its height follows the intrinsic ratio, so a width of
        // 1000 gives a 50x25 arrow with a ratio of 2.
        val iconWidth = width * 0.05f
        val iconHeight = iconWidth / arrowHeight
        // This vertically centres the arrow together with the line height inside the item.
        val topOffset = (height - iconHeight - lineHeight) / 2
        // Set up drawable bounds.
        drawable.setBounds(-iconWidth.toInt(), topOffset.toInt(), 0, (topOffset + iconHeight).toInt())

        // Init paints for line drawing.
        coveredProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        coveredProgressPaint.style = Paint.Style.STROKE
        // The covered stroke is one pixel thicker than the uncovered one.
        coveredProgressPaint.strokeWidth = lineHeight + 1f
        coveredProgressPaint.color = coveredProgressColor

        uncoveredProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        uncoveredProgressPaint.style = Paint.Style.STROKE
        uncoveredProgressPaint.strokeWidth = lineHeight
        uncoveredProgressPaint.color = uncoveredProgressColor

        // Init paint for text drawing.
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.textSize = degreeTextSize
        // The text colour comes from degreeTextColor, which is white by default.
        textPaint.color = degreeTextColor
    }
}
