/*
 * Fills ListBankPayViewModel.institutionsModel with the financing institutions parsed from a JSON
 * array, or with null when the request fails.
 */
package br.com.brabeza.cockpit.crm.viewmodel.paydetail

import br.com.brabeza.cockpit.crm.domain.paydetails.InstitutionsModel
import com.google.gson.Gson
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InstitutionsRequestCallback(private val viewModel: ListBankPayViewModel) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.institutionsModel.value = null
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // The reply is parsed whatever its status code. Gson reads it as an array, which is then
        // converted to a List.
        val json = ArraysUtilJVM.jsonArrayDeserializer(response)
        viewModel.institutionsModel.value =
            Gson().fromJson(json.toString(), Array<InstitutionsModel>::class.java).toList()

    }

}
