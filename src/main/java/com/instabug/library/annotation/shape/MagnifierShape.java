/*
 * Draws a circular magnifier. drawBitmap zooms the given bitmap to twice its size, crops the
 * middle back to the original size, clips it into a grey circle with a black rim, and draws it at
 * left, top. It also stores the circle's centre, radius and a handle point in public fields.
 * contains and drawAnchors read those fields, so they follow the last drawn position rather than
 * the bounds passed to them.
 */
package com.instabug.library.annotation.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.instabug.library.Instabug;
import com.instabug.library.annotation.Anchor;
import com.instabug.library.annotation.AnnotationBounds;
import com.instabug.library.annotation.utility.GeometryUtils;

public final class MagnifierShape extends BitmapShape {
    /**
     * Zoom percentage: 200 scales the content to 200% before cropping.
     */
    private final static int DETAILS_LEVEL = 200;
    /**
     * The output bitmap is grown by twice this value on every side.
     */
    private final static int REGION_WIDTH = 3;
    public float centerX;
    public float centerY;
    public float radius;
    public PointF center;

    @Override
    public final void drawHandles(Canvas canvas, PointF tl, PointF tr, PointF br, PointF bl) {

    }

    @Override
    public final void drawBitmap(Canvas canvas, Bitmap bitmap, float left, float top) {
        // Integer division is used here, so a 101x60 bitmap gives min(50, 30) = 30. Adding left
        // and top puts the centre in canvas coordinates.
        radius = Math.min(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        centerX = (bitmap.getWidth() / 2f) + left;
        centerY = (bitmap.getHeight() / 2f) + top;
        // This is not the circle's centre but the point GeometryUtils.polarPoint returns for the
        // centre, radius and 45 degrees; drawAnchors places its anchor there.
        center = GeometryUtils.polarPoint(new PointF(centerX, centerY), radius, 45f);

        // Scale the content up and crop its middle back to the original size
        int w = bitmap.getWidth() * DETAILS_LEVEL / 100;
        int h = bitmap.getHeight() * DETAILS_LEVEL / 100;
        // For a 100x60 bitmap, w = 200, h = 120, transX = 50 and transY = 30, so the 100x60 crop
        // below takes the middle of the enlarged image.
        int transX = Math.abs(w - bitmap.getWidth()) / 2;
        int transY = Math.abs(h - bitmap.getHeight()) / 2;

        Bitmap bigBitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        Bitmap croppedBitmap = Bitmap.createBitmap(bigBitmap, transX, transY, bitmap.getWidth(), bitmap.getHeight());

        Rect rect = new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight());
        // A negative inset grows the rect by 6 px per side, so 100x60 becomes (-6,-6,106,66) and
        // result is 112x72.
        rect.inset(-REGION_WIDTH * 2, -REGION_WIDTH * 2);

        Bitmap result = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        int color = 0xff424242;
        tempCanvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);

        // These locals shadow the fields and use result-bitmap coordinates. With rect
        // (-6,-6,106,66) they are 50 and 30 and min is 30, which matches radius once result is
        // drawn at left, top.
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        float min = Math.min(centerX, centerY);
        tempCanvas.drawCircle(centerX, centerY, min, paint);

        // SRC_IN keeps bitmap pixels only where the circle was painted, so everything outside the
        // circle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        tempCanvas.drawBitmap(croppedBitmap, null, rect, paint);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        tempCanvas.drawCircle(centerX, centerY, min - 2f, paint);

        canvas.drawBitmap(result, left, top, null);

    }

    @Override
    public final boolean contains(PointF point, AnnotationBounds bounds) {
        // The test uses the circle from the last drawBitmap and ignores bounds; the clip region is
        // the circle's box, and all coordinates are truncated to int.
        Region region = new Region();
        RectF rectF = new RectF();
        Path path = new Path();
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        path.computeBounds(rectF, true);
        region.setPath(path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        return region.contains((int) point.x, (int) point.y);
    }

    @Override
    public final void resize(AnnotationBounds from, AnnotationBounds to, boolean initial) {
        float dw = Math.abs(to.width() - from.width());
        float dh = Math.abs(to.height() - from.height());
        // If both sizes change by less than one pixel, the call counts as no resize and to is
        // reset to from.
        if (dw < 1 && dh < 1) {
            to.copyFrom(from);
            return;
        }
        float dsx = from.width() / to.width();
        float dsy = from.height() / to.height();
        // Use largest scale to be sure contents are fully displayed
        float scale = Math.max(dsx, dsy);
        Matrix m = new Matrix();
        m.postScale(scale, scale, to.centerX(), to.centerY());
        m.mapRect(to);
    }

    @Override
    public final void drawAnchors(Canvas canvas, AnnotationBounds bounds, Anchor[] anchors) {
        // Until drawBitmap has set center, the anchor falls back to the bottom-right corner of the
        // bounds.
        PointF point = center != null ? center : new PointF(bounds.right, bounds.bottom);
        // Only the third anchor is placed, coloured and drawn, so the array needs at least three
        // entries.
        Anchor anchor = anchors[2];
        anchor.position = point;
        anchor.color = Instabug.getPrimaryColor();
        anchors[2].draw(canvas);
    }

    @Override
    public final Path createPath(AnnotationBounds bounds) {
        return null;
    }
}
