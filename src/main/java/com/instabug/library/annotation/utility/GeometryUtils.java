package com.instabug.library.annotation.utility;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

public final class GeometryUtils {
    public static void drawLine(Canvas canvas, PointF start, PointF end, Paint paint) {
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
    }

    public static final boolean equals_impl0(int value, int other) {
        return value == other;
    }

    public static final ParcelableSnapshotMutableIntState mutableIntStateOf(int value) {
        return new ParcelableSnapshotMutableIntState(value);
    }

    /**
     * Writes into result instead of allocating, so callers can reuse one PointF. An angle of 90
     * gives origin plus (0, radius).
     */
    public static void polarToPoint(float radius, float angleDegrees, PointF origin, PointF result) {
        double radians = angleDegrees * Math.PI / 180.0;
        result.x = ((float) (Math.cos(radians) * radius)) + origin.x;
        result.y = ((float) (Math.sin(radians) * radius)) + origin.y;
    }

    public static PointF polarPoint(PointF origin, float radius, float angleDegrees) {
        PointF result = new PointF();
        polarToPoint(radius, angleDegrees, origin, result);
        return result;
    }

    /**
     * Rotates point in place about (centerX, centerY). With y pointing down on a Canvas, a
     * positive angle turns clockwise on screen.
     */
    public static void rotatePoint(float centerX, float centerY, float angleDegrees, PointF point) {
        double radians = angleDegrees * Math.PI / 180.0;
        double sin = Math.sin(radians);
        double cos = Math.cos(radians);
        float offsetX = point.x - centerX;
        float offsetY = point.y - centerY;
        double dx = offsetX;
        double dy = offsetY;
        point.x = ((float) ((dx * cos) - (dy * sin))) + centerX;
        point.y = ((float) ((dy * cos) + (dx * sin))) + centerY;
    }

    // Perpendicular distance from point to the line through lineStart and lineEnd.
    public static double distanceToLine(PointF lineStart, PointF lineEnd, PointF point) {
        double[] start = {lineStart.x, lineStart.y};
        double[] end = {lineEnd.x, lineEnd.y};
        double px = point.x;
        double py = point.y;
        double endX = end[0];
        double startX = start[0];
        double endY = end[1];
        double startY = start[1];
        // Cross product magnitude divided by segment length. If lineStart equals lineEnd the
        // divisor is zero, giving NaN.
        return Math.abs(((px - startX) * (endY - startY)) - ((py - startY) * (endX - startX))) / Math.sqrt(((endY - startY) * (endY - startY)) + ((endX - startX) * (endX - startX)));
    }

    /**
     * Returns a new point; neither input is changed.
     */
    public static PointF midpoint(PointF first, PointF second) {
        PointF middle = new PointF();
        middle.x = (first.x + second.x) / 2.0f;
        middle.y = (first.y + second.y) / 2.0f;
        return middle;
    }
}
