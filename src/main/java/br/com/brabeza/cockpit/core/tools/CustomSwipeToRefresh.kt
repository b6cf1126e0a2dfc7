/*
 * A SwipeRefreshLayout that stops intercepting a touch once its movement is more horizontal than
 * vertical, leaving that gesture to child views.
 */
package br.com.brabeza.cockpit.core.tools

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CustomSwipeToRefresh : SwipeRefreshLayout {

    // Variables to keep track of x, y coordinate of touch event
    private var mPrevX: Float = 0.toFloat()
    private var mPrevY: Float = 0.toFloat()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val configuration = ViewConfiguration.get(context)
        configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                // The start point is stored only on ACTION_DOWN, so each move is measured from
                // where the gesture began, not from the previous move.
                mPrevX = event.x
                mPrevY = event.y
            }

            MotionEvent.ACTION_MOVE -> {

                val mCurrX = event.x
                val mCurrY = event.y

                val dx = Math.abs(mCurrX - mPrevX)
                val dy = Math.abs(mCurrY - mPrevY)

                // A move of dx 30 and dy 10 is declined, while equal distances fall through to
                // SwipeRefreshLayout's own interception.
                if (dx > dy) {

                    /* This is an horizontal scroll - SKIP, let recyclerview or viewpager handle it */
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(event)
    }
}
