/*
 * Forwards each click to AudioRecordView.handleClick2 and throws on a null view.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View

class AudioRecordViewClickListener2  : View.OnClickListener{
    override fun onClick(v: View?) {
        AudioRecordView.handleClick2(v!!)
    }

}
