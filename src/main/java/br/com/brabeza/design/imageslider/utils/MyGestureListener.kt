/*
 * Pans and double-tap-zooms the image inside frameTouch's imageView by editing that view's image
 * matrix. onScroll reads the matrix's translation and scale, clamps each drag so that an image
 * larger than the view never pulls an edge inside the view bounds, and then post-translates the
 * matrix in place. onDoubleTap switches between a 1.5x zoom around the tap and a fit of
 * mBitmapRect into mInitialRect. It hands both matrices to frameTouch.startAnimation and sets
 * frameTouch.canScroll, which PreviewLayoutManager reads to decide whether the list may page
 * sideways.
 */
package br.com.brabeza.design.imageslider.utils

import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView

import br.com.brabeza.webmotorsrevendedor.production.R

import kotlin.math.abs

class MyGestureListener(val frameTouch: FrameTouch) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Matrix.getValues fills nine entries, and indices 2 and 5 are the MTRANS_X and MTRANS_Y
        // translations, the position of the image's top-left corner in the view.
        val valuesd = FloatArray(9)

        frameTouch.run {
            rootView.findViewById<ImageView>(R.id.imageView).imageMatrix.getValues(valuesd)
            val transX = valuesd[2]
            val transY = valuesd[5]
            // The displayed size is scale times intrinsic size, for example 2.0 × 500 = 1000 px
            // wide.
            val imageWidth =
                (valuesd[Matrix.MSCALE_X] *
                        rootView.findViewById<ImageView>(R.id.imageView).drawable.intrinsicWidth)

            val imageHeight =
                (valuesd[Matrix.MSCALE_Y] *
                        rootView.findViewById<ImageView>(R.id.imageView).drawable.intrinsicHeight)

            // Limit the vertical translation so the image edges never go past the view bounds
            val scrollY = if (imageHeight > rootView.findViewById<ImageView>(R.id.imageView).measuredHeight
                &&
                transY <= 0
            ) {
                // A drag down by distanceY that would push the top edge below 0 is cut to exactly
                // -transY. For example, transY -30 and distanceY -50 give 20 ≥ 0, so the image
                // moves by 30 and its top sits at 0.
                if (distanceY < 0 && transY - distanceY >= 0)
                    -transY
                else if (distanceY > 0 && imageHeight - abs(transY) - distanceY <= rootView.findViewById<ImageView>(R.id.imageView).measuredHeight)
                    // Bottom clamp: with imageHeight 1000, view 800, transY -150 and distanceY
                    // 100, the check gives 1000-150-100 = 750 ≤ 800. The move becomes
                    // 800-(1000-150) = -50, which puts the bottom edge on the view's bottom.
                    rootView.findViewById<ImageView>(R.id.imageView).measuredHeight - (imageHeight - abs(
                        transY
                    ))
                else
                    (-distanceY)
            } else
                0f

            // Limit the horizontal translation so the image edges never go past the view bounds
            val scrollX = if (imageWidth > rootView.findViewById<ImageView>(R.id.imageView).measuredWidth
                &&
                transX <= 0
            ) {
                if (distanceX < 0 && transX - distanceX >= 0)
                -transX
                else if (distanceX > 0 && imageWidth - abs(
                        transX
                    ) - distanceX <= rootView.findViewById<ImageView>(R.id.imageView).measuredWidth
                )
                rootView.findViewById<ImageView>(R.id.imageView).measuredWidth - (imageWidth - abs(
                    transX
                ))
                else
                    (-distanceX)
            } else
                0f

            rootView.findViewById<ImageView>(R.id.imageView).imageMatrix.postTranslate(scrollX, scrollY)
            rootView.findViewById<ImageView>(R.id.imageView).invalidate()
        }

        // SimpleOnGestureListener's default returns false, so the scroll is not reported as
        // consumed even though the matrix was moved.
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    /**
     * Returning true on down makes GestureDetector.onTouchEvent report the gesture as handled.
     * When the caller returns that result, the view keeps receiving the rest of the events, which
     * scroll and double-tap detection need.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        frameTouch.apply {
            val matrixFrom = rootView.findViewById<ImageView>(R.id.imageView).imageMatrix
            val matrixMax = Matrix()
            val rectAux = RectF()
            // Maps the bitmap bounds through the current matrix to get the on-screen rectangle, so
            // its width is the displayed image width.
            matrixFrom.mapRect(rectAux, mBitmapRect)

            if (rectAux.width() <= rootView.findViewById<ImageView>(R.id.imageView).width) {
                // Image fits the view: zoom in around the tapped position
                val imageCenterX = e.x
                // While zoomed in the image itself pans, so paging of the surrounding list is
                // switched off.
                canScroll = false

                val valuesd = FloatArray(9)
                rootView.findViewById<ImageView>(R.id.imageView).imageMatrix.getValues(valuesd)
                val valueTotal = valuesd[Matrix.MSCALE_X]

                val scaleFactor = if (valueTotal < 1.5f)
                    1.5f
                else
                    1.5f

                // The horizontal pivot follows the tap but the vertical pivot is always the view's
                // centre, so the tapped column stays in place while the image grows evenly up and
                // down.
                val centerY = (rootView.findViewById<ImageView>(R.id.imageView).measuredHeight / 2)

                matrixMax.set(matrixFrom)
                // postScale about a pivot leaves that point fixed. With a pivot x of 300, content
                // at x 300 stays at 300 while everything else spreads outward by 1.5.
                matrixMax.postScale(scaleFactor, scaleFactor, imageCenterX, centerY.toFloat())

                startAnimation(matrixFrom, matrixMax)
            } else {
                // Image is zoomed: animate back to the initial fit
                adjustWidth = false
                canScroll = true
                // ScaleToFit.CENTER scales uniformly until the bitmap fits inside mInitialRect and
                // centres it there, which is the resting layout the animation returns to.
                val fromFit = Matrix()
                fromFit.setRectToRect(
                    mBitmapRect,
                    mInitialRect,
                    Matrix.ScaleToFit.CENTER
                )

                startAnimation(matrixFrom, fromFit)
            }
        }

        return true
    }
}
