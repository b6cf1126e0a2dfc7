/*
 * Publishes the lead-details result to registrosMLD. A Registros is parsed by Gson only when the
 * response is successful and its object has a Retorno object. A network failure, a non-2xx status,
 * or a missing or non-object Retorno posts null, which turns isError true.
 */
package br.com.brabeza.cockpit.crm.viewmodel.financing

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros

import com.google.gson.Gson

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailsFinancingViewModelGetRegistrosCallback(val viewModel: DetailsFinancingViewModel) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.registrosMLD.value = null
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        if(response.isSuccessful){
            val jsonFullObject = ArraysUtilJVM.jsonFullObjectDeserializer(response)
            var jsonArray: JSONObject? = null

            // getJSONObject throws when Retorno is absent or not an object. The catch posts null
            // and leaves jsonArray null, so the parse below is skipped.
            try {
                jsonArray = jsonFullObject.getJSONObject("Retorno")
            } catch (e: JSONException) {
                e.printStackTrace()
                viewModel.registrosMLD.value = null
            }

            if(jsonArray != null){
                viewModel.registrosMLD.value = Gson().fromJson<Registros>(jsonArray.toString(), Registros::class.java)
            }

        }else{
            viewModel.registrosMLD.value = null
        }

    }
}
