/*
 * Draws a straight line from start to end, with a two-stroke head added only when shapeType equals
 * "arrow". Editing goes through AnnotationBounds: fitBoundsToEndpoints writes the endpoints into
 * the bounds and records which side each endpoint lies on. drawShadow reads those side markers
 * back, moves start and end to the matching edges of the resized or moved bounds, and strokes
 * createPath with paint2. contains, createPath and drawAnchors read the endpoints directly, so
 * they show the latest bounds only after drawShadow has copied the bounds into the endpoints.
 */
package com.instabug.library.annotation.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.instabug.library.annotation.Anchor;
import com.instabug.library.annotation.AnnotationBounds;
import com.instabug.library.annotation.utility.GeometryUtils;

public final class ArrowShape extends AnnotationShape {

    /**
     * Anti-aliased, stroke-only paint set up with the constructor's color and width; it draws the
     * line and also supplies the anchor color.
     */
    public final Paint paint2;

    /**
     * Only the exact value "arrow" adds a head in createPath; any other value, including null,
     * gives a plain line.
     */
    public String shapeType;

    public float headSize;

    /**
     * The caller's PointF objects are kept, not copied, and drawShadow changes them in place, so
     * the caller sees the moved coordinates.
     */
    public PointF start;

    public PointF end;

    public ArrowShape(PointF start, PointF end, int strokeColor, float strokeWidth) {
        super(strokeColor, strokeWidth);

        this.paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint2.setColor(strokeColor);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(strokeWidth);

        this.start = start;
        this.end = end;
    }

    @Override
    public void drawHandles(Canvas canvas, PointF lt, PointF rt, PointF br, PointF bl) {
    }

    /**
     * Each axis is sorted on its own, and the side that start took is remembered. Example: start
     * (10,50), end (30,20) gives left 10, right 30, start LEFT; then top 20, bottom 50, start
     * BOTTOM, end TOP. Equal coordinates take the else branches, so start is marked RIGHT or
     * BOTTOM.
     */
    public void fitBoundsToEndpoints(AnnotationBounds bounds) {
        // fit bounds to endpoints
        if (start.x < end.x) {
            bounds.left = start.x;
            bounds.right = end.x;
            bounds.startHorizontal = AnnotationBounds.HorizontalSide.LEFT;
            bounds.endHorizontal = AnnotationBounds.HorizontalSide.RIGHT;
        } else {
            bounds.left = end.x;
            bounds.right = start.x;
            bounds.startHorizontal = AnnotationBounds.HorizontalSide.RIGHT;
            bounds.endHorizontal = AnnotationBounds.HorizontalSide.LEFT;
        }

        if (start.y < end.y) {
            bounds.top = start.y;
            bounds.bottom = end.y;
            bounds.startVertical = AnnotationBounds.VerticalSide.TOP;
            bounds.endVertical = AnnotationBounds.VerticalSide.BOTTOM;
        } else {
            bounds.top = end.y;
            bounds.bottom = start.y;
            bounds.startVertical = AnnotationBounds.VerticalSide.BOTTOM;
            bounds.endVertical = AnnotationBounds.VerticalSide.TOP;
        }
    }

    @Override
    public void resize(AnnotationBounds controller, AnnotationBounds current, boolean isShiftPressed) {
        // Only the bounds change here; the endpoints follow later, when drawShadow snaps them to
        // the recorded sides.
        current.set(controller);
    }

