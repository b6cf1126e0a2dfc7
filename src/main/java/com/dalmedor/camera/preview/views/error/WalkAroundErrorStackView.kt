/*
 * Shows device motion errors one at a time in a fading text view. Callers queue errors from any
 * thread. A timer thread wakes every 300 ms, takes the highest-ranked queued error, discards the
 * rest, and posts it to the UI thread. There the error replaces the shown one only if it ranks
 * higher, and it fades out after errorVisibilityTimeout.
 */
package com.dalmedor.camera.preview.views.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalmedor.camera.preview.models.DeviceMotionError
import com.torritec.sdk.camera.R

import java.util.PriorityQueue
import java.util.Timer
import java.util.TimerTask

internal class WalkAroundErrorStackView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        -1
    ) {
        // Property initializers run before this constructor body, so timer and errorsQueue already
        // exist when the task is scheduled.
        LayoutInflater.from(context).inflate(
            R.layout.layout_error_stack_view,
            this,
            true
        )
        // Periodically takes the head of the queue and drops the rest
        timer.scheduleAtFixedRate(object : TimerTask() {
            // Runs on the Timer's own thread and locks the same queue postError locks.
            override fun run() = synchronized(errorsQueue) {
                if (errorsQueue.isNotEmpty()) {
                    val errorToShow = errorsQueue.remove()
                    errorsQueue.clear()
                    // View changes must happen on the UI thread, so drawing goes through post.
                    post { drawErrorMessage(errorToShow) }
                }
            }
        }, 0, 300)
    }

    private var errorTextMapping: Map<DeviceMotionError, String>? = null
    private val timer: Timer = Timer()
    /**
     * Milliseconds an error stays visible before its fade-out starts.
     */
    var errorVisibilityTimeout: Long = 1000

    private var currentError: DeviceMotionError? = null
    /**
     * Orders by descending ordinal. For errors with ordinals 1 and 3, o2-o1 puts 3 at the head, so
     * remove returns it.
     */
    val errorsQueue: PriorityQueue<DeviceMotionError> =
        PriorityQueue(Comparator<DeviceMotionError> { o1, o2 ->
            o2.ordinal - o1.ordinal
        })

    /** Queues an error; the timer shows the highest-ranked one of each window. */
    fun postError(deviceMotionError: DeviceMotionError) {
        synchronized(errorsQueue) { errorsQueue.add(deviceMotionError) }
    }

    fun setErrorTextMapping(errorTextMapping: Map<DeviceMotionError, String>) {
        this.errorTextMapping = errorTextMapping
    }

    // A shown error is only replaced by one with a higher ordinal
    private fun drawErrorMessage(deviceMotionError: DeviceMotionError) {
        val shownError = currentError
        if (shownError == null || shownError.ordinal < deviceMotionError.ordinal) {
            val textView = getTextView()
            currentError = deviceMotionError
            textView.visibility = View.VISIBLE
            // Text becomes null when no mapping has been set or the error has no entry.
            textView.text = errorTextMapping?.get(deviceMotionError)
            textView.animate().alpha(1.0f).setDuration(300).start()
            // Clearing currentError here lets the next error of any rank be shown.
            postDelayed({
                currentError = null
                getTextView().animate().alpha(0.0f).setDuration(300).start()
            }, errorVisibilityTimeout)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A cancelled Timer cannot be scheduled again, so this view does not restart the task if
        // it is re-attached.
        timer.cancel()
    }

    private fun getTextView() : TextView {
        // Throws if the inflated layout has no view with this id.
        return findViewById<TextView>(R.id.tvErrorText)!!
    }
}
