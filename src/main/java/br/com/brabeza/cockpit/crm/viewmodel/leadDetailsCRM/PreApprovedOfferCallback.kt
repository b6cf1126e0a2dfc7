/*
 * Reduces the pre-approved offer reply to a Boolean in the view model's preApprovedOffer. A
 * network failure posts false.
 */
package br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM

import br.com.brabeza.cockpit.crm.domain.generic.GenericResponseModel
import br.com.brabeza.cockpit.crm.domain.paydetails.PreApprovedOfferModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PreApprovedOfferCallback(private val viewModel: LeadDetailsCRMViewModel) :
    Callback<GenericResponseModel<PreApprovedOfferModel>> {

    override fun onFailure(call: Call<GenericResponseModel<PreApprovedOfferModel>>, t: Throwable) {
        val hasPreApprovedOffer = false
        viewModel.preApprovedOffer.value = hasPreApprovedOffer
    }

    override fun onResponse(
        call: Call<GenericResponseModel<PreApprovedOfferModel>>,
        response: Response<GenericResponseModel<PreApprovedOfferModel>>
    ) {
        // True only for status exactly 200 with a positive financed amount. For example, 200 with
        // an amount of 1500 gives true; 200 with 0 or a missing loan gives false (missing falls
        // back to 0F); any other status, even another 2xx, gives false.
        viewModel.preApprovedOffer.value =
            response.code() == 200 && ((response.body()?.mReturn?.loan?.financedAmount?.toFloat() ?: 0F) > 0)
    }
}
