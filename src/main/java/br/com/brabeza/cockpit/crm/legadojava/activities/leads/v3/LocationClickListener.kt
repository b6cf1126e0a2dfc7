/*
 * On click, sends a tracking event, shows the channel icons and triggers the send-message icon,
 * then opens a non-cancelable dialog offering to indicate the store location. The dialog text puts
 * the lead's client name, or a generic buyer label, in place of the "{cliente}" placeholder.
 * Confirming hands over to LocationDialogPositiveListener, which builds the location text, and
 * declining only cancels the dialog.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.AlertDialog
import android.view.View
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.webmotorsrevendedor.production.R

class LocationClickListener(private val crm: SendMessageActivityCRM) : View.OnClickListener {
    override fun onClick(view: View) {
        SendCustomTracking(crm, crm.buildConstants)
                .sendCustomtracking(CustomTrackingKeys.CLICAR_INDICAR_LOCALIZACAO_LOJA.idTipoAcao, crm.lead?.idNegociacao)
        crm.binding?.iconsChannelArea?.visibility = View.VISIBLE
        // performClick runs whatever listener is attached to the send-message icon, as if the user
        // had tapped it.
        crm.binding?.sendMessageIcon?.performClick()

        val action = crm.getString(R.string.alert_dialog_default_positive_message)
        val action2 = crm.getString(R.string.alert_dialog_default_negative_message)

        var title = crm.getString(R.string.title_indicate_location)
        var message = crm.getString(R.string.text_indicate_location)
        // Example: a message "Send to {cliente}" with no client or no client name gets the
        // txt_buyer string in place of the placeholder, and replace swaps every occurrence.
        message = message.replace("{cliente}", crm.lead?.clienteLoja?.nome ?: crm.getString(R.string.txt_buyer))


        val positiveText = crm.getString(R.string.confirm_button_indicate_location)
        val negativeText = crm.getString(R.string.cancel_button_indicate_location)

        val positiveListener = LocationDialogPositiveListener(crm, this)
        val negativeListener = LocationDialogNegativeListener()

        val alertDialog = AlertDialog.Builder(crm, R.style.BrabezaDialogStyle)

        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // user must pick one of the two buttons.
        val dialog = alertDialog
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setCancelable(false)
                .show()

        // An AlertDialog only has its buttons after show(), so the negative button can be
        // recoloured only after that call.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(crm.resources.getColor(R.color.color_gray))
    }
}