    @Override
    public void drawShadow(Canvas canvas, AnnotationBounds current, AnnotationBounds original) {
        // update start and end points as per new corner selection
        if (current.startHorizontal == AnnotationBounds.HorizontalSide.RIGHT) {
            start.x = current.right;
        } else if (current.startHorizontal == AnnotationBounds.HorizontalSide.LEFT) {
            start.x = current.left;
        }

        if (current.startVertical == AnnotationBounds.VerticalSide.TOP) {
            start.y = current.top;
        } else if (current.startVertical == AnnotationBounds.VerticalSide.BOTTOM) {
            start.y = current.bottom;
        }

        if (current.endHorizontal == AnnotationBounds.HorizontalSide.RIGHT) {
            end.x = current.right;
        } else if (current.endHorizontal == AnnotationBounds.HorizontalSide.LEFT) {
            end.x = current.left;
        }

        if (current.endVertical == AnnotationBounds.VerticalSide.TOP) {
            end.y = current.top;
        } else if (current.endVertical == AnnotationBounds.VerticalSide.BOTTOM) {
            end.y = current.bottom;
        }

        // The path is built only after all four coordinates are updated, so the drawn arrow
        // matches the current bounds.
        canvas.drawPath(createPath(current), paint2);
    }

    @Override
    public boolean contains(PointF atPoint, AnnotationBounds current) {
        // Overwrites current from the endpoints and refreshes the side markers before the hit
        // test.
        fitBoundsToEndpoints(current);

        // Direction of the line in degrees; atan2 also handles vertical lines, where the x
        // difference is zero.
        final float angle = (float) Math.toDegrees(Math.atan2(end.y - start.y, end.x - start.x));
        final float tolerance = 60.0f;

        Region r = new Region();
        RectF bounds = new RectF();
        Path path = new Path();

        // The hit area is a band 60 units wide on each side of the line, made by offsetting both
        // endpoints at angle+90 and angle+270. The corners are visited s1, s2, e1, e2 so the
        // four-sided polygon does not cross itself.
        PointF s1 = GeometryUtils.polarPoint(start, tolerance, angle + 90);
        PointF s2 = GeometryUtils.polarPoint(start, tolerance, angle + 270);
        PointF e1 = GeometryUtils.polarPoint(end, tolerance, angle + 270);
        PointF e2 = GeometryUtils.polarPoint(end, tolerance, angle + 90);

        path.moveTo(s1.x, s1.y);
        path.lineTo(s2.x, s2.y);
        path.lineTo(e1.x, e1.y);
        path.lineTo(e2.x, e2.y);
        path.close();

        path.computeBounds(bounds, true);

        // Region.setPath needs a clip region, so the path's own bounds, cut to whole numbers, are
        // passed to cover the whole polygon. The touch point is also cut to integers.
        r.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        return r.contains((int) atPoint.x, (int) atPoint.y);
    }

    @Override
    public void drawAnchors(Canvas canvas, AnnotationBounds current, Anchor[] anchors) {
        final int color = paint2.getColor();

        // Needs at least two anchors. The anchors share the start and end objects, so later
        // changes to the endpoints move the anchors as well.
        anchors[0].position = start;
        anchors[1].position = end;

        for (int i = 0; i < 2; i++) {
            anchors[i].color = color;
            anchors[i].draw(canvas);
        }
    }

    @Override
    public void translate(AnnotationBounds current, AnnotationBounds original, int deltaX, int deltaY) {
        // Only the bounds move; the endpoints catch up on the next drawShadow through the side
        // markers.
        current.left = original.left + deltaX;
        current.top = original.top + deltaY;
        current.right = original.right + deltaX;
        current.bottom = original.bottom + deltaY;
    }

    @Override
    public Path createPath(AnnotationBounds current) {
        float angle = (float) Math.toDegrees(Math.atan2(end.y - start.y, end.x - start.x));
        float arrowSizeFactor = 60.0f; // length of the arrow head strokes

        // The head strokes run back from end at 45 degrees on each side of the reversed direction,
        // which is angle+180 plus or minus 45, and each stroke is 60 units long.
        PointF p1 = GeometryUtils.polarPoint(end, arrowSizeFactor, angle + 225);
        PointF p2 = GeometryUtils.polarPoint(end, arrowSizeFactor, angle + 135);

        Path path = new Path();
        path.moveTo(start.x, start.y);
        path.lineTo(end.x + 1, end.y + 1);

        if ("arrow".equals(shapeType)) {
            path.moveTo(p1.x, p1.y);
            path.lineTo(end.x, end.y);
            path.lineTo(p2.x, p2.y);
        }
        return path;
    }
}
