/*
 * On click, builds a WhatsApp-type contact phone from the dialog's text field and hands it, with
 * the dialog, to the record view.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Dialog
import android.view.View
import android.widget.EditText
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato

class WhatsAppClickListener(
    private val text: EditText,
    private val recordView: AudioRecordView,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only digits are kept, so "(11) 9-1234" becomes "1191234", and text with no digits yields
        // an empty number.
        val phone = text.text.toString().replace("[^0-9]".toRegex(), "")
        recordView.setPhoneAsWhatsApp(TelefonesContato().apply {
            tipo = "Whatsapp"
            numeroTelefone = phone
        }, dialog)
    }
}
