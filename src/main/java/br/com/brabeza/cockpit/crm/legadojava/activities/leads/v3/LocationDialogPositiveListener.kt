/*
 * Runs when the user confirms indicating the location. It reads the stored user data from shared
 * preferences and builds two strings from the address, street number and CEP: a plain location and
 * a query that is URL-encoded. Both go into the google_location_url format. The result replaces
 * the text in the message input, then the dialog is cancelled and a tracking event is sent.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.DialogInterface
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.network.model.UserData
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import br.com.brabeza.webmotorsrevendedor.production.R
import java.net.URLEncoder

class LocationDialogPositiveListener(private val crm: SendMessageActivityCRM, private val listener: LocationClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {


        val preferences = BrabezaSharedPreferences(crm)
        val lead = UserData.getUserDataModel(preferences)

        // If the user data or any field is missing, the value falls back to an empty string, so a
        // null model gives an empty location and an empty query.
        var locationBuyer = lead?.address?.toString() ?: ""
        val number = lead?.numberAddress?.toString() ?: ""
        val cep = lead?.cep?.toString() ?: ""
        // A digit anywhere in the address counts as a number already present, so the address is
        // used unchanged for both location and query.
        val hasDigit = locationBuyer.isNotEmpty() && locationBuyer.any { it.isDigit() }
        val location = if (hasDigit) {
            locationBuyer
        } else {
            // Example: address "Rua A" with number "12" becomes "Rua A,12" for both the location
            // and the query.
            if (number.isNotEmpty()) {
                val withNumber = "$locationBuyer,$number"
                locationBuyer = withNumber
                withNumber
            } else {
                // Without a street number, the CEP becomes the encoded query
                val address = locationBuyer
                // Example: address "Rua A" with no number and CEP "01000" gives location "Rua A"
                // and query "01000". An empty CEP gives an empty query.
                locationBuyer = cep
                address
            }
        }

        // The raw location is the first format argument and the UTF-8 encoded query is the second.
        val sendURL = String.format(
                crm.resources.getString(R.string.google_location_url),
                location,
                URLEncoder.encode(locationBuyer, "UTF-8")
        )

        crm.binding?.textToSend?.setText(sendURL)
        dialog.cancel()

        SendCustomTracking(crm, crm.buildConstants)
                .sendCustomtracking(CustomTrackingKeys.INDICAR_LOCALIZACAO_LOJA.idTipoAcao, crm.lead?.idNegociacao)
    }
}
