/*
 * Attaching this listener makes a view clickable while its clicks have no effect.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View

class AudioRecordViewNoOpClickListener : View.OnClickListener {

    // Clicks are intentionally ignored
    override fun onClick(view: View?) {
    }
}
