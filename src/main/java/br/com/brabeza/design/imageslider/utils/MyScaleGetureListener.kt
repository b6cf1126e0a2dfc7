/*
 * Handles pinch zoom on frameTouch's imageView by rescaling its image matrix on each onScale step.
 * Zooming in scales about the finger focus, moved to a view edge when a short image has been
 * shifted past that edge. Zooming out scales about pivots chosen so that an image taller or wider
 * than the view keeps its visible edge anchored. onScaleBegin turns off frameTouch.canScroll.
 * onScaleEnd turns it back on only when the image is no wider than the view, and animates back to
 * the mInitialRect fit when adjustWidth was set during the last onScale.
 */
package br.com.brabeza.design.imageslider.utils

import android.graphics.Matrix
import android.graphics.RectF
import android.view.ScaleGestureDetector
import android.widget.ImageView

import br.com.brabeza.webmotorsrevendedor.production.R

import kotlin.math.abs

class MyScaleGetureListener(val frameTouch: FrameTouch) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    /**
     * Each call applies only the incremental factor since the previous event, so the matrix
     * accumulates the total zoom.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scaleFactor = detector.scaleFactor
        val value = FloatArray(9)

        var focX = detector.focusX
        var focY = detector.focusY

        frameTouch.apply {
            rootView.findViewById<ImageView>(R.id.imageView).imageMatrix.getValues(value)
            val transX = value[2]
            val transY = value[5]
            val imageWidth =
                (value[Matrix.MSCALE_X]
                        * rootView.findViewById<ImageView>(R.id.imageView).drawable.intrinsicWidth)

            val imageHeight =
                (value[Matrix.MSCALE_Y]
                        * rootView.findViewById<ImageView>(R.id.imageView).drawable.intrinsicHeight)

            // Records whether the image was no wider than the view before this step's scale.
            // onScaleEnd reads the value from the final step to decide whether to snap back to the
            // fit.
            adjustWidth =
                imageWidth <= rootView.findViewById<ImageView>(R.id.imageView).measuredWidth

            val widthComplete = rootView.findViewById<ImageView>(R.id.imageView).measuredWidth
            val heightComplete = rootView.findViewById<ImageView>(R.id.imageView).measuredHeight

            // Pivots used when zooming out
            val scaleY =
                if (imageHeight > rootView.findViewById<ImageView>(R.id.imageView).measuredHeight) {
                    // The image's bottom edge is already inside the view, so the pivot is placed
                    // at the bottom to keep it there while shrinking. For example, height 1000,
                    // transY -300 and view 800 give 700 ≤ 800, so the pivot is at 800.
                    if (imageHeight - abs(transY)
                        <= rootView.findViewById<ImageView>(R.id.imageView).measuredHeight
                    )
                        ((heightComplete) * 1f)
                    else {
                        // When the top edge is at or below the view's top the pivot is at 0, which
                        // keeps the top fixed. Otherwise the finger focus is used. An image no
                        // taller than the view shrinks about the centre.
                        if (transY >= 0)
                            0f
                        else
                            detector.focusY
                    }
                } else
                    (heightComplete / 2.toFloat())

            val scaleX =
                if (imageWidth > rootView.findViewById<ImageView>(R.id.imageView).measuredWidth) {
                    // The same rule is applied horizontally: the right edge is anchored if it is
                    // already inside, the left edge if the image starts at or right of 0, and
                    // otherwise the finger focus is used.
                    if (imageWidth - abs(transX)
                        <= rootView.findViewById<ImageView>(R.id.imageView).measuredWidth
                    )
                        ((widthComplete) * 1f)
                    else {
                        if (transX >= 0)
                            0f
                        else
                            detector.focusX
                    }
                } else
                    (widthComplete / 2.toFloat())



            // For an image shorter than the view that hangs over one edge, the zoom-in focus moves
            // to that edge. For example, transY -20 puts the focus at 0, so the overhang grows
            // away from the view instead of the visible part drifting.
            if (imageHeight < rootView.findViewById<ImageView>(R.id.imageView).measuredHeight)
                focY = when {
                    transY < 0 -> {
                        0f
                    }
                    transY + imageHeight > heightComplete -> {
                        heightComplete.toFloat()
                    }
                    else -> focY
                }

            if (imageWidth < widthComplete)
                focX = when {
                    transX < 0 -> {
                        0f
                    }
                    transX + imageWidth > widthComplete -> {
                        widthComplete.toFloat()
                    }
                    else -> focX
                }

            // A factor above 1 zooms in about the adjusted focus. A factor of 1 or less uses the
            // edge-anchoring pivots computed above.
            if (scaleFactor > 1) {
                // The step is applied to a copy and then set back as the image matrix, so the
                // ImageView receives it through setImageMatrix.
                val matrix =
                    Matrix(rootView.findViewById<ImageView>(R.id.imageView).imageMatrix)
                matrix.postScale(
                    scaleFactor,
                    scaleFactor,
                    focX,
                    focY
                )

                rootView.findViewById<ImageView>(R.id.imageView).imageMatrix = matrix
            } else {
                val matrix =
                    Matrix(rootView.findViewById<ImageView>(R.id.imageView).imageMatrix)

                matrix.postScale(
                    scaleFactor,
                    scaleFactor,
                    scaleX,
                    scaleY
                )
                rootView.findViewById<ImageView>(R.id.imageView).imageMatrix = matrix
            }

            rootView.findViewById<ImageView>(R.id.imageView).invalidate()
        }

        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Paging is blocked for the whole pinch so the list cannot swipe away mid-zoom.
        frameTouch.canScroll = false
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {

        val value = FloatArray(9)
        frameTouch.apply {
            rootView.findViewById<ImageView>(R.id.imageView).imageMatrix.getValues(value)
            // Sideways paging is re-enabled only when the displayed width, scale × intrinsic
            // width, fits within the view's measured width.
            canScroll = (value[Matrix.MSCALE_X]
                    * rootView.findViewById<ImageView>(R.id.imageView).drawable.intrinsicWidth) <= rootView.findViewById<ImageView>(
                R.id.imageView
            ).measuredWidth

            if (adjustWidth) {
                // Image became narrower than the view: animate back to the initial fit
                val matrixFrom =
                    rootView.findViewById<ImageView>(R.id.imageView).imageMatrix
                val matrixMax = Matrix()
                val rectAux = RectF()
                matrixFrom.mapRect(rectAux, mBitmapRect)
                // Both flags are set before the animation starts, so the restored fit leaves
                // paging enabled.
                adjustWidth = false
                canScroll = true

                matrixMax.setRectToRect(
                    mBitmapRect,
                    mInitialRect,
                    Matrix.ScaleToFit.CENTER
                )
                // Animates from the current matrix to the centred fit of mBitmapRect inside
                // mInitialRect.
                startAnimation(matrixFrom, matrixMax)
            }
        }
    }
}
