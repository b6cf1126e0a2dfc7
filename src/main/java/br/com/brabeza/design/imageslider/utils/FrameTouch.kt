package br.com.brabeza.design.imageslider.utils

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import android.widget.ImageView

import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The zoomable page of the full-screen gallery: it holds the ImageView with id imageView (scale
 * type MATRIX from the first touch), fits the image into the view (mBitmapRect mapped onto mInitialRect, centered) and
 * hands pinches to [MyScaleGetureListener] and drags and double taps to [MyGestureListener].
 * canScroll tells the pager ([PreviewLayoutManager]) whether it may page, i.e. the image is not
 * zoomed; adjustWidth is set while a pinch leaves the image narrower than the view.
 */
class FrameTouch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var canScroll = true
    var adjustWidth = false
    val mBitmapRect = RectF()
    val mInitialRect = RectF()

    private val scaleDetector = ScaleGestureDetector(context, MyScaleGetureListener(this))
    private val gestureDetector = GestureDetector(context, MyGestureListener(this))
    private var animator: ValueAnimator? = null

    private val imageView: ImageView? get() = findViewById(R.id.imageView)

    /** Fits the current drawable into the view, centered, and allows paging again. */
    fun fitImage() {
        val image = imageView ?: return
        val drawable = image.drawable ?: return
        if (image.width == 0 || image.height == 0) return
        image.scaleType = ImageView.ScaleType.MATRIX
        mBitmapRect.set(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        mInitialRect.set(0f, 0f, image.width.toFloat(), image.height.toFloat())
        image.imageMatrix = Matrix().apply {
            setRectToRect(mBitmapRect, mInitialRect, Matrix.ScaleToFit.CENTER)
        }
        canScroll = true
        adjustWidth = false
    }

    /** Animates the image matrix from [from] to [to]. */
    fun startAnimation(from: Matrix, to: Matrix) {
        val image = imageView ?: return
        val start = FloatArray(9).also { from.getValues(it) }
        val end = FloatArray(9).also { to.getValues(it) }
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                val fraction = it.animatedValue as Float
                val values = FloatArray(9) { i -> start[i] + (end[i] - start[i]) * fraction }
                image.imageMatrix = Matrix().apply { setValues(values) }
            }
            start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val drawable = imageView?.drawable ?: return super.onTouchEvent(event)
        // The first touch on a newly loaded image takes it from the ImageView's fit to the matrix.
        if (mBitmapRect.width() != drawable.intrinsicWidth.toFloat() ||
            mBitmapRect.height() != drawable.intrinsicHeight.toFloat()
        ) fitImage()
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        return true
    }

    private companion object {
        const val ANIMATION_DURATION = 200L
    }
}
