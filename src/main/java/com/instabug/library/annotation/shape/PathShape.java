/*
 * Shows a freehand stroke. It keeps the original Path, that path's bounds from construction, and
 * the sampled points. drawShadow maps the recorded bounds onto the current bounds with a FILL
 * rect-to-rect matrix, stores that matrix in a field and draws a transformed copy. contains maps
 * the points through the same matrix, so hit tests match the last drawn frame. resize scales
 * evenly so the aspect ratio is kept.
 */
package com.instabug.library.annotation.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.instabug.library.annotation.AnnotationBounds;
import com.instabug.library.annotation.utility.GeometryUtils;

import java.util.ArrayList;
import java.util.List;

public final class PathShape extends RotatedRectShape {

  /**
   * A copy of the caller's paint, so later changes to that paint do not restyle this stroke.
   */
  public final Paint strokePaint;
  /**
   * Kept by reference and in the original path's coordinates; they are used only for hit tests.
   */
  public final List<PointF> points;
  /**
   * Computed once in the constructor as the source rectangle for scaling; changes made to path2
   * later do not update it.
   */
  public final RectF pathBounds;
  public final Matrix matrix;
  public final Path path2;

  public PathShape(Path path, float strokeWidth, Paint originalPaint, ArrayList<PointF> points) {
    super(originalPaint.getColor(), strokeWidth, 0);

    this.path2 = path;
    this.strokePaint = new Paint(originalPaint);
    this.points = points;
    this.pathBounds = new RectF();
    path2.computeBounds(pathBounds, true);

    this.matrix = new Matrix();
  }

  @Override
  public void resize(AnnotationBounds controller, AnnotationBounds current, boolean isShiftPressed) {
    // Size changes under 1 unit count as a move, and the bounds are copied. Otherwise the bounds
    // are scaled about their own center by the larger ratio, ignoring the controller's position.
    // Example: current 100x50 and controller 150x60 give ratios 1.5 and 1.2, so the result is
    // 150x75.
    if (Math.abs(controller.width() - current.width()) < 1 && Math.abs(controller.height() - current.height()) < 1) {
      current.set(controller);
    } else {
      // scale but keep aspect ratio
      float scale = Math.max(
              controller.width() / current.width(),
              controller.height() / current.height()
      );

      Matrix m = new Matrix();
      m.postScale(scale, scale, current.centerX(), current.centerY());
      m.mapRect(current);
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
  public boolean contains(PointF atPoint, AnnotationBounds current) {
    float w = 50f;
    float h = 50f;

    // A recorded point counts as a hit when it lies within 50 units of the touch on both axes.
    RectF bounds = new RectF(atPoint.x - w, atPoint.y - h, atPoint.x + w, atPoint.y + h);

    for (PointF point : points) {
      float[] src = new float[]{
        point.x,
        point.y
      };
      float[] dst = new float[2];
      // Uses the matrix from the last drawShadow; before any draw it is the identity, so points
      // are tested in their original coordinates.
      matrix.mapPoints(dst, src);

      if (bounds.contains(dst[0], dst[1])) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void drawShadow(Canvas canvas, AnnotationBounds current, AnnotationBounds original) {
    matrix.reset();

    // Transforming a copy keeps path2 in its original coordinates, so each frame scales from the
    // original and scaling does not build up.
    final Path scaled = new Path(path2);

    RectF source = pathBounds;
    RectF target = new RectF(current);

    // FILL scales x and y separately, so the stroke is stretched if the bounds' aspect ratio
    // differs from pathBounds; resize's even scaling prevents that.
    matrix.setRectToRect(source, target, Matrix.ScaleToFit.FILL);

    scaled.transform(matrix);

    canvas.drawPath(scaled, strokePaint);
  }
}
