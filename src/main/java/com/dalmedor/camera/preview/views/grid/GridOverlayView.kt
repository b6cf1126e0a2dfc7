/*
 * Draws a grid of horizontal and vertical lines over the whole view and can briefly flash them in
 * a warning color. The line counts, stroke width and both colors are read from styled attributes
 * once, at construction. onSizeChanged then builds the line items through GridLinesFactory for the
 * current size, and onDraw paints whatever list exists. showWarning recolors every line, redraws,
 * and posts a delayed main-thread task that restores the idle color; each new call cancels the
 * pending task, and so does detaching.
 */
package com.dalmedor.camera.preview.views.grid

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dalmedor.camera.preview.R
import com.dalmedor.camera.preview.views.factories.GridLinesFactory
import com.dalmedor.camera.preview.views.factories.HorizontalLinesFactory
import com.dalmedor.camera.preview.views.factories.VerticalLinesFactory
import com.dalmedor.camera.preview.views.grid.items.LineDrawableItem

class GridOverlayView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Milliseconds the warning color stays before the idle color is put back.
         */
        private const val WARNING_VISIBILITY_TIMEOUT = 300L

        private const val DEFAULT_HORIZONTAL_LINES = 3
        private const val DEFAULT_VERTICAL_LINES = 4
    }

    private val horizontalLinesCount: Int
    private val verticalLinesCount: Int
    private val lineHeight: Float

    private val gridLineIdleColor: Int
    private val gridLineWarningColor: Int

    /**
     * Null until the first onSizeChanged, so warnings and draws before layout do nothing.
     */
    private var lines: List<LineDrawableItem>? = null

    /**
     * Kept so the pending restore can be cancelled by the next warning or on detach.
     */
    private var idleStateHandler: Handler? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridOverlayView)
        horizontalLinesCount = typedArray.getInteger(R.styleable.GridOverlayView_horizontal_lines_count, DEFAULT_HORIZONTAL_LINES)
        verticalLinesCount = typedArray.getInteger(R.styleable.GridOverlayView_vertical_lines_count, DEFAULT_VERTICAL_LINES)

        val defaultLineHeight = resources.getDimensionPixelSize(R.dimen.default_grid_overlay_view_line_height)
        lineHeight = typedArray.getDimensionPixelSize(R.styleable.GridOverlayView_line_height, defaultLineHeight).toFloat()

        val defaultIdleLineColor = ContextCompat.getColor(context, R.color.default_grid_overlay_view_line_idle_color)
        val defaultWarningLineColor = ContextCompat.getColor(context, R.color.default_grid_overlay_view_line_warning_color)
        gridLineIdleColor = typedArray.getColor(R.styleable.GridOverlayView_grid_line_idle_color, defaultIdleLineColor)
        gridLineWarningColor = typedArray.getColor(R.styleable.GridOverlayView_grid_line_warning_color, defaultWarningLineColor)
        // Recycled only after every attribute has been read, since the TypedArray can't be read
        // once recycled.
        typedArray.recycle()
    }

    /**
     * Calling again within 300 ms keeps the warning color and restarts the timeout from the latest
     * call.
     */
    fun showWarning() {
        switchToWarningState()

        scheduleIdleStateRestore()
    }

    /**
     * Both factories are given the idle color, so freshly built lines start from it.
     */
    private fun createItemsFactory(width: Float, height: Float): GridLinesFactory {
        return GridLinesFactory(
                HorizontalLinesFactory(width, height, lineHeight, horizontalLinesCount, gridLineIdleColor),
                VerticalLinesFactory(width, height, lineHeight, verticalLinesCount, gridLineIdleColor),
        )
    }

    private fun initLines(width: Int, height: Int) {
        val factory = createItemsFactory(width.toFloat(), height.toFloat())
        lines = factory.createItems()
    }

    private fun scheduleIdleStateRestore() {
        // Dropping the earlier callback keeps an older restore from ending a newer warning early.
        idleStateHandler?.removeCallbacksAndMessages(null)
        idleStateHandler = Handler(Looper.getMainLooper()).apply {
            postDelayed({ switchToIdleState() }, WARNING_VISIBILITY_TIMEOUT)
        }
    }

    private fun setColorToLines(color: Int) {
        lines?.forEach { it.setLineColor(color) }
    }

    private fun switchToIdleState() {
        setColorToLines(gridLineIdleColor)
        invalidate()
    }

    private fun switchToWarningState() {
        setColorToLines(gridLineWarningColor)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending restore so it doesn't run after the view has left the window.
        idleStateHandler?.removeCallbacksAndMessages(null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        lines?.forEach { it.draw(canvas) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Lines are rebuilt for every size change, replacing the old items, so a resize during a
        // warning yields lines built from the idle color.
        initLines(w, h)
    }
}
