/*
 * Groups stateless helpers: a Gson object constructor, builders for Float animation states, sRGB
 * transfer functions, an ARGB colour blend, and conversions between a rectangle and its corner
 * points. evaluate relies on EOCF_sRGB and OECF_sRGB being inverse curves, so colours are decoded
 * to linear light, combined, then re-encoded. getCornersFromRect and trapToRect form a pair:
 * corners from one, fed to the other, give back the rectangle with coordinates rounded to one
 * decimal.
 */
package coil.size

import android.graphics.RectF

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FloatToVector
import androidx.compose.animation.core.TwoWayConverter

import com.google.gson.internal.ObjectConstructor
import com.torritec.sdk.common.view.`ProgressDialog$$ExternalSyntheticLambda1`

import java.util.concurrent.ConcurrentSkipListMap

class SizeResolvers : ObjectConstructor<Any> {

    /**
     * Each call yields a new empty map with no comparator, so keys are ordered naturally and
     * non-Comparable keys fail on insert.
     */
    override fun construct(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    companion object {
        // Bits of mask select the default for the velocity and the frame times
        @JvmStatic
        fun `AnimationState$default`(
            initialValue: Float,
            initialVelocity: Float,
            mask: Int
        ): AnimationState<Float, AnimationVector1D> {
            // Example: mask 6 gives velocity 0, lastFrameTimeNanos Long.MIN_VALUE and
            // finishedTimeNanos 0. Bit 1 is not read, and the state is never marked running.
            val velocity = if ((mask and 2) != 0) 0.0f else initialVelocity
            val lastFrameTimeNanos = if ((mask and 4) != 0) Long.MIN_VALUE else 0L
            val finishedTimeNanos = if ((mask and 8) != 0) Long.MIN_VALUE else 0L
            return AnimationState(
                FloatToVector, initialValue, AnimationVector1D(velocity),
                lastFrameTimeNanos, finishedTimeNanos, false
            )
        }

        // sRGB to linear
        @JvmStatic
        fun EOCF_sRGB(value: Float): Float {
            // Example: 0.5 maps to (0.555 / 1.055)^2.4 ≈ 0.214, while 0.04 takes the linear branch
            // to about 0.0031.
            return if (value <= 0.04045f) value / 12.92f
            else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        // Linear to sRGB
        @JvmStatic
        fun OECF_sRGB(value: Float): Float {
            // Example: 0.214 gives 0.214^(1/2.4) * 1.055 - 0.055 ≈ 0.5, which undoes EOCF_sRGB.
            return if (value <= 0.0031308f) value * 12.92f
            else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        @JvmStatic
        fun `copy$default`(state: AnimationState<Float, AnimationVector1D>): AnimationState<Float, AnimationVector1D> {
            // The copy keeps the converter, velocity, both frame times and the running flag, but
            // its value starts at 0.0f rather than the source's value.
            val velocity = state.velocityVector.value
            val lastFrameTimeNanos = state.lastFrameTimeNanos
            val finishedTimeNanos = state.finishedTimeNanos
            val isRunning = state.isRunning
            return AnimationState(
                state.typeConverter, 0.0f, AnimationVector1D(velocity),
                lastFrameTimeNanos, finishedTimeNanos, isRunning
            )
        }

        @JvmStatic
        fun <T, V : AnimationVector> createZeroVectorFrom(converter: TwoWayConverter<T, V>, value: T): AnimationVector {
            return ViewSizeResolvers.newInstance(converter.convertToVector.invoke(value) as AnimationVector)
        }

        // Interpolates two ARGB colours in linear colour space
        @JvmStatic
        fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
            // Equal colours come back unchanged and skip the float round trip and its rounding.
            if (startValue == endValue) {
                return startValue
            }
            // Alpha stays a plain 0..1 fraction; only the colour channels are decoded to linear.
            val startA = ((startValue shr 24) and 255) / 255.0f
            val startR = EOCF_sRGB(((startValue shr 16) and 255) / 255.0f)
            val startG = EOCF_sRGB(((startValue shr 8) and 255) / 255.0f)
            val startB = EOCF_sRGB((startValue and 255) / 255.0f)
            val endR = EOCF_sRGB(((endValue shr 16) and 255) / 255.0f)
            val endG = EOCF_sRGB(((endValue shr 8) and 255) / 255.0f)
            val endB = EOCF_sRGB((endValue and 255) / 255.0f)
            val a = `ProgressDialog$$ExternalSyntheticLambda1`.m(((endValue shr 24) and 255) / 255.0f, startA, fraction, startA)
            val r = `ProgressDialog$$ExternalSyntheticLambda1`.m(endR, startR, fraction, startR)
            val g = `ProgressDialog$$ExternalSyntheticLambda1`.m(endG, startG, fraction, startG)
            val b = `ProgressDialog$$ExternalSyntheticLambda1`.m(endB, startB, fraction, startB)
            val red = OECF_sRGB(r) * 255.0f
            val green = OECF_sRGB(g) * 255.0f
            val blue = OECF_sRGB(b) * 255.0f
            // Each channel is rounded and packed back into bits 24, 16, 8 and 0. An alpha of 255
            // sets the sign bit, as packed ARGB ints do.
            return (Math.round(a * 255.0f) shl 24) or (Math.round(red) shl 16) or (Math.round(green) shl 8) or Math.round(blue)
        }

        // Corners in order: top-left, top-right, bottom-right, bottom-left
        @JvmStatic
        fun getCornersFromRect(rect: RectF): FloatArray {
            // Example: RectF(0, 0, 10, 5) gives [0, 0, 10, 0, 10, 5, 0, 5], one x/y pair per
            // corner.
            val corners = FloatArray(8)
            corners[0] = rect.left
            corners[1] = rect.top
            corners[2] = rect.right
            corners[3] = rect.top
            corners[4] = rect.right
            corners[5] = rect.bottom
            corners[6] = rect.left
            corners[7] = rect.bottom
            return corners
        }

        // Bounding box of x/y pairs, each rounded to one decimal
        @JvmStatic
        fun trapToRect(points: FloatArray): RectF {
            // The edges start inverted so that the first point sets every one of them.
            val rect = RectF(
                Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY
            )
            // Reads the pairs (i-1, i), and a trailing odd element is ignored. Rounding example:
            // 1.26 becomes 12.6, rounds to 13, then 1.3.
            for (i in 1 until points.size step 2) {
                val x = Math.round(points[i - 1] * 10.0f) / 10.0f
                val y = Math.round(points[i] * 10.0f) / 10.0f
                rect.left = if (x < rect.left) x else rect.left
                rect.top = if (y < rect.top) y else rect.top
                rect.right = if (x > rect.right) x else rect.right
                rect.bottom = if (y > rect.bottom) y else rect.bottom
            }
            // With at least one pair the edges are already ordered. With none, the infinite edges
            // swap, giving a rect from negative to positive infinity.
            rect.sort()
            return rect
        }
    }
}
