package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View

/**
 * Listener whose click is deliberately ignored; attaching it consumes taps without side effects.
 */
class SendMessageInfoBipActivityNoOpClickListener : View.OnClickListener {
    // Click listener that performs no action
    override fun onClick(view: View) {
    }
}
