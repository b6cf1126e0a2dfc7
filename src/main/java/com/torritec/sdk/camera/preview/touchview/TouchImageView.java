/*
 * Draws the image through a matrix made of a fit matrix, which centres the whole image in the
 * view, followed by a zoom matrix that collects pinch scaling, double-tap zoom and panning in view
 * coordinates. Touch events feed a scale detector and a gesture detector; these only change the
 * zoom matrix and the zoom level, clamped between 1 and 4, and then rebuild the drawn matrix. The
 * fit is recomputed whenever the drawable or the view size changes, while the zoom matrix is left
 * as it is. While zoomed, the view also keeps its parent from intercepting touches and blocks the
 * surrounding scroll container's sliding.
 */
package com.torritec.sdk.camera.preview.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with a pinch or a double tap and pans while zoomed. The image is
 * fitted to the view at zoom 1.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    /**
     * Fits the drawable into the view; stays identity until the drawable and the view both have a
     * size.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Pinch, double-tap and pan changes, applied after the fit, in view coordinates.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Reused buffer holding base followed by zoom, handed to setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Kept in step with the scale held in zoomMatrix and always between MIN_ZOOM and MAX_ZOOM.
     */
    private float zoom = MIN_ZOOM;
    private boolean zoomable = true;
    private boolean userTouchOnlyIfNotZoomed;
    private ScrollContainer scrollContainer;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomable) return false;
                if (isZoomed()) {
                    resetZoom();
                } else {
                    // From zoom 1 this lands on 2.5, scaled about the tapped point.
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!isZoomed()) return false;
                // The distances are previous minus current position, so negating them moves the
                // image with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public boolean isZoomed() {
        // zoom never drops below 1, so this is false only at the fitted size.
        return zoom > MIN_ZOOM;
    }

    public float getCurrentZoom() {
        return zoom;
    }

    /**
     * When set, a touch on the image at zoom 1 is left to the parent (e.g. a pager's swipe); once
     * zoomed, the image keeps the gesture.
     */
    public void setUserTouchOnlyIfNotZoomed(boolean userTouchOnlyIfNotZoomed) {
        this.userTouchOnlyIfNotZoomed = userTouchOnlyIfNotZoomed;
    }

    /** The pager around the image: its sliding is blocked while the image is zoomed. */
    public void setScrollContainer(ScrollContainer scrollContainer) {
        this.scrollContainer = scrollContainer;
    }

    public void resetZoom() {
        zoom = MIN_ZOOM;
        // Clearing the zoom matrix also drops any pan, so the image returns to its fitted, centred
        // place.
        zoomMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The base constructor may set the drawable before this class's fields exist.
        if (baseMatrix == null) return;
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With zooming off, touches get the plain image view handling and the parent is left
        // alone.
        if (!zoomable) return super.onTouchEvent(event);
        ViewParent parent = getParent();
        if (parent != null) {
            // The parent may intercept only when the option is set, the image is at zoom 1 and one
            // finger is down; a second finger keeps the pinch for this view.
            parent.requestDisallowInterceptTouchEvent(!userTouchOnlyIfNotZoomed || isZoomed() || event.getPointerCount() > 1);
        }
        // The scale detector runs first so a pinch updates zoom before the gesture detector judges
        // scroll and double tap.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Checked after the detectors so the block reflects the zoom this event produced.
        if (scrollContainer != null) {
            if (isZoomed()) scrollContainer.blockSlider(true);
            else scrollContainer.unblockSlider();
        }
        // Every event is consumed so the detectors receive the whole stream from the first down
        // onwards.
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (!zoomable) return;
        // Example: zoom 3 with factor 2 gives target 4 and applied 4/3; zoom 1.2 with factor 0.5
        // gives target 1 and applied 1/1.2.
        float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * factor));
        float applied = target / zoom;
        zoom = target;
        zoomMatrix.postScale(applied, applied, focusX, focusY);
        // Back at zoom 1 the matrix is cleared, dropping rounding drift and any pan.
        if (zoom == MIN_ZOOM) zoomMatrix.reset();
        applyMatrix();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER scales by the smaller ratio and centres: a 2000 by 1000 image in a 1000 by
            // 1000 view is scaled by 0.5 to 1000 by 500 and moved down 250.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // Zoom is post-concatenated so it acts in view coordinates, matching the focus points of
        // the touch events.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }
}
