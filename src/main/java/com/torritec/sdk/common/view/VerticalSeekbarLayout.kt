/*
 * Wraps a SeekBar inflated from a layout so its integer progress maps onto a float range, and
 * moves a value label along the track. The range setter derives step from min and max. Going out,
 * value = min + progress * step; going in, progress = (value - min) / step. User drags and
 * setProgress both end in updateValueUI, and drags also reach onChangeListener.
 */
package com.torritec.sdk.common.view

import android.content.Context
import android.util.AttributeSet
import android.util.Range
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.torritec.sdk.common.R

class VerticalSeekbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onChangeListener: OnChangeListener? = null

    /**
     * Formats the end labels, but only when range is assigned, so replacing it later leaves the
     * labels unchanged until range is set again.
     */
    var minmaxFormatter: (value: Float) -> String = {
        "${it.toInt()}%"
    }

    var valueFormatter: (value: Float) -> String = {
        "${it.toInt()}"
    }

    private var min = 0f
    private var step = 1f
    private var max = 100f
    private var rootView: View? = null
    private var seekBar: SeekBar? = null
    private var valueTextView: TextView? = null
    private var maxTextView: TextView? = null
    private var minTextView: TextView? = null

    var range: Range<Float>
        get() = Range(min, max)
        set(value) {
            min = value.lower
            max = value.upper
            // Splits the range into 100 progress units; the SeekBar progress is left as it was, so
            // the reported value shifts with the new range.
            step = (max - min) / 100
            minTextView?.text = minmaxFormatter(min)
            maxTextView?.text = minmaxFormatter(max)
        }

    init {
        rootView = inflate(context, R.layout.item_seekbar, this)
        seekBar = rootView?.findViewById(R.id.seekbar)
        valueTextView = rootView?.findViewById(R.id.tvValue)
        maxTextView = rootView?.findViewById(R.id.tvMax)
        minTextView = rootView?.findViewById(R.id.tvMin)
        // Assigning range runs its setter, which sets step to 1 for the default 0..100 and fills
        // the end labels.
        range = Range(min, max)

        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Example: on range 20..70 step is 0.5, so progress 40 reports 40.0.
                val calculateProgress = min + progress * step
                updateValueUI(calculateProgress)
                onChangeListener?.onProgressChanged(calculateProgress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
    }

    private fun updateValueUI(value: Float) {
        val seekbarNonNull = seekBar ?: return
        // Posting waits until the SeekBar has been laid out, so its height is not zero during
        // setup.
        seekbarNonNull.post {
            val seekBarHeight =
                seekbarNonNull.height - seekbarNonNull.paddingLeft - seekbarNonNull.paddingRight
            val valueWidth = valueTextView?.height ?: 0
            // Moves the value label along the vertical track to follow the current value
            valueTextView?.translationY = -(
                    (seekbarNonNull.paddingLeft + (valueWidth / 2)) +
                            ((value - min) * seekBarHeight / (max - min))
                    )
            valueTextView?.text = valueFormatter(value)
        }
    }

    /**
     * Clamps into min..max, then truncates to a whole progress unit; on 0..100, 150 becomes
     * progress 100.
     */
    fun setProgress(value: Float) {
        var v = value
        if (v < min) {
            v = min
        } else if (v > max) {
            v = max
        }
        seekBar?.progress = ((v - min) / step).toInt()
        updateValueUI(v)
    }

    fun getProgress(): Float {
        return seekBar?.let { min + step * it.progress } ?: min
    }

    fun setImageResource(@DrawableRes resId: Int) {
        rootView?.findViewById<ImageView?>(R.id.seekbar_icon)?.setImageResource(resId)
    }

    /**
     * Takes a fraction of the range: 0.25 on 20..70 calls setProgress(32.5).
     */
    fun setLinearProgress(value: Float) {
        setProgress(min + (max - min) * value)
    }

    interface OnChangeListener {
        fun onProgressChanged(progress: Float, fromUser: Boolean)
    }
}
