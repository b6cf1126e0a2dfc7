/*
 * Draws a bitmap with rounded corners as a Glide transformation. transform validates the requested
 * size and takes a same-sized ARGB_8888 bitmap from Glide's pool. It paints the source onto that
 * bitmap through a clamped BitmapShader, so each shape drawn shows the image inside it and the
 * rest stays transparent. The corner layout comes from the RoundedCornersTransformation fields
 * margin, radius, diameter and cornerType, which transform reads by casting itself. The result
 * replaces the input resource unless the two bitmaps are equal.
 */
package jp.wasabeef.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    @NonNull
    @Override
    public final Resource<Bitmap> transform(
            @NonNull GlideContext requestContext,
            @NonNull Resource<Bitmap> inRes,
            int width,
            int height
    ) {
        // Sizes must be positive or Target.SIZE_ORIGINAL; anything else raises
        // IllegalArgumentException with both values in the message.
        if (!Util.isValidDimensions(width, height)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Cannot apply transformation on width: ");
            stringBuilder.append(width);
            stringBuilder.append(" or height: ");
            stringBuilder.append(height);
            stringBuilder.append(" less than or equal to zero and not Target.SIZE_ORIGINAL");
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        BitmapPool pool = Glide.get(requestContext).getBitmapPool();
        Bitmap toTransform = inRes.get();
        // SIZE_ORIGINAL is replaced by the source bitmap's own dimension.
        if (width == Target.SIZE_ORIGINAL) {
            width = toTransform.getWidth();
        }
        if (height == Target.SIZE_ORIGINAL) {
            height = toTransform.getHeight();
        }

        // Only a RoundedCornersTransformation can run this method; any other subclass fails this
        // cast with ClassCastException.
        RoundedCornersTransformation transformation = (RoundedCornersTransformation) this;
        int bitmapWidth = toTransform.getWidth();
        int bitmapHeight = toTransform.getHeight();
        // The output bitmap matches the source size, not the requested size, and alpha is enabled
        // so areas left undrawn stay transparent.
        Bitmap transformed = pool.get(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        transformed.setHasAlpha(true);
        transformed.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(transformed);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP extends the edge pixels past the source bounds; since the output has the source's
        // size, every canvas pixel samples the same source pixel.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        int margin = transformation.margin;
        // The inset rectangle runs from margin to width minus margin and height minus margin; for
        // example, a 100x80 source with margin 4 spans 4,4 to 96,76.
        float left = margin;
        float right = bitmapWidth - left;
        float bottom = bitmapHeight - left;
        int diameter = transformation.diameter;
        int radius = transformation.radius;
        float cornerRadius = radius;

        // Draws the rounded shape that matches the corner type
        switch (transformation.cornerType.ordinal()) {
            // Ordinal 0 rounds all four corners of the inset rectangle.
            case 0:
                canvas.drawRoundRect(new RectF(left, left, right, bottom), cornerRadius, cornerRadius, paint);
                break;
            // Rounds only the top-left corner. With margin 0, radius 10 and diameter 20, the
            // rounded square spans 0,0 to 20,20, and the fills start at 10, covering its other
            // three rounded corners.
            case 1: {
                float edge = diameter + margin;
                canvas.drawRoundRect(new RectF(left, left, edge, edge), cornerRadius, cornerRadius, paint);
                float inner = margin + radius;
                canvas.drawRect(new RectF(left, inner, inner, bottom), paint);
                canvas.drawRect(new RectF(inner, left, right, bottom), paint);
                break;
            }
            // Rounds only the top-right corner, mirroring case 1.
            case 2:
                canvas.drawRoundRect(new RectF(right - diameter, left, right, diameter + margin), cornerRadius, cornerRadius, paint);
                canvas.drawRect(new RectF(left, left, right - cornerRadius, bottom), paint);
                canvas.drawRect(new RectF(right - cornerRadius, margin + radius, right, bottom), paint);
                break;
            // Rounds only the bottom-left corner.
            case 3: {
                float edge = diameter + margin;
                canvas.drawRoundRect(new RectF(left, bottom - diameter, edge, bottom), cornerRadius, cornerRadius, paint);
                canvas.drawRect(new RectF(left, left, edge, bottom - cornerRadius), paint);
                canvas.drawRect(new RectF(margin + radius, left, right, bottom), paint);
                break;
            }
            // Rounds only the bottom-right corner; this rounded square is placed from right and
            // bottom, so the margin is already inside those values.
            case 4: {
                float size = diameter;
                canvas.drawRoundRect(new RectF(right - size, bottom - size, right, bottom), cornerRadius, cornerRadius, paint);
                canvas.drawRect(new RectF(left, left, right - cornerRadius, bottom), paint);
                canvas.drawRect(new RectF(right - cornerRadius, left, right, bottom - cornerRadius), paint);
                break;
            }
            // Cases 5 to 8 round both corners of one side (top, bottom, left, then right) by
            // drawing a rounded band one diameter deep along that side and a plain rectangle over
            // the rest.
            case 5:
                canvas.drawRoundRect(new RectF(left, left, right, diameter + margin), cornerRadius, cornerRadius, paint);
                canvas.drawRect(new RectF(left, margin + radius, right, bottom), paint);
                break;
            case 6:
                canvas.drawRoundRect(new RectF(left, bottom - diameter, right, bottom), cornerRadius, cornerRadius, paint);
                canvas.drawRect(new RectF(left, left, right, bottom - cornerRadius), paint);
                break;
            case 7:
                canvas.drawRoundRect(new RectF(left, left, diameter + margin, bottom), cornerRadius, cornerRadius, paint);
                canvas.drawRect(new RectF(margin + radius, left, right, bottom), paint);
                break;
            case 8:
                canvas.drawRoundRect(new RectF(right - diameter, left, right, bottom), cornerRadius, cornerRadius, paint);
                canvas.drawRect(new RectF(left, left, right - cornerRadius, bottom), paint);
                break;
            // Cases 9 to 12 round three corners and leave one square: top-left here, then
            // top-right, bottom-left and bottom-right. Two rounded bands meet at the corner
            // opposite the square one.
            case 9: {
                float size = diameter;
                canvas.drawRoundRect(new RectF(left, bottom - size, right, bottom), cornerRadius, cornerRadius, paint);
                canvas.drawRoundRect(new RectF(right - size, left, right, bottom), cornerRadius, cornerRadius, paint);
                canvas.drawRect(new RectF(left, left, right - cornerRadius, bottom - cornerRadius), paint);
                break;
            }
            case 10:
                canvas.drawRoundRect(new RectF(left, left, margin + diameter, bottom), cornerRadius, cornerRadius, paint);
                canvas.drawRoundRect(new RectF(left, bottom - diameter, right, bottom), cornerRadius, cornerRadius, paint);
                canvas.drawRect(new RectF(margin + radius, left, right, bottom - cornerRadius), paint);
                break;
            case 11:
                canvas.drawRoundRect(new RectF(left, left, right, margin + diameter), cornerRadius, cornerRadius, paint);
                canvas.drawRoundRect(new RectF(right - diameter, left, right, bottom), cornerRadius, cornerRadius, paint);
                canvas.drawRect(new RectF(left, margin + radius, right - cornerRadius, bottom), paint);
                break;
            case 12: {
                float edge = diameter + margin;
                canvas.drawRoundRect(new RectF(left, left, right, edge), cornerRadius, cornerRadius, paint);
                canvas.drawRoundRect(new RectF(left, left, edge, bottom), cornerRadius, cornerRadius, paint);
                float inner = margin + radius;
                canvas.drawRect(new RectF(inner, inner, right, bottom), paint);
                break;
            }
            // Rounds the top-left and bottom-right corners; the two fills leave the top-right and
            // bottom-left corners square.
            case 13: {
                float edge = margin + diameter;
                canvas.drawRoundRect(new RectF(left, left, edge, edge), cornerRadius, cornerRadius, paint);
                float size = diameter;
                canvas.drawRoundRect(new RectF(right - size, bottom - size, right, bottom), cornerRadius, cornerRadius, paint);
                float inner = margin + radius;
                canvas.drawRect(new RectF(left, inner, right - cornerRadius, bottom), paint);
                canvas.drawRect(new RectF(inner, left, right, bottom - cornerRadius), paint);
                break;
            }
            // Rounds the top-right and bottom-left corners; the two fills cover the top-left and
            // bottom-right corners square.
            case 14: {
                float size = diameter;
                float edge = diameter + margin;
                canvas.drawRoundRect(new RectF(right - size, left, right, edge), cornerRadius, cornerRadius, paint);
                canvas.drawRoundRect(new RectF(left, bottom - size, edge, bottom), cornerRadius, cornerRadius, paint);
                canvas.drawRect(new RectF(left, left, right - cornerRadius, bottom - cornerRadius), paint);
                float inner = margin + radius;
                canvas.drawRect(new RectF(inner, inner, right, bottom), paint);
                break;
            }
            // Any other ordinal falls back to rounding all four corners, as in case 0.
            default:
                canvas.drawRoundRect(new RectF(left, left, right, bottom), cornerRadius, cornerRadius, paint);
                break;
        }

        // If the drawn bitmap equals the source, the input resource is returned unchanged;
        // otherwise the new bitmap is wrapped in a resource tied to the same pool.
        return toTransform.equals(transformed) ? inRes : BitmapResource.obtain(transformed, pool);
    }
}
