/*
 * Starts ReadyMessagesActivity for a result with request code 0, passing the lead's idNegociacao,
 * or 0 when there is no lead. The reply comes back through the calling activity's
 * onActivityResult.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Intent
import android.view.View

import br.com.brabeza.cockpit.crm.view.readyMessages.ui.ReadyMessagesActivity

/**
 * Opens the ready messages screen for the current lead.
 */
class ReadyMessagesClickListener(private val _context: SendMessageActivityCRM) : View.OnClickListener {

    override fun onClick(v: View) {
        val readyMessageScreen = Intent(_context, ReadyMessagesActivity::class.java)
        readyMessageScreen.putExtra("idNegociacao", _context.lead?.idNegociacao ?: 0)
        _context.startActivityForResult(readyMessageScreen, 0)
    }
}
