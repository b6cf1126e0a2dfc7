/*
 * Forwards every click, with the clicked view, to the static AudioRecordView.onRecordClick
 * handler.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View

class CaptureClickListener: View.OnClickListener {
    override fun onClick(view: View) {
        AudioRecordView.onRecordClick(view)
    }
}
