/*
 * Draws a ring split into equal arcs, one per asset: a full background circle, an arc for each
 * captured asset, and a thicker, rounded arc for the current asset drawn last, on top.
 * setCapturedAssets stores the current index and captured flags, derives the arc span from the
 * list size and requests a redraw. onDraw recomputes the radius from the view width on every pass
 * and draws around the view's centre. Canvas angles start at three o'clock and grow clockwise, so
 * the default start angle of 90 puts asset 0 at the bottom.
 */
package com.torritec.sdk.camera.cameranew.assetcontrols

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.torritec.sdk.camera.R

internal class CircleAssetIndicatorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    /**
     * Stroke width of the background and captured arcs, read once from dimension resources.
     */
    private val circleWidth : Float
    /**
     * Stroke width of the current-asset arc; it also sets the corner radius and how far the ring
     * is inset from the edge.
     */
    private val selectionWidth : Float

    /**
     * Either 1 or -1; it multiplies every angle step, so 1 advances assets clockwise and -1
     * counter-clockwise.
     */
    private var directionSign = 1
    private var initialAngleDegrees = START_ANGLE_DEGREES
    private var currentAssetIndex = 0
    private var assetsCaptured = listOf<Boolean>()
    private var radius = 0f
    private var anglePerAsset = 0f

    private lateinit var circlePaint : Paint
    private lateinit var currentAssetPaint : Paint
    private lateinit var capturedAssetPaint : Paint

    init {
        circleWidth = context.resources.getDimensionPixelSize(R.dimen.progress_circle_width).toFloat()
        selectionWidth = context.resources.getDimensionPixelSize(R.dimen.progress_circle_selection_width).toFloat()

        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        circlePaint.color = ContextCompat.getColor(getContext(), R.color.asset_indicator_circle_color)
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = circleWidth

        currentAssetPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        currentAssetPaint.color = ContextCompat.getColor(getContext(), R.color.asset_indicator_current_color)
        currentAssetPaint.style = Paint.Style.STROKE
        currentAssetPaint.strokeJoin = Paint.Join.ROUND
        currentAssetPaint.strokeCap = Paint.Cap.ROUND
        currentAssetPaint.pathEffect = CornerPathEffect(selectionWidth)
        currentAssetPaint.strokeWidth = selectionWidth

        capturedAssetPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        capturedAssetPaint.color = ContextCompat.getColor(getContext(), R.color.asset_indicator_captured_color)
        capturedAssetPaint.style = Paint.Style.STROKE
        capturedAssetPaint.strokeWidth = circleWidth
        // Starts with eight uncaptured assets so that anglePerAsset is non-zero before the first
        // real update.
        setCapturedAssets(0, MutableList(DEFAULT_ASSETS_COUNT) { false })
    }

    /**
     * Centres the arc on the asset's angle, half a step on each side. With 8 assets (45° each), a
     * start angle of 90, a sign of 1 and index 2, the arc starts at 90 + 1.5 × 45 = 157.5 and
     * sweeps 45, so it is centred on 180. With a sign of -1 it starts at 22.5 and sweeps -45, so
     * it is centred on 0.
     */
    private fun drawArc(canvas: Canvas, assetIdx: Int, paint: Paint) {
        canvas.drawArc(-radius,
            -radius,
            radius,
            radius,
            initialAngleDegrees + (assetIdx - 0.5f) * anglePerAsset * directionSign,
            anglePerAsset * directionSign,
            false,
            paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Only the width is used, and it is inset by the thicker selection stroke so that this
        // stroke stays inside the view horizontally.
        radius = (width - selectionWidth) / 2f
        // Moves the origin to the centre so drawArc can use a box running from -radius to +radius.
        canvas.translate(width / 2f, height / 2f)

        // draw background
        canvas.drawCircle(0f, 0f, radius, circlePaint)

        // draw captured assets
        assetsCaptured.forEachIndexed { idx, isCaptured ->
            if (isCaptured) {
                // Captured arcs are drawn before the current one, so the current highlight covers
                // a captured arc at the same index.
                drawArc(canvas, idx, capturedAssetPaint)
            }
        }

        // draw current asset
        drawArc(canvas, currentAssetIndex, currentAssetPaint)
    }

    /**
     * The list size sets how many segments the ring has; invalidate schedules onDraw with the new
     * values.
     */
    fun setCapturedAssets(currentAssetIndex: Int, assetsCaptured: List<Boolean>) {
        this.currentAssetIndex = currentAssetIndex
        this.assetsCaptured = assetsCaptured
        this.anglePerAsset = DEGREES_360 / this.assetsCaptured.size
        invalidate()
    }

    /**
     * This does not call invalidate, so the new direction and angle show only on the next redraw,
     * for example after the next setCapturedAssets call.
     */
    fun setDirectionAndStartAngle(directionSign: Int, initialAngleDegrees: Float) {
        this.directionSign = directionSign
        this.initialAngleDegrees = initialAngleDegrees
    }

    companion object {
        private const val DEGREES_360 = 360.0f
        private const val START_ANGLE_DEGREES = 90.0f
        private const val DEFAULT_ASSETS_COUNT = 8
    }
}
