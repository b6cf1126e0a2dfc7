package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import java.util.TimerTask

/**
 * The recording timer's one-second tick: it runs on the Timer's thread, so the elapsed time is
 * shown on the view's thread (AudioRecordViewTimerRunnable); a detached view shows nothing.
 */
class RecordTimerTask(private val recordView: AudioRecordView) : TimerTask() {
    override fun run() {
        recordView.handler?.post(AudioRecordViewTimerRunnable(recordView))
    }
}
