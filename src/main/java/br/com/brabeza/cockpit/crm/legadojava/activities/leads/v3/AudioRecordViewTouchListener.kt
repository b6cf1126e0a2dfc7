/*
 * Drives the hold-to-record gesture on the audio button of an AudioRecordView by writing that
 * view's state fields directly. A press records the anchor point, sends a tracking event, notifies
 * the recording listener, swaps the visible controls and starts a one-second record timer. Each
 * move classifies the drag as cancelling (leftward) or locking (upward) and slides the button
 * along that axis. Once the drag passes the offset fixed at press time, it calls stopRecording,
 * and stopTrackingAction then mutes further moves. Release stops with RELEASED, a system cancel
 * stops with CANCELED, and every event is ignored while the view is deleting.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.RecordingLayoutBinding
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.Timer

class AudioRecordViewTouchListener(val binding : RecordingLayoutBinding, val _instance : AudioRecordView) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // The elevation is raised on every event, including those that arrive while deleting.
        binding.cvAudio.translationZ = 15f
        return if (!_instance.isDeleting) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The thresholds scale with the button's x position. For example, x = 280 gives
                // cancelOffset 100 and lockOffset 112.
                _instance.cancelOffset = (binding.cvAudio.x / 2.8).toFloat()
                _instance.lockOffset = (binding.cvAudio.x / 2.5).toFloat()

                // The anchor is captured only while the field is zero, so later presses reuse the
                // first anchor unless the field is reset to zero.
                if (_instance.firstX == 0f) _instance.firstX = event.rawX
                if (_instance.firstY == 0f) _instance.firstY = event.rawY


                SendCustomTracking(_instance.context, _instance.buildConstants).sendCustomtracking(
                    CustomTrackingKeys.CLICAR_GRAVAR_AUDIO.idTipoAcao,
                    _instance.registers?.idNegociacao
                )
                _instance.recordingListener?.onRecordingStarted()

                // Clearing the flag lets this press's moves be tracked again after an earlier
                // cancel or lock.
                _instance.stopTrackingAction = false
                _instance.binding?.llMessage?.let { AudioRecordView.fadeOut(it) }
                _instance.binding?.clLeftButtonsGroup?.let { AudioRecordView.fadeOut(it) }
                _instance.binding?.cvAudio?.apply {
                    animate()?.scaleXBy(1f)?.scaleYBy(1f)?.setDuration(200)
                        ?.setInterpolator(OvershootInterpolator())?.start()
                }
                _instance.binding?.tvTime?.let { AudioRecordView.fadeIn(it) }
                _instance.binding?.cvlayoutLock?.let { AudioRecordView.fadeIn(it) }
                _instance.binding?.ivMic?.let { AudioRecordView.fadeIn(it) }
                _instance.binding?.llSlideCancel?.visibility = View.VISIBLE
                _instance.binding?.tvTime?.startAnimation(_instance.animBlink)
                _instance.binding?.ivLockArrow?.clearAnimation()
                _instance.binding?.ivLock?.clearAnimation()
                _instance.binding?.ivLockArrow?.startAnimation(_instance.animJumpFast)
                _instance.binding?.ivLock?.startAnimation(_instance.animJump)
                // The timer and formatter are created once and then reused. UTC keeps elapsed
                // milliseconds free of any zone offset, so 75000 ms formats as "1:15".
                if (_instance.audioTimer == null) {
                    _instance.audioTimer = Timer()
                    _instance.timeFormatter = SimpleDateFormat("m:ss", Locale.getDefault())
                    _instance.timeFormatter?.timeZone = TimeZone.getTimeZone("UTC")
                }
                // A fresh task is needed on each press because a Java TimerTask cannot be
                // scheduled twice. It runs immediately and then every 1000 ms.
                _instance.timerTask = RecordTimerTask(_instance)
                _instance.audioTotalTime = 0L
                _instance.audioTimer?.schedule(_instance.timerTask, 0, 1000)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // ACTION_UP releases the recording; ACTION_CANCEL cancels it unless it was
                // already canceled or locked during this gesture.
                if (event.action == MotionEvent.ACTION_UP) {
                    _instance.stopRecording(AudioRecordView.RecordingBehaviour.RELEASED);
                } else if (!_instance.stopTrackingAction) {
                    _instance.stopTrackingAction = true
                    _instance.stopRecording(AudioRecordView.RecordingBehaviour.CANCELED)
                }
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                // After a cancel or lock in this gesture, the remaining moves are consumed without
                // effect.
                if (_instance.stopTrackingAction) return true

                var deltaX = 0f
                var deltaY = 0f
                val movedX = Math.abs(_instance.firstX - event.rawX)
                val movedY = Math.abs(_instance.firstY - event.rawY)
                // lastX and lastY hold the previous move's position. When the drag goes both left
                // and up, the axis that moved further wins. An equal distance gives NONE.
                var userAction = when {
                    movedX > 0f && movedY > 0f && _instance.lastX < _instance.firstX && _instance.lastY < _instance.firstY -> {
                        when {
                            movedX > movedY && _instance.lastX < _instance.firstX -> {
                                AudioRecordView.UserBehaviour.CANCELING
                            }
                            movedY > movedX && _instance.lastY < _instance.firstY -> {
                                AudioRecordView.UserBehaviour.LOCKING
                            }
                            else -> {
                                AudioRecordView.UserBehaviour.NONE
                            }
                        }
                    }
                    // A mainly horizontal drag counts as cancelling only while the previous point
                    // sat left of the anchor, and a mainly vertical drag counts as locking only
                    // while it sat above.
                    movedX > movedY && movedX > 0f && _instance.lastX < _instance.firstX -> {
                        AudioRecordView.UserBehaviour.CANCELING
                    }
                    movedY > movedX && movedY > 0f && _instance.lastY < _instance.firstY -> {
                        AudioRecordView.UserBehaviour.LOCKING
                    }
                    else -> {
                        AudioRecordView.UserBehaviour.NONE
                    }
                }
                if (userAction === AudioRecordView.UserBehaviour.CANCELING) {
                    // A behaviour already set as LOCKING switches to CANCELING only while the
                    // finger is no more than half the button width above the anchor. With width
                    // 100 and firstY 1000, rawY 960 switches (1010 > 1000), but rawY 940 does not.
                    if (_instance.userBehaviour === AudioRecordView.UserBehaviour.NONE || (event.rawY + binding.cvAudio.width / 2 > _instance.firstY)) {
                        _instance.userBehaviour = AudioRecordView.UserBehaviour.CANCELING
                    }
                    if (_instance.userBehaviour === AudioRecordView.UserBehaviour.CANCELING) {
                        // deltaX equals rawX minus firstX, so it is negative when the finger is
                        // left of the anchor.
                        deltaX = -(_instance.firstX - event.rawX)
                        _instance.binding?.apply {
                            val translation = -_instance.cancelOffset
                            // With firstX 500 and cancelOffset 100, rawX 390 gives deltaX -110,
                            // which is below -100, so the recording is cancelled.
                            if (deltaX < translation) {
                                _instance.stopTrackingAction = true
                                _instance.stopRecording(AudioRecordView.RecordingBehaviour.CANCELED)
                                SendCustomTracking(
                                    _instance.context,
                                    _instance.buildConstants
                                ).sendCustomtracking(
                                    CustomTrackingKeys.CANCELAR_AUDIO.idTipoAcao,
                                    _instance.registers?.idNegociacao
                                )
                                // After a cancel, the button and the slide hint snap back to their
                                // resting place.
                                cvAudio.translationX = 0f
                                llSlideCancel.translationX = 0f
                            } else {
                                cvAudio.translationX = deltaX
                                llSlideCancel.translationX = deltaX

                                cvlayoutLock.translationY = 0f
                                cvAudio.translationY = 0f

                                val absX = Math.abs(deltaX)
                                // The lock indicator hides once the horizontal drag exceeds half
                                // the mic icon's width, and it shows again when the drag comes
                                // back within that.
                                if (absX < ivMic.width / 2) {
                                    if (cvlayoutLock.visibility != View.VISIBLE) {
                                        cvlayoutLock.visibility = View.VISIBLE
                                    }
                                } else {
                                    if (cvlayoutLock.visibility != View.GONE) {
                                        cvlayoutLock.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                } else if (userAction === AudioRecordView.UserBehaviour.LOCKING) {
                    // This is the mirror of the cancel rule: CANCELING yields to LOCKING only
                    // while the finger is within half the button width to the right of the anchor.
                    if (_instance.userBehaviour === AudioRecordView.UserBehaviour.NONE || (event.rawX + binding.cvAudio.width / 2 > _instance.firstX)) {
                        _instance.userBehaviour = AudioRecordView.UserBehaviour.LOCKING
                    }
                    if (_instance.userBehaviour === AudioRecordView.UserBehaviour.LOCKING) {
                        deltaY = -(_instance.firstY - event.rawY)
                        // With firstY 1000 and lockOffset 112, rawY 880 gives deltaY -120, which
                        // locks the recording.
                        if (deltaY < -_instance.lockOffset) {
                            _instance.stopTrackingAction = true
                            _instance.stopRecording(AudioRecordView.RecordingBehaviour.LOCKED)
                            _instance.isLocked = true
                            _instance.binding?.cvAudio?.translationY = 0f
                        } else {
                            if (_instance.binding?.cvlayoutLock?.visibility != View.VISIBLE) {
                                _instance.binding?.cvlayoutLock?.visibility = View.VISIBLE
                            }
                            _instance.binding?.cvAudio?.translationY = deltaY
                            // The lock indicator moves half as far as the button, and any
                            // horizontal slide is reset while locking.
                            _instance.binding?.cvlayoutLock?.translationY = deltaY / 2
                            _instance.binding?.cvAudio?.translationX = 0f
                        }
                    }
                }
                // The position is stored after classification, so the next move compares against
                // this one.
                _instance.lastX = event.rawX
                _instance.lastY = event.rawY
            }
            // The event is also passed to the view's own handling. The listener still returns
            // true, so it always consumes the gesture.
            v?.onTouchEvent(event)
            true
        } else true
    }

}
