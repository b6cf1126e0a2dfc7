/*
 * Forwards each click to AudioRecordView.handleClick1 and throws on a null view.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View

class AudioRecordViewClickListener1  : View.OnClickListener{
    override fun onClick(v: View?) {
        AudioRecordView.handleClick1(v!!)
    }

}
