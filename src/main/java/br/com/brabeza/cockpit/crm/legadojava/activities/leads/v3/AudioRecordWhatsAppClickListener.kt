/*
 * Opens a dialog where the user confirms a WhatsApp number for the lead. It acts only when
 * LeadDetailsCRMActivity.instance has a cell-phone mask. The number is prefilled from the lead's
 * contact phones and formatted with that mask. A watcher enables Confirm only while the text
 * matches the cell-phone validation regex. Confirm strips the text to digits and passes it to
 * recordView.setPhoneAsWhatsApp as a "Whatsapp" TelefonesContato, together with the dialog.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.extensions.applyMask
import br.com.brabeza.cockpit.core.utils.extensions.textWithMask
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato
import br.com.brabeza.webmotorsrevendedor.production.R
import java.util.regex.Matcher
import java.util.regex.Pattern

class AudioRecordWhatsAppClickListener(
    private val recordView: AudioRecordView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val mask = LeadDetailsCRMActivity.instance?.internationalModel?.fields?.cellPhone?.mask
        // With no cell-phone mask, the click does nothing at all: no tracking and no dialog.
        if (mask != null) {
            val cellPhoneType =
                recordView.registers?.clienteLoja?.telefonesContato?.find { it.tipo.lowercase() == recordView.resources.getString(
                    R.string.txt_celphone_type)
                }
            var cellPhoneNumber =
                if (cellPhoneType?.numeroTelefone != null) cellPhoneType.numeroTelefone?.textWithMask(
                    mask) else null
            if (cellPhoneNumber == null) {
                // This is the fallback when no phone matches the cell type. Sorting by tipo is
                // case-sensitive string order, so for tipos "Residencial" and "Celular", "Celular"
                // comes first. If that first entry has a null number, no other entry is tried.
                val firstPhoneNumber =
                    recordView.registers?.clienteLoja?.telefonesContato?.sortedBy { x -> x.tipo }
                        ?.firstOrNull()
                if (firstPhoneNumber?.numeroTelefone != null) {
                    cellPhoneNumber = firstPhoneNumber.numeroTelefone!!.textWithMask(mask)
                }
            }
            if (cellPhoneNumber == null) {
                // An empty string is used so that setText receives a non-null value when no phone
                // was found.
                cellPhoneNumber = ""
            }
            val sendTrackingManager = SendCustomTracking(recordView.context, recordView.buildConstants)
            // A tracking event is sent on every click, before the dialog appears. idNegociacao may
            // be null here.
            sendTrackingManager.sendCustomtracking(
                CustomTrackingKeys.CLICAR_DIALOGO_INFORMAR_WHATSAPP.idTipoAcao,
                recordView.registers?.idNegociacao
            )
            val whatsAppDialog =
                Dialog(recordView.context, R.style.AlertDialogTheme)
            val v = View.inflate(recordView.context, R.layout.whatsapp_number_dialog, null)
            val editTextConfirmNumber = v.findViewById<EditText>(R.id.confirm_number)
            val bntCancel = v.findViewById<ImageView>(R.id.buttonCancel)
            val bntConfirm = v.findViewById<Button>(R.id.button_confirm_number)
            // Without a phone mask, the field gets no hint, text, mask or watcher. Confirm keeps
            // the enabled state given by the layout.
            if (LeadDetailsCRMActivity.instance?.internationalModel?.fields?.phone?.mask != null) {
                val phoneMask = LeadDetailsCRMActivity.instance?.internationalModel?.fields?.phone?.mask!!
                // Each '9' in the mask becomes '0' in the hint. For example, "(99) 9999-9999"
                // shows as "(00) 0000-0000".
                editTextConfirmNumber.hint = phoneMask.replace("9", "0")
                editTextConfirmNumber.setText(cellPhoneNumber)
                val cellPhoneMask = LeadDetailsCRMActivity.instance?.internationalModel?.fields?.cellPhone?.mask
                editTextConfirmNumber.applyMask(phoneMask, cellPhoneMask, null)
                editTextConfirmNumber.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        val isEnable = if (s != null) {
                            val pattern: Pattern =
                                Pattern.compile(LeadDetailsCRMActivity.instance?.internationalModel?.fields?.cellPhone?.validation
                                    ?: "")
                            val matcher: Matcher = pattern.matcher(s)
                            matcher.matches() && s.isNotBlank()
                        } else {
                            false
                        }
                        bntConfirm.isEnabled = isEnable
                    }
                })
                // setText ran before the watcher was added, so the watcher never checked the
                // prefill. Here Confirm is enabled for any non-empty prefill, and the regex
                // applies only after the first edit.
                bntConfirm.isEnabled = editTextConfirmNumber.text.isNotEmpty()
            }
            bntCancel.setOnClickListener { view: View? ->
                whatsAppDialog.dismiss()
            }
            bntConfirm.setOnClickListener { view: View? ->
                val rawPhone = editTextConfirmNumber.text.toString()
                // Keeps only the digits of the typed number
                val pattern = Pattern.compile("[^0-9]")
                val matcher = pattern.matcher(rawPhone)
                // For example, "(12) 3456-7890" becomes "1234567890".
                val onlyNumbers = matcher.replaceAll("")
                val contact = TelefonesContato()
                contact.tipo = "Whatsapp"
                contact.numeroTelefone = onlyNumbers
                // This handler does not dismiss the dialog itself. The dialog is passed along with
                // the contact instead.
                recordView.setPhoneAsWhatsApp(
                    contact,
                    whatsAppDialog
                )
            }
            // The content is set before show() so the dialog opens with the inflated layout.
            whatsAppDialog.setContentView(v)
            whatsAppDialog.show()
        }
    }
}
