/*
 * Timer callback that hops onto the view's handler and, if a recording is still running, stops it
 * with true.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import java.util.TimerTask

class AudioRecordViewStartRecordTask(private val audioRecordView: AudioRecordView) : TimerTask() {

    override fun run() {
        audioRecordView.getHandler()?.post {
            if (audioRecordView.isSoundRecording) {
                audioRecordView.stopRecording(true)
            }
        }
    }
}
