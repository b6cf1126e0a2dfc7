/*
 * Each run shows audioTotalTime as seconds in tvTime through timeFormatter, then adds one; for
 * example, 65 becomes Date(65000).
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import java.util.Date

class AudioRecordViewTimerRunnable(private val view: AudioRecordView) : Runnable {

    override fun run() {
        view.binding?.tvTime?.text =
            view.timeFormatter.format(Date(view.audioTotalTime * 1000))

        view.audioTotalTime++
    }
}
