/*
 * Draws an oval on a RotatedRectShape. updatePath rebuilds the inherited path from the current
 * bounds: it uses an axis-aligned oval when angle is 0 or 180, and otherwise four cubic curves
 * through the edge midpoints of the rotated corner quadrilateral. drawOutline strokes createPath
 * with paint, and the handles are four shadowPaint lines joining the corners.
 */
package com.instabug.library.annotation.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.instabug.library.annotation.AnnotationBounds;
import com.instabug.library.annotation.utility.GeometryUtils;

public final class OvalShape extends RotatedRectShape {

    public OvalShape(int strokeColor, float strokeWidth, int angle) {
        super(strokeColor, strokeWidth, angle);
    }

    @Override
    public void drawOutline(Canvas canvas, AnnotationBounds current) {
        canvas.drawPath(createPath(current), paint);
    }

    @Override
    public void updatePath(AnnotationBounds current) {
        // Clearing the path first keeps curves from earlier updates from piling up in it.
        path.reset();

        // Only at 0 and 180 degrees are the corners axis-aligned, so that addOval fits them; every
        // other angle, 90 included, takes the curve branch.
        if (angle != 0 && angle != 180) {
            // expand an oval into a quadrilateral with 4 control point and 12 points along its path
            PointF control1 = current.topLeft;
            PointF control2 = current.topRight;
            PointF control3 = current.bottomRight;
            PointF control4 = current.bottomLeft;

            // Each edge gets its midpoint plus a quarter point toward each corner. Example: top
            // edge (0,0) to (100,0) gives t0 (50,0), t1 (25,0) and t2 (75,0).
            PointF t0 = GeometryUtils.midpoint(control1, control2);
            PointF t1 = GeometryUtils.midpoint(control1, t0);
            PointF t2 = GeometryUtils.midpoint(control2, t0);

            PointF r0 = GeometryUtils.midpoint(control2, control3);
            PointF r1 = GeometryUtils.midpoint(control2, r0);
            PointF r2 = GeometryUtils.midpoint(control3, r0);

            PointF b0 = GeometryUtils.midpoint(control3, control4);
            PointF b1 = GeometryUtils.midpoint(control3, b0);
            PointF b2 = GeometryUtils.midpoint(control4, b0);

            PointF l0 = GeometryUtils.midpoint(control4, control1);
            PointF l1 = GeometryUtils.midpoint(control4, l0);
            PointF l2 = GeometryUtils.midpoint(control1, l0);

            // Starts at the top midpoint and visits the midpoints t0, r0, b0 and l0. Each curve
            // uses the quarter points on both sides of the shared corner as its controls, so it
            // bulges toward that corner.
            path.moveTo(t0.x, t0.y);
            path.cubicTo(t2.x, t2.y, r1.x, r1.y, r0.x, r0.y);
            path.cubicTo(r2.x, r2.y, b1.x, b1.y, b0.x, b0.y);
            path.cubicTo(b2.x, b2.y, l1.x, l1.y, l0.x, l0.y);
            path.cubicTo(l2.x, l2.y, t1.x, t1.y, t0.x, t0.y);
            path.close();
        } else {
            path.addOval(current, Path.Direction.CW);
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
}
