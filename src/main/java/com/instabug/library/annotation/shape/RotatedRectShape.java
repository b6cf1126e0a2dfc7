/*
 * Models a stroked rectangle that may be tilted by a fixed angle. For angles other than 0, 90 and
 * 180, it works from four corner points kept in AnnotationBounds. These corners are derived once
 * from left, top, right and bottom by passing each through GeometryUtils.rotatePoint with the
 * centre and angle. The outline is built into the shared path field. On a tilted shape, createPath
 * must run before contains, because the hit test samples that stored path. The drag methods move
 * one corner, rebuild its two neighbours, and can chain to the opposite corner.
 */
package com.instabug.library.annotation.shape;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import com.instabug.library.annotation.Anchor;
import com.instabug.library.annotation.AnnotationBounds;
import com.instabug.library.annotation.utility.GeometryUtils;

import java.util.ArrayList;

public class RotatedRectShape extends AnnotationShape {

    /**
     * createPath returns this same instance every time, so a path held by a caller changes on the
     * next createPath or updatePath.
     */
    public final Path path = new Path();
    public final int angle;

    public RotatedRectShape(int color, float width, int angle) {
        super(color, width);
        this.angle = angle;
    }

    @Override
    public void drawShadow(Canvas canvas, AnnotationBounds bounds, AnnotationBounds outBounds) {
        // Corners go into outBounds and the flag is set there, but the flag is read from bounds.
        // The outline is then drawn from bounds, whose own corners createPath fills if they are
        // still uncomputed.
        if (isRotated() && !bounds.cornersComputed) {
            outBounds.cornersComputed = true;
            float cx = bounds.centerX();
            float cy = bounds.centerY();

            float degrees = angle;

            PointF tl = new PointF(bounds.left, bounds.top);
            GeometryUtils.rotatePoint(cx, cy, degrees, tl);

            PointF tr = new PointF(bounds.right, bounds.top);
            GeometryUtils.rotatePoint(cx, cy, degrees, tr);

            PointF br = new PointF(bounds.right, bounds.bottom);
            GeometryUtils.rotatePoint(cx, cy, degrees, br);

            PointF bl = new PointF(bounds.left, bounds.bottom);
            GeometryUtils.rotatePoint(cx, cy, degrees, bl);

            outBounds.topLeft.set(tl);
            outBounds.topRight.set(tr);
            outBounds.bottomRight.set(br);
            outBounds.bottomLeft.set(bl);
        }

        drawOutline(canvas, bounds);
    }

    @Override
    public void drawHandles(Canvas canvas, PointF tl, PointF tr, PointF br, PointF bl) {

    }

    public void drawOutline(Canvas canvas, AnnotationBounds bounds) {
        canvas.drawPath(createPath(bounds), paint);
    }

