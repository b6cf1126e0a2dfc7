/*
 * Handles the send tap of SendMessageActivityCRM by choosing a path from the activity's sendType.
 * When sendType equals the WhatsApp media id from the international model, it looks for a contact
 * phone of type "whatsapp". If it finds one it calls sendMessage; otherwise it opens a dialog that
 * asks for the number, with the confirm button wired to UpdateWhatsAppPhoneClickListener. In any
 * other case a sendType of 1 posts the typed text as a note through leadsCRMProvider, with the
 * result going to SendNoteCallback. Any other value calls sendMessage.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.PhoneNumberListAdapterDialog
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato
import br.com.brabeza.webmotorsrevendedor.production.R
import java.util.ArrayList
import java.util.Locale

class SendMessageActivityCRMSendClickListener(
    private val crm: SendMessageActivityCRM
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // This is true only when the international model defines a WhatsApp id and that id equals
        // the current sendType. A missing model or id leads to the note-or-message branch.
        val allowOverrideEmail =
            crm.internationalModel?.internationalIds?.media?.whatsapp != null
                && crm.internationalModel?.internationalIds?.media?.whatsapp == crm.sendType

        if (allowOverrideEmail) {
            val dialogWhats = Dialog(crm, R.style.AlertDialogTheme)
            val enteredPhone = ArrayList<TelefonesContato>()
            var haveWhatsApp = false

            var whatsAppNumber = ""

            // orEmpty turns a null lead, client or phone list into zero iterations, so
            // haveWhatsApp stays false. The type match ignores case through a lowercase
            // comparison, so "WhatsApp" matches. break keeps the first matching phone.
            for (telefone in crm.lead?.clienteLoja?.telefonesContato.orEmpty()) {
                if (telefone.tipo.lowercase(Locale.getDefault()) == "whatsapp") {
                    whatsAppNumber = telefone.numeroTelefone
                    haveWhatsApp = true
                    break
                }
            }

            if (haveWhatsApp) {
                crm.sendMessage()
            } else {
                if (whatsAppNumber.isEmpty()) {
                    // Records tracking action 153 against the negotiation before the number prompt
                    // is built.
                    SendCustomTracking(crm, crm.buildConstants).sendCustomtracking(153, crm.lead?.idNegociacao)

                    // Ask the user for the lead's WhatsApp number
                    val dialogView = View.inflate(crm, R.layout.whatsapp_number_dialog, null)

                    val editText = dialogView.findViewById<EditText>(R.id.confirm_number)
                    val cancelButton = dialogView.findViewById<ImageView>(R.id.buttonCancel)
                    val confirmButton = dialogView.findViewById<Button>(R.id.button_confirm_number)
                    // Confirm starts disabled. setupWhatsAppPhoneInput gets both views first, and
                    // the next line then enables confirm at once if the field already holds text
                    // after setup.
                    confirmButton.isEnabled = false

                    crm.setupWhatsAppPhoneInput(editText, confirmButton)

                    confirmButton.isEnabled = editText.text.isNotEmpty()

                    cancelButton.setOnClickListener {
                        dialogWhats.dismiss()
                    }

                    // The confirm listener receives the edit text, the onboarding-whatsapp
                    // preference (read with a default of true) and the dialog.
                    confirmButton.setOnClickListener(
                        UpdateWhatsAppPhoneClickListener(
                            crm,
                            editText,
                            SharedPreferencesUtil.getInstance(crm.applicationContext).get("br.com.brabeza.revendedor.onboarding-whatsapp", true),
                            dialogWhats
                        )
                    )

                    dialogWhats.setContentView(dialogView)
                    dialogWhats.show()
                } else {
                    val dialog = Dialog(crm, R.style.AlertDialogTheme)

                    val customAdapter = PhoneNumberListAdapterDialog(
                        enteredPhone,
                        dialog
                    )
                    val viewPhone = View.inflate(crm, R.layout.phone_list, null)
                    val recyclerView = viewPhone.findViewById<View>(R.id.list_phones) as RecyclerView
                    val cancelButton = viewPhone.findViewById<TextView>(R.id.button_cancel)

                    recyclerView.layoutManager = LinearLayoutManager(crm)
                    recyclerView.adapter = customAdapter
                    customAdapter.notifyDataSetChanged()
                    dialog.setContentView(viewPhone)
                    dialog.show()
                    cancelButton.setOnClickListener {
                        dialog.dismiss()
                    }
                }
            }
        } else {

            if (crm.sendType == 1) {

                // Blank or whitespace-only input shows the type_a_note toast instead of calling
                // the server.
                if (crm.binding?.textToSend?.text.toString().isNotBlank()) {
                    crm.startLoadingSpinner()
                    // The note body is the field's raw text, sent under the key "nota".
                    val params = hashMapOf<String, Any>(
                        "nota" to "${crm.binding?.textToSend?.text}"
                    )
                    // The placeholder is replaced with the negotiation id, so id 42 gives
                    // "v3/crm/negociacao/42/nota". ?.let skips the enqueue when the provider
                    // returns no call. The call runs asynchronously, and SendNoteCallback receives
                    // the outcome.
                    crm.leadsCRMProvider?.sendNote("v3/crm/negociacao/?????/nota".replace("?????", "${crm.lead?.idNegociacao}"), params)?.let {
                        it.enqueue(SendNoteCallback(crm))
                    }
                } else {
                    crm.toast(crm.getString(R.string.type_a_note))
                }
            } else {
                // Reached for any sendType that is neither 1 nor the WhatsApp id, for example the
                // 0 set by the show-message listener.
                crm.sendMessage()
            }
        }
    }
}
