/*
 * With classId 0, this opens a dialog where the user confirms a phone number for the lead shown in
 * LeadDetailsCRMActivity.instance. The number is prefilled from the lead's contacts, then masked
 * and validated with the activity's international phone rules. Confirming notifies the
 * AudioRecordView callbacks with the recorded time and writes the number into the lead's contacts.
 * Other classId values forward the click to ItemPreviewEditorFragment.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.doAfterTextChanged
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.extensions.applyMask
import br.com.brabeza.cockpit.core.utils.extensions.extractNumbers
import br.com.brabeza.cockpit.core.utils.extensions.textWithMask
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato
import br.com.brabeza.webmotorsrevendedor.production.R
import com.torritec.sdk.camera.preview.photo.pager.preview.ItemPreviewEditorFragment
import java.util.regex.Pattern

/**
 * target must suit classId: an AudioRecordView for 0 and an ItemPreviewEditorFragment otherwise,
 * or the cast throws ClassCastException.
 */
class AudioRecordViewClickListener(private val target: Any, private val classId: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                // Without the activity instance or its cellphone mask, the click does nothing.
                LeadDetailsCRMActivity.instance?.internationalModel?.fields?.cellPhone?.mask?.let { cellPhoneMask ->
                    target as AudioRecordView
                    // Prefill takes the first contact whose lowercased tipo equals the cellphone
                    // type string. If none matches or its number is null, it takes the first
                    // contact sorted by tipo, where a null tipo sorts first, and otherwise falls
                    // back to an empty string.
                    val phoneNumber = target.registers?.clienteLoja?.telefonesContato?.firstOrNull {
                        it.tipo?.lowercase() == target.resources.getString(R.string.txt_celphone_type)
                    }?.numeroTelefone?.textWithMask(cellPhoneMask)
                        ?: target.registers?.clienteLoja?.telefonesContato?.sortedBy { it.tipo }
                            ?.getOrNull(0)?.numeroTelefone?.textWithMask(cellPhoneMask) ?: ""

                    // A tracking event tagged with the negotiation id is sent every time the
                    // dialog opens.
                    SendCustomTracking(target.context, target.buildConstants).sendCustomtracking(
                        CustomTrackingKeys.CLICAR_DIALOGO_INFORMAR_WHATSAPP.idTipoAcao,
                        target.registers?.idNegociacao
                    )

                    val dialog = Dialog(target.context, R.style.AlertDialogTheme)
                    val dialogView =
                        View.inflate(target.context, R.layout.whatsapp_number_dialog, null)

                    val etConfirmNumber = dialogView.findViewById<EditText>(R.id.confirm_number)
                    val buttonCancel = dialogView.findViewById<ImageView>(R.id.buttonCancel)
                    val buttonConfirmNumber =
                        dialogView.findViewById<Button>(R.id.button_confirm_number)

                    // With no phone mask, the field gets no hint, prefill, mask or validation.
                    LeadDetailsCRMActivity.instance?.internationalModel?.fields?.phone?.mask?.let {
                        // Each 9 in the mask becomes 0, so a mask of "(99) 9999-9999" gives the
                        // hint "(00) 0000-0000".
                        etConfirmNumber.hint = it.replace("9", "0")


                        etConfirmNumber.setText(phoneNumber)
                        etConfirmNumber.applyMask(
                            it,
                            LeadDetailsCRMActivity.instance?.internationalModel?.fields?.cellPhone?.mask,
                            null
                        )
                        // The button is enabled only when the whole text, mask characters
                        // included, matches the cellphone validation regex and is not blank; a
                        // missing pattern disables it.
                        etConfirmNumber.doAfterTextChanged { editable ->
                            buttonConfirmNumber.isEnabled = editable?.let { et ->
                                LeadDetailsCRMActivity.instance?.internationalModel?.fields?.cellPhone?.validation?.let { pattern ->
                                    Pattern.compile(pattern).matcher(et).matches() && et.isNotBlank()
                                } ?: false
                            } ?: false
                        }

                        // The listener was added after setText and has not fired yet, so this
                        // first state only checks that a prefill exists.
                        buttonConfirmNumber.isEnabled = etConfirmNumber.text.isNotEmpty()
                    }

                    buttonCancel.setOnClickListener {
                        dialog.dismiss()
                    }

                    buttonConfirmNumber.setOnClickListener {
                        // The callback fires on every confirm, even when the number is blank.
                        target.callbacks?.onAudioConfirmed(target.getSafeChronometerTime())
                        // A blank field leaves the contacts unchanged. Otherwise only the digits
                        // are stored under the cellphone type, which is matched here ignoring
                        // case.
                        if (etConfirmNumber.text.isNotBlank()) {
                            (target.registers?.clienteLoja?.telefonesContato
                                ?: mutableListOf<TelefonesContato>())
                                .indexOfFirst { it.tipo.equals(target.resources.getString(R.string.txt_celphone_type), ignoreCase = true) }
                                .apply {
                                    if (this == -1) {
                                        target.registers?.clienteLoja?.telefonesContato =
                                            (target.registers?.clienteLoja?.telefonesContato
                                                ?: mutableListOf<TelefonesContato>())
                                                .plus(
                                                    TelefonesContato(
                                                        tipo = target.resources.getString(R.string.txt_celphone_type),
                                                        numeroTelefone = etConfirmNumber.text.extractNumbers()
                                                    )
                                                )
                                    } else {
                                        // toList copies the list but not its elements, so this
                                        // updates the lead's own contact object.
                                        target.registers?.clienteLoja?.telefonesContato?.toList()?.get(
                                            this
                                        )?.numeroTelefone =
                                            etConfirmNumber.text.extractNumbers()
                                    }
                                }
                        }
                        dialog.dismiss()
                    }
                    dialog.setContentView(dialogView)
                    dialog.show()
                }
            }

            else -> {
                // Passes the fragment and the clicked view to a static method of
                // ItemPreviewEditorFragment.
                ItemPreviewEditorFragment.`$r8$lambda$xqtCTsNtuDo2jTD7yohxvCzHs0M`(
                    target as ItemPreviewEditorFragment,
                    view
                )
            }
        }
    }
}
