/*
 * Drives the press-and-hold voice recording gesture on the record button and keeps all gesture
 * state on the shared AudioRecordView. A press records the origin, starts the animations and
 * schedules a one-second timer task. Releasing stops the recording as released, dragging left past
 * cancelOffset cancels it, and dragging up past lockOffset locks it. Move events compare the raw
 * position with the first touch point and with the previous event's point to choose a direction.
 * Once a cancel or lock fires, stopTrackingAction makes later moves do nothing until the next
 * press.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.RecordingLayoutBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AudioRecordView.RecordingBehaviour
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AudioRecordView.UserBehaviour
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import kotlin.math.abs

class RecordTouchListener(
        private val binding: RecordingLayoutBinding,
        private val recordView: AudioRecordView
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Raising the elevation on every event keeps the button drawn above its siblings while it
        // is dragged.
        binding.cvAudio.translationZ = 15f
        // While a deletion runs, every touch is consumed and nothing else happens, not even the
        // view's own handling.
        if (recordView.isDeleting) return true
        when {
            event.action == MotionEvent.ACTION_DOWN -> {
                // Thresholds scale with the button's x position: x = 560 gives cancelOffset 200
                // and lockOffset 224 pixels.
                recordView.cancelOffset = (binding.cvAudio.x.div(2.8)).toFloat()
                recordView.lockOffset = (binding.cvAudio.x.div(2.5)).toFloat()
                // The origin is only taken while it is still zero, so an origin already stored is
                // reused rather than replaced by this press.
                if (recordView.firstX == 0f) {
                    recordView.firstX = event.rawX
                }
                if (recordView.firstY == 0f) {
                    recordView.firstY = event.rawY
                }
                SendCustomTracking(recordView.context, recordView.buildConstants).sendCustomtracking(
                        CustomTrackingKeys.CLICAR_GRAVAR_AUDIO.idTipoAcao,
                    recordView.registers?.idNegociacao
                )
                recordView.recordingListener?.onRecordingStarted()
                // Clearing the flag re-enables move handling after a previous cancel or lock.
                recordView.stopTrackingAction = false

                recordView.binding?.let { AudioRecordView.fadeOut(it.llMessage) }
                recordView.binding?.let { AudioRecordView.fadeOut(it.clLeftButtonsGroup) }
                // scaleXBy adds to the current scale, so a button at scale 1 grows to 2 over 200
                // ms, overshooting slightly.
                recordView.binding?.cvAudio
                        ?.animate()
                        ?.scaleXBy(1f)
                        ?.scaleYBy(1f)
                        ?.setDuration(200)
                        ?.setInterpolator(OvershootInterpolator())
                        ?.start()
                recordView.binding?.let { AudioRecordView.fadeIn(it.tvTime) }
                recordView.binding?.let { AudioRecordView.fadeIn(it.cvlayoutLock) }
                recordView.binding?.let { AudioRecordView.fadeIn(it.ivMic) }
                recordView.binding?.llSlideCancel?.visibility = View.VISIBLE
                recordView.binding?.tvTime?.startAnimation(recordView.animBlink)
                recordView.binding?.ivLockArrow?.clearAnimation()
                recordView.binding?.ivLock?.clearAnimation()
                recordView.binding?.ivLockArrow?.startAnimation(recordView.animJumpFast)
                recordView.binding?.ivLock?.startAnimation(recordView.animJump)

                // The Timer and formatter are created once and reused; UTC keeps a zone offset out
                // of the output, so 75 000 ms formats as "1:15".
                if (recordView.audioTimer == null) {
                    recordView.audioTimer = Timer()
                    recordView.timeFormatter = SimpleDateFormat(
                            "m:ss", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                }

                // A fresh task is needed per press because a TimerTask can be scheduled only once;
                // the current one is kept on recordView.
                val timerTask = RecordTimerTask(recordView)
                recordView.timerTask = timerTask

                recordView.audioTotalTime = 0
                // Delay 0 runs the first tick immediately, then once a second, starting from a
                // total reset to zero.
                recordView.audioTimer?.schedule(timerTask, 0, 1000)
            }
            event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL -> {
                // Only a real lift stops the recording; ACTION_CANCEL is matched here so that it
                // skips the other branches.
                if (event.action == MotionEvent.ACTION_UP) {
                    recordView.stopRecording(RecordingBehaviour.RELEASED)
                }
            }
            event.action == MotionEvent.ACTION_MOVE -> {
                if (recordView.stopTrackingAction) return true
                var direction: UserBehaviour = UserBehaviour.NONE
                // Distances from the origin; the direction checks also use lastX/lastY from the
                // previous event, so the first move of a press compares against the point saved by
                // the previous gesture.
                val xd = abs(recordView.firstX - event.rawX)
                val yd = abs(recordView.firstY - event.rawY)
                direction = when {
                    // When the last point was both left of and above the origin, the larger offset
                    // wins: xd = 40 and yd = 10 gives CANCELING, and equal offsets keep NONE.
                    xd > 0 && yd > 0 && recordView.lastX < recordView.firstX && recordView.lastY < recordView.firstY -> {
                        if (xd > yd && recordView.lastX < recordView.firstX) UserBehaviour.CANCELING
                        else if (yd > xd && recordView.lastY < recordView.firstY) UserBehaviour.LOCKING
                        else direction
                    }
                    // Otherwise only leftward motion cancels and only upward motion locks;
                    // rightward or downward drags give NONE.
                    xd > yd && xd > 0 && recordView.lastX < recordView.firstX -> UserBehaviour.CANCELING
                    yd > xd && yd > 0 && recordView.lastY < recordView.firstY -> UserBehaviour.LOCKING
                    else -> direction
                }

                when (direction) {
                    UserBehaviour.CANCELING -> {
                        // A chosen behaviour sticks: switching to canceling needs NONE, or the
                        // finger no higher than half a button width above the origin. With width
                        // 120 and firstY 1000, rawY 950 allows it (1010 > 1000), but rawY 930 does
                        // not.
                        if (recordView.userBehaviour === UserBehaviour.NONE || event.rawY + (binding.cvAudio.width / 2) > recordView.firstY) {
                            recordView.userBehaviour = UserBehaviour.CANCELING
                        }
                        if (recordView.userBehaviour === UserBehaviour.CANCELING) {
                            val dX = event.rawX - recordView.firstX

                            recordView.binding?.let { recordBinding ->
                                if (dX < -recordView.cancelOffset) {
                                    recordView.stopTrackingAction = true
                                    recordView.stopRecording(RecordingBehaviour.CANCELED)
                                    SendCustomTracking(
                                            recordView.context,
                                            recordView.buildConstants
                                    ).sendCustomtracking(
                                            CustomTrackingKeys.CANCELAR_AUDIO.idTipoAcao,
                                            recordView.registers?.idNegociacao
                                    )
                                    // After a cancel, the button and hint snap back to their
                                    // resting place.
                                    recordBinding.cvAudio.translationX = 0F
                                    recordBinding.llSlideCancel.translationX = 0F
                                } else {
                                    recordBinding.cvAudio.translationX = dX
                                    recordBinding.llSlideCancel.translationX = dX
                                    // A horizontal drag drops any vertical offset left over from
                                    // locking.
                                    recordBinding.cvlayoutLock.apply {
                                        translationY = 0F
                                        recordBinding.cvAudio.translationY = 0F
                                    }
                                    // The lock panel stays visible only while the horizontal drag
                                    // is under half the mic icon's width.
                                    if (abs(dX) < recordBinding.ivMic.width / 2) {
                                        if (recordBinding.cvlayoutLock.visibility != View.VISIBLE) {
                                            recordBinding.cvlayoutLock.visibility = View.VISIBLE
                                        }
                                    } else {
                                        if (recordBinding.cvlayoutLock.visibility != View.GONE) {
                                            recordBinding.cvlayoutLock.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }
                    }
                    UserBehaviour.LOCKING -> {
                        // Mirrors the canceling rule: switching to locking needs NONE, or the
                        // finger no further left than half a button width from the origin.
                        if (recordView.userBehaviour === UserBehaviour.NONE || event.rawX + (binding.cvAudio.width / 2) > recordView.firstX) {
                            recordView.userBehaviour = UserBehaviour.LOCKING
                        }
                        if (recordView.userBehaviour === UserBehaviour.LOCKING) {
                            val dY = event.rawY - recordView.firstY

                            // dY is negative upward; passing -lockOffset locks the recording, and
                            // isLocked is set only after stopRecording(LOCKED) returns.
                            if (dY < -recordView.lockOffset) {
                                recordView.stopTrackingAction = true
                                recordView.stopRecording(RecordingBehaviour.LOCKED)
                                recordView.isLocked = true
                                recordView.binding?.cvAudio?.translationY = 0f
                            } else {
                                if (recordView.binding?.cvlayoutLock?.visibility != View.VISIBLE) {
                                    recordView.binding?.cvlayoutLock?.visibility = View.VISIBLE
                                }
                                recordView.binding?.cvAudio?.translationY = dY
                                // The lock panel follows at half the button's vertical distance,
                                // and any horizontal slide is cleared.
                                recordView.binding?.cvlayoutLock?.translationY = dY / 2
                                recordView.binding?.cvAudio?.translationX = 0f
                            }
                        }
                    }
                    else -> {}
                }
                // Saved for the next move's direction check.
                recordView.lastX = event.rawX
                recordView.lastY = event.rawY
            }
        }
        // The view's own touch handling still runs, but its result is ignored and every event is
        // reported as consumed.
        view.onTouchEvent(event)
        return true
    }
}
