/*
 * Handles the reply of the engagement request for the lead details screen. A 200 reply parses the
 * "Retorno" object into the activity's engagement model. Any other successful code marks
 * engagement as not allowed. Both paths then rebuild dataClient from the lead, client360,
 * engagement and international model, and refresh the client list. Because of this, whichever of
 * this reply and the client-360 reply arrives last yields data holding both results. A failure or
 * an unsuccessful response changes nothing.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM.jsonFullObjectDeserializer

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.engagement.EngagementModel
import br.com.brabeza.cockpit.crm.legadojava.model.wrapper.LeadDetailsWrapper

import com.google.gson.Gson

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadEngagementCallback(val activity: LeadDetailsCRMActivity) :Callback<Any>{
    override fun onFailure(call: Call<Any>, t: Throwable) {
    }

    override fun onResponse(
        callEngagement: Call<Any>,
        response: Response<Any>
    ) {
        if (response.isSuccessful) {
            if (response.code() == 200) {
                val json = jsonFullObjectDeserializer(
                    response
                )
                // A missing or non-object "Retorno" throws JSONException here. The exception is
                // printed and the previous engagement is kept, and the list is still rebuilt.
                try {
                    val engReference = json.getJSONObject("Retorno")
                    activity.engagement = Gson().fromJson(engReference.toString(), EngagementModel::class.java)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                activity.dataClient = LeadDetailsWrapper.generateDataToCRMClient(activity.lead,
                    activity.client360, activity.engagement, activity.internationalModel)
                activity.updateClientRecyclerView(
                    activity.client360,
                    activity.dataClient,
                    activity.engagement)
            } else {
                // This branch is reached for 2xx codes other than 200, such as 204.
                activity.engagement.isAllowed = false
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
