/*
 * Closes the merge screen once the merge request finishes: every outcome stops the spinner, a
 * failure shows an error toast, and success returns result 2 to the caller. The extension below
 * sends both client models and the negotiation id to mergeClient under the store client id.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Intent
import br.com.brabeza.webmotorsrevendedor.production.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.cliente.EditClientCRMModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider

class SendDataToMergeCallback(val activity: MergeEditClientCRMActivity): Callback<Any> {

    override fun onFailure(call: Call<Any>, error: Throwable) {
        activity.stopLoading()
        activity.toast(message = activity.getString(R.string.error_updating_infos))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        activity.stopLoading()
        // A non-successful response only stops the spinner: no toast is shown and the screen stays
        // open.
        if (response.isSuccessful) {
            val data = Intent()
            activity.setResult(2, data)
            activity.finish()
        }
    }
}

/**
 * Merges the pointed-out client into the negotiation's current one: the negotiation's client
 * keeps its id and takes the merged data.
 */
fun LeadsCRMProvider.sendDataToMerge(
    clientToMerge: EditClientCRMModel?,
    actualClient: EditClientCRMModel?,
    registros: Registros
): Call<Any> = mergeClient(
    registros.idClienteLoja,
    mapOf("IdNegociacao" to registros.idNegociacao, "ClienteAtual" to actualClient, "ClienteMerge" to clientToMerge)
)
