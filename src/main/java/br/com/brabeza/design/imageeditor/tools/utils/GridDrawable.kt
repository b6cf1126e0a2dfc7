/*
 * Draws a rule-of-thirds grid over the drawable's bounds and fades it out. There are two vertical
 * and two horizontal white lines, and each has a faint grey line one pixel to either side. A
 * ValueAnimator created in init, and restarted whenever the bounds change, moves mAlpha from 1 to
 * 0. It runs for 300 ms after a 300 ms delay and calls invalidateSelf on every update, so draw
 * rescales both paints from the current mAlpha. Alpha and colour filters set from outside are
 * ignored, so the animator alone controls the fade.
 */
package br.com.brabeza.design.imageeditor.tools.utils

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import kotlin.math.roundToInt

class GridDrawable: Drawable() {

    private val mLinePaint: Paint = Paint()
    private val mLineBorderPaint: Paint

    private val mAnimator = ValueAnimator()

    private var mAlpha = 1f

    @Suppress("MagicNumber")
    override fun draw(canvas: Canvas) {
        // draw sets each paint's alpha itself, so the colour's own alpha is overwritten. The white
        // line scales to 255 and the border to 68, which is the 0x44 alpha of its colour; for
        // example, mAlpha 0.5 gives 128 and 34.
        mLinePaint.alpha = (mAlpha * 255).roundToInt()
        mLineBorderPaint.alpha = (mAlpha * 68).roundToInt()

        val bounds = bounds
        val width = bounds.width()
        val height = bounds.height()

        // Integer division puts any remainder in the last third: width 100 at left 0 gives xl1 =
        // 33 and xl2 = 66, so the thirds are 33, 33 and 34 pixels wide.
        val xl1 = bounds.left + width / 3
        val xl2 = xl1 + width / 3
        val yl1 = bounds.top + height / 3
        val yl2 = yl1 + height / 3

        // Border lines sit one pixel either side of each grid line, so the white line stays
        // visible on both light and dark images.
        canvas.drawLine((xl1 - 1).toFloat(), bounds.top.toFloat(), (xl1 - 1).toFloat(), bounds.bottom.toFloat(), mLineBorderPaint)
        canvas.drawLine((xl1 + 1).toFloat(), bounds.top.toFloat(), (xl1 + 1).toFloat(), bounds.bottom.toFloat(), mLineBorderPaint)
        canvas.drawLine((xl2 - 1).toFloat(), bounds.top.toFloat(), (xl2 - 1).toFloat(), bounds.bottom.toFloat(), mLineBorderPaint)
        canvas.drawLine((xl2 + 1).toFloat(), bounds.top.toFloat(), (xl2 + 1).toFloat(), bounds.bottom.toFloat(), mLineBorderPaint)

        canvas.drawLine(bounds.left.toFloat(), (yl1 - 1).toFloat(), bounds.right.toFloat(), (yl1 - 1).toFloat(), mLineBorderPaint)
        canvas.drawLine(bounds.left.toFloat(), (yl1 + 1).toFloat(), bounds.right.toFloat(), (yl1 + 1).toFloat(), mLineBorderPaint)
        canvas.drawLine(bounds.left.toFloat(), (yl2 - 1).toFloat(), bounds.right.toFloat(), (yl2 - 1).toFloat(), mLineBorderPaint)
        canvas.drawLine(bounds.left.toFloat(), (yl2 + 1).toFloat(), bounds.right.toFloat(), (yl2 + 1).toFloat(), mLineBorderPaint)

        // The white lines are drawn last so they sit on top of the borders.
        canvas.drawLine(xl1.toFloat(), bounds.top.toFloat(), xl1.toFloat(), bounds.bottom.toFloat(), mLinePaint)
        canvas.drawLine(xl2.toFloat(), bounds.top.toFloat(), xl2.toFloat(), bounds.bottom.toFloat(), mLinePaint)
        canvas.drawLine(bounds.left.toFloat(), yl1.toFloat(), bounds.right.toFloat(), yl1.toFloat(), mLinePaint)
        canvas.drawLine(bounds.left.toFloat(), yl2.toFloat(), bounds.right.toFloat(), yl2.toFloat(), mLinePaint)
    }

    /**
     * mLineBorderPaint is a val assigned here, and the fade starts as soon as the drawable is
     * constructed.
     */
    init {
        mLinePaint.style = Paint.Style.STROKE
        mLinePaint.color = Color.WHITE
        mLinePaint.strokeWidth = 1f

        mLineBorderPaint = Paint()
        mLineBorderPaint.style = Paint.Style.STROKE
        mLineBorderPaint.color = 0x44888888
        mLineBorderPaint.strokeWidth = 1f

        mAnimator.duration = 300
        mAnimator.startDelay = 300
        mAnimator.setFloatValues(1f, 0f)
        mAnimator.addUpdateListener { animation: ValueAnimator ->
            mAlpha = animation.animatedValue as Float
            invalidateSelf()
        }
        mAnimator.interpolator = LinearInterpolator()
        mAnimator.start()
    }

    /**
     * Each bounds change shows the grid at full opacity again; cancel comes before start so a fade
     * already running begins again from 1.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        mAlpha = 1f
        invalidateSelf()
        mAnimator.cancel()
        mAnimator.start()
    }

    override fun setAlpha(alpha: Int) {
        // Do nothing
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Do nothing
    }

    /**
     * Translucent because the lines are partly transparent and the area between them is left
     * untouched.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
