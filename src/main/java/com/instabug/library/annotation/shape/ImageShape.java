/*
 * Shows a blurred copy of the image given at construction, cropped to its bounds and drawn at its
 * natural size. It has four corner anchors in the primary color, and its handles are a rectangle
 * drawn with shadowPaint. createPath returns null, so the shape has no vector outline.
 */
package com.instabug.library.annotation.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.instabug.library.Instabug;
import com.instabug.library.annotation.Anchor;
import com.instabug.library.annotation.AnnotationBounds;
import com.instabug.library.annotation.utility.BitmapBlur;
import com.instabug.library.annotation.utility.GeometryUtils;

public final class ImageShape extends BitmapShape {

    public final Context context;

    public ImageShape(Context context, Bitmap bitmap) {
        this.context = context;
        // A null bitmap leaves bitmap unset and the shape unselected, and drawShadow then draws
        // nothing. A non-null image is replaced by its blurred copy, and the shape starts out
        // selected.
        if (bitmap != null) {
            this.bitmap = BitmapBlur.blur(bitmap, context);
            selected = true;
        }
    }

    @Override
    public void resize(AnnotationBounds controller, AnnotationBounds current, boolean isShiftPressed) {
        // The bounds are copied without keeping the aspect ratio. Because drawShadow crops the
        // image rather than scaling it, resizing changes how much of the image shows.
        current.set(controller);
    }

    @Override
    public void drawBitmap(Canvas canvas, Bitmap bitmap, float left, float top) {
        canvas.drawBitmap(bitmap, left, top, null);
    }

    @Override
    public void drawAnchors(Canvas canvas, AnnotationBounds current, Anchor[] anchors) {
        final PointF[] corner = new PointF[]{
                new PointF(current.left, current.top),
                new PointF(current.right, current.top),
                new PointF(current.right, current.bottom),
                new PointF(current.left, current.bottom),
        };

        // Only four corners exist, ordered top-left, top-right, bottom-right, bottom-left, so
        // anchors must hold at most four entries.
        for (int i = 0; i < anchors.length; i++) {
            anchors[i].position = corner[i];
            anchors[i].color = Instabug.getPrimaryColor();
            anchors[i].draw(canvas);
        }
    }

    @Override
    public void drawHandles(Canvas canvas, PointF lt, PointF rt, PointF br, PointF bl) {
        final Paint paint = this.shadowPaint;
        GeometryUtils.drawLine(canvas, lt, rt, paint);
        GeometryUtils.drawLine(canvas, lt, bl, paint);
        GeometryUtils.drawLine(canvas, rt, br, paint);
        GeometryUtils.drawLine(canvas, br, bl, paint);
    }

    @Override
    public Path createPath(AnnotationBounds current) {
        // Callers must handle a null path for this shape.
        return null;
    }
}
