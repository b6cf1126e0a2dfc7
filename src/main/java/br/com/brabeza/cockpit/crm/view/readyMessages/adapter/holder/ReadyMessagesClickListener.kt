/*
 * Keeps one ReadyMessageModel and, on a tap, hands its idMensagemPronta to the adapter's
 * ClickListener, whose parameter is named position.
 */
package br.com.brabeza.cockpit.crm.view.readyMessages.adapter.holder

import android.view.View

import br.com.brabeza.cockpit.crm.domain.paydetails.ReadyMessageModel
import br.com.brabeza.cockpit.crm.view.readyMessages.adapter.ReadyMessagesAdapter

class ReadyMessagesClickListener(
    private val model: ReadyMessageModel,
    private val listener: ReadyMessagesAdapter.ClickListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onClick(
            model.idMensagemPronta
        )
    }
}
