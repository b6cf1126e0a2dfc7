/*
 * Draws a row of page dots over the bottom of a horizontal RecyclerView. First every position gets
 * an inactive dot, then one active dot is drawn over it. The active dot slides toward the next dot
 * as the first visible child scrolls off. Both passes share a single Paint, so each pass sets its
 * color before drawing.
 */
package br.com.brabeza.design.imageslider.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.webmotorsrevendedor.production.R

import kotlin.math.max

class CirclePagerIndicatorDecoration(
    context: Context,
    extraHeight: Float
) : RecyclerView.ItemDecoration() {
    private val colorActive = context.resources.getColor(R.color.wm_color_red_800)
    private val colorInactive = context.resources.getColor(R.color.wm_color_white)
    private val mIndicatorHeight: Float
    private val mIndicatorItemLength: Float
    private val mIndicatorItemPadding: Float
    private val mInterpolator: AccelerateDecelerateInterpolator
    private val mPaint: Paint

    init {
        val density = Resources.getSystem().displayMetrics.density
        // The band height is 24 dp truncated to whole pixels plus extraHeight: at density 2.75
        // that is 66 px plus extraHeight.
        mIndicatorHeight = ((24 * density)).toInt() + extraHeight
        // Used as the dot diameter, so each circle's radius is 1.5 dp.
        mIndicatorItemLength = 3 * density
        // Gap between dots. One dot plus one gap is the step from one dot center to the next.
        mIndicatorItemPadding = 8 * density
        mInterpolator = AccelerateDecelerateInterpolator()

        mPaint = Paint()
        mPaint.strokeWidth = 4 * density
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // No space is reserved below items, so the dots are drawn on top of the images.
        outRect.bottom = 0
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        super.onDrawOver(c, parent)
        // Requires an adapter to be attached. An item count of 0 draws no inactive dots.
        val itemCount = parent.adapter!!.itemCount

        // center horizontally, calculate width and subtract half from center
        val totalLength = mIndicatorItemLength * itemCount
        // Worked example at density 2 with 5 items: dots 5 × 6 = 30 px, gaps 4 × 16 = 64 px, total
        // 94 px. On a 1080 px wide list the first center is at 493 px.
        val paddingBetweenItems = max(0, itemCount - 1) * mIndicatorItemPadding
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        var indicatorStartX = (parent.width - indicatorTotalWidth) / 2f

        // center vertically in the allotted space
        val indicatorPosY = parent.height - mIndicatorHeight / 2f

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as LinearLayoutManager?
        val activePosition = layoutManager!!.findFirstVisibleItemPosition()
        layoutManager.getItemCount()
        // With no visible item, only the inactive dots remain.
        if (activePosition == RecyclerView.NO_POSITION) return

        // Find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(activePosition)
        val left = activeChild!!.left
        val width = activeChild.width
        val right = activeChild.right

        // Offset of active indicator
        val progress = mInterpolator.getInterpolation(left * -1 / width.toFloat())
        mPaint.color = colorActive

        // Draw the active indicator, shifted by the scroll progress
        if (progress == 0f) {
            c.drawCircle(
                indicatorStartX + activePosition * (mIndicatorItemLength + mIndicatorItemPadding),
                indicatorPosY,
                mIndicatorItemLength/2f, mPaint
            )
        } else {
            val offset = mIndicatorItemLength * progress
            c.drawCircle(
                mIndicatorItemPadding * progress + offset + (indicatorStartX + activePosition * (mIndicatorItemLength + mIndicatorItemPadding)),
                indicatorPosY,
                mIndicatorItemLength/2f, mPaint
            )
        }
    }

    private fun drawInactiveIndicators(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        itemCount: Int
    ) {
        // width of item indicator including padding
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding
        var start = indicatorStartX
        // Set here because onDrawOver switches the shared paint to the active color after this
        // pass.
        mPaint.color = colorInactive

        // draw the circle for every item
        for (i in 0 until itemCount) {
            c.drawCircle(
                start, indicatorPosY,
                mIndicatorItemLength/2f, mPaint)
            // Each loop step moves the center by one dot length plus one gap.
            start += itemWidth
        }
    }
}
