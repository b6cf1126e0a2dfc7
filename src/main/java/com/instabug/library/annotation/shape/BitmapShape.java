/*
 * Base for shapes that show part of a stored bitmap inside their bounds; subclasses choose how to
 * draw it through drawBitmap. drawShadow treats the bounds as coordinates inside the bitmap, clips
 * them to the bitmap's size, copies that region and passes it to drawBitmap. Hit tests use the
 * bounds padded by the stroke width plus 20. The constructor fixes the color to opaque red and the
 * stroke width to zero.
 */
package com.instabug.library.annotation.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.instabug.library.annotation.AnnotationBounds;

public abstract class BitmapShape extends AnnotationShape {

    public Bitmap bitmap;

    public BitmapShape() {
        super(0xFFFF0000, 0.0f);
    }

    @Override
    public boolean contains(PointF atPoint, AnnotationBounds current) {
        // With the zero stroke width set in the constructor, the padding is 20 on every side
        // unless the paint's width is changed. The touch point is cut to integers.
        float extra = paint.getStrokeWidth() + 20;
        RectF bounds = new RectF(current);
        bounds.inset(-extra, -extra);
        return bounds.contains((int) atPoint.x, (int) atPoint.y);
    }

    public abstract void drawBitmap(Canvas canvas, Bitmap bitmap, float left, float top);

    @Override
    public final void drawShadow(Canvas canvas, AnnotationBounds current, AnnotationBounds original) {
        if (bitmap != null) {
            float bitmapAreaLeft = current.left;
            float bitmapAreaTop = current.top;
            float bitmapAreaWidth = current.width();
            float bitmapAreaHeight = current.height();

            // Clipping example with a 100 by 100 bitmap: left -10 and width 40 become left 0 and
            // width 30; left 80 and width 40 become width 20.
            if (bitmapAreaLeft < 0) {
                bitmapAreaWidth += bitmapAreaLeft;
                bitmapAreaLeft = 0;
            }
            if (bitmapAreaTop < 0) {
                bitmapAreaHeight += bitmapAreaTop;
                bitmapAreaTop = 0;
            }
            if (bitmapAreaLeft + bitmapAreaWidth > bitmap.getWidth()) {
                bitmapAreaWidth = bitmap.getWidth() - bitmapAreaLeft;
            }
            if (bitmapAreaTop + bitmapAreaHeight > bitmap.getHeight()) {
                bitmapAreaHeight = bitmap.getHeight() - bitmapAreaTop;
            }

            // Bounds that lie wholly outside the bitmap leave a width or height of zero or less,
            // and then nothing is drawn.
            if (bitmapAreaWidth > 0 && bitmapAreaHeight > 0) {
                Bitmap b = Bitmap.createBitmap(bitmap, (int) bitmapAreaLeft, (int) bitmapAreaTop, (int) bitmapAreaWidth, (int) bitmapAreaHeight);

                float left = current.left;
                float top = current.top;

                // When the bounds were clipped at the left or top, the crop is aligned to the
                // right or bottom edge so it stays in place. Example: left -10, right 30, crop
                // width 30 gives left 0.
                if (left < 0) {
                    left = current.right - b.getWidth();
                }
                if (top < 0) {
                    top = current.bottom - b.getHeight();
                }

                drawBitmap(canvas, b, left, top);
            }
        }
    }

    @Override
    public final void translate(AnnotationBounds current, AnnotationBounds original, int deltaX, int deltaY) {
        current.left = original.left + deltaX;
        current.top = original.top + deltaY;
        current.right = original.right + deltaX;
        current.bottom = original.bottom + deltaY;
    }
}