    @Override
    public boolean contains(PointF point, AnnotationBounds bounds) {
        // For an axis-aligned shape, a hit is any point in a 50 px band either side of the border.
        // For bounds (0,0,400,300), the outer box is (-50,-50,450,350) and the inner box is
        // (50,50,350,250), so (20,150) hits and (200,150) misses. A rect 100 px or less in one
        // dimension has an empty inner box, so its whole interior counts as a hit.
        if (!isRotated()) {
            // Hit only near the border, not inside the rectangle
            RectF realBounds = new RectF(bounds);
            realBounds.inset(50, 50);

            RectF padded = new RectF(bounds);
            padded.inset(-50, -50);

            return padded.contains(point.x, point.y) && !realBounds.contains(point.x, point.y);
        }
        // A sample hits when it is within 50 px of the point on both axes, which is a square
        // window rather than a circle.
        RectF padded2 = new RectF(point.x - 50, point.y - 50, point.x + 50, point.y + 50);
        Path path = this.path;

        // Sample the outline and check whether any sample is close to the point
        ArrayList<PointF> points = new ArrayList<>();
        // The path is sampled at each whole unit of length, so a 1000 px outline yields about 1000
        // points.
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        float[] pos = new float[2];
        for (int i = 0; i < length; i++) {
            measure.getPosTan(i, pos, null);
            points.add(new PointF(pos[0], pos[1]));
        }

        for (PointF point1 : points) {
            if (padded2.contains(point1.x, point1.y)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void translate(AnnotationBounds bounds, AnnotationBounds initialBounds, int dx, int dy) {
        // Positions come from initialBounds plus the total offset and are not accumulated: with
        // initial left 100, a call with dx 5 and then one with dx 12 leave left at 112. The
        // cornersComputed flag is left as it is.
        bounds.topLeft.set(initialBounds.topLeft.x + dx, initialBounds.topLeft.y + dy);
        bounds.topRight.set(initialBounds.topRight.x + dx, initialBounds.topRight.y + dy);
        bounds.bottomRight.set(initialBounds.bottomRight.x + dx, initialBounds.bottomRight.y + dy);
        bounds.bottomLeft.set(initialBounds.bottomLeft.x + dx, initialBounds.bottomLeft.y + dy);

        bounds.left = initialBounds.left + dx;
        bounds.top = initialBounds.top + dy;
        bounds.right = initialBounds.right + dx;
        bounds.bottom = initialBounds.bottom + dy;
    }

    @Override
    public void resize(AnnotationBounds from, AnnotationBounds to, boolean initial) {
        // A tilted shape copies from only on the initial call; later calls leave to unchanged.
        if (!isRotated() || initial) {
            to.copyFrom(from);
        }
    }

    @Override
    public final void drawAnchors(Canvas canvas, AnnotationBounds bounds, Anchor[] anchors) {
        // Anchors go on the rect for axis-aligned shapes and on the stored corners for tilted
        // ones. The array needs at least four entries, and every entry is coloured with the stroke
        // colour and drawn.
        if (!isRotated()) {
            anchors[0].setPosition(bounds.left, bounds.top);
            anchors[1].setPosition(bounds.right, bounds.top);
            anchors[2].setPosition(bounds.right, bounds.bottom);
            anchors[3].setPosition(bounds.left, bounds.bottom);
        } else {
            anchors[0].setPosition(bounds.topLeft.x, bounds.topLeft.y);
            anchors[1].setPosition(bounds.topRight.x, bounds.topRight.y);
            anchors[2].setPosition(bounds.bottomRight.x, bounds.bottomRight.y);
            anchors[3].setPosition(bounds.bottomLeft.x, bounds.bottomLeft.y);
        }

        int color = paint.getColor();

        for (int i = 0; i < anchors.length; i++) {
            Anchor anchor = anchors[i];
            anchor.color = color;
            anchor.draw(canvas);
        }
    }

    @Override
    public final Path createPath(AnnotationBounds bounds) {
        // Corners are computed only once per bounds. After the flag is set, changing left, top,
        // right or bottom does not rotate them again until the flag is cleared.
        if (isRotated() && !bounds.cornersComputed) {
            bounds.cornersComputed = true;
            float cx = bounds.centerX();
            float cy = bounds.centerY();

            float degrees = angle;

            PointF tl = new PointF(bounds.left, bounds.top);
            GeometryUtils.rotatePoint(cx, cy, degrees, tl);

            PointF tr = new PointF(bounds.right, bounds.top);
            GeometryUtils.rotatePoint(cx, cy, degrees, tr);

            PointF br = new PointF(bounds.right, bounds.bottom);
            GeometryUtils.rotatePoint(cx, cy, degrees, br);

            PointF bl = new PointF(bounds.left, bounds.bottom);
            GeometryUtils.rotatePoint(cx, cy, degrees, bl);

            bounds.topLeft.set(tl);
            bounds.topRight.set(tr);
            bounds.bottomRight.set(br);
            bounds.bottomLeft.set(bl);
        }
        updatePath(bounds);
        return path;
    }

    public void updatePath(AnnotationBounds bounds) {
        Path path = this.path;
        path.reset();
        if (!isRotated()) {
            // Axis-aligned outlines ignore the corner points and use left, top, right and bottom
            // directly.
            path.addRect(bounds, Path.Direction.CW);
        } else {
            path.moveTo(bounds.topLeft.x, bounds.topLeft.y);
            path.lineTo(bounds.topRight.x, bounds.topRight.y);
            path.lineTo(bounds.bottomRight.x, bounds.bottomRight.y);
            path.lineTo(bounds.bottomLeft.x, bounds.bottomLeft.y);
            path.close();
        }
    }

    public final boolean isRotated() {
        // Only 0, 90 and 180 count as unrotated; any other value, including 270 and negative
        // angles, uses the corner points.
        return angle != 0 && angle != 180 && angle != 90;
    }

    public final void setBoundsToPath(AnnotationBounds bounds) {
        // Replaces left, top, right and bottom with the axis-aligned box around the current path
        // and leaves the corner points as they are.
        RectF rect = new RectF();
        path.computeBounds(rect, true);
        bounds.set(rect);
    }

    public final void dragTopLeft(float x, float y, AnnotationBounds bounds, boolean dragOpp) {
        // The dragged corner is set first, then topRight and bottomLeft are rebuilt from it;
        // bottomRight stays fixed.
        bounds.topLeft.set(x, y);

        PointF topRight = bounds.topRight;
        PointF bottomRight = bounds.bottomRight;
        PointF topLeft = bounds.topLeft;
        PointF bottomLeft = bounds.bottomLeft;

        int winAngle = angle;
        float distance;
        //Adjust Sides
        distance = (float) GeometryUtils.distanceToLine(bottomRight, topRight, topLeft);
        if (topLeft.x < topRight.x || topLeft.y < topRight.y) {
            GeometryUtils.polarToPoint(distance, winAngle, topLeft, topRight);
        } else if (topLeft.x > topRight.x || topLeft.y > topRight.y) {
            winAngle += 180;
            GeometryUtils.polarToPoint(distance, winAngle, topLeft, topRight);
        }

        distance = (float) GeometryUtils.distanceToLine(bottomRight, bottomLeft, topLeft);
        winAngle = angle;
        // The left side uses the same scheme with the angle plus 90 or plus 270.
        if (topLeft.y < bottomLeft.y || topLeft.x > bottomLeft.x) {
            winAngle += 90;
            GeometryUtils.polarToPoint(distance, winAngle, topLeft, bottomLeft);
        } else if (topLeft.y > bottomLeft.y || topLeft.x < bottomLeft.x) {
            winAngle += 270;
            GeometryUtils.polarToPoint(distance, winAngle, topLeft, bottomLeft);
        }

        // Passing false stops the chain after one step, so the corner methods cannot recurse into
        // each other. bottomRight is re-applied at its own position only to rebuild its
        // neighbours.
        if (dragOpp) {
            dragBottomRight(bottomRight.x, bottomRight.y, bounds, false);
        }
    }

    public final void dragTopRight(float x, float y, AnnotationBounds bounds, boolean dragOpp) {
        // Mirrors dragTopLeft: topLeft and bottomRight are rebuilt from the new topRight,
        // bottomLeft stays fixed, and dragOpp chains to dragBottomLeft.
        bounds.topRight.set(x, y);

        PointF topRight = bounds.topRight;
        PointF bottomRight = bounds.bottomRight;
        PointF topLeft = bounds.topLeft;
        PointF bottomLeft = bounds.bottomLeft;

        int winAngle = angle;
        float distance;
        //Adjust Sides
        distance = (float) GeometryUtils.distanceToLine(bottomLeft, topLeft, topRight);
        if (topRight.x > topLeft.x || topRight.y > topLeft.y) {
            winAngle += 180;
            GeometryUtils.polarToPoint(distance, winAngle, topRight, topLeft);
        } else if (topRight.x < topLeft.x || topRight.y < topLeft.y) {
            GeometryUtils.polarToPoint(distance, winAngle, topRight, topLeft);
        }

        distance = (float) GeometryUtils.distanceToLine(bottomLeft, bottomRight, topRight);
        winAngle = angle;
        if (topRight.y < bottomRight.y || topRight.x > bottomRight.x) {
            winAngle += 90;
            GeometryUtils.polarToPoint(distance, winAngle, topRight, bottomRight);
        } else if (topRight.y > bottomRight.y || topRight.x < bottomRight.x) {
            winAngle += 270;
            GeometryUtils.polarToPoint(distance, winAngle, topRight, bottomRight);
        }

        if (dragOpp) {
            dragBottomLeft(bottomLeft.x, bottomLeft.y, bounds, false);
        }
    }

    public final void dragBottomRight(float x, float y, AnnotationBounds bounds, boolean dragOpp) {
        // topRight (angle plus 270 or 90) and bottomLeft (angle or angle plus 180) are rebuilt
        // from the new bottomRight, and topLeft stays fixed.
        bounds.bottomRight.set(x, y);

        PointF topLeft = bounds.topLeft;
        PointF topRight = bounds.topRight;
        PointF bottomRight = bounds.bottomRight;
        PointF bottomLeft = bounds.bottomLeft;

        int winAngle = angle;
        float distance;
        //Adjust Sides
        distance = (float) GeometryUtils.distanceToLine(topLeft, topRight, bottomRight);

        if (bottomRight.y > topRight.y || bottomRight.x < topRight.x) {
            winAngle += 270;
            GeometryUtils.polarToPoint(distance, winAngle, bottomRight, topRight);
        } else if (bottomRight.y < topRight.y || bottomRight.x > topRight.x) {
            winAngle += 90;
            GeometryUtils.polarToPoint(distance, winAngle, bottomRight, topRight);
        }

        distance = (float) GeometryUtils.distanceToLine(topLeft, bottomLeft, bottomRight);
        winAngle = angle;
        if (bottomRight.x > bottomLeft.x || bottomRight.y > bottomLeft.y) {
            winAngle += 180;
            GeometryUtils.polarToPoint(distance, winAngle, bottomRight, bottomLeft);
        } else if (bottomRight.x < bottomLeft.x || bottomRight.y < bottomLeft.y) {
            GeometryUtils.polarToPoint(distance, winAngle, bottomRight, bottomLeft);
        }

        if (dragOpp) {
            dragTopLeft(topLeft.x, topLeft.y, bounds, false);
        }
    }

    public final void dragBottomLeft(float x, float y, AnnotationBounds bounds, boolean dragOpp) {
        // topLeft (angle plus 270 or 90) and bottomRight (angle or angle plus 180) are rebuilt
        // from the new bottomLeft, topRight stays fixed, and dragOpp chains to dragTopRight.
        bounds.bottomLeft.set(x, y);

        PointF topLeft = bounds.topLeft;
        PointF topRight = bounds.topRight;
        PointF bottomRight = bounds.bottomRight;
        PointF bottomLeft = bounds.bottomLeft;

        int winAngle = angle;

        float distance;
        //Adjust Sides
        distance = (float) GeometryUtils.distanceToLine(topRight, topLeft, bottomLeft);
        if (bottomLeft.y > topLeft.y || bottomLeft.x < topLeft.x) {
            winAngle += 270;
            GeometryUtils.polarToPoint(distance, winAngle, bottomLeft, topLeft);
        } else if (bottomLeft.y < topLeft.y || bottomLeft.x > topLeft.x) {
            winAngle += 90;
            GeometryUtils.polarToPoint(distance, winAngle, bottomLeft, topLeft);
        }

        distance = (float) GeometryUtils.distanceToLine(topRight, bottomRight, bottomLeft);
        winAngle = angle;
        if (bottomLeft.x < bottomRight.x || bottomLeft.y < bottomRight.y) {
            GeometryUtils.polarToPoint(distance, winAngle, bottomLeft, bottomRight);
        } else if (bottomLeft.x > bottomRight.x || bottomLeft.y > bottomRight.y) {
            winAngle += 180;
            GeometryUtils.polarToPoint(distance, winAngle, bottomLeft, bottomRight);
        }

        if (dragOpp) {
            dragTopRight(topRight.x, topRight.y, bounds, false);
        }
    }
}
