/*
 * Forwards each click to AudioRecordView.handleClick0 and throws on a null view.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View

class AudioRecordViewClickListener0 : View.OnClickListener{
    override fun onClick(v: View?) {
        AudioRecordView.handleClick0(v!!)
    }

}
