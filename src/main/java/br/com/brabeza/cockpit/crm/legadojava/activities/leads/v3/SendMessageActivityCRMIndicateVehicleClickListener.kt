/*
 * Handles a tap on the indicate-vehicle control of SendMessageActivityCRM. It logs a tracking
 * event for the lead's negotiation, leaves note mode, hides the note field and hands off to the
 * activity's onIndicateVehicleClick. It then shows the channel icons and sets the text box hint.
 * All the state it changes lives on the activity passed in.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.webmotorsrevendedor.production.R

class SendMessageActivityCRMIndicateVehicleClickListener(
    private val crm: SendMessageActivityCRM
) : View.OnClickListener {

    override fun onClick(view: View?) {
        SendCustomTracking(crm, crm.buildConstants).sendCustomtracking(
            CustomTrackingKeys.CLICAR_INDICAR_VEICULO_WHATSAPP.idTipoAcao,
            crm.lead?.idNegociacao
        )
        crm.isNote = false
        crm.binding?.textNote?.visibility = View.GONE
        crm.onIndicateVehicleClick()
        crm.binding?.iconsChannelArea?.visibility = View.VISIBLE
        // A null or empty title falls back to the generic txt_buyer string, so the hint never
        // shows a blank name.
        val buyerName = if (crm.title.isNullOrEmpty()) {
            crm.getString(R.string.txt_buyer)
        } else {
            crm.title
        }
        crm.binding?.textToSend?.hint = String.format(crm.getString(R.string.answer_with_whatsapp), buyerName)
    }
}
