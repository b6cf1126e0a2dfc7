package br.com.brabeza.cockpit.crm.viewmodel.listleads

import androidx.fragment.app.FragmentActivity

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.legadojava.model.deserializer.InboxesJSONDeserializer
import br.com.brabeza.network.exception.AuthenticationException

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Publishes the first inbox entry of the response into viewModel.inboxes and caches its lead total
 * in preferences.
 */
class RequestInboxesCallback(private val activity: FragmentActivity, private val viewModel: LeadsCRMViewModel) :
    Callback<Any?> {

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // There was an issue with the request, clear inboxes
        viewModel.inboxes?.postValue(null)

        // Only an authentication failure requests a redirect to login; every failure still clears
        // inboxes.
        if (t is AuthenticationException) {
            viewModel.shouldRedirectToLogin?.postValue(true)
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        var objectJson: JSONObject? = null
        val responseJson: JSONObject?
        // Get json data from response
        if (response.isSuccessful) {
            responseJson = ArraysUtilJVM.jsonFullObjectDeserializer(response)
        } else {
            viewModel.inboxes?.postValue(null)
            return
        }

        try {
            // Get json data from response object
            if (responseJson != null) {
                // Get the first inbox data
                objectJson = responseJson.getJSONArray("Retorno")?.getJSONObject(0)

            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // If parsing failed, nothing is posted and the cached total keeps its previous value.
        if (objectJson != null) {
            val inboxesJSONDeserializer = InboxesJSONDeserializer()
            val inboxesModel = inboxesJSONDeserializer.deserialize(objectJson)

            // Set cached inbox leads count
            val sizeInbox = inboxesModel.inboxes.size
            // With no inboxes the cached total is forced to "0" and the empty inboxes are posted, so
            // observers match the cached total.
            if (sizeInbox == 0) {
                SharedPreferencesUtil.getInstance(activity)
                    .save("br.com.brabeza.revendedor.lead-inbox-total-leads", "0")
                viewModel.inboxes?.postValue(inboxesModel)
            } else {
                SharedPreferencesUtil.getInstance(activity)
                    .save(
                        "br.com.brabeza.revendedor.lead-inbox-total-leads",
                        inboxesModel.total.toString()
                    )

                // Posted after the total has been cached.
                viewModel.inboxes?.postValue(inboxesModel)
            }
        }


    }
}
