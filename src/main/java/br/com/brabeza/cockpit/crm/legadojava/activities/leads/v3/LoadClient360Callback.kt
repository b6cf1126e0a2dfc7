/*
 * Handles the reply of the client-360 request for the lead details screen. A 200 reply reads the
 * "Retorno" object from the body into the activity's client360 model. Any other successful code
 * keeps the current model and marks it as not allowed. Both paths then rebuild dataClient from the
 * lead, client360, engagement and international model, and refresh the client list with them. A
 * failure or an unsuccessful response leaves the screen unchanged.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM.jsonFullObjectDeserializer

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.Client360Model
import br.com.brabeza.cockpit.crm.legadojava.model.wrapper.LeadDetailsWrapper

import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadClient360Callback(val activity: LeadDetailsCRMActivity) :Callback<Any>{
    override fun onFailure(call: Call<Any>, t: Throwable) {
    }

    override fun onResponse(
        call360client: Call<Any>,
        response: Response<Any>
    ) {
        if (response.isSuccessful) {
            if (response.code() == 200) {
                var clientReference: JSONObject? = null
                try {
                    clientReference = jsonFullObjectDeserializer(response)
                        .getJSONObject("Retorno")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // If deserializing or reading "Retorno" throws, clientReference stays null and the
                // earlier client360 is kept. The data is still rebuilt and the list still
                // refreshed.
                if (clientReference != null)
                    activity.client360 = Gson().fromJson(clientReference.toString(), Client360Model::class.java)

                activity.dataClient =
                    LeadDetailsWrapper.generateDataToCRMClient(
                        activity.lead,
                        activity.client360, activity.engagement,
                        internationalModel = activity.internationalModel
                    )
                activity.updateClientRecyclerView(
                    activity.client360,
                    activity.dataClient,
                    activity.engagement)
            } else {
                // This branch is reached for 2xx codes other than 200, such as 204. The flag
                // travels to the rebuild and the list update inside client360.
                activity.client360.isAllowed = false
                activity.dataClient =
                    LeadDetailsWrapper.generateDataToCRMClient(
                        activity.lead,
                        activity.client360, activity.engagement,
                        internationalModel = activity.internationalModel
                    )
                activity.updateClientRecyclerView(
                    activity.client360,
                    activity.dataClient,
                    activity.engagement)
            }
        }
    }

}
