package br.com.brabeza.design.components.util

import android.animation.TimeInterpolator
import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Press feedback for a view: while touched the view shrinks, on release or cancel it scales back.
 * Mode 0 scales by a fixed factor (pushScale); mode 1 shrinks by a fixed distance (pushStatic dp
 * off the smaller side). The touch listener returns false, so clicks still reach the view.
 */
class PushDownAnim private constructor(private val view: View) {

    private var mode = MODE_SCALE
    private var pushScale = 0.97f
    private var pushStatic = 2f
    private var durationPush = 50L
    private var durationRelease = 125L
    private var interpolatorPush: TimeInterpolator = DEFAULT_INTERPOLATOR
    private var interpolatorRelease: TimeInterpolator = DEFAULT_INTERPOLATOR

    fun setMode(mode: Int) = apply { this.mode = mode }
    fun setScale(scale: Float) = apply { pushScale = scale }
    fun setPushStatic(dp: Float) = apply { pushStatic = dp }
    fun setDurationPush(millis: Long) = apply { durationPush = millis }
    fun setDurationRelease(millis: Long) = apply { durationRelease = millis }
    fun setInterpolatorPush(interpolator: TimeInterpolator) = apply { interpolatorPush = interpolator }
    fun setInterpolatorRelease(interpolator: TimeInterpolator) = apply { interpolatorRelease = interpolator }

    /** The scale that a push gives, from the mode and the view's current size. */
    fun pushedScale(): Float {
        if (mode != MODE_STATIC_DP) return pushScale
        val side = minOf(view.width, view.height)
        if (side <= 0) return pushScale
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, pushStatic, view.resources.displayMetrics
        )
        return ((side - 2 * px) / side).coerceIn(0f, 1f)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attach() = apply {
        view.setOnTouchListener { v, event ->
            if (!v.isEnabled) return@setOnTouchListener false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> animate(pushedScale(), durationPush, interpolatorPush)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    animate(1f, durationRelease, interpolatorRelease)
            }
            false
        }
    }

    private fun animate(scale: Float, duration: Long, interpolator: TimeInterpolator) {
        view.animate().cancel()
        view.animate().scaleX(scale).scaleY(scale).setDuration(duration)
            .setInterpolator(interpolator).start()
    }

    companion object {
        const val MODE_SCALE = 0
        const val MODE_STATIC_DP = 1

        @JvmField
        val DEFAULT_INTERPOLATOR: TimeInterpolator = AccelerateDecelerateInterpolator()

        @JvmStatic
        fun setPushDownAnimTo(view: View): PushDownAnim = PushDownAnim(view).attach()
    }
}
