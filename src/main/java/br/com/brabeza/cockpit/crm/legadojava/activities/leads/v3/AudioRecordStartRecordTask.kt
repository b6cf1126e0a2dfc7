/*
 * Timer task that passes recordView.startRecording() to recordView.handler. If handler is null,
 * nothing runs.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import java.util.TimerTask

class AudioRecordStartRecordTask(
    private val recordView: AudioRecordView
) : TimerTask() {
    override fun run() {
        recordView.handler?.post { recordView.startRecording() }
    }
}
