/*
 * Reads the detection overlay's styled XML attributes into one immutable bundle of colors, stroke
 * width and detection-area geometry, using library resources as the default for any attribute left
 * unset. The companion's create obtains a TypedArray, reads each value with its fallback, builds
 * the data class and only then recycles the array. Colors and pixel sizes use the typed getters,
 * while the area ratio and height percent go through TypedValue because they are unitless floats.
 */
package com.dalmedor.camera.preview.views.detectors.models

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.dalmedor.camera.preview.R

/**
 * Colors are packed ARGB ints, and stroke width and corner radius are whole pixels, with the
 * radius widened to Float. Ratio and height percent keep whatever float the attribute or resource
 * holds.
 */
internal data class DetectionOverlayViewProperties(
    val bgIdleColor: Int,
    val bgErrorColor: Int,
    val strokeIdleColor: Int,
    val strokeErrorColor: Int,
    val detectionAreaRectStrokeWidth: Int,
    val detectionAreaRatio: Float,
    val detectionAreaHeightPercent: Float,
    val detectionAreaCornerRadius: Float,
) {

    companion object {

        fun create(context: Context, attrs: AttributeSet?): DetectionOverlayViewProperties {
            // Every read below shares this TypedArray, so it must stay open until they all finish;
            // it is recycled only after the object is built.
            val attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.ObjectDetectionOverlayView
            )

            val bgIdleColor = attributes.getColor(
                R.styleable.ObjectDetectionOverlayView_bgIdleColor,
                ContextCompat.getColor(context, R.color.object_detection_default_bg_idle_color)
            )

            val bgErrorColor = attributes.getColor(
                R.styleable.ObjectDetectionOverlayView_bgErrorColor,
                ContextCompat.getColor(context, R.color.object_detection_default_bg_error_color)
            )

            val strokeIdleColor =
                attributes.getColor(
                    R.styleable.ObjectDetectionOverlayView_strokeIdleColor,
                    ContextCompat.getColor(
                        context,
                        R.color.object_detection_default_stroke_idle_color
                    )
                )

            val strokeErrorColor =
                attributes.getColor(
                    R.styleable.ObjectDetectionOverlayView_strokeErrorColor,
                    ContextCompat.getColor(
                        context,
                        R.color.object_detection_default_stroke_error_color
                    )
                )

            // The dimension is converted to pixels for the current display and rounded to an
            // integer, so a fractional dp size becomes whole pixels.
            val detectionAreaRectStrokeWidth =
                attributes.getDimensionPixelSize(
                    R.styleable.ObjectDetectionOverlayView_overlayStrokeWidth,
                    context.resources
                        .getDimensionPixelSize(R.dimen.object_detection_default_stroke_width)
                )

            // hasValue picks the source: the attribute when it is set, otherwise the dimen
            // resource with references resolved. Both fill the same TypedValue, and the trailing
            // .float read expects the value to be stored as a float.
            val detectionAreaHeightPercent = TypedValue().apply {
                if (attributes.hasValue(R.styleable.ObjectDetectionOverlayView_detectionAreaHeightPercent)) {
                    attributes.getValue(
                        R.styleable.ObjectDetectionOverlayView_detectionAreaHeightPercent,
                        this
                    )
                } else {
                    context.resources.getValue(
                        R.dimen.object_detection_area_default_height_percent,
                        this,
                        true
                    )
                }
            }.float

            val detectionAreaRatio = TypedValue().apply {
                if (attributes.hasValue(R.styleable.ObjectDetectionOverlayView_detectionAreaRatio)) {
                    attributes.getValue(
                        R.styleable.ObjectDetectionOverlayView_detectionAreaRatio,
                        this
                    )
                } else {
                    context.resources.getValue(
                        R.dimen.object_detection_area_default_ratio,
                        this,
                        true
                    )
                }
            }.float

            // The radius is read as a whole pixel size before being widened to Float, so it never
            // has a fractional part.
            val detectionAreaRectCornerRadius =
                attributes.getDimensionPixelSize(
                    R.styleable.ObjectDetectionOverlayView_detectionAreaCornerRadius,
                    context.resources
                        .getDimensionPixelSize(R.dimen.object_detection_area_default_rect_corner_radius)
                ).toFloat()

            return DetectionOverlayViewProperties(
                bgIdleColor,
                bgErrorColor,
                strokeIdleColor,
                strokeErrorColor,
                detectionAreaRectStrokeWidth,
                detectionAreaRatio,
                detectionAreaHeightPercent,
                detectionAreaRectCornerRadius
            ).also { attributes.recycle() }
        }
    }
}
