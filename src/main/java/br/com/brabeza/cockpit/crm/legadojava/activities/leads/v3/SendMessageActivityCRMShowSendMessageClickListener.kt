/*
 * Switches SendMessageActivityCRM into message mode. It lights the message icon, turns the note
 * and vehicle icons off, and shows and enables the attach button. It shows the text box with an
 * email-answer hint carrying the buyer name, hides the note field and the vehicle list, and shows
 * the message list. The send listener later reads the sendType set here to pick its path.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View
import androidx.core.content.ContextCompat
import br.com.brabeza.webmotorsrevendedor.production.R

class SendMessageActivityCRMShowSendMessageClickListener(
    private val crm: SendMessageActivityCRM
) : View.OnClickListener {

    override fun onClick(view: View?) {
        crm.binding?.iconsChannelArea?.visibility = View.VISIBLE
        crm.binding?.sendMessageIcon?.setImageDrawable(ContextCompat.getDrawable(crm, R.drawable.ic_icon_mensagem_on))
        crm.binding?.sendMessage?.setImageDrawable(ContextCompat.getDrawable(crm, R.drawable.shape_button_send_message))
        crm.binding?.addNote?.setImageDrawable(ContextCompat.getDrawable(crm, R.drawable.ic_icon_notas_off))
        crm.binding?.indicateVehicle?.setImageDrawable(ContextCompat.getDrawable(crm, R.drawable.ic_icon_carro_off))
        crm.binding?.addAttach?.visibility = View.VISIBLE
        crm.binding?.addAttach?.setImageDrawable(ContextCompat.getDrawable(crm, R.drawable.ic_icon_anexo_off))
        crm.binding?.addAttach?.isEnabled = true

        // Uses the same fallback as the indicate-vehicle listener: a null or empty title becomes
        // txt_buyer.
        val buyerName = if (crm.title.isNullOrEmpty()) {
            crm.getString(R.string.txt_buyer)
        } else {
            crm.title
        }
        crm.binding?.textToSend?.hint = String.format(crm.getString(R.string.answer_with_email), buyerName)
        crm.binding?.textToSend?.visibility = View.VISIBLE
        crm.binding?.textNote?.visibility = View.GONE
        // With sendType at 0, a send tap skips the note branch, which needs 1, and calls
        // sendMessage, unless 0 is also the WhatsApp media id.
        crm.sendType = 0
        crm.binding?.recyclerIndicateVehicles?.visibility = View.GONE
        crm.binding?.recyclerSendMessage?.visibility = View.VISIBLE
    }
}
