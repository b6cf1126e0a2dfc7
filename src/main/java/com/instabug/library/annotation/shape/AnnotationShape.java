/*
 * Defines the base for drawable annotation shapes. Each shape gets a round-capped stroke paint and
 * a half-transparent shadow paint, both set up once here. Subclasses decide how to draw the
 * shadow, handles and anchors, build the outline path, hit-test a point, and move or resize
 * against AnnotationBounds.
 */
package com.instabug.library.annotation.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.instabug.library.annotation.Anchor;
import com.instabug.library.annotation.AnnotationBounds;

import java.io.Serializable;

public abstract class AnnotationShape implements Serializable {
    public final Paint paint;
    public final Paint shadowPaint;
    public boolean selected = false;

    public AnnotationShape(int color, float stroke) {
        // Stroke style with round caps means shapes draw outlines only; colour and width come
        // straight from the constructor arguments.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha 128 of 255 gives half-transparent black, and this paint keeps the default fill
        // style rather than the stroke style.
        shadowPaint.setColor(Color.argb(128, 0, 0, 0));
    }

    public abstract void drawShadow(Canvas canvas, AnnotationBounds bounds, AnnotationBounds outBounds);

    public abstract void drawHandles(Canvas canvas, PointF tl, PointF tr, PointF br, PointF bl);

    public abstract Path createPath(AnnotationBounds bounds);

    public abstract void drawAnchors(Canvas canvas, AnnotationBounds bounds, Anchor[] anchors);

    public abstract boolean contains(PointF point, AnnotationBounds bounds);

    public abstract void translate(AnnotationBounds bounds, AnnotationBounds out, int x, int y);

    public abstract void resize(AnnotationBounds from, AnnotationBounds to, boolean initial);
}
