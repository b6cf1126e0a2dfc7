/*
 * Loads the reasons offered for a lead that was not sold. An accepted reply's "Retorno" array
 * becomes StatusSelectorModel entries appended to the fragment's listNotSelledReasons, and the
 * whole list then goes to updateMotiveDataBase. A failed call shows a toast only while the
 * fragment is added.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.widget.Toast

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel
import br.com.brabeza.webmotorsrevendedor.production.R

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Getting not selled status reasons callback
 */
class ListNotSelledReasonsCallback(private val fragment: LeadNegotiationCRMFragment) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        if (fragment.isAdded) { // Do not show if fragment is not added
            Toast.makeText(fragment.activityContext, fragment.getString(R.string.error_list_motives), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (isOnResponseSuccessfulCRM(call, response)) {
            val jsonDataResponse = ArraysUtilJVM.jsonFullObjectDeserializer(response)
            try {
                // Each item needs an integer "IdMotivo" and a string "DescricaoMotivo"; a missing
                // key throws JSONException, which is printed and ends the loop, so earlier items
                // stay in the list and updateMotiveDataBase is skipped.
                val retornoArray = jsonDataResponse.getJSONArray("Retorno")
                for (i in 0 until retornoArray.length()) {
                    val jsonObject = retornoArray.getJSONObject(i)
                    val statusSelectorModel = StatusSelectorModel(jsonObject.getInt("IdMotivo"), jsonObject.getString("DescricaoMotivo"))
                    // Entries are appended, not replaced, so a second reply adds its reasons after
                    // those already held.
                    fragment.listNotSelledReasons.add(statusSelectorModel)
                }
                fragment.updateMotiveDataBase(fragment.listNotSelledReasons)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
