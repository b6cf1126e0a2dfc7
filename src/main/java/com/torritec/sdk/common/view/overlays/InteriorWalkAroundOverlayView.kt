/*
 * A custom view that draws a set of circular bullets inside the view bounds, minus the padding
 * read from XML attributes. onSizeChanged builds the padded rectangle and the
 * CircularItemsFactory. createDrawableItems then asks the factory for itemsCount circle models and
 * wraps each in a CircleDrawableItem marked active or used. drawItems supplies that state, but it
 * can only produce items after the first onSizeChanged has created the factory. A tap is matched
 * to a circle by hit testing, and that circle's order is passed to the selection callback.
 */
package com.torritec.sdk.common.view.overlays

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import com.torritec.sdk.common.R
import com.torritec.sdk.common.view.overlays.factories.CircularItemsFactory
import com.torritec.sdk.common.view.overlays.factories.ShapeItemsFactory
import com.torritec.sdk.common.view.overlays.items.CircleDrawableItem
import com.torritec.sdk.common.view.overlays.shapes.CircleModel

class InteriorWalkAroundOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1)
    : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Pi, passed to createItems together with 0.0 each time the items are rebuilt.
         */
        private const val START_RADIANS = Math.PI
    }

    private var gestureDetector: GestureDetectorCompat
    private var surfaceBulletRadiusSize = 0
    private var surfaceHorizontalPadding = 0
    private var surfaceVerticalPadding = 0
    private var itemsFactory: ShapeItemsFactory<CircleModel>? = null
    /**
     * Compared with each circle model's order, not with its position in the list.
     */
    private var activeItem = 0
    private var itemsCount = 0
    private var itemSelectionCallback: ((order: Int) -> Unit)? = null

    private val drawableItems = mutableListOf<CircleDrawableItem>()
    private val boundingRect = RectF()
    /**
     * Holds its own copy, so later changes to the caller's list have no effect until drawItems is
     * called again.
     */
    private val usedItems = mutableListOf<Int>()

    init {
        gestureDetector = GestureDetectorCompat(context, object : GestureDetector.OnGestureListener {
            override fun onShowPress(e: MotionEvent) {}
            // A tap on a circle reports that circle's order; a tap elsewhere reports nothing but
            // still returns true.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val item = findItemByCoordinates(e.x, e.y)
                item?.let {
                    it.circleModel?.let {
                        val order = it.order
                        itemSelectionCallback?.invoke(order)
                    }
                }
                return true
            }

            // Returning false on a miss makes the detector report the down event as unhandled.
            // onTouchEvent then falls back to View's handling, and if that does not consume the
            // event, the rest of the gesture is not delivered.
            override fun onDown(e: MotionEvent) = findItemByCoordinates(e.x, e.y) != null
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float) = false
            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) = false
            override fun onLongPress(e: MotionEvent) {}
        })
        setupUsingAttrs(context, attrs)
    }

    /**
     * Replaces all state and rebuilds the items right away; if called before layout, the factory
     * is still null and the list stays empty until onSizeChanged rebuilds it.
     */
    fun drawItems(activeItem: Int, usedItems: List<Int>, itemsCount: Int) {
        this.activeItem = activeItem
        this.itemsCount = itemsCount
        this.usedItems.clear()
        this.usedItems.addAll(usedItems)
        createDrawableItems()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (item in drawableItems) {
            item.draw(canvas)
        }
    }

    /**
     * The rectangle must be set before the items are created, because the factory lays the circles
     * out inside boundingRect.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setupDrawingRect()
        createItemsFactory()
        createDrawableItems()
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (gestureDetector.onTouchEvent(event))
            true
        else
            super.onTouchEvent(event)
    }

    /**
     * Each item gets a new drawable instance; with no factory, orEmpty leaves the list empty
     * instead of null.
     */
    private fun createDrawableItems() {
        drawableItems.clear()
        val list = itemsFactory?.createItems(boundingRect, START_RADIANS, 0.0, itemsCount)?.map {
            CircleDrawableItem(it, getItemDrawable()).apply {
                // With activeItem 2 and usedItems [0, 2], the circle with order 2 is both active
                // and used, and order 0 is used only.
                setActive(activeItem == circleModel.order)
                setUsed(usedItems.contains(circleModel.order))
            }
        }.orEmpty()
        drawableItems.addAll(list)
    }

    private fun parseTypedArray(array: TypedArray) {
        // Each attribute falls back to a dimension resource when the XML does not set it.
        surfaceHorizontalPadding = array.getDimensionPixelSize(R.styleable.InteriorWalkAroundOverlayView_surface_horizontal_padding,
                getDimenInPixels(R.dimen.default_surface_horizontal_padding))
        surfaceVerticalPadding = array.getDimensionPixelSize(R.styleable.InteriorWalkAroundOverlayView_surface_vertical_padding,
                getDimenInPixels(R.dimen.default_surface_vertical_padding))
        surfaceBulletRadiusSize = array.getDimensionPixelSize(R.styleable.InteriorWalkAroundOverlayView_surface_bullet_radius_size,
                getDimenInPixels(R.dimen.default_surface_bullet_radius_size))
    }

    private fun setupUsingAttrs(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.InteriorWalkAroundOverlayView)
        parseTypedArray(array)
        array.recycle()
    }

    private fun setupDrawingRect() {
        // For example, a 1000×600 view with paddings 40 and 20 gives the rectangle (40, 20, 960,
        // 580).
        boundingRect.set(RectF(surfaceHorizontalPadding.toFloat(),
                surfaceVerticalPadding.toFloat(),
                (width.toFloat() - surfaceHorizontalPadding),
                (height.toFloat() - surfaceVerticalPadding)))
    }

    fun setItemSelectionCallback(callback: ((order: Int) -> Unit)?) {
        itemSelectionCallback = callback
    }

    private fun createItemsFactory() {
        itemsFactory = CircularItemsFactory(surfaceBulletRadiusSize.toFloat())
    }

    /**
     * The cast expects the selector resource to inflate to a StateListDrawable; any other drawable
     * type throws ClassCastException.
     */
    private fun getItemDrawable() = ContextCompat.getDrawable(context, R.drawable.button_photo_overlay_selector) as StateListDrawable

    private fun getDimenInPixels(dimenId: Int) = resources.getDimensionPixelSize(dimenId)

    /**
     * Checks items in list order, so where circles overlap, the first one created wins.
     */
    @VisibleForTesting
    internal fun findItemByCoordinates(x: Float, y: Float) = drawableItems.firstOrNull { it.circleModel.containsPoint(x, y) }
}
