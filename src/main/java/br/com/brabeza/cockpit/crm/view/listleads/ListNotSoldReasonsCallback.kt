/*
 * Retrofit callback that loads the not-sold reasons for the leads fragment, stores them locally
 * and then opens the reason selector. On success, the untyped body is serialized back to JSON with
 * Gson and read with org.json. Each entry of its "Retorno" array becomes a StatusSelectorModel
 * appended to the fragment's list, and that list replaces the rows stored by the DAO before the
 * selector opens.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.widget.Toast
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel
import br.com.brabeza.cockpit.crm.repositories.dao.LeadsCrmDAO.StatusMotiveNotSoldCrmDAO
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ListNotSoldReasonsCallback(private val fragment: CRMLeadsFragment) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        t.printStackTrace()
        showListError()
    }

    private fun showListError() {
        fragment.stopLoadingSpinner()
        // The fragment may be detached by the time the request fails, and requireContext throws
        // then, so the toast is shown only while the fragment is added.
        if (fragment.isAdded) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.error_list_motives),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            fragment.stopLoadingSpinner()
            // The body is typed as Any, so it is turned back into a JSON string before its fields
            // can be read.
            val responseToJsonString = Gson().toJson(response.body())
            var jsonObject: JSONObject? = null
            try {
                jsonObject = JSONObject(responseToJsonString)
            } catch (e: JSONException) {
                e.printStackTrace()
                return
            }
            try {
                val arrayRetorno = jsonObject!!.getJSONArray("Retorno")
                val retornoLength = arrayRetorno.length()
                for (i in 0 until retornoLength) {
                    val retornoItem = arrayRetorno.getJSONObject(i)
                    // Reasons are appended, so entries already in the fragment's list stay there.
                    fragment.listNotSoldReasons.add(
                        StatusSelectorModel(
                            id = retornoItem.getInt("IdMotivo"),
                            description = retornoItem.getString("DescricaoMotivo")
                        )
                    )
                }
                val statusNotSoldReasons = fragment.listNotSoldReasons
                if (fragment.isAdded) {
                    val statusMotiveNotSoldCrmDAO =
                        StatusMotiveNotSoldCrmDAO(fragment.requireContext()).getInstanceDAO()
                    // Deleting before inserting makes the stored rows match the fragment's whole
                    // list.
                    statusMotiveNotSoldCrmDAO?.deleteAll()
                    statusMotiveNotSoldCrmDAO?.insert(statusNotSoldReasons)
                }
                fragment.openStatusNotSoldSelector()
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                fragment.stopLoadingSpinner()
                e.printStackTrace()
            }
        } else {
            showListError()
        }
    }
}
