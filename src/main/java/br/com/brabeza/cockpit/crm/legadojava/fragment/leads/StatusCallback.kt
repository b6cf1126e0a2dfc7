/*
 * Fills the fragment's statusDatabase from an accepted reply's "Retorno" array of columns,
 * skipping code 7, and refreshes the fragment through updateDataBase. A failed call is ignored
 * with no message.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Getting available status callback
 */
class StatusCallback(private val fragment: LeadNegotiationCRMFragment) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (isOnResponseSuccessfulCRM(call, response)) {
            try {
                val jsonDataResponse = ArraysUtilJVM.jsonFullObjectDeserializer(response)
                val retornoArray = jsonDataResponse.getJSONArray("Retorno")
                // updateDataBase runs inside the loop, once per array item including skipped ones,
                // each time with the list built so far; an empty array never calls it.
                for (i in 0 until retornoArray.length()) {
                    val jsonObject = retornoArray.getJSONObject(i)
                    // "IdKanbanColuna" becomes the model's code and "NomeColuna" its second value;
                    // a missing key throws JSONException, which is printed and ends the loop.
                    val statusSelectorModel = StatusSelectorModel(jsonObject.getInt("IdKanbanColuna"), jsonObject.getString("NomeColuna"))
                    if (statusSelectorModel.code != 7) // Status 7 is not offered as an option
                        fragment.statusDatabase.add(statusSelectorModel)
                    fragment.updateDataBase(fragment.statusDatabase)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
