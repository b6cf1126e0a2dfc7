/*
 * Handles confirmation of a WhatsApp number typed in a dialog. It starts the activity's spinner
 * and reduces the input to digits. It then tags matching client phones as "Whatsapp" or appends a
 * new contact, and sends the whole phone list through the activity's leadsCRMProvider.
 * WhatsAppPhoneUpdateCallback handles the reply, and the optional dialog closes as soon as the
 * call is queued.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Dialog
import android.view.View
import android.widget.EditText

import br.com.brabeza.cockpit.core.utils.extensions.textWithoutMask
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato

import java.util.regex.Pattern

/**
 * Marks the typed number as the lead's WhatsApp phone and sends the updated phone list.
 */
class UpdateWhatsAppPhoneClickListener(
    private val _context: SendMessageActivityCRM,
    private val phoneNumber: EditText,
    private val _isAlertDialog: Boolean?,
    private val _dialog: Dialog?
) : View.OnClickListener {

    override fun onClick(v: View) {
        _context.startLoadingSpinner()
        val phone = phoneNumber.text.toString()
        // Keeps digits only, so "(11) 98765-4321" becomes "11987654321"; stored numbers are
        // compared with this string.
        val phoneSemMascara = Pattern.compile("[^0-9]").matcher(phone).replaceAll("")

        _context.validateWhatsAppPhone = phoneSemMascara

        var isExist = false
        // Matching compares stored numbers without their mask, so a stored masked number still
        // matches.
        _context.lead?.clienteLoja?.telefonesContato?.forEach { telefonesContato ->
            if (telefonesContato.numeroTelefone.textWithoutMask() == _context.validateWhatsAppPhone) {
                telefonesContato.tipo = "Whatsapp"
                isExist = true
            }
        }

        // With no phone list on the client, a new list is started for the new contact.
        if (!isExist) {
            val contato = TelefonesContato()
            contato.tipo = "Whatsapp"
            contato.numeroTelefone = _context.validateWhatsAppPhone
            // If clienteLoja is null, the safe-call assignment below stores nothing, so the new
            // contact is dropped and the request carries an empty list.
            val listTelefones = _context.lead?.clienteLoja?.telefonesContato?.toMutableList() ?: mutableListOf()
            listTelefones?.add(contato)
            _context.lead?.clienteLoja?.telefonesContato = listTelefones
        }

        val paramsPhoneList = HashMap<String, Any>()
        paramsPhoneList["idNegociacao"] = _context.lead?.idNegociacao ?: 0
        paramsPhoneList["IdClienteLoja"] = _context.lead?.idClienteLoja ?: 0
        paramsPhoneList["TelefonesContato"] = _context.lead?.clienteLoja?.telefonesContato?.map {
            // The map rewrites each stored contact in place, so the lead's own numbers lose their
            // mask too, not only the request copy.
            it.numeroTelefone = it.numeroTelefone.textWithoutMask()
            it
        } ?: emptyList<TelefonesContato>()

        val paramsPhone = HashMap<String, String>()
        paramsPhone["idNegociacao"] = _context.lead?.idNegociacao.toString()

        // The path takes clienteLoja.idClienteLoja, while the body takes lead.idClienteLoja; a
        // null lead puts the text "null" in both the path and the idNegociacao parameter.
        val response = _context.leadsCRMProvider?.getLeadDetailsUpdatePhone(
            "v3/clienteloja/?????/telefone".replace(
                "?????",
                _context.lead?.clienteLoja?.idClienteLoja.toString()
            ), paramsPhoneList, paramsPhone
        )

        response?.enqueue(WhatsAppPhoneUpdateCallback(_context, _isAlertDialog))

        _dialog?.dismiss()
    }
}
