/*
 * Maps a Retrofit answer to a list of Brand objects and posts it to the view model's brandsList.
 * Failure, an error status or a JSON parse error each post null.
 */
package br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.listbrandsviewmodel

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Brand
import br.com.brabeza.cockpit.crm.legadojava.model.json.BrandJSONSerializer
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Created by ListBrandsViewModel.requestBrands, which assigns brandsList right before enqueuing,
 * so the lateinit field is set when this runs.
 */
class ListBrandsRequestCallback(private val viewModel: ListBrandsViewModel): Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.brandsList.value = null
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        viewModel.brandsList.value = if (response.isSuccessful) {
            var list: List<Brand>? = null

            try {
                // The body is read as a full JSON object and turned into brands in one step; a
                // JSONException is printed and leaves list null.
                list = BrandJSONSerializer.buildList(ArraysUtilJVM.jsonFullObjectDeserializer(response))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            list
        } else {
            null
        }
    }
}
